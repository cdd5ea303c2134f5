/*
 * Screen that sets its title and, in initView, places a fresh AllMissFragment into its layout's
 * fragment container; it needs no presenter.
 */
package com.draratro.jmd.ui.tool;

import androidx.fragment.app.FragmentTransaction;

import com.draratro.common.base.BaseActivity;
import com.draratro.jmd.R;

public class JmdClientActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_jmd_client;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setTitle(R.string.all_miss_cal);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment, new AllMissFragment());
        // Commits even if the activity's state was already saved, accepting that the swap may be
        // lost on restore.
        transaction.commitAllowingStateLoss();
    }
}
