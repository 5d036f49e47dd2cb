/*
 * Shows the customer-service phone number and service hours fetched from the server, and opens the
 * dialer with that number when its row is tapped. initView binds the views and starts the request.
 * The response fills phoneTv and timeTv and stores the number in servicePhone, which the click
 * handler reads. The request is disposed at DESTROY, so no result reaches the views after that.
 */
package com.qualanex.chetuotuo.driver.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.internal.LinkedTreeMap;
import com.qualanex.chetuotuo.driver.R;
import com.qualanex.chetuotuo.driver.api.DriverApi;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * 联系客服
 */
public class ContactServiceActivity extends BaseActivity {

    private Context activityContext;
    /**
     * The phone number as loaded; phoneTv shows placeholder text in its place when it is empty.
     */
    private String servicePhone;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.phoneTv)
    TextView phoneTv;

    @Override
    protected void initView() {
        // Binding must come first, because loadServiceInfo's callback writes phoneTv and timeTv.
        ButterKnife.bind(this);
        activityContext = this;
        setTopTitle("联系客服");

        loadServiceInfo();
    }

    private void loadServiceInfo() {
        // Failures go to onError, which toasts the message that ExceptionHandle derives from the
        // throwable.
        DriverApi.getApiService().getServiceInfo()
                .compose(DriverApi.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean baseResultBean) {
                        // The data arrives untyped, as Gson's map for a JSON object, so each value
                        // is read by key and turned into a string.
                        LinkedTreeMap<String, Object> map = (LinkedTreeMap<String, Object>) baseResultBean.getData();
                        String phone = map.get("service_tel").toString();
                        servicePhone = phone;
                        String time = map.get("time_range").toString();

                        phoneTv.setText(TextUtils.isEmpty(phone) ? "暂无电话" : phone);
                        // Example: a time_range of 9:00-18:00 shows as （服务时间：9:00-18:00）, and an
                        // empty value leaves timeTv blank.
                        timeTv.setText(TextUtils.isEmpty(time) ? "" : "（服务时间：" + time + "）");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        String errorMessage = ExceptionHandle.handleException(throwable).message;
                        showToast(errorMessage);
                    }
                });
    }

    /**
     * Dials the loaded number, not phoneTv's text, which may be the placeholder. An empty or not yet
     * loaded number stops with a toast.
     */
    @OnClick(R.id.phoneLl)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phoneLl:
                // A null number, meaning nothing has loaded yet, becomes "". Trimming means a
                // number of only spaces also counts as empty. Example: " 123 " dials tel:123.
                String phone = null == servicePhone ? "" : servicePhone.trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast("暂无电话号码");
                    return;
                }
                // ACTION_DIAL only fills in the dialer, and the user still places the call, so no
                // call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_service;
    }
}
