/*
 * The deposit tab of the wallet. It chooses between the "no deposit" panel and the deposit panel
 * using the session's deposit flag, and it loads the deposit amount and withdrawal note from the
 * wallet endpoint. One button opens PayDepositActivity. The other opens DepositWithdrawActivity
 * with the loaded amount, the note and withdraw_type 2. Unlike the balance tab, it does not listen
 * for events, so the amount refreshes only when the view is rebuilt.
 */
package com.qualanex.chetuotuo.driver.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qualanex.chetuotuo.driver.R;
import com.qualanex.chetuotuo.driver.api.DriverApi;
import com.qualanex.chetuotuo.driver.bean.MyWalletInfoBean;
import com.qualanex.chetuotuo.driver.util.DriverSession;
import com.qualanex.chetuotuo.driver.ui.activity.DepositWithdrawActivity;
import com.qualanex.chetuotuo.driver.ui.activity.PayDepositActivity;
import com.qualanex.toolslibrary.base.BaseFragment;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * desc     :
 * 押金
 */
public class WalletTwoFragment extends BaseFragment {

    @BindView(R.id.no_deposit_ll)
    LinearLayout noDepositLl;
    @BindView(R.id.pay_deposit_tv)
    TextView payDepositTv;
    @BindView(R.id.deposit_ll)
    LinearLayout depositLl;
    @BindView(R.id.deposit_tv)
    TextView depositTv;
    @BindView(R.id.withdraw_deposit_tv)
    TextView withdrawDepositTv;
    private Unbinder unbinder;
    /**
     * Holds the deposit amount, not the balance. It stays null until a successful load.
     */
    private String money;
    private String withdrawDesc;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallet_two;
    }

    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this, rootView);
        loadDepositInfo();
        // The panel choice comes from the cached session flag read at this point, not from the
        // response. Only "1" shows the deposit panel.
        if ("1".equals(DriverSession.getDepositFlag())) {
            noDepositLl.setVisibility(View.GONE);
            depositLl.setVisibility(View.VISIBLE);
        } else {
            noDepositLl.setVisibility(View.VISIBLE);
            depositLl.setVisibility(View.GONE);
        }
        payDepositTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), PayDepositActivity.class);
                startActivity(intent);
            }
        });
        withdrawDepositTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), DepositWithdrawActivity.class);
                // Sends whatever money and withdrawDesc hold at tap time, which is null if the
                // load has not finished or has failed.
                intent.putExtra("account_money", money);
                intent.putExtra("content", withdrawDesc);
                intent.putExtra("withdraw_type", 2);
                startActivity(intent);
            }
        });
    }

    private void loadDepositInfo() {
        // This uses the same wallet endpoint as the balance tab and reads the deposit field.
        DriverApi.getApiService().getWalletInfo()
                .compose(DriverApi.applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseObserver<BaseResultBean<MyWalletInfoBean>>() {
                    @Override
                    public void onResult(BaseResultBean<MyWalletInfoBean> bean) {
                        // Only code 1 updates the display. An empty deposit shows as "0.00元".
                        if (1 == bean.getCode()) {
                            money = bean.getData().getDeposit();
                            depositTv.setText(TextUtils.isEmpty(money) ? "0.00元" : money + "元");
                            withdrawDesc = bean.getData().getWithdraw_desc();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Unbinds before the superclass call. The DESTROY_VIEW binding above has already ended the
        // request, so its callback cannot reach the cleared views.
        unbinder.unbind();
        super.onDestroyView();
    }


}
