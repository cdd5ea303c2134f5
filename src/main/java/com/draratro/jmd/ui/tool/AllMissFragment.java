/*
 * Stand-in for the all-keys-lost matching of the JMD client (the maker's own computing host), which
 * can't be had: the screen that hosts it (JmdClientActivity) opens, and this part only says what it
 * is for.
 */
package com.draratro.jmd.ui.tool;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.draratro.jmd.R;

public class AllMissFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView tip = new TextView(inflater.getContext());
        tip.setGravity(Gravity.CENTER);
        tip.setPadding(48, 48, 48, 48);
        tip.setText(R.string.all_miss_client_tip);
        return tip;
    }
}
