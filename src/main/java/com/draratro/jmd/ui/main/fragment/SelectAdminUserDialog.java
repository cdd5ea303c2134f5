/*
 * Shows the AdminUser entries passed in the "list" argument as a vertical list in a titleless,
 * transparent-background dialog. Tapping a row dismisses the dialog and posts that user on RxBus
 * under "SELECT_ADMIN". onCreateView must call initList before initData, because initData notifies
 * the adapter that initList installs.
 */
package com.draratro.jmd.ui.main.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.baserx.RxBus;
import com.draratro.jmd.R;
import com.ralvelix.smartcard.data.AdminUser;

import java.util.ArrayList;
import java.util.List;

public class SelectAdminUserDialog extends DialogFragment {
    /**
     * Starts empty, so the adapter reports 0 rows until initData replaces the reference. The
     * adapter reads this field on each call, so replacing it and notifying the adapter is enough.
     */
    List<AdminUser> list = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent, so the root's own layout parameters from the XML are not
        // applied here.
        View root = inflater.inflate(R.layout.dialog_select_click, null);
        recylerView = (RecyclerView) root.findViewById(R.id.recylerView);
        root.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The order matters: initData calls recylerView.getAdapter(), which is set only by
        // initList.
        initList();
        initData();
        return root;
    }

    RecyclerView recylerView;

    void initData() {
        // Requires the dialog's arguments to hold a parcelable ArrayList under the key "list".
        list = getArguments().getParcelableArrayList("list");
        recylerView.getAdapter().notifyDataSetChanged();
    }

    private void initList() {
        LinearLayoutManager advise_manager = new LinearLayoutManager(getActivity());
        advise_manager.setOrientation(LinearLayoutManager.VERTICAL);
        recylerView.setLayoutManager(advise_manager);
        recylerView.setAdapter(new AdviseAdapter());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Replaces the window's default background with a transparent one, so only the inflated
        // layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    class AdviseAdapter extends RecyclerView.Adapter<TextViewHolder> {
        @NonNull
        @Override
        public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TextViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_select_admin, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TextViewHolder holder, int position) {
            // A new listener is set on each bind and captures that row's position, which it uses
            // to pick the user from list.
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the selected user is posted, so subscribers
                    // to "SELECT_ADMIN" get the event after the dialog has been asked to close.
                    dismiss();
                    RxBus.getInstance().post("SELECT_ADMIN", list.get(position));
                }
            });
            // Name and phone are joined with two spaces: a name "A" with phone "100" shows as "A
            // 100".
            holder.tvName.setText(list.get(position).getName() + "  " + list.get(position).getPhone());

        }

        @Override
        public int getItemCount() {
            // Tracks whatever list the field refers to at the moment, so it is 0 before initData.
            return list.size();
        }
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public LinearLayout root;
        View itemView;

        TextViewHolder(View v) {
            super(v);
            itemView = v;
            // Both views are found in item_select_admin by id; the row's click target is the
            // LinearLayout found by R.id.root.
            tvName = (TextView) itemView.findViewById(R.id.lv_customize_item_text);
            root = (LinearLayout) itemView.findViewById(R.id.root);
        }
    }
}
