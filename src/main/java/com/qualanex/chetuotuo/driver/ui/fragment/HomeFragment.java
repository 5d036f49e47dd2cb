package com.qualanex.chetuotuo.driver.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.qualanex.chetuotuo.driver.api.DriverApi;
import com.qualanex.chetuotuo.driver.bean.OrderBean;
import com.qualanex.chetuotuo.driver.ui.activity.LoginActivity;
import com.qualanex.chetuotuo.driver.util.DriverSession;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.net.basbean.ResultListBean;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The goods orders the server offers, narrowed by departure, destination and sort. A tap opens
 * the order for a signed-in driver and the sign-in screen otherwise.
 */
public class HomeFragment extends OrderListFragment {

    /**
     * depart_province, depart_city, dest_province, dest_city and sort, as sent with each page.
     */
    private final Map<String, String> filter = new HashMap<>();

    @Override
    protected void openOrder(OrderBean order) {
        if (!DriverSession.isLoggedIn()) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        super.openOrder(order);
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
}
