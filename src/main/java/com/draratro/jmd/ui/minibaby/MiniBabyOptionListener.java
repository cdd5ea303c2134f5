/*
 * Handles a pick in a selector dialog: it closes the activity's dialog, shows a progress dialog,
 * then sends the chosen option as one byte.
 */
package com.draratro.jmd.ui.minibaby;

import android.widget.Button;

import com.wevey.selector.dialog.DialogOnItemClickListener;

class MiniBabyOptionListener implements DialogOnItemClickListener {
  /**
   * Activity whose dialog, progress dialog and language command each click uses.
   */
  final MiniBabyActivity activity;

  MiniBabyOptionListener(MiniBabyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(Button button, int index) {
    activity.dialog.dismiss();
    activity.startProgressDialog(false);
    // the device expects the selected option as a 1-based index
    activity.setLanguageCommand.send(new byte[]{(byte) (index + 1)});
  }
}
