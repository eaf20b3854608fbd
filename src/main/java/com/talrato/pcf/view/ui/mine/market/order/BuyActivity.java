/*
 * Shows the buyer's orders as five swipeable tabs, each a BuyFragment created with its own status
 * key ("all", "payment", "delivery", "received", "completed"). MyPagerAdapter serves pages from
 * mFragments and tab labels from mTitles by the same index, and the sliding tab strip is linked to
 * the ViewPager only after the adapter is in place.
 */
package com.talrato.pcf.view.ui.mine.market.order;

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

@ContentView(R.layout.buy_activity)
public class BuyActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.tl)
    SlidingTabLayout mTl;
    @BindView(R.id.vp)
    ViewPager mVp;
    /**
     * Tab labels by page index; must keep the same length and order as mFragments, since
     * getPageTitle indexes this array with positions whose count comes from mFragments.
     */
    private final String[] mTitles = {
            "全部", "待支付", "待发货","待收货","已完成"
    };

    private MyPagerAdapter mAdapter;

    private ArrayList<Fragment> mFragments = new ArrayList<>();


    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBarView(mTitleBar,"我买到的");
        mFragments.add(BuyFragment.newInstance("all"));
        mFragments.add(BuyFragment.newInstance("payment"));
        mFragments.add(BuyFragment.newInstance("delivery"));
        mFragments.add(BuyFragment.newInstance("received"));
        mFragments.add(BuyFragment.newInstance("completed"));
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());

        mVp.setAdapter(mAdapter);
        // Linked after setAdapter because the tab strip builds its tabs and their titles from the
        // pager's adapter.
        mTl.setViewPager(mVp);
    }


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
