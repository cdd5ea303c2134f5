/*
 * Hosts two firmware-update pages, one for F4 and one for ESP32, in a ViewPager with a TabLayout.
 * It keeps the screen on while open. The "F4_UPDATE" and "ESP_UPDATE" events on mRxManager carry a
 * Boolean that redraws tab 0 or tab 1 with or without its badge. The order of fragments and titles
 * fixes which tab index belongs to which page.
 */
package com.draratro.jmd.ui.obd;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.draratro.common.base.BaseActivity;
import com.draratro.jmd.R;
import com.draratro.jmd.adapter.ContentPagerAdapter;
import com.draratro.jmd.ui.obd.fragment.Esp32UpdateFragment;
import com.draratro.jmd.ui.obd.fragment.F4UpdateFragment;
import com.draratro.jmd.widget.BadgeView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * OBD固件升级
 */
public class ObdUpdateActivity extends BaseActivity {
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * The index in this list is the tab position, so setUpTabBadge(0) affects the F4 page and
     * setUpTabBadge(1) affects the ESP32 page.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    ContentPagerAdapter adapter;
    private List<BadgeView> mBadgeViews;

    @Override
    public void initView() {
        setTitle(R.string.obd_update);
        // Keeps the display awake while this activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        F4UpdateFragment f4Fragment = new F4UpdateFragment();

        Esp32UpdateFragment esp32Fragment = new Esp32UpdateFragment();

        fragments.add(f4Fragment);
        fragments.add(esp32Fragment);

        ArrayList<String> mTitles = new ArrayList<>();
        mTitles.add(getString(R.string.f4));
        mTitles.add(getString(R.string.esp32));

        // Titles and fragments are passed in the same order, so each tab's label matches its page.
        adapter = new ContentPagerAdapter(mContext, getSupportFragmentManager(), mTitles, fragments);

        viewpager.setAdapter(adapter);
        // Creates one tab per adapter page using the adapter's titles; the badge code below relies
        // on these tabs already existing.
        tablayout.setupWithViewPager(viewpager);
        initBadgeViews();

        // The Boolean decides whether tab 0 is drawn with a badge; true shows it and false redraws
        // the tab without it.
        mRxManager.on("F4_UPDATE", new Action1<Boolean>() {
            @Override
            public void call(Boolean bolean) {
                if (bolean)
                    setUpTabBadge(0, true);
                else
                    setUpTabBadge(0, false);
            }
        });
        mRxManager.on("ESP_UPDATE", new Action1<Boolean>() {
            @Override
            public void call(Boolean bolean) {
                if (bolean)
                    setUpTabBadge(1, true);
                else
                    setUpTabBadge(1, false);
            }
        });
    }

    /**
     * Creates one BadgeView per fragment, with small text and margins. The null check means
     * repeated calls never add a second set.
     */
    private void initBadgeViews() {
        if (mBadgeViews == null) {
            mBadgeViews = new ArrayList<>();
            for (int i = 0; i < fragments.size(); i++) {
                BadgeView badgeView = new BadgeView(this);
                badgeView.setBadgeMargin(0, 6, 10, 0);
                badgeView.setTextSize(10);
                mBadgeViews.add(badgeView);
            }
        }
    }

    /**
     * Replaces a tab's custom view with the one the adapter builds for that position and flag.
     * getTabAt returns null for a position with no tab; positions 0 and 1 exist because two pages
     * are added.
     */
    private void setUpTabBadge(int tabPosition, boolean show) {
        TabLayout.Tab mTab = tablayout.getTabAt(tabPosition);
        View mView = mTab.getCustomView();
        // The old custom view is removed from its container before the new one is installed.
        if (mView != null) {
            ViewParent viewParent = mView.getParent();
            if (viewParent != null) {
                ViewGroup mContainer = (ViewGroup) viewParent;
                mContainer.removeView(mView);
            }
        }
        View mTextView = adapter.getTabItemView(tabPosition, show);
        mTab.setCustomView(mTextView);
        // A freshly set custom view does not carry the selected state, so the currently selected
        // tab's view is marked selected again to keep its highlight.
        TabLayout.Tab mSelect = tablayout.getTabAt(tablayout.getSelectedTabPosition());
        if (mSelect.getCustomView() != null)
            mSelect.getCustomView().setSelected(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update;
    }

    @Override
    public void initPresenter() {

    }
}
