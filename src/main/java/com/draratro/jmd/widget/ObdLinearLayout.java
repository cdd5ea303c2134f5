package com.draratro.jmd.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draratro.jmd.R;
import com.draratro.jmd.bean.ObdUpdateEntity;
import com.draratro.jmd.bean.ObdUpdateFileEntity;

/**
 * The card of an OBD (F4) firmware version, as EspLinearLayout shows an ESP32 one: description,
 * release time, version and the size of all its files together.
 */
public class ObdLinearLayout extends LinearLayout {

    public ObdLinearLayout(Context context, ObdUpdateEntity data) {
        super(context);
        View v = LinearLayout.inflate(context, R.layout.item_pop_choice_fw, null);
        long size = 0;
        for (ObdUpdateFileEntity f : data.getStm32()) size += f.getLength();
        for (ObdUpdateFileEntity f : data.getFpga()) size += f.getLength();
        for (ObdUpdateFileEntity f : data.getData()) size += f.getLength();
        ((TextView) v.findViewById(R.id.tv_des)).setText(data.getDes());
        ((TextView) v.findViewById(R.id.tv_update_time)).setText(data.getTime());
        ((TextView) v.findViewById(R.id.tv_version)).setText(data.getVersionCode());
        ((TextView) v.findViewById(R.id.tv_file_size)).setText(size / 1024 + "k");
        addView(v);
    }
}
