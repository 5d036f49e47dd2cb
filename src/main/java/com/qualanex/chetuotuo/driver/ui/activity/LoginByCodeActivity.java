/*
 * Logs a driver in by SMS code for the number passed in the "phone" extra. On start it asks
 * CodePresenter to send a code at once. The presenter reports back through the CountdownView
 * callbacks, which lock the resend button while the countdown runs and unlock it when it ends. The
 * typed code goes straight to the mobileLogin API; the result is then stored in DriverSession,
 * "login_success" is posted and the screen closes.
 */
package com.qualanex.chetuotuo.driver.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualanex.chetuotuo.driver.R;
import com.qualanex.chetuotuo.driver.api.DriverApi;
import com.qualanex.chetuotuo.driver.presenter.CodePresenter;
import com.qualanex.chetuotuo.driver.presenter.view.CountdownView;
import com.qualanex.chetuotuo.driver.bean.LoginBean;
import com.qualanex.chetuotuo.driver.util.DriverSession;
import com.qualanex.toolslibrary.event.EventPoster;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class LoginByCodeActivity extends BaseActivity implements CountdownView {


    private Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_activity_login_by_code;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        context = this;
        // A new presenter is created on every setup, and onDestroy detaches it again.
        presenter = new CodePresenter();
        presenter.attachView(this);
        phone = getIntent().getStringExtra("phone");
        // With no "phone" extra, nothing is sent when the screen opens.
        if (!TextUtils.isEmpty(phone)) {
            presenter.sendCode(phone, "mobilelogin", "2");
        }
    }

    @BindView(R.id.input_code_et)
    EditText inputCodeEt;
    @BindView(R.id.send_code_tv)
    TextView sendCodeTv;
    @BindView(R.id.login_content_tv)
    TextView loginContentTv;

    private String phone;

    private CodePresenter presenter;

    @Override
    public void onCodeSent() {
        // 启动倒计时
        sendCodeTv.requestFocus();
        sendCodeTv.setClickable(false);
        sendCodeTv.setSelected(true);
        sendCodeTv.setText("重新获取");
        loginContentTv.setText("验证码已发送至+86 " + phone);
    }

    @Override
    public void onCountdownTick(Long secondsLeft) {
        // 倒计时执行中回调
        sendCodeTv.setText(secondsLeft + "秒后重新发送");
    }

    @Override
    public void onSendCodeFailed() {
    }

    @Override
    public void onCountdownFinish() {
        // 倒计时结束
        sendCodeTv.setSelected(false);
        sendCodeTv.setClickable(true);
        sendCodeTv.setText("重新获取");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching after super.onDestroy releases the presenter's reference to this activity.
        presenter.detachView();
    }

    @OnClick({R.id.back_iv, R.id.send_code_tv, R.id.confirm_tv, R.id.user_agreement, R.id.privacy})
    public void onViewClicked(View view) {
        Class<?> clazz = null;
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.send_code_tv:
                if (null != presenter) {
                    // A resend reuses the number taken from the intent in initView.
                    presenter.sendCode(phone, "mobilelogin", "2");
                }
                break;
            case R.id.confirm_tv:
                // Only emptiness is checked before the request; the code's length and format
                // aren't.
                String code = inputCodeEt.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入验证码");
                } else {
                    loginWithCode(phone, code);
                }
                break;
            case R.id.user_agreement:
                clazz = RichTextActivity.class;
                intent.putExtra("title", "用户协议");
                intent.putExtra("query_key", "user_agreement");
                break;
            case R.id.privacy:
                clazz = RichTextActivity.class;
                intent.putExtra("title", "隐私政策");
                intent.putExtra("query_key", "privacy_agreement");
                break;
        }
        if (null != clazz) {
            intent.setClass(context, clazz);
            startActivity(intent);
        }
    }

    // 提交登录请求
    private void loginWithCode(String phone, String code) {
        // Bound to DESTROY so a response that arrives after the screen closes is dropped. Only
        // onResult is overridden, so failures get whatever handling BaseObserver provides.
        DriverApi.getApiService().mobileLogin(phone, code)
                .compose(DriverApi.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<LoginBean>>() {
                    @Override
                    public void onResult(BaseResultBean<LoginBean> baseResultBean) {
                        // The response code isn't checked: any returned data is stored, and a null
                        // bean still toasts success and finishes. The session fields use the same
                        // fallbacks as LoginActivity.onLoginSuccess, nickname to username and the
                        // others to "".
                        LoginBean loginBean = baseResultBean.getData();
                        if (null != loginBean){
                            String avatar = loginBean.getUserinfo().getAvatar();    // 头像
                            DriverSession.setAvatar(TextUtils.isEmpty(avatar) ? "" : avatar);
                            String mobile = loginBean.getUserinfo().getMobile();    // 手机号
                            DriverSession.setMobile(TextUtils.isEmpty(mobile) ? "" : mobile);
                            String nickname = loginBean.getUserinfo().getNickname();// 用户名
                            String username = loginBean.getUserinfo().getUsername();
                            DriverSession.setNickname(TextUtils.isEmpty(nickname) ? username : nickname);
                            String token = loginBean.getUserinfo().getToken();      // token
                            DriverSession.setToken(TextUtils.isEmpty(token) ? "" : token);
                        }
                        showToast("登录成功");
                        EventPoster.post("login_success");
                        finish();
                    }
                });
    }
}
