/*
 * Shows the orders the user has sold, split across five tabs by status. initView builds one
 * ShellFragment per status and hands them to a pager adapter. The adapter serves those fragments
 * and the matching tab titles to the ViewPager, and the sliding tab strip follows that pager.
 */
package com.talrato.pcf.view.ui.mine.market.sell;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.aries.ui.view.title.TitleBarView;
import com.flyco.tablayout.SlidingTabLayout;
import com.talrato.pcf.R;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.activity.BaseActivity;

import java.util.ArrayList;

/**
 *  这是一个订单的Activity
 */
@ContentView(R.layout.buy_activity)
public class SellActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.tl)
    SlidingTabLayout mTl;
    @BindView(R.id.vp)
    ViewPager mVp;

    /**
     * Titles are matched to fragments by index, so this array must keep the same order and length
     * as the fragments added in initView; getPageTitle throws for any position past its five
     * entries.
     */
    private final String[] mTitles = {"全部", "待支付", "待发货", "待收货", "已完成"};

    private MyPagerAdapter mAdapter;

    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {

        initTitleBarView(mTitleBar, "我卖出的");

        // Each status string is passed to ShellFragment, which sends it as the status filter of
        // its order-list request.
        mFragments.add(ShellFragment.newInstance("all"));
        mFragments.add(ShellFragment.newInstance("payment"));
        mFragments.add(ShellFragment.newInstance("delivery"));
        mFragments.add(ShellFragment.newInstance("received"));
        mFragments.add(ShellFragment.newInstance("completed"));

        mAdapter  = new MyPagerAdapter(getSupportFragmentManager());
        mVp.setAdapter(mAdapter);
        // Called after setAdapter because the tab strip reads its page count and titles from the
        // pager's adapter.
        mTl.setViewPager(mVp);
    }

    /**
     * Inner class so it can read the activity's fragment list and titles; getCount follows the
     * list, not the titles array.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
