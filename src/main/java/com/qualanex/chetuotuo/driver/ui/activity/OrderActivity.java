/*
 * Shows orders in three tabs, each backed by an OrderListFragment created with argument "0", "1"
 * or "2". initView binds views and sets the title, then calls initViewPager. initViewPager fills
 * the parallel title and fragment lists, sets the adapter, and links the TabLayout to the
 * ViewPager. initTabs then swaps each tab for an inflated custom view and restyles tabs on
 * selection. The order is required: setupWithViewPager rebuilds the tabs from the adapter's
 * titles, so custom views must be applied after it.
 */
package com.qualanex.chetuotuo.driver.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.qualanex.chetuotuo.driver.R;
import com.qualanex.chetuotuo.driver.ui.fragment.OrderListFragment;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.base.BaseFragment;

import java.util.ArrayList;

public class OrderActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private Context context;
    /**
     * Created in initViewPager; initTabs calls its createTabView, so it must exist first.
     */
    private OrderPagerAdapter adapter;
    /**
     * fragments and titles are index-aligned, so position i shows fragments.get(i) under
     * titles.get(i).
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    private void initTabs() {
        // Runs after setupWithViewPager, so the tab count equals the adapter count of 3.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(adapter.createTabView(i));
            }
        }

        // onTabSelected gives the tab's custom view green, bold text and shows its indicator.
        // onTabUnselected restores grey, normal text and hides the indicator. onTabReselected does nothing.
        tabLayout.addOnTabSelectedListener(
                new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        View customView = tab.getCustomView();
                        if (customView != null) {
                            TextView tv = customView.findViewById(R.id.txt_type);
                            tv.setTextColor(Color.parseColor("#FF05C361"));
                            tv.setTypeface(Typeface.DEFAULT_BOLD);
                            View indicatorView = customView.findViewById(R.id.indicatorView);
                            indicatorView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        View customView = tab.getCustomView();
                        if (customView != null) {
                            TextView tv = customView.findViewById(R.id.txt_type);
                            tv.setTextColor(Color.parseColor("#FF333333"));
                            tv.setTypeface(Typeface.DEFAULT);
                            View indicatorView = customView.findViewById(R.id.indicatorView);
                            indicatorView.setVisibility(View.INVISIBLE);
                        }
                    }
                });
    }

    private void initViewPager() {
        titles.add("全部");
        titles.add("进行中");
        titles.add("已完成");

        // Added in the same order as the titles, so position 0 pairs with "全部" and argument "0".
        fragments.add(OrderListFragment.newInstance("0"));
        fragments.add(OrderListFragment.newInstance("1"));
        fragments.add(OrderListFragment.newInstance("2"));
        adapter = new OrderPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every other page attached while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);
        // Recreates the tabs from getPageTitle; any custom view set before this call would be
        // discarded.
        tabLayout.setupWithViewPager(viewPager);
        initTabs();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    /**
     * An inner class, so it reads the activity's context and fragments fields directly.
     */
    class OrderPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<String> titles;

        /**
         * Only titles is stored here; getItem and getCount read the activity's fragments list.
         */
        public OrderPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments, ArrayList<String> titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        public View createTabView(int position) {
            // Needs context, which initView assigns before calling initViewPager.
            View view = LayoutInflater.from(context).inflate(R.layout.tab_item_view, null);
            TextView tv = view.findViewById(R.id.txt_type);
            View indicatorView = view.findViewById(R.id.indicatorView);
            tv.setText(titles.get(position));
            // Position 0 is styled as selected here because the listener is added after tab 0 is
            // already selected and only fires on later changes.
            if (position == 0) {
                tv.setTextColor(Color.parseColor("#FF05C361"));
                indicatorView.setVisibility(View.VISIBLE);
            } else {
                tv.setTextColor(Color.parseColor("#FF333333"));
                indicatorView.setVisibility(View.INVISIBLE);
            }
            return view;
        }
    }

    @Override
    protected void initView() {
        // Must precede initViewPager, which uses tabLayout and viewPager.
        ButterKnife.bind(this);
        context = this;
        setTopTitle("我的订单");
        setTitleLineVisible(false);
        initViewPager();
    }
}
