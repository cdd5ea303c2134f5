/*
 * Bottom dialog for typing a device id. Confirm passes the non-empty text to the ConfirmListener
 * set by the caller. Clear empties the field, and the copy view closes the dialog and opens
 * ScanZxingActivity. getCopy separately reads plain text from the system clipboard.
 */
package com.draratro.jmd.ui.three;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.draratro.common.commonutils.ToastUtils;
import com.draratro.jmd.R;
import com.draratro.jmd.ui.scan.activity.ScanZxingActivity;
import com.draratro.jmd.widget.BottomDialog;

public class InputDeviceDialog extends BottomDialog {

    private EditText code;
    private TextView clear;
    private TextView copy;
    /**
     * Must be set before confirm is pressed; a missing listener makes onConfirm throw, and the
     * catch below turns that into a toast.
     */
    private ConfirmListener listener;

    public ConfirmListener getListener() {
        return listener;
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.dialog_input_devid, null);
        copy = v.findViewById(R.id.copy);
        clear = v.findViewById(R.id.clear);
        code = v.findViewById(R.id.code);
        TextView confirm = v.findViewById(R.id.confirm);
        clear.setOnClickListener((View v2) -> code.setText(""));
        // Despite its name, this view closes the dialog and launches the scanner activity; it does
        // not read the clipboard.
        copy.setOnClickListener((View v2) -> {
            dismiss();
            startActivity(new Intent(getContext(), ScanZxingActivity.class));
        });
        confirm.setOnClickListener((View v2) -> {
            try {
                // An empty field shows the fhggfhgf toast and returns without calling the
                // listener.
                if (code.getText().toString().length() == 0) {
                    ToastUtils.showShort(getString(R.string.fhggfhgf));
                    return;
                }
                listener.onConfirm(code.getText().toString());
            } catch (Exception e) {
                ToastUtils.showShort(getString(R.string.data_length_error));
            }
        });
        return v;
    }

    /**
     * Returns the first clip item's text only when the primary clip is plain text. With no
     * clipboard service, no clip, a non-plain-text clip or an item without text, it returns an
     * empty string.
     */
    public String getCopy(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null && clipboard.hasPrimaryClip()) {
            if (!clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                return "";
            }
            ClipData primaryClip = clipboard.getPrimaryClip();
            ClipData.Item itemAt = primaryClip.getItemAt(0);
            if (itemAt.getText() != null) {
                return itemAt.getText().toString();
            }
        }
        return "";
    }
}
