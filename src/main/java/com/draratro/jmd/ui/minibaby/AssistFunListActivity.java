package com.draratro.jmd.ui.minibaby;

import android.view.View;

import butterknife.OnClick;

import com.draratro.common.base.BaseActivity;
import com.draratro.jmd.R;

import rx.functions.Action1;

public class AssistFunListActivity extends BaseActivity {

    @Override
    public void initView() {
        setTitle(R.string.assist_baby);
        mRxManager.on("MINI_BABY_NO_USE", new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                finish();
            }
        });
    }

    @OnClick({R.id.ll_audi4, R.id.ll_audi5, R.id.ll_audi8e, R.id.ll_online, R.id.ll_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_audi4:
                startActivity(ReadAudi4Activity.class);
                break;
            case R.id.ll_audi5:
                startActivity(ReadAudi5Activity.class);
                break;
            case R.id.ll_audi8e:
                startActivity(ReadAudi8EActivity.class);
                break;
            case R.id.ll_online:
                startActivity(ReadOnlineDataActivity.class);
                break;
            case R.id.ll_info:
                startActivity(ReadAssistInfoActivity.class);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mini_assist_list;
    }

    @Override
    public void initPresenter() {

    }
}
