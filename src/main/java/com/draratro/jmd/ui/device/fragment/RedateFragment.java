/*
 * A fragment that only supplies its own layout resource; its view and presenter setup hooks do
 * nothing.
 */
package com.draratro.jmd.ui.device.fragment;

import com.draratro.common.base.BaseFragment;
import com.draratro.jmd.R;

public class RedateFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dazhong;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void initPresenter() {

    }
}
