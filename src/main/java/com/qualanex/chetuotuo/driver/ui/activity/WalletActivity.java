/*
 * Shows the wallet as two pages, account and deposit, in a ViewPager linked to a TabLayout with
 * custom tab views. initView sets a title bar whose right action opens BankCardActivity, then
 * initViewPager fills the titles and fragments, attaches the adapter, links the tabs and replaces
 * each tab's view. The tab listener recolours the tab text and shows one of two indicator views:
 * tabView1 for the first page and tabView2 for the other.
 */
package com.qualanex.chetuotuo.driver.ui.activity;

import android.content.Context;
import android.content.Intent;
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
import com.qualanex.chetuotuo.driver.ui.fragment.WalletOneFragment;
import com.qualanex.chetuotuo.driver.ui.fragment.WalletTwoFragment;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.base.BaseFragment;
import com.qualanex.chetuotuo.driver.R;

import java.util.ArrayList;

public class WalletActivity extends BaseActivity {


    @BindView(R.id.tabView1)
    View tabView1;
    @BindView(R.id.tabView2)
    View tabView2;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    private Context context = null;
    /**
     * titles and fragments are parallel lists, so index i holds both the tab title and the page
     * for fragment i, and the adapter reads both by position.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private WalletPagerAdapter pagerAdapter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    /**
     * Must run after setupWithViewPager, which creates one tab per adapter page; called earlier,
     * getTabCount would find no tabs to customise.
     */
    private void setupTabs() {
        for (int index = 0; index < tabLayout.getTabCount(); index++) {
            TabLayout.Tab tab = tabLayout.getTabAt(index);
            if (null != tab) {
                tab.setCustomView(pagerAdapter.getTabView(index));
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (null != view) {
                    TextView valueTv = view.findViewById(R.id.valueTv);
                    valueTv.setTextColor(getResources().getColor(R.color.whiteColor));
                    int position = tab.getPosition();
                    if (position == 0) {
                        tabView1.setVisibility(View.VISIBLE);
                        tabView2.setVisibility(View.INVISIBLE);
                    } else {
                        tabView1.setVisibility(View.INVISIBLE);
                        tabView2.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (null != view) {
                    TextView valueTv = view.findViewById(R.id.valueTv);
                    valueTv.setTextColor(getResources().getColor(R.color.deepColor));
                    int position = tab.getPosition();
                    if (position == 0) {
                        tabView1.setVisibility(View.INVISIBLE);
                        tabView2.setVisibility(View.VISIBLE);
                    } else {
                        tabView1.setVisibility(View.VISIBLE);
                        tabView2.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    private void initViewPager() {
        // The lists are filled before the adapter is created because getCount and getPageTitle
        // read them.
        titles.add("我的账户");
        titles.add("保证金");
        fragments.add(new WalletOneFragment());
        fragments.add(new WalletTwoFragment());
        pagerAdapter = new WalletPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The limit of 3 is larger than the two pages, so both fragments stay attached once
        // loaded.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);
        // Linking rebuilds the tabs from getPageTitle, so setupTabs must follow it or the custom
        // views would be replaced.
        tabLayout.setupWithViewPager(viewPager);
        setupTabs();
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        context = this;
        setStatusBarLight(false);
        setTopTitleWithRight("我的钱包", "我的银行卡", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BankCardActivity.class);
                startActivity(intent);
            }
        });
        initViewPager();
    }

    /**
     * getItem and getCount read the enclosing activity's fragments list, and getTabView uses the
     * activity's context and indicator views.
     */
    class WalletPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<String> titles = null;

        public WalletPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments, ArrayList<String> titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // The same fragment instance is returned each time for a position.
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

        /**
         * Inflates item_wallet_tab with the page title; position 0 starts with white text and the
         * other tab with deep-colour text, matching the start page 0.
         */
        public View getTabView(int position) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_wallet_tab, null);
            TextView tv = v.findViewById(R.id.valueTv);
            tv.setText(titles.get(position));
            if (position == 0) {
                tv.setTextColor(getResources().getColor(R.color.whiteColor));
            } else {
                tv.setTextColor(getResources().getColor(R.color.deepColor));
            }
            // Every call resets the indicators to the first-page state, which matches
            // setCurrentItem(0) before setupTabs runs.
            tabView1.setVisibility(View.VISIBLE);
            tabView2.setVisibility(View.INVISIBLE);
            return v;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }
    }
}
