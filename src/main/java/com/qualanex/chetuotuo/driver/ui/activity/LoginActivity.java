/*
 * Drives a two-panel phone login. The first panel takes a phone number, checks its length and asks
 * the server through checkRegister whether the number is registered. A registered number switches
 * to the password panel, and an unregistered one opens RegisterActivity. The password goes to
 * LoginPresenter, and onLoginSuccess stores the profile and token in DriverSession, sets a push
 * alias, posts "login_success" and closes the screen. The step and phone fields carry state
 * between clicks, so the back button and the password submit depend on what an earlier click
 * stored.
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

import cn.jpush.android.api.JPushInterface;

import com.qualanex.chetuotuo.driver.App;
import com.qualanex.chetuotuo.driver.R;
import com.qualanex.chetuotuo.driver.api.DriverApi;
import com.qualanex.chetuotuo.driver.presenter.LoginPresenter;
import com.qualanex.chetuotuo.driver.presenter.view.LoginView;
import com.qualanex.chetuotuo.driver.bean.CheckRegisterBean;
import com.qualanex.chetuotuo.driver.bean.LoginBean;
import com.qualanex.chetuotuo.driver.util.DriverSession;
import com.qualanex.toolslibrary.event.EventPoster;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {


    private Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_activity_login;
    }

    @Override
    protected void initView() {
        // Must run first: it fills the @BindView fields and wires the clicks, and every later use
        // of firstLl, secondLl or the edit texts relies on it.
        ButterKnife.bind(this);
        context = this;
        showTitleBar(false);
        // The private presenter field starts out null, so a presenter is created here; attaching
        // this activity as the LoginView gives the presenter a place to send its results.
        if (null == presenter){
            presenter = new LoginPresenter();
        }
        presenter.attachView(this);
    }

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.first_ll)
    LinearLayout firstLl;
    @BindView(R.id.input_phone_ll)
    LinearLayout inputPhoneLl;
    @BindView(R.id.input_phone_et)
    EditText inputPhoneEt;
    @BindView(R.id.next_tv)
    TextView nextTv;
    @BindView(R.id.second_ll)
    LinearLayout secondLl;
    @BindView(R.id.input_psd_et)
    EditText inputPsdEt;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;

    /**
     * Becomes 2 only after checkRegister reports the number registered; the back button reads it
     * to choose between closing the screen and returning to the phone panel.
     */
    private int step = 1;   // 1.第一步,输入手机号, 2.第二步,密码登录

    private LoginPresenter presenter;


    /**
     * One handler serves all seven bound clicks. Navigation cases only fill clazz and the intent
     * extras, and the launch happens after the switch, so any case that leaves clazz null starts
     * nothing.
     */
    @OnClick({R.id.back_iv, R.id.next_tv, R.id.confirm_tv, R.id.forgot_password, R.id.login_by_code, R.id.user_agreement, R.id.privacy})
    public void onViewClicked(View view) {
        Class<?> clazz = null;
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back_iv:
                // At step 2 the back button only swaps the panels and resets step; the stored
                // phone and any typed password are kept.
                if (step == 1) {
                    finish();
                } else if (step == 2){
                    // 第二步，返回第一步
                    step = 1;
                    firstLl.setVisibility(View.VISIBLE);
                    secondLl.setVisibility(View.GONE);
                }
                break;
            case R.id.next_tv:
                // The trimmed number is written into the shared phone field before it is
                // validated, so even a rejected number overwrites the previous value.
                phone = inputPhoneEt.getText().toString().trim();
                // 检验手机号格式
                if (isPhoneValid(phone)) {
                    // 检测手机号码是否注册
                    checkPhoneRegistered(phone);
                }
                break;
            case R.id.confirm_tv:
                String psd = inputPsdEt.getText().toString().trim();
                if (TextUtils.isEmpty(psd)) {
                    showToast("请输入密码");
                } else {
                    // Sends the phone field from the most recent click that read the edit text,
                    // not the edit text's current content.
                    presenter.login(phone, psd);
                }
                break;
            case R.id.forgot_password:
                phone = inputPhoneEt.getText().toString().trim();
                if (isPhoneValid(phone)) {
                    // Action 1 sends a registered number to ForgetPsdActivity; the code-login case
                    // below passes 2 for LoginByCodeActivity.
                    checkPhoneThenNavigate(phone, 1);
                }
                break;
            case R.id.login_by_code:    // 验证码登录
                phone = inputPhoneEt.getText().toString().trim();
                if (isPhoneValid(phone)) {
                    checkPhoneThenNavigate(phone, 2);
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

    /**
     * Shared between the click cases and the password submit; it stays null until a click reads
     * the phone edit text.
     */
    private String phone;

    // 检验手机号格式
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

    // 检测手机号码是否注册
    private void checkPhoneRegistered(final String phone) {
        // Runs on the schedulers from applySchedulers and is bound to the activity's DESTROY
        // event, so the callbacks don't touch the panels after the activity is destroyed.
        DriverApi.getApiService().checkRegister(phone)
                .compose(DriverApi.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<CheckRegisterBean>>() {
                    @Override
                    public void onResult(BaseResultBean<CheckRegisterBean> response) {
                        // 检查是否注册
                        if (1 == response.getCode()) {
                            int code = response.getData().getCode();
                            if (1 == code) {
                                // 已注册,输入密码登录
                                step = 2;
                                firstLl.setVisibility(View.GONE);
                                secondLl.setVisibility(View.VISIBLE);
                            } else if (0 == code) {
                                // 未注册
                                showToast(TextUtils.isEmpty(response.getMsg()) ? "该手机号尚未注册！" : response.getMsg());
                                Intent intent = new Intent(context, RegisterActivity.class);
                                intent.putExtra("phone", phone);
                                startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // ExceptionHandle turns the failure into a displayable message; the panels
                        // stay as they were.
                        String message = ExceptionHandle.handleException(throwable).message;
                        showToast(message);
                    }
                });
    }

    /**
     * 判断号码是否注册,如果注册,跳转对应页面
     *
     * @param phone  手机号
     * @param action 1.忘记密码,重设登录密码; 2.验证码登录
     */
    private void checkPhoneThenNavigate(final String phone, final int action) {
        // Uses the same registration check as checkPhoneRegistered, but on success it opens
        // another screen instead of switching panels; for a registered number, action values other
        // than 1 or 2 open nothing.
        DriverApi.getApiService().checkRegister(phone)
                .compose(DriverApi.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<CheckRegisterBean>>() {
                    @Override
                    public void onResult(BaseResultBean<CheckRegisterBean> response) {
                        // 检查是否注册
                        if (1 == response.getCode()) {
                            int code = response.getData().getCode();
                            if (1 == code) {
                                Intent intent;
                                if (action == 1) {
                                    // 已注册,忘记密码
                                    intent = new Intent(context, ForgetPsdActivity.class);
                                    intent.putExtra("phone", phone);
                                    startActivity(intent);
                                } else if (action == 2) {
                                    // 验证码登录
                                    intent = new Intent(context, LoginByCodeActivity.class);
                                    intent.putExtra("phone", phone);
                                    startActivity(intent);
                                }
                            } else if (0 == code) {
                                // 未注册
                                showToast((TextUtils.isEmpty(response.getMsg()) ? "该手机号尚未注册！" : response.getMsg()));
                                // Unlike the unregistered branch of checkPhoneRegistered, this
                                // intent carries no "phone" extra.
                                Intent intent = new Intent(context, RegisterActivity.class);
                                startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        String message = ExceptionHandle.handleException(throwable).message;
                        showToast(message);
                    }
                });
    }

    /**
     * Empty: a failed login leaves the password panel as it is.
     */
    @Override
    public void onLoginFailed() {
    }

    @Override
    public void onLoginSuccess(LoginBean loginBean) {
        // A null bean skips the session update but still toasts success, posts the event and
        // finishes; getUserinfo() is assumed non-null whenever the bean is.
        if (null != loginBean) {
            String avatar = loginBean.getUserinfo().getAvatar();    // 头像
            DriverSession.setAvatar(TextUtils.isEmpty(avatar) ? "" : avatar);
            String mobile = loginBean.getUserinfo().getMobile();    // 手机号
            DriverSession.setMobile(TextUtils.isEmpty(mobile) ? "" : mobile);
            String nickname = loginBean.getUserinfo().getNickname();// 用户名
            String username = loginBean.getUserinfo().getUsername();
            // The nickname falls back to the username when it is empty, while avatar, mobile and
            // token fall back to "".
            DriverSession.setNickname(TextUtils.isEmpty(nickname) ? username : nickname);
            String token = loginBean.getUserinfo().getToken();      // token
            DriverSession.setToken(TextUtils.isEmpty(token) ? "" : token);
            // The alias is "uid_" plus the user id, so id 42 gives "uid_42". The 1 is the sequence
            // number JPush hands back in its alias callback.
            String alias = "uid_" + loginBean.getUserinfo().getId();
            JPushInterface.setAlias(App.appContext, 1, alias);
        }
        showToast("登录成功");
        // Subscribers to the "login_success" event learn of the login before this screen closes.
        EventPoster.post("login_success");
        finish();
    }
}
