/*
 * Shows a dialog with five rows whose clicks all go to one listener supplied by the caller; the
 * dialog makes no choice itself.
 */
package com.draratro.jmd.ui.minibaby.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.draratro.jmd.R;

public class SelectRateDialog extends DialogFragment {
    /**
     * Shared by all five rows; each click passes the row's own view, so the listener can tell rows
     * apart by id.
     */
    View.OnClickListener onClickListener;

    /** The fragment manager recreates the dialog through this one; the rows then have no listener. */
    public SelectRateDialog() {
    }

    public SelectRateDialog(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so no container is used to resolve the root's layout
        // params; the dialog hosts the returned view.
        View view =inflater.inflate(R.layout.dialog_select_rate, null);
        view.findViewById(R.id.ll1).setOnClickListener(onClickListener);
        view.findViewById(R.id.ll2).setOnClickListener(onClickListener);
        view.findViewById(R.id.ll3).setOnClickListener(onClickListener);
        view.findViewById(R.id.ll4).setOnClickListener(onClickListener);
        view.findViewById(R.id.ll5).setOnClickListener(onClickListener);
       return view;
    }
}
