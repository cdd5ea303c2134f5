/* Stand-in for the wevey selector-dialog library's (com.wevey.selector.dialog, not served) two-button callback. */
package com.wevey.selector.dialog;

import android.view.View;

public interface DialogOnClickListener {
    void clickLeftButton(View view);

    void clickRightButton(View view);
}
