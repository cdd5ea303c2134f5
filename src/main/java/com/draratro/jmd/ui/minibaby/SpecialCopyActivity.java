package com.draratro.jmd.ui.minibaby;

import com.draratro.jmd.R;

/**
 * The administrators' special copy in the MiniBaby grid: the remote copy screen under its own title.
 */
public class SpecialCopyActivity extends RemoteCopyActivity {

    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.specical_copy);
    }
}
