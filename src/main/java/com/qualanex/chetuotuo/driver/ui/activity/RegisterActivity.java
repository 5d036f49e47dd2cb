/*
 * Registers a phone number with an SMS code and a password, then stores the returned user in the
 * session and signs the driver in. The send-code button goes through CodePresenter, which calls
 * back through CountdownView to lock the button, show the remaining seconds and unlock it. Confirm
 * validates the phone, code and password in that order before calling submit. ForgetPsdActivity
 * overrides codeEvent and submit to reuse the whole flow.
 */
package com.qualanex.chetuotuo.driver.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.qualanex.chetuotuo.driver.App;
import com.qualanex.chetuotuo.driver.R;
import com.qualanex.chetuotuo.driver.api.DriverApi;
import com.qualanex.chetuotuo.driver.bean.LoginBean;
import com.qualanex.chetuotuo.driver.presenter.CodePresenter;
import com.qualanex.chetuotuo.driver.presenter.view.CountdownView;
import com.qualanex.chetuotuo.driver.util.DriverSession;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.event.EventPoster;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Registers the number from the "phone" extra (editable) with an SMS code and a password, then
 * signs the driver in. ForgetPsdActivity uses the same form to reset the password.
 */
public class RegisterActivity extends BaseActivity implements CountdownView {

    private EditText inputPhoneEt;
    private EditText inputCodeEt;
    private EditText inputPsdEt;
    private TextView sendCodeTv;

    /**
     * The presenter is attached in initView and detached in onDestroy. Its callbacks touch
     * sendCodeTv, so they must not run after the screen is gone.
     */
    private CodePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        setTopTitle("注册");
        inputPhoneEt = findViewById(R.id.input_phone_et);
        inputCodeEt = findViewById(R.id.input_code_et);
        inputPsdEt = findViewById(R.id.input_psd_et);
        sendCodeTv = findViewById(R.id.send_code_tv);
        // The phone number is prefilled from the "phone" extra but can still be edited. Both
        // clicks read the field again at click time.
        inputPhoneEt.setText(getIntent().getStringExtra("phone"));
        presenter = new CodePresenter();
        presenter.attachView(this);
        sendCodeTv.setOnClickListener(v -> {
            String mobile = inputPhoneEt.getText().toString().trim();
            if (isPhoneValid(mobile)) {
                // codeEvent is virtual, so a subclass sends the code for its own purpose through
                // this same click.
                presenter.sendCode(mobile, codeEvent(), "2");
            }
        });
        findViewById(R.id.confirm_tv).setOnClickListener(this::onConfirm);
    }

    /**
     * The checks run in order phone, code, password, and only the first failure shows a toast.
     */
    private void onConfirm(View view) {
        String mobile = inputPhoneEt.getText().toString().trim();
        String code = inputCodeEt.getText().toString().trim();
        String psd = inputPsdEt.getText().toString().trim();
        // isPhoneValid shows its own toast, so this branch returns silently.
        if (!isPhoneValid(mobile)) {
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
        } else if (TextUtils.isEmpty(psd)) {
            showToast("请输入密码");
        } else {
            submit(mobile, code, psd);
        }
    }

    /** The SMS event the code is sent for. */
    protected String codeEvent() {
        return "register";
    }

    /**
     * This checks only that the number is present and is exactly 11 characters long. A 10-digit
     * entry gets the format toast.
     */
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

    /**
     * This method is overridable. ForgetPsdActivity replaces it, so the session and push-alias
     * steps below run only for registration.
     */
    protected void submit(String mobile, String code, String psd) {
        DriverApi.getApiService().register(mobile, code, psd)
                .compose(DriverApi.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<LoginBean>>() {
                    @Override
                    public void onResult(BaseResultBean<LoginBean> bean) {
                        LoginBean.UserinfoBean info = bean.getData().getUserinfo();
                        // An empty or null avatar is stored as an empty string.
                        DriverSession.setAvatar(TextUtils.isEmpty(info.getAvatar()) ? "" : info.getAvatar());
                        DriverSession.setMobile(info.getMobile());
                        // The nickname falls back to the username when empty.
                        DriverSession.setNickname(TextUtils.isEmpty(info.getNickname()) ? info.getUsername() : info.getNickname());
                        DriverSession.setToken(info.getToken());
                        // The push alias is "uid_" plus the user id, so id 42 becomes uid_42.
                        JPushInterface.setAlias(App.appContext, 1, "uid_" + info.getId());
                        showToast("注册成功");
                        // The login event is posted before finish so the screens behind can
                        // refresh for the signed-in driver.
                        EventPoster.post("login_success");
                        finish();
                    }
                });
    }

    @Override
    public void onCodeSent() {
        // The button is locked once the code is sent and stays locked until onCountdownFinish.
        sendCodeTv.setClickable(false);
        sendCodeTv.setSelected(true);
    }

    @Override
    public void onCountdownTick(Long seconds) {
        // The label shows the seconds left, for example 60秒后重新发送.
        sendCodeTv.setText(seconds + "秒后重新发送");
    }

    /**
     * After a failed send the button is not locked, so the user can simply tap again.
     */
    @Override
    public void onSendCodeFailed() {
    }

    @Override
    public void onCountdownFinish() {
        // The button is unlocked and relabelled so a new code can be requested.
        sendCodeTv.setSelected(false);
        sendCodeTv.setClickable(true);
        sendCodeTv.setText("重新获取");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops presenter callbacks from reaching this destroyed screen's views.
        presenter.detachView();
    }
}
