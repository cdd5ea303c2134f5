package com.draratro.jmd.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of a tabbed screen: one fragment per title. getTabItemView makes a tab that shows
 * the title with a red dot after it while show is true (something new on that page).
 */
public class ContentPagerAdapter extends FragmentPagerAdapter {

    private final Context context;
    private final List<String> titles;
    private final List<Fragment> fragments;

    public ContentPagerAdapter(Context context, FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.titles = titles;
        this.fragments = fragments;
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

    public View getTabItemView(int position, boolean show) {
        TextView tab = new TextView(context);
        tab.setGravity(Gravity.CENTER);
        tab.setText(titles.get(position));
        if (show) {
            int size = (int) (8 * context.getResources().getDisplayMetrics().density);
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.RED);
            dot.setSize(size, size);
            tab.setCompoundDrawablesWithIntrinsicBounds(null, null, dot, null);
            tab.setCompoundDrawablePadding(size / 2);
        }
        return tab;
    }
}
