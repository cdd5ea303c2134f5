/*
 * Bottom dialog listing the user's device3 entries, one row per device with its id and an action
 * button. The caller assigns list before show. createView inflates the layout, attaches a vertical
 * RecyclerView adapter over that list and refreshes it. Tapping a row's button closes the dialog
 * and posts the row's devid on RxBus under "unbind_device3", which DeviceInfoActivity subscribes
 * to in order to unbind that device.
 */
package com.draratro.jmd.ui.three;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.baserx.RxBus;
import com.draratro.jmd.R;
import com.draratro.jmd.bean.Device3;
import com.draratro.jmd.widget.BottomDialog;
import com.draratro.jmd.widget.NumberRunningTextView;

import java.util.ArrayList;
import java.util.List;

public class DeviceListDialog extends BottomDialog {
    /**
     * Set by the caller to its own list reference before show; the adapter reads it directly for
     * the count and for each row.
     */
    List<Device3> list = new ArrayList<>();
    RecyclerView recylerView;
    NumberRunningTextView tv_integral;

    /**
     * Only valid after initList, because it dereferences the adapter that initList installs.
     */
    void initData() {
        recylerView.getAdapter().notifyDataSetChanged();
    }

    private void initList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recylerView.setLayoutManager(linearLayoutManager);
        recylerView.setAdapter(new AdviseAdapter());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Replaces the window background with a transparent color, so only the inflated layout's
        // own drawing shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Window features must be requested before content is attached, so this runs first in
        // createView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.dialog_device3_list, null);
        recylerView = v.findViewById(R.id.recylerView);
        initList();
        initData();
        return v;
    }

    class AdviseAdapter extends RecyclerView.Adapter<TextViewHolder> {

        @Override
        public void onBindViewHolder(final TextViewHolder holder, final int position) {
            // The click handler captures the position given at bind time and reads the devid from
            // list when clicked.
            holder.bind_device3.setOnClickListener((v) -> {
                // The dialog closes before posting, so the activity's unbind flow runs with the
                // list already gone.
                DeviceListDialog.this.dismiss();
                RxBus.getInstance().post("unbind_device3", list.get(position).getDevid());
            });
            holder.tv_name.setText(list.get(position).getDevid());
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public TextViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            // Rows are inflated with the parent for layout params but not attached, as
            // RecyclerView requires.
            return new TextViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_device3, parent, false));
        }
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        Button bind_device3;
        View itemView;
        public LinearLayout root;

        TextViewHolder(View v) {
            super(v);
            this.itemView = v;
            tv_name = v.findViewById(R.id.tv_device);
            bind_device3 = v.findViewById(R.id.bind_device3);

        }
    }
}
