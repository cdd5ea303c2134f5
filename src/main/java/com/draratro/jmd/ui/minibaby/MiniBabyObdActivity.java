package com.draratro.jmd.ui.minibaby;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.draratro.common.base.BaseActivity;
import com.draratro.jmd.R;
import com.draratro.jmd.adapter.ContentPagerAdapter;
import com.draratro.jmd.ui.minibaby.fragment.ObdFunctionAudi8eFragment;
import com.draratro.jmd.ui.minibaby.fragment.ObdFunctionFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * The MiniBaby's OBD functions: reading the key data from the car through the MiniBaby's OBD cable,
 * generally and for the Audi 8E, one tab each.
 */
public class MiniBabyObdActivity extends BaseActivity {
    ContentPagerAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dazhong_decode;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setTitle(R.string.obd_title);
        mRxManager.on("MINI_BABY_NO_USE", new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                finish();
            }
        });
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new ObdFunctionFragment());
        fragments.add(new ObdFunctionAudi8eFragment());
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.obd_title));
        titles.add(getString(R.string.read_audi8e));
        adapter = new ContentPagerAdapter(mContext, getSupportFragmentManager(), titles, fragments);
        ViewPager viewpager = findViewById(R.id.viewpager);
        viewpager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.tablayout)).setupWithViewPager(viewpager);
    }
}
