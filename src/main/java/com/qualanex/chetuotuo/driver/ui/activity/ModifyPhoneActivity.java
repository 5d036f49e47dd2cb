/*
 * Runs a three-panel flow for changing the account phone number. The first panel shows the current
 * number, the second takes the new number, and the third takes a verification code. The confirm
 * step asks CodePresenter for a code. The verify step sends the number and code to changeMobile
 * through DriverApi. On success it posts an update event, returns the new number as the activity
 * result and finishes. The newPhone field carries the number from the confirm or resend click to
 * the verify click.
 */
package com.qualanex.chetuotuo.driver.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualanex.chetuotuo.driver.R;
import com.qualanex.chetuotuo.driver.api.DriverApi;
import com.qualanex.chetuotuo.driver.presenter.CodePresenter;
import com.qualanex.chetuotuo.driver.presenter.view.CountdownView;
import com.qualanex.toolslibrary.event.EventPoster;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class ModifyPhoneActivity extends BaseActivity implements CountdownView {
    private Context context;
    @BindView(R.id.first_ll)
    LinearLayout firstLl;
    @BindView(R.id.current_phone_tv)
    TextView currentPhoneTv;
    @BindView(R.id.second_ll)
    LinearLayout secondLl;
    @BindView(R.id.input_phone_et)
    EditText inputPhoneEt;
    @BindView(R.id.third_ll)
    LinearLayout thirdLl;
    @BindView(R.id.receive_phone_tv)
    TextView receivePhoneTv;
    @BindView(R.id.input_code_et)
    EditText inputCodeEt;
    @BindView(R.id.send_code_tv)
    TextView sendCodeTv;
    private CodePresenter presenter;
    /**
     * Set by the confirm and resend clicks. It is read later by verify and by the success
     * callback, and verify is only reachable after confirm has set it.
     */
    private String newPhone;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_phone;
    }

    @Override
    protected void initView() {
        // Must run before any bound field is touched. It fills the @BindView fields through
        // ModifyPhoneActivity_ViewBinding.
        ButterKnife.bind(this);
        context = this;
        setTopTitle("");
        presenter = new CodePresenter();
        // The activity registers as the presenter's CountdownView before any sendCode call can
        // happen.
        presenter.attachView(this);
        String currentPhone = getIntent().getStringExtra("current_phone");
        // A missing or empty extra shows the fixed no-number text instead of appending a null or
        // blank value.
        currentPhoneTv.setText(TextUtils.isEmpty(currentPhone) ? "您当前的手机号为：无" : "您当前的手机号为：" + currentPhone);
    }


    @Override
    public void onCountdownTick(Long time) {
        // The tick arrives as a Long, so 59 renders as "59秒后重新发送".
        sendCodeTv.setText(time + "秒后重新发送");
    }

    @OnClick({R.id.next_view, R.id.confirm_view, R.id.send_code_tv, R.id.verify_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.next_view:
                // Each branch leaves exactly one of the three panels visible.
                firstLl.setVisibility(View.GONE);
                secondLl.setVisibility(View.VISIBLE);
                thirdLl.setVisibility(View.GONE);
                break;
            case R.id.confirm_view:
                newPhone = inputPhoneEt.getText().toString().trim();

                // Empty input stops here, before any code request or panel switch.
                if (TextUtils.isEmpty(newPhone)) {
                    showToast("新输入新手机号");
                    return;
                }
                // The panel switch below does not wait for the request; its outcome comes back
                // only through the CountdownView callbacks.
                presenter.sendCode(newPhone, "changemobile", "2");
                receivePhoneTv.setText(newPhone);

                firstLl.setVisibility(View.GONE);
                secondLl.setVisibility(View.GONE);
                thirdLl.setVisibility(View.VISIBLE);
                break;
            case R.id.send_code_tv:
                // Re-reads the hidden input field, so a resend goes to whatever text that field
                // still holds.
                newPhone = inputPhoneEt.getText().toString().trim();

                presenter.sendCode(newPhone, "changemobile", "2");
                break;
            case R.id.verify_view:
                String code = inputCodeEt.getText().toString().trim();

                if (TextUtils.isEmpty(code)) {
                    showToast("请输入验证码");
                    return;
                }
                // Passes the field value from the last confirm or resend click, not a fresh read.
                updatePhone(newPhone, code);
                break;
        }
    }

    /**
     * The newPhone parameter shadows the field, which is why the result extra names
     * ModifyPhoneActivity.this.newPhone explicitly.
     */
    private void updatePhone(String newPhone, String code) {
        DriverApi.getApiService()
                .changeMobile(newPhone, code)
                .compose(DriverApi.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean bean) {
                        // Only a code of 1 is acted on; any other code leaves the screen open with
                        // no change.
                        if (1 == bean.getCode()) {
                            String msg = bean.getMsg();
                            // Prefers the server message and falls back to the default text when
                            // it is empty.
                            showToast(TextUtils.isEmpty(msg) ? "设置成功" : msg);
                            EventPoster.post("update_user_info");
                            // Returns result code 400 with the number under the "phone" extra.
                            setResult(400, new Intent().putExtra("phone", ModifyPhoneActivity.this.newPhone));
                            finish();
                        }
                    }

                });
    }


    @Override
    public void onSendCodeFailed() {

    }

    @Override
    public void onCodeSent() {
        sendCodeTv.requestFocus();
        // Blocks resends while the countdown runs; onCountdownFinish makes the view clickable
        // again.
        sendCodeTv.setClickable(false);
        // The selected state marks the counting phase; onCountdownFinish clears it.
        sendCodeTv.setSelected(true);
        sendCodeTv.setText("重新获取");
    }

    @Override
    public void onCountdownFinish() {
        sendCodeTv.setSelected(false);
        sendCodeTv.setClickable(true);
        sendCodeTv.setText("重新获取");
    }
}
