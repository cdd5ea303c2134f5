package com.draratro.common.commonwidget.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * An alert whose type shows as a sign above the title: none (normal), a red cross (error), a
 * green tick (success), an orange "!" (warning), the caller's image (custom image), or a spinner
 * without buttons (progress). Confirm and cancel call their listener, or close the dialog when
 * none is set.
 */
public class SweetAlertDialog extends Dialog {
    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;
    public static final int CUSTOM_IMAGE_TYPE = 4;
    public static final int PROGRESS_TYPE = 5;

    private final TextView sign;
    private final ImageView customImage;
    private final ProgressBar progress;
    private final TextView title;
    private final TextView content;
    private final Button cancelButton;
    private final Button confirmButton;
    private int alertType;
    private boolean showCancel;
    private boolean showConfirm = true;
    private OnSweetClickListener cancelClickListener;
    private OnSweetClickListener confirmClickListener;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    /**
     * The confirm button's listener, under the name some callers give its type.
     */
    public interface ConfirmClickListener extends OnSweetClickListener {
    }

    public SweetAlertDialog(Context context) {
        this(context, NORMAL_TYPE);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(padding, padding, padding, padding);
        sign = new TextView(context);
        sign.setTextSize(40);
        customImage = new ImageView(context);
        progress = new ProgressBar(context);
        title = new TextView(context);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        content = new TextView(context);
        content.setGravity(Gravity.CENTER);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        cancelButton = new Button(context);
        cancelButton.setText(android.R.string.cancel);
        confirmButton = new Button(context);
        confirmButton.setText(android.R.string.ok);
        buttons.addView(cancelButton);
        buttons.addView(confirmButton);
        for (View view : new View[]{sign, customImage, progress, title, content, buttons}) {
            layout.addView(view);
        }
        setContentView(layout);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(cancelClickListener);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(confirmClickListener);
            }
        });
        setTitleText(null);
        setContentText(null);
        changeAlertType(alertType);
    }

    private void click(OnSweetClickListener listener) {
        if (listener != null) {
            listener.onClick(this);
        } else {
            dismissWithAnimation();
        }
    }

    public void changeAlertType(int alertType) {
        this.alertType = alertType;
        sign.setVisibility(View.VISIBLE);
        switch (alertType) {
            case ERROR_TYPE:
                sign.setText("\u2715");
                sign.setTextColor(Color.rgb(0xD3, 0x2F, 0x2F));
                break;
            case SUCCESS_TYPE:
                sign.setText("\u2713");
                sign.setTextColor(Color.rgb(0x38, 0x8E, 0x3C));
                break;
            case WARNING_TYPE:
                sign.setText("!");
                sign.setTextColor(Color.rgb(0xF5, 0x7C, 0x00));
                break;
            default:
                sign.setVisibility(View.GONE);
                break;
        }
        customImage.setVisibility(alertType == CUSTOM_IMAGE_TYPE ? View.VISIBLE : View.GONE);
        progress.setVisibility(alertType == PROGRESS_TYPE ? View.VISIBLE : View.GONE);
        updateButtons();
    }

    private void updateButtons() {
        boolean buttons = alertType != PROGRESS_TYPE;
        cancelButton.setVisibility(buttons && showCancel ? View.VISIBLE : View.GONE);
        confirmButton.setVisibility(buttons && showConfirm ? View.VISIBLE : View.GONE);
    }

    public String getTitleText() {
        return title.getText().toString();
    }

    public SweetAlertDialog setTitleText(String text) {
        title.setText(text);
        title.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        content.setText(text);
        content.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setCustomImage(int resId) {
        customImage.setImageResource(resId);
        return this;
    }

    /**
     * Giving the cancel button a text also shows it.
     */
    public SweetAlertDialog setCancelText(String text) {
        cancelButton.setText(text);
        return showCancelButton(text != null && !text.isEmpty());
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmButton.setText(text);
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean show) {
        showCancel = show;
        updateButtons();
        return this;
    }

    public SweetAlertDialog showConfirmButton(boolean show) {
        showConfirm = show;
        updateButtons();
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelClickListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelButtonListener(OnSweetClickListener listener) {
        return setCancelClickListener(listener);
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmClickListener = listener;
        return this;
    }

    public void dismissWithAnimation() {
        dismiss();
    }
}
