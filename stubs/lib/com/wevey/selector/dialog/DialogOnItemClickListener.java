/* Stand-in for the wevey selector-dialog library's (com.wevey.selector.dialog, not served) list-choice callback: the row's button and its index. */
package com.wevey.selector.dialog;

import android.widget.Button;

public interface DialogOnItemClickListener {
    void onItemClick(Button button, int position);
}
