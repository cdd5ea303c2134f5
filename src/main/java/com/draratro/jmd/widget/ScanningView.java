package com.draratro.jmd.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The "searching" picture while the device looks for a card or remote: a frame with a line that
 * sweeps from top to bottom over and over. restartScan starts the sweep again from the top.
 */
public class ScanningView extends View {

    private final Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator sweep = ValueAnimator.ofFloat(0f, 1f);
    private float position;

    public ScanningView(Context context) {
        this(context, null);
    }

    public ScanningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(2 * density);
        frame.setColor(Color.rgb(0x3f, 0x9a, 0xe8));
        line.setStrokeWidth(3 * density);
        line.setColor(Color.rgb(0x2e, 0xcc, 0x71));
        setMinimumHeight((int) (160 * density));
        sweep.setDuration(1500);
        sweep.setRepeatCount(ValueAnimator.INFINITE);
        sweep.setInterpolator(new LinearInterpolator());
        sweep.addUpdateListener(a -> {
            position = (float) a.getAnimatedValue();
            invalidate();
        });
    }

    public void restartScan() {
        sweep.cancel();
        position = 0f;
        sweep.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        sweep.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        sweep.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = frame.getStrokeWidth();
        canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, frame);
        float y = inset + (getHeight() - 2 * inset) * position;
        canvas.drawLine(inset * 4, y, getWidth() - inset * 4, y, line);
    }
}
