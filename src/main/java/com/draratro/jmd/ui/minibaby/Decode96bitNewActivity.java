package com.draratro.jmd.ui.minibaby;

import android.view.View;

/**
 * The MiniBaby grid's 96-bit decoding: the same screen with the second half's read button shown.
 */
public class Decode96bitNewActivity extends Decode96bitActivity {

    @Override
    public void initView() {
        super.initView();
        findViewById(com.draratro.jmd.R.id.tv_read2).setVisibility(View.VISIBLE);
    }
}
