package com.draratro.jmd.ui.rongim;

import android.view.View;

/**
 * The binding's click on the search button.
 */
class ViewClickListener implements View.OnClickListener {
    private final AddContanceActivity_ViewBinding binding;
    private final AddContanceActivity target;

    ViewClickListener(AddContanceActivity_ViewBinding binding, AddContanceActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onViewClicked();
    }
}
