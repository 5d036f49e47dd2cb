/*
 * Lists the account-detail rows of from_type "1", each showing memo, date and amount, in the list
 * provided by ListFragmentBase. initListView sets the title and builds an adapter over dataList
 * with its own empty row. requestData adds the fixed type to the params of every request.
 */
package com.qualanex.chetuotuo.driver.ui.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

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
 * desc: 收益, the account-detail rows of from_type "1".
 */
public class ProfitFragment extends ListFragmentBase<AccountDetailBean> {

    private BaseRecyclerAdapter adapter;

    @Override
    protected void initListView() {
        setTitleText("收益");
        adapter = new BaseRecyclerAdapter<AccountDetailBean>(dataList) {
            @Override
            public View createEmptyView(ViewGroup parent) {
                // Replaces the adapter's default blank placeholder with the shared empty layout,
                // shown as the single row while dataList is empty.
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty, parent, false);
            }

            @Override
            protected int getItemLayoutId(int viewType) {
                return R.layout.item_account_detail;
            }

            @Override
            protected void bindData(RecyclerViewHolder holder, AccountDetailBean data, int position) {
                // Each field falls back to "" when it is null or empty, so a missing value shows
                // as a blank text.
                holder.setText(R.id.memo_tv, TextUtils.isEmpty(data.getMemo()) ? "" : data.getMemo());
                holder.setText(R.id.date_tv, TextUtils.isEmpty(data.getCreatetime()) ? "" : data.getCreatetime());
                holder.setText(R.id.money_tv, TextUtils.isEmpty(data.getMoney()) ? "" : data.getMoney());
                // The shared detail row has a reason view that this list never uses, so it is
                // hidden on every bind.
                holder.getView(R.id.reason_tv).setVisibility(View.GONE);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public Observable<BaseResultBean<ResultListBean<AccountDetailBean>>> requestData(Map<String, String> params) {
        // A fixed filter: this screen only ever asks for from_type "1".
        params.put("from_type", "1");
        return DriverApi.getApiService().getAccountDetails(params);
    }

    @Override
    public BaseRecyclerAdapter getAdapter() {
        return adapter;
    }
}
