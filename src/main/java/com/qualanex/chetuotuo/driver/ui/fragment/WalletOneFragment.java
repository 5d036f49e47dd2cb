/*
 * The wallet tab that shows the withdrawable balance, the unfinished amount and the withdrawal
 * note. initView binds the views with ButterKnife, registers for EventBus, loads the wallet info
 * and wires the buttons. onDestroyView undoes the binding and the registration. A "withdraw_apply"
 * event reloads the data, and the withdraw button passes the last loaded balance and note to
 * WithdrawActivity.
 */
package com.qualanex.chetuotuo.driver.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qualanex.chetuotuo.driver.R;
import com.qualanex.chetuotuo.driver.api.DriverApi;
import com.qualanex.chetuotuo.driver.bean.MyWalletInfoBean;
import com.qualanex.chetuotuo.driver.ui.activity.WithdrawActivity;
import com.qualanex.toolslibrary.base.BaseFragment;
import com.qualanex.toolslibrary.event.MessageEvent;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.trello.rxlifecycle2.android.FragmentEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc     :
 * 可提现余额
 */
public class WalletOneFragment extends BaseFragment {

    @BindView(R.id.account_money_tv)
    TextView accountMoneyTv;
    @BindView(R.id.check_account_tv)
    TextView checkAccountTv;
    @BindView(R.id.incomplete_tv)
    TextView incompleteTv;
    @BindView(R.id.check_profit_tv)
    TextView checkProfitTv;
    @BindView(R.id.withdraw_tv)
    TextView withdrawTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    private Unbinder unbinder;
    /**
     * Set only by a successful load. It stays null until the first response with code 1 arrives.
     */
    private String money;
    private String withdrawDesc;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallet_one;
    }

    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this, rootView);
        // Paired with the unregister in onDestroyView, so the fragment gets events only while its
        // view exists.
        EventBus.getDefault().register(this);
        loadWalletInfo();
        setupClicks();
    }

    /**
     * Unbinds before unregistering and before the superclass call. After this the bound TextViews
     * are null.
     */
    @Override
    public void onDestroyView() {
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Runs on the main thread, so it is safe for loadWalletInfo's callback to update the views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        String tag = event.type;
        if ("withdraw_apply".equals(tag)) {
            loadWalletInfo();
        }
    }

    private void loadWalletInfo() {
        // bindUntilEvent(DESTROY_VIEW) ends the subscription when the view is destroyed, so
        // onResult never writes to views that unbind has cleared.
        DriverApi.getApiService().getWalletInfo()
                .compose(DriverApi.applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseObserver<BaseResultBean<MyWalletInfoBean>>() {
                    @Override
                    public void onResult(BaseResultBean<MyWalletInfoBean> bean) {
                        // Only code 1 updates the display. Any other code leaves the earlier
                        // values on screen.
                        if (1 == bean.getCode()) {
                            money = bean.getData().getMoney();
                            // An empty amount shows as "0.00元"; otherwise the unit is appended, so
                            // "12.5" becomes "12.5元".
                            accountMoneyTv.setText(TextUtils.isEmpty(money) ? "0.00元" : money + "元");
                            String moneyUnfinished = bean.getData().getMoney_unfinished();
                            incompleteTv.setText(!TextUtils.isEmpty(moneyUnfinished) ? moneyUnfinished + "元" : "0.00元");
                            withdrawDesc = bean.getData().getWithdraw_desc();
                            contentTv.setText(TextUtils.isEmpty(withdrawDesc) ? "" : withdrawDesc);
                        }
                    }
                });
    }


    private void setupClicks() {
        checkAccountTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startFragment(AccountDetailFragment.class);
            }
        });
        checkProfitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startFragment(ProfitFragment.class);
            }
        });
        withdrawTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // withdraw_type 1 marks this as a balance withdrawal. The deposit tab sends 2
                // instead.
                Intent intent = new Intent(getActivity(), WithdrawActivity.class);
                intent.putExtra("account_money", money);
                intent.putExtra("content", withdrawDesc);
                intent.putExtra("withdraw_type", 1);
                startActivity(intent);

            }
        });
    }


}
