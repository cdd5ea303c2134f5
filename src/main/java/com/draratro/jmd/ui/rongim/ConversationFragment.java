package com.draratro.jmd.ui.rongim;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The kit's chat part, keeping its view so that the chat screen's swipe-to-close leaves touches
 * on the messages and the input bar alone.
 */
public class ConversationFragment extends io.rong.imkit.fragment.ConversationFragment {
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }
}
