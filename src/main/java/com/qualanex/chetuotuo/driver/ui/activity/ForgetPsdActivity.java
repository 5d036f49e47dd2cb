package com.qualanex.chetuotuo.driver.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qualanex.chetuotuo.driver.R;
import com.qualanex.chetuotuo.driver.api.DriverApi;
import com.qualanex.chetuotuo.driver.presenter.CodePresenter;
import com.qualanex.chetuotuo.driver.presenter.view.CountdownView;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Resets the login password of the number from the "phone" extra with an SMS code.
 */
public class ForgetPsdActivity extends BaseActivity implements CountdownView {

    private EditText inputPhoneEt;
    private EditText inputCodeEt;
    private EditText inputPsdEt;
    private TextView sendCodeTv;

    private CodePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_psd;
    }

    @Override
    protected void initView() {
        setTopTitle("忘记密码");
        inputPhoneEt = findViewById(R.id.input_phone_et);
        inputCodeEt = findViewById(R.id.input_code_et);
        inputPsdEt = findViewById(R.id.input_psd_et);
        sendCodeTv = findViewById(R.id.send_code_tv);
        String phone = getIntent().getStringExtra("phone");
        inputPhoneEt.setText(TextUtils.isEmpty(phone) ? "" : phone);
        presenter = new CodePresenter();
        presenter.attachView(this);
        sendCodeTv.setOnClickListener(v -> {
            String mobile = inputPhoneEt.getText().toString().trim();
            if (isPhoneValid(mobile)) {
                presenter.sendCode(mobile, "resetpwd", "2");
            }
        });
        findViewById(R.id.confirm_tv).setOnClickListener(this::onConfirm);
    }

    private void onConfirm(View view) {
        String mobile = inputPhoneEt.getText().toString().trim();
        String code = inputCodeEt.getText().toString().trim();
        String psd = inputPsdEt.getText().toString().trim();
        if (!isPhoneValid(mobile)) {
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
        } else if (TextUtils.isEmpty(psd)) {
            showToast("请输入新密码");
        } else {
            resetPassword(mobile, code, psd);
        }
    }

    private boolean isPhoneValid(String phone) {
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return false;
        } else if (phone.length() != 11) {
            showToast("请输入正确的手机号格式");
            return false;
        }
        return true;
    }

    private void resetPassword(String mobile, String code, String psd) {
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

    @Override
    public void onCodeSent() {
        sendCodeTv.setClickable(false);
        sendCodeTv.setSelected(true);
    }

    @Override
    public void onCountdownTick(Long seconds) {
        sendCodeTv.setText(seconds + "秒后重新发送");
    }

    @Override
    public void onSendCodeFailed() {
    }

    @Override
    public void onCountdownFinish() {
        sendCodeTv.setSelected(false);
        sendCodeTv.setClickable(true);
        sendCodeTv.setText("重新获取");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
