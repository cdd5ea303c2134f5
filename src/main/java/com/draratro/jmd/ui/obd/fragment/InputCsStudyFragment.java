/*
 * Declares seven ClearEditText input fields and a TextView study button, which ButterKnife fills
 * from the layout through @BindView. @OnClick routes the button's clicks to onViewClicked.
 */
package com.draratro.jmd.ui.obd.fragment;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draratro.common.base.BaseFragment;
import com.draratro.jmd.R;
import com.draratro.jmd.widget.ClearEditText;

public class InputCsStudyFragment extends BaseFragment {
    @BindView(R.id.tv_key_1)
    ClearEditText tvKey1;
    @BindView(R.id.tv_key_2)
    ClearEditText tvKey2;
    @BindView(R.id.tv_key_3)
    ClearEditText tvKey3;
    @BindView(R.id.tv_key_4)
    ClearEditText tvKey4;
    @BindView(R.id.tv_car_code)
    ClearEditText tvCarCode;
    @BindView(R.id.tv_cs_code)
    ClearEditText tvCsCode;
    @BindView(R.id.tv_key_num)
    ClearEditText tvKeyNum;
    @BindView(R.id.bt_study)
    TextView btStudy;
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {

    }
    @OnClick(R.id.bt_study)
    public void onViewClicked() {
    }
}
