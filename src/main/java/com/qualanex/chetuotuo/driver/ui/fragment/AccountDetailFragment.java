/*
 * Shows the driver's account history as a scrolling list of cards. ListFragmentBase calls
 * initListView, which sets the title and background and then runs setupList to build the adapter
 * over the inherited dataList. requestData adds a fixed filter to the caller's parameters and
 * returns the DriverApi observable for account details. getAdapter hands the finished adapter back
 * to the base class. Each card's money colour depends on the item's tag, and its background and
 * reason line depend on whether a reason is present.
 */
package com.qualanex.chetuotuo.driver.ui.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.chetuotuo.driver.R;
import com.qualanex.chetuotuo.driver.api.DriverApi;
import com.qualanex.chetuotuo.driver.bean.AccountDetailBean;
import com.qualanex.chetuotuo.driver.ui.common.ListFragmentBase;
import com.qualanex.toolslibrary.base.BaseRecyclerAdapter;
import com.qualanex.toolslibrary.base.RecyclerViewHolder;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.net.basbean.ResultListBean;

import java.util.Map;

import io.reactivex.Observable;

/**
 * desc: 账户明细
 */
public class AccountDetailFragment extends ListFragmentBase<AccountDetailBean> {


    /**
     * Stays null until setupList runs from initListView, so getAdapter returns null before then.
     */
    private BaseRecyclerAdapter adapter;
    private LinearLayoutManager layoutManager;


    /**
     * Must run after the base class has created recyclerView, because it sets the layout manager
     * and adapter on it directly.
     */
    private void setupList() {
        adapter = new BaseRecyclerAdapter<AccountDetailBean>(dataList) {
            @Override
            public View createEmptyView(ViewGroup parent) {
                // The inflater is created once from the parent's context and then reused for later
                // empty views.
                if (inflater == null) {
                    inflater = LayoutInflater.from(parent.getContext());
                }
                return inflater.inflate(R.layout.layout_empty, parent, false);
            }

            @Override
            protected int getItemLayoutId(int viewType) {
                return R.layout.item_account_detail;
            }

            @Override
            protected void bindData(RecyclerViewHolder holder, final AccountDetailBean data, int position) {
                FrameLayout flCard = (FrameLayout) holder.getView(R.id.fl_card);
                final String memo = data.getMemo();
                String createtime = data.getCreatetime();
                String money = data.getMoney();
                TextView moneyTv = (TextView) holder.getView(R.id.money_tv);
                TextView reasonTv = (TextView) holder.getView(R.id.reason_tv);
                // Each text is set to "" when the field is null or empty, so a recycled row never
                // keeps the text of an earlier item.
                holder.setText(R.id.memo_tv, TextUtils.isEmpty(memo) ? "" : memo);
                holder.setText(R.id.date_tv, TextUtils.isEmpty(createtime) ? "" : createtime);
                holder.setText(R.id.money_tv, TextUtils.isEmpty(money) ? "" : money);
                // A tag of -1 gives a grey amount and 1 gives an orange amount; any other tag
                // leaves the amount's current text colour as it is.
                int tag = data.getTag();
                if (-1 == tag) {
                    moneyTv.setTextColor(Color.parseColor("#FF606266"));
                } else if (1 == tag) {
                    moneyTv.setTextColor(Color.parseColor("#FFFE6F00"));
                }
                final String reason = data.getReason();
                // With no reason, the card gets the plain background and the reason line is
                // hidden. With a reason, it gets the other background and the reason line shows it
                // after a fixed label.
                if (TextUtils.isEmpty(reason)) {
                    flCard.setBackground(AccountDetailFragment.this.getResources().getDrawable(R.drawable.bg_account_detail_no));
                    reasonTv.setVisibility(View.GONE);
                } else {
                    flCard.setBackground(AccountDetailFragment.this.getResources().getDrawable(R.drawable.bg_account_detail_refuse));
                    reasonTv.setText("驳回原因：" + reason);
                    reasonTv.setVisibility(View.VISIBLE);
                }


            }

        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType) {

            }
        });
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setBackgroundColor(Color.parseColor("#FFEDEDED"));
        // setPadding takes pixels, so the 12 px top gap changes in size with screen density.
        recyclerView.setPadding(0, 12, 0, 0);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public Observable<BaseResultBean<ResultListBean<AccountDetailBean>>> requestData(Map<String, String> params) {
        // Writes into the map it is given, so from_type "0" is sent on every request, even if the
        // caller put in another value.
        params.put("from_type", "0");
        return DriverApi.getApiService().getAccountDetails(params);
    }

    @Override
    protected void initListView() {
        setTitleText("账户明细");
        // Null-checked because contentLayout comes from the base class and may not be present in
        // every layout.
        if (contentLayout != null) {
            contentLayout.setBackgroundColor(Color.parseColor("#FFF7F7F7"));
        }
        setupList();
    }

    @Override
    public BaseRecyclerAdapter getAdapter() {
        return adapter;
    }




}
