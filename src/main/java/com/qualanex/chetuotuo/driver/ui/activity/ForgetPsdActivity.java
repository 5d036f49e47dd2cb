/*
 * Reuses the registration form to reset the login password with an SMS code, changing only the
 * title, labels, SMS event and request.
 */
package com.qualanex.chetuotuo.driver.ui.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.qualanex.chetuotuo.driver.R;
import com.qualanex.chetuotuo.driver.api.DriverApi;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Resets the login password of the number from the "phone" extra with an SMS code, on the
 * registration form.
 */
public class ForgetPsdActivity extends RegisterActivity {

    @Override
    protected void initView() {
        // super.initView has to run first. It finds the views, fills the phone, wires the clicks
        // and sets the title 注册, which the next line then replaces.
        super.initView();
        setTopTitle("忘记密码");
        ((EditText) findViewById(R.id.input_psd_et)).setHint("请输入6-16位新密码");
        ((TextView) findViewById(R.id.confirm_tv)).setText("确定");
    }

    @Override
    protected String codeEvent() {
        // The inherited send-code click passes this value where registration passes "register".
        return "resetpwd";
    }

    @Override
    protected void submit(String mobile, String code, String psd) {
        // The inherited confirm handler calls this only once the phone has 11 characters and the
        // code and password are non-empty. Unlike registration, nothing is stored in the session.
        DriverApi.getApiService().resetPassword(mobile, code, psd)
                .compose(DriverApi.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean bean) {
                        showToast(TextUtils.isEmpty(bean.getMsg()) ? "密码已重置" : bean.getMsg());
                        finish();
                    }
                });
    }
}
