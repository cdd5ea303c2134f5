/*
 * Shows the chip-create detail layout and closes itself when a "MINI_BABY_NO_USE" event arrives
 * through mRxManager.
 */
package com.draratro.jmd.ui.minibaby;

import com.draratro.common.base.BaseActivity;
import com.draratro.jmd.R;

import rx.functions.Action1;

public class ChipCreateDetailActivity extends BaseActivity {
    @Override
    public void initView() {
        setTitle(R.string.chip_create);
        // The Boolean payload is ignored, so any event on this tag finishes the screen.
        mRxManager.on("MINI_BABY_NO_USE", new Action1<Boolean>() {
            @Override
            public void call(Boolean o) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chip_create_detail;
    }

    @Override
    public void initPresenter() {

    }

}
