package com.draratro.common.commonwidget.SweetAlert;

import android.content.Context;

/**
 * A question to confirm or cancel, shown as a SweetAlertDialog of the given type.
 */
public class PromptDialog extends SweetAlertDialog {

    public PromptDialog(Context context, int alertType) {
        super(context, alertType);
    }
}
