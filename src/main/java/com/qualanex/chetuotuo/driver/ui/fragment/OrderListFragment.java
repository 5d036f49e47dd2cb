/*
 * Lists the driver's orders as rows showing order number, status, first and last address, loading
 * time and amount. It fills the dataList and recyclerView that ListFragmentBase supplies. The
 * tab's status is stored in the arguments by newInstance, and requestData adds it to every request
 * it builds. Row taps go through openOrder, which a subclass can override to change or gate
 * navigation, as HomeFragment does.
 */
package com.qualanex.chetuotuo.driver.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.qualanex.chetuotuo.driver.R;
import com.qualanex.chetuotuo.driver.api.DriverApi;
import com.qualanex.chetuotuo.driver.bean.OrderBean;
import com.qualanex.chetuotuo.driver.ui.activity.OrderDetailActivity;
import com.qualanex.chetuotuo.driver.ui.common.ListFragmentBase;
import com.qualanex.toolslibrary.base.BaseRecyclerAdapter;
import com.qualanex.toolslibrary.base.RecyclerViewHolder;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.net.basbean.ResultListBean;

import java.util.Map;

import io.reactivex.Observable;

/**
 * The driver's orders of one tab: status "0" all, "1" in progress, "2" done. A tap opens the
 * order's details. HomeFragment lists the goods orders on offer in the same rows.
 */
public class OrderListFragment extends ListFragmentBase<OrderBean> {

    private BaseRecyclerAdapter<OrderBean> adapter;

    /**
     * The status is kept in the arguments Bundle so it survives when the fragment is recreated;
     * requestData reads it back on each call.
     */
    public static OrderListFragment newInstance(String status) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putString("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initListView() {
        // The adapter wraps this same dataList instance, so it shows whatever the list holds once
        // it is notified.
        adapter = new BaseRecyclerAdapter<OrderBean>(dataList) {
            @Override
            protected int getItemLayoutId(int viewType) {
                return R.layout.item_order;
            }

            @Override
            protected void bindData(RecyclerViewHolder holder, OrderBean item, int position) {
                holder.setText(R.id.order_no_tv, "订单号：" + item.getOrder_no());
                holder.setText(R.id.order_status_tv, item.getStatus_text());
                // Every order must carry both a first and a last address info, because their
                // building names are read here without a check.
                holder.setText(R.id.order_start_tv, item.getFirst_address_info().getBuilding_name());
                holder.setText(R.id.order_end_tv, item.getLast_address_info().getBuilding_name());
                holder.setText(R.id.order_time_tv, "装车时间：" + item.getStart_time());
                holder.setText(R.id.order_money_tv, "¥" + item.getPay_money());
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The position indexes dataList directly; click handlers are attached only to item
                // rows, never to the empty placeholder row.
                openOrder(dataList.get(position));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Sends both the order number and the id to the detail screen as extras.
     */
    protected void openOrder(OrderBean order) {
        Intent intent = new Intent(getContext(), OrderDetailActivity.class);
        intent.putExtra("order_no", order.getOrder_no());
        intent.putExtra("order_id", order.getId());
        startActivity(intent);
    }

    @Override
    public Observable<BaseResultBean<ResultListBean<OrderBean>>> requestData(Map<String, String> params) {
        // Requires an instance built by newInstance, because that is what puts "status" into the
        // arguments.
        params.put("status", getArguments().getString("status"));
        return DriverApi.getApiService().getOrderList(params);
    }

    @Override
    public BaseRecyclerAdapter getAdapter() {
        return adapter;
    }
}
