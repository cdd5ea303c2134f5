package com.draratro.jmd.ui.obd;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.baseadapter.CommonAdpter;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.draratro.common.base.BaseActivity;
import com.draratro.jmd.R;
import com.draratro.jmd.bean.FuntionEntity;
import com.draratro.jmd.widget.CustomGridLayoutLayoutManager;

/**
 * The OBD "anti-theft data" tile: the MQB functions of the OBD box, one tile a screen.
 */
public class MqbFunctionActivity extends BaseActivity {
    @BindView(R.id.irv_mqb)
    IRecyclerView irvMqb;

    @Override
    public void initView() {
        setTitle(R.string.title_theft_data);
        irvMqb.setLoadMoreEnabled(false);
        irvMqb.setRefreshEnabled(false);
        irvMqb.setLayoutManager(new CustomGridLayoutLayoutManager(3, 1));
        CommonAdpter<FuntionEntity> adapter = new CommonAdpter<FuntionEntity>(mContext, R.layout.item_gridview) {
            @Override
            public void convert(ViewHolderHelper helper, final FuntionEntity entity) {
                ((TextView) helper.getView(R.id.textView)).setText(entity.getTitleId());
                ((ImageView) helper.getView(R.id.imageView)).setBackgroundResource(entity.getDrawableId());
                helper.getView(R.id.im_new).setVisibility(View.GONE);
                helper.getConvertView().setOnClickListener(v -> startActivity(new Intent(mContext, entity.getClassName())));
            }
        };
        adapter.add(new FuntionEntity(R.mipmap.icon_obd_mqb, R.string.unbind_obd, ObdUnBindActivity.class));
        irvMqb.setAdapter(adapter);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mqb_function;
    }
}
