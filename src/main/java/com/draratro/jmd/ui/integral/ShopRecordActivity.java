/*
 * Builds the record screen as two swipeable tabs, IntegralFragment first and LogisticsFragment
 * second, each paired with a title and served to the ViewPager through ContentPagerAdapter.
 */
package com.draratro.jmd.ui.integral;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.draratro.common.base.BaseActivity;
import com.draratro.jmd.R;
import com.draratro.jmd.adapter.ContentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShopRecordActivity extends BaseActivity {
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    ContentPagerAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_record;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setTitle(R.string.record);
        IntegralFragment integralFragment=new IntegralFragment();
        LogisticsFragment logisticsFragment=new LogisticsFragment();
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(integralFragment);
        fragmentList.add(logisticsFragment);

        // Titles are matched to fragments by index, so this list must keep the same order and
        // length as fragmentList.
        List<String> mTitleList = new ArrayList<>();
        mTitleList.add(getString(R.string.title_integral));
        mTitleList.add(getString(R.string.title_Logistics));

        // The support fragment manager holds the pages; setupWithViewPager below then builds one
        // tab per page from the adapter's titles.
        adapter = new ContentPagerAdapter(mContext,getSupportFragmentManager(), mTitleList, fragmentList);
        viewpager.setAdapter(adapter);
        // 将TabLayout与ViewPager绑定在一起
        tablayout.setupWithViewPager(viewpager);
    }
}
