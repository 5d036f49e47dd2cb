package com.qualanex.chetuotuo.driver.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.qualanex.chetuotuo.driver.R;
import com.qualanex.chetuotuo.driver.api.DriverApi;
import com.qualanex.chetuotuo.driver.bean.OrderBean;
import com.qualanex.chetuotuo.driver.ui.activity.LoginActivity;
import com.qualanex.chetuotuo.driver.ui.activity.OrderDetailActivity;
import com.qualanex.chetuotuo.driver.ui.common.ListFragmentBase;
import com.qualanex.chetuotuo.driver.util.DriverSession;
import com.qualanex.toolslibrary.base.BaseRecyclerAdapter;
import com.qualanex.toolslibrary.base.RecyclerViewHolder;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.net.basbean.ResultListBean;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The goods orders the server offers, narrowed by departure, destination and sort. A tap opens
 * the order for a signed-in driver and the sign-in screen otherwise.
 */
public class HomeFragment extends ListFragmentBase<OrderBean> {

    private BaseRecyclerAdapter<OrderBean> adapter;
    /**
     * depart_province, depart_city, dest_province, dest_city and sort, as sent with each page.
     */
    private final Map<String, String> filter = new HashMap<>();

    @Override
    protected void initListView() {
        adapter = new BaseRecyclerAdapter<OrderBean>(dataList) {
            @Override
            protected int getItemLayoutId(int viewType) {
                return R.layout.item_order;
            }

            @Override
            protected void bindData(RecyclerViewHolder holder, OrderBean item, int position) {
                holder.setText(R.id.order_no_tv, "订单号：" + item.getOrder_no());
                holder.setText(R.id.order_status_tv, item.getStatus_text());
                holder.setText(R.id.order_start_tv, item.getFirst_address_info().getBuilding_name());
                holder.setText(R.id.order_end_tv, item.getLast_address_info().getBuilding_name());
                holder.setText(R.id.order_time_tv, "装车时间：" + item.getStart_time());
                holder.setText(R.id.order_money_tv, "¥" + item.getPay_money());
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                if (!DriverSession.isLoggedIn()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                OrderBean order = dataList.get(position);
                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                intent.putExtra("order_no", order.getOrder_no());
                intent.putExtra("order_id", order.getId());
                intent.putExtra("order_oid", order.getOid());
                startActivity(intent);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * An empty argument keeps that part of the filter; sort is createtime, price or start_time.
     * The list reloads from page 1.
     */
    public void updateFilter(String departProvince, String departCity, String destProvince, String destCity, String sort) {
        keep("depart_province", departProvince);
        keep("depart_city", departCity);
        keep("dest_province", destProvince);
        keep("dest_city", destCity);
        keep("sort", sort);
        refresh();
    }

    private void keep(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            filter.put(key, value);
        }
    }

    @Override
    public Observable<BaseResultBean<ResultListBean<OrderBean>>> requestData(Map<String, String> params) {
        params.putAll(filter);
        return DriverApi.getApiService().getGoodsList(params);
    }

    @Override
    public BaseRecyclerAdapter getAdapter() {
        return adapter;
    }
}
