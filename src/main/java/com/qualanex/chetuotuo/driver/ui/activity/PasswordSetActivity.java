/*
 * Screen where the driver changes the password, with old and new password inputs, a submit button,
 * a back button and a link to the forgot-password screen. initView binds the views through
 * ButterKnife, and every click then reaches onViewClicked. Depending on the view, onViewClicked
 * finishes the screen, validates and submits, or opens another activity. The update request is
 * composed with DriverApi's schedulers and bound to the DESTROY event, and the screen closes only
 * when the server returns code 1.
 */
package com.qualanex.chetuotuo.driver.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualanex.chetuotuo.driver.R;
import com.qualanex.chetuotuo.driver.api.DriverApi;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * 设置密码界面
 */
public class PasswordSetActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.login_title_tv)
    TextView loginTitleTv;
    @BindView(R.id.login_content_tv)
    TextView loginContentTv;
    @BindView(R.id.input_psd_ll)
    LinearLayout inputPsdLl;
    @BindView(R.id.old_psd_et)
    EditText oldPsdEt;
    @BindView(R.id.new_psd_et)
    EditText newPsdEt;

    /**
     * Context used to build navigation intents; it is set in initView.
     */
    private Context hostContext;


    @Override
    protected void initView() {
        // Fills the @BindView fields and wires the @OnClick handler. onViewClicked reads oldPsdEt
        // and newPsdEt, which stay null until this runs.
        ButterKnife.bind(this);
        hostContext = this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_psd;
    }

    /**
     * Navigation targets are collected in targetCls and launched after the switch. Only forget_tv
     * sets it, so back and submit never start an activity here.
     */
    @OnClick({R.id.back_iv, R.id.psd_submit_tv, R.id.forget_tv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        Class targetCls = null;
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.psd_submit_tv:
                // Both inputs are trimmed, so whitespace-only entries count as empty and
                // surrounding spaces never reach the server. For example, an old password of "  "
                // trims to empty and triggers the prompt for the old password.
                String oldPsd = oldPsdEt.getText().toString().trim();
                if (TextUtils.isEmpty(oldPsd)) {
                    showToast("请输入旧密码");
                    return;
                }
                String newPsd = newPsdEt.getText().toString().trim();
                if (TextUtils.isEmpty(newPsd)) {
                    showToast("请输入新密码");
                    return;
                }

                // The comparison runs on the trimmed values. For example, "abc " and "abc" both
                // become "abc" and are refused.
                if (oldPsd.equals(newPsd)) {
                    showToast("两次输入的密码不能一致");
                    return;
                }
                // Each validation step returns early on failure, so the request is sent only when
                // both fields are non-empty and differ.
                changePassword(oldPsd, newPsd);
                break;
            case R.id.forget_tv:
                targetCls = ForgetPsdActivity.class;
                break;
            default:
                break;
        }
        if (targetCls != null) {
            intent.setClass(hostContext, targetCls);
            startActivity(intent);
        }
    }

    /**
     * 修改密码
     */
    private void changePassword(String oldPsd, String newPsd) {
        // Binding to DESTROY disposes the request if the screen is destroyed first, so no toast or
        // finish runs on a destroyed activity.
        DriverApi.getApiService().updatePassword(oldPsd, newPsd)
                .compose(DriverApi.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean baseResultBean) {
                        // Only code 1 counts as success. Any other code reaches onError, which
                        // shows the server's message, and the screen stays open.
                        if (1 == baseResultBean.getCode()) {
                            String msg = baseResultBean.getMsg();
                            // Shows the server's message when there is one, otherwise a fixed
                            // success text, then closes the screen.
                            showToast(TextUtils.isEmpty(msg) ? "修改成功" : msg);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the message field of the object that ExceptionHandle builds from
                        // the throwable, unchanged.
                        String errorMsg = ExceptionHandle.handleException(e).message;
                        showToast(errorMsg);
                    }
                });
    }
}
