package com.qualanex.chetuotuo.driver.ui.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.chetuotuo.driver.R;
import com.qualanex.chetuotuo.driver.api.DriverApi;
import com.qualanex.toolslibrary.base.BaseFragment;
import com.qualanex.toolslibrary.base.BaseRecyclerAdapter;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.net.basbean.ResultListBean;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * A titled list loaded page by page: page 1 when the view is made, the next page when the list is
 * scrolled to its end and the server reports more pages. Subclasses set up {@link #recyclerView}
 * with {@link #getAdapter()} over {@link #dataList} in {@link #initListView()} and say how a page
 * is fetched in {@link #requestData(Map)}.
 */
public abstract class ListFragmentBase<T> extends BaseFragment {

    private static final int PAGE_SIZE = 10;

    protected List<T> dataList = new ArrayList<>();
    protected RecyclerView recyclerView;
    protected FrameLayout contentLayout;
    private TextView titleTv;
    private int currentPage = 0;
    private int lastPage = 0;
    private boolean loading = false;

    protected abstract void initListView();

    /**
     * Fetches one page; params holds "page" (from 1) and "limit".
     */
    public abstract Observable<BaseResultBean<ResultListBean<T>>> requestData(Map<String, String> params);

    public abstract BaseRecyclerAdapter getAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.tl_fragment_list;
    }

    @Override
    protected void initView() {
        titleTv = rootView.findViewById(R.id.tl_list_title_tv);
        contentLayout = rootView.findViewById(R.id.tl_list_content_fl);
        recyclerView = rootView.findViewById(R.id.tl_list_rv);
        initListView();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (!loading && currentPage < lastPage && !rv.canScrollVertically(1)) {
                    loadPage(currentPage + 1);
                }
            }
        });
        loadPage(1);
    }

    public void setTitleText(String title) {
        titleTv.setText(title);
        titleTv.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the list again from page 1.
     */
    public void refresh() {
        loadPage(1);
    }

    private void loadPage(final int page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(PAGE_SIZE));
        loading = true;
        requestData(params)
                .compose(DriverApi.applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseObserver<BaseResultBean<ResultListBean<T>>>() {
                    @Override
                    public void onResult(BaseResultBean<ResultListBean<T>> bean) {
                        // BaseObserver passes only answers with code 1 here.
                        loading = false;
                        ResultListBean<T> result = bean.getData();
                        if (page == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(result.getData());
                        currentPage = result.getCurrent_page();
                        lastPage = result.getLast_page();
                        getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        super.onError(e);
                    }
                });
    }
}
