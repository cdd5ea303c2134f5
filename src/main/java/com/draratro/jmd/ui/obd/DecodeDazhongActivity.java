/*
 * Shows two tab pages in a ViewPager: reading data and copying a key. When the launching intent
 * carries a "dates" byte array, that array becomes the copy page's argument and the copy page
 * opens first; otherwise the read page shows. All setup happens in initView, and initPresenter
 * does nothing.
 */
package com.draratro.jmd.ui.obd;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.draratro.common.base.BaseActivity;
import com.draratro.jmd.R;
import com.draratro.jmd.adapter.ContentPagerAdapter;
import com.draratro.jmd.ui.device.fragment.CopyFragment;
import com.draratro.jmd.ui.device.fragment.RedateFragment;

import java.util.ArrayList;

public class DecodeDazhongActivity extends BaseActivity {
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    ContentPagerAdapter adapter;


    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dazhong_decode;
    }

    @Override
    public void initView() {
        setTitle(R.string.assist_decode2);
        RedateFragment reDateFragment = new RedateFragment();
        CopyFragment copyFragment = new CopyFragment();
        // Any non-null array counts, including an empty one; the extra is read a second time below
        // to fill the bundle.
        boolean hasDates = getIntent().getByteArrayExtra("dates") != null;
        if (hasDates) {
            Bundle bundle = new Bundle();
            bundle.putByteArray("dates", getIntent().getByteArrayExtra("dates"));
            copyFragment.setArguments(bundle);
        }

        // Fragments and titles are parallel lists: index 0 is the read page and index 1 the copy
        // page, which is why setCurrentItem(1) selects copying.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(reDateFragment);
        fragments.add(copyFragment);

        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.read_data));
        titles.add(getString( R.string.copy_key));

        adapter = new ContentPagerAdapter(mContext, getSupportFragmentManager(), titles, fragments);
        viewpager.setAdapter(adapter);
        // The page can only be selected once the adapter is set
        if (hasDates) {
            viewpager.setCurrentItem(1);
        }
        // Tabs are built from the adapter's page titles, so this call needs the adapter set on the
        // pager first.
        tablayout.setupWithViewPager(viewpager);


    }
}
