/*
 * Hosts one tab whose page is fragment1, inside a ViewPager paired with a TabLayout, and closes
 * when a "MINI_BABY_NO_USE" event arrives through mRxManager. It also sends the back button to
 * that fragment while its page is showing.
 */
package com.draratro.jmd.ui.minibaby;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.draratro.common.base.BaseActivity;
import com.draratro.jmd.R;
import com.draratro.jmd.adapter.ContentPagerAdapter;
import com.draratro.jmd.ui.minibaby.fragment.ChipCreateByChipFragment;
import com.draratro.jmd.ui.minibaby.fragment.ChipCreateByModelFragment;

import java.util.ArrayList;

import rx.functions.Action1;

public class ChipCreateListActivity extends BaseActivity {
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    ContentPagerAdapter adapter;
    ChipCreateByChipFragment fragment1 = new ChipCreateByChipFragment();
    ChipCreateByModelFragment fragment2 = new ChipCreateByModelFragment();

    @Override
    public void onBackPressed() {
        // Page 0 hands back handling to fragment1, which then decides whether to leave. Only one
        // page is added to the adapter, so this branch is always taken.
        if(viewpager.getCurrentItem() == 0) {
            fragment1.onBackPressed();
        }else{
            finish();
        }
    }

    @Override
    public void initView() {
        setTitle(R.string.chip_create);
        mRxManager.on("MINI_BABY_NO_USE", new Action1<Boolean>() {
            @Override
            public void call(Boolean o) {
                finish();
            }
        });
        // Titles and fragments are matched by position, so the two lists must keep the same length
        // and order.
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(fragment1);
        ArrayList<String> strings = new ArrayList<>();
        strings.add(getString(R.string.create_chip_type));
        adapter = new ContentPagerAdapter(mContext, getSupportFragmentManager(), strings, list);
        viewpager.setAdapter(adapter);
        // Must come after setAdapter, so the tabs are built from the adapter's page titles.
        tablayout.setupWithViewPager(viewpager);
    }

    @Override
    public int getLayoutId() {
        // The shared layout must contain the tablayout and viewpager ids, or binding fails.
        return R.layout.activity_dazhong_decode;
    }

    @Override
    public void initPresenter() {

    }
}
