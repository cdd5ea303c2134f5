package com.draratro.jmd.ui.rongim;

import android.widget.SearchView;

/**
 * The keyboard's search key runs the same user search as the search button.
 */
class SearchQueryListener implements SearchView.OnQueryTextListener {
    private final AddContanceActivity activity;

    SearchQueryListener(AddContanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        activity.onViewClicked();
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return true;
    }
}
