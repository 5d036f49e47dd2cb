/*
 * Collects a secondary password in two steps on one screen and sends it as pay_password to the
 * user-info edit request. A full-length first entry is stored in firstPsd and the screen switches
 * to the confirm panel. A full-length second entry is kept in confirmedPsd only when it equals
 * firstPsd, and the save button submits only that confirmed value. Back from the confirm panel
 * returns to the first step instead of closing. A response code of 1 sets result 400 and finishes
 * the activity.
 */
package com.qualanex.chetuotuo.driver.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualanex.chetuotuo.driver.R;
import com.qualanex.chetuotuo.driver.api.DriverApi;
import com.qualanex.chetuotuo.driver.widgets.paypsdview.PwdEditText;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置安全密码
 */
public class SetSafePsdActivity extends BaseActivity {

    /**
     * These view fields are filled by ButterKnife.bind in initView, so they are null until
     * initView has run.
     */
    @BindView(R.id.contentTv)
    TextView contentTv;
    @BindView(R.id.firstPwdEt)
    PwdEditText firstPwdEt;
    /**
     * The visibility of saveLl is the only record of which step is showing; onBackPressed reads it
     * to decide whether to step back or close.
     */
    @BindView(R.id.saveLl)
    LinearLayout saveLl;
    @BindView(R.id.secondPwdEt)
    PwdEditText secondPwdEt;
    @BindView(R.id.saveTv)
    TextView saveTv;

    private Context context;
    /**
     * firstPsd holds the last full-length first entry. confirmedPsd is non-null only while the
     * second entry is full length and equal to firstPsd, and it is reset on every text change in
     * either field.
     */
    private String firstPsd, confirmedPsd;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_safe_psd;
    }

    @Override
    protected void initView() {
        // Binding has to happen before any view field is used below, or the listener setup would
        // hit null views.
        ButterKnife.bind(this);
        context = this;
        setTopTitle("设置二级密码");
        firstPwdEt.setOnTextChangeListener(new PwdEditText.OnTextChangeListener() {
            @Override
            public void onTextChanged(String text) {
                // A changed first entry voids any earlier confirmation.
                confirmedPsd = null;
                // Acts only once the entry reaches the widget's full length.
                if (text.length() == firstPwdEt.getTextLength()) {
                    // Only a full-length entry is stored, so a partial entry never becomes the
                    // value that the second field is compared against.
                    firstPsd = text;
                    contentTv.setText("请再次填写以确认");
                    // Hiding the first field and showing saveLl moves the screen to the confirm
                    // step; only onBackPressed brings the first field back.
                    firstPwdEt.setVisibility(View.GONE);
                    saveLl.setVisibility(View.VISIBLE);
                }
            }
        });

        secondPwdEt.setOnTextChangeListener(new PwdEditText.OnTextChangeListener() {
            @Override
            public void onTextChanged(String text) {
                // Every edit to the second entry, deletes included, drops the confirmation before
                // the length and match check runs again.
                confirmedPsd = null;
                if (text.length() == secondPwdEt.getTextLength()) {
                    // A full-length entry that differs only shows a toast, so confirmedPsd holds
                    // only a current entry equal to firstPsd.
                    if (!text.equals(firstPsd)) {
                        showToast("两次密码不一致");
                        return;

                    }
                    confirmedPsd = text;
                }
            }
        });

        saveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits only a confirmed entry; without one the user is asked to confirm.
                if (TextUtils.isEmpty(confirmedPsd)) {
                    showToast("请再次填写以确认");
                    return;
                }
                // The field is passed as an argument, so the request sends the value confirmed at
                // the moment of the click.
                submitPayPassword(confirmedPsd);
            }
        });

    }


    @Override
    public void onBackPressed() {
        // While the confirm step shows, back returns to the first step instead of closing.
        // firstPsd and confirmedPsd stay until the first entry changes.
        if (saveLl.getVisibility() == View.VISIBLE) {
            // This restores the first step's prompt that was replaced in the first listener.
            contentTv.setText("请设置二级密码，保障您的资金安全。\n需注意与登录密码不同");
            firstPwdEt.setVisibility(View.VISIBLE);
            saveLl.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Builds a form with empty avatar, username, nickname and bio values plus the password. The
     * request runs through DriverApi's schedulers and is bound to DESTROY, so the callback does
     * not run after the activity is destroyed.
     */
    private void submitPayPassword(String confirmedPsd) {
        Map<String, String> map = new HashMap<>();
        map.put("avatar", "");
        map.put("username", "");
        map.put("nickname", "");
        map.put("pay_password", confirmedPsd);
        map.put("bio", "");
        DriverApi.getApiService().editUserInfo(map)
                .compose(DriverApi.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean bean) {
                        // Only code 1 is handled here. It shows the server message, or a default
                        // text if the message is empty, sets the result and closes. Any other code
                        // leaves the screen open with no handling in this method.
                        if (1 == bean.getCode()) {
                            String msg = bean.getMsg();
                            showToast(TextUtils.isEmpty(msg) ? "设置成功" : msg);
                            setResult(400);
                            finish();
                        }
                    }
                });
    }
}
