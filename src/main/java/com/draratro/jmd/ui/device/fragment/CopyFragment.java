/*
 * A fragment that only supplies the copy-assist layout; its view and presenter setup hooks do
 * nothing.
 */
package com.draratro.jmd.ui.device.fragment;

import com.draratro.common.base.BaseFragment;
import com.draratro.jmd.R;

public class CopyFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_copy_assist;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void initPresenter() {

    }
}
