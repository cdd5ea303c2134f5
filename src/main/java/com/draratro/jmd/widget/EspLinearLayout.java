/*
 * Shows one firmware entry's description, file size, update time and version by inflating a row
 * layout and adding it as a child of this layout. Only the constructor that takes an
 * Esp32ParamEntity fills in the text. It stores the entity before initViews runs so that the null
 * check there can see it.
 */
package com.draratro.jmd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draratro.jmd.R;
import com.draratro.jmd.bean.Esp32ParamEntity;

public class EspLinearLayout extends LinearLayout {
    TextView desView;
    TextView fileSizeView;
    TextView updateTimeView;
    TextView versionView;
    Esp32ParamEntity data;

    public EspLinearLayout(Context context, Esp32ParamEntity data) {
        super(context);
        this.data = data;
        initViews();
    }

    public EspLinearLayout(Context context) {
        super(context);
        initViews();
    }

    public EspLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EspLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // Inflated with no parent and then attached through addView, so the row's root gets this
        // LinearLayout's default layout parameters.
        View v = LinearLayout.inflate(getContext(), R.layout.item_pop_choice_fw, null);
        desView=v.findViewById(R.id.tv_des);
        fileSizeView=v.findViewById(R.id.tv_file_size);
        updateTimeView=v.findViewById(R.id.tv_update_time);
        versionView=v.findViewById(R.id.tv_version);
        addView(v);
        // constructors used without an entity leave the fields empty
        if (data != null) {
            desView.setText(data.getDes());
            updateTimeView.setText(data.getUpdate_time());
            versionView.setText(data.getVersion());
            // The file size is shown divided by 1024, with a "k" suffix.
            fileSizeView.setText(data.getFileSize()/1024+"k");
        }
    }
}
