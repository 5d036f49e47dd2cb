/*
 * Lets the driver withdraw the amount passed in the account_money extra, guarded by a pay
 * password. A tap on withdrawTv fills the shared params map and fetches driver info. Depending on
 * whether a pay password is set, it opens the check screen or the set screen for a result. After a
 * password is set, the check screen opens next. The password it returns goes into params and the
 * withdraw request is sent; on success it posts withdraw_apply and closes. The entries put into
 * params across these steps must all be in place before submitWithdraw reads it.
 */
package com.qualanex.chetuotuo.driver.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualanex.chetuotuo.driver.R;
import com.qualanex.chetuotuo.driver.api.DriverApi;
import com.qualanex.chetuotuo.driver.bean.DriverInfoBean;
import com.qualanex.chetuotuo.driver.util.DriverSession;
import com.qualanex.toolslibrary.event.EventPoster;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现保证金
 */
public class DepositWithdrawActivity extends BaseActivity {
    private Context activityContext;

    @BindView(R.id.withdrawMoneyTv)
    TextView withdrawMoneyTv;

    @BindView(R.id.contentTv)
    TextView contentTv;

    @BindView(R.id.withdrawTv)
    TextView withdrawTv;

    /**
     * Request body shared by initView, onActivityResult and submitWithdraw. Each tap overwrites
     * its entries; the map is never cleared.
     */
    private Map<String, String> params = new HashMap<>();

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        activityContext = this;
        setTopTitle("提取保证金");

        final String accountMoney = getIntent().getStringExtra("account_money");


        // withdraw_type defaults to 2 when the extra is absent and is stored as text, so 2 becomes
        // "2".
        params.put("type", String.valueOf(getIntent().getIntExtra("withdraw_type", 2)));
        withdrawMoneyTv.setText(TextUtils.isEmpty(accountMoney) ? "" : accountMoney);

        contentTv.setVisibility(View.GONE);

        withdrawTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or missing amount stops here with a toast, before any request is made.
                if (TextUtils.isEmpty(accountMoney)) {
                    showToast("有问题");
                    return;
                }

                // pay_type and aid are sent as empty strings, and money is the extra exactly as
                // received.
                params.put("pay_type", "");
                params.put("money", accountMoney);
                params.put("aid", "");

                checkPayPasswordState();
            }
        });
    }

    /**
     * Refreshes the pay-password and deposit flags from the server, then asks for the password. If
     * one is set, the check screen opens (1001); otherwise the set screen opens first (1002).
     * Codes other than 1 only show the server's message.
     */
    private void checkPayPasswordState() {
        DriverApi.getApiService().getDriverInfo()
                .compose(DriverApi.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<DriverInfoBean>>() {
                    @Override
                    public void onResult(BaseResultBean<DriverInfoBean> baseResultBean) {
                        if (1 == baseResultBean.getCode()) {
                            boolean isset = baseResultBean.getData().isIsset_pay_password();
                            // The flags are stored in DriverSession as the text "1" or "0", and
                            // only when the code is 1.
                            DriverSession.setPayPasswordFlag(isset ? "1" : "0");
                            if (isset) {
                                Intent intent = new Intent(activityContext, CheckSafePsdActivity.class);
                                startActivityForResult(intent, 1001);
                            } else {
                                Intent intent = new Intent(activityContext, SetSafePsdActivity.class);
                                startActivityForResult(intent, 1002);
                            }

                            // The deposit flag is saved after the next screen has been started,
                            // whichever screen that is.
                            boolean hasDeposit = baseResultBean.getData().isHas_deposit();
                            DriverSession.setDepositFlag(hasDeposit ? "1" : "0");
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 400 continues; any other code, such as RESULT_CANCELED (0), ends the
        // flow here.
        if (400 != resultCode) return;
        if (1001 == requestCode) {
            // A null result Intent drops the result without submitting.
            if (null != data) {
                //设置的支付密码
                String pwd = data.getStringExtra("second_psd");
                params.put("pay_password", pwd);

                submitWithdraw();
            }
        } else if (1002 == requestCode) {
            // A newly set password is entered again through the check screen, so submitWithdraw
            // runs only from request 1001.
            Intent intent = new Intent(activityContext, CheckSafePsdActivity.class);
            startActivityForResult(intent, 1001);
        }
    }

    /**
     * Sends params as filled by the tap and by the password result: type, pay_type, money, aid and
     * pay_password.
     */
    private void submitWithdraw() {
        DriverApi.getApiService().withdraw(params)
                .compose(DriverApi.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean baseResultBean) {
                        // Only code 1 toasts and finishes; for other codes onResult does nothing
                        // more and the screen stays open.
                        if (1 == baseResultBean.getCode()) {
                            String message = baseResultBean.getMsg();
                            showToast(TextUtils.isEmpty(message) ? "已提交" : message);

                            // The withdraw_apply event is posted before finish.
                            EventPoster.post("withdraw_apply");
                            finish();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deposit_withdraw;
    }
}
