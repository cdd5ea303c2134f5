/*
 * Custom view that draws a round check mark. When unchecked it paints a ring and a tick outline in
 * the unchecked colour. When checked it plays a sequence: a coloured ring sweeps round, a
 * tick-coloured disc shrinks to reveal the base fill, then the tick appears while the ring stroke
 * swells and thins. The constructor reads XML attributes into a TickViewConfig and durations from
 * a TickRateEnum, builds the paints, then builds the AnimatorSet. onMeasure sizes a square and
 * rebuilds the tick path around the centre, and onDraw renders from the checked flag and the
 * animated fields. The animation starts on the first checked frame, and setChecked and setConfig
 * reset or rebuild that state.
 */
package com.github.teldenor.library;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class TickView extends View {

    /**
     * The square the ring is drawn in, one radius on each side of the centre; onMeasure and
     * resetState recompute it.
     */
    private RectF ringBounds = new RectF();
    private Paint ringPaint;
    private Paint fillPaint;
    private Paint tickPaint;
    private AnimatorSet animatorSet;
    TickViewConfig config;
    /**
     * -1 means the disc phase has not run yet; onDraw draws the tick only when this is exactly 0,
     * which keeps the tick hidden until the radius animator reaches its end.
     */
    private int circleRadius = -1;
    private int ringDuration;
    private int circleDuration;
    private int strokeDuration;
    /**
     * Sweep in degrees from 0 to 360; the base-colour fill appears only at exactly 360.
     */
    private int ringProgress = 0;
    private boolean checked = false;
    /**
     * Keeps animatorSet from being restarted on every checked frame; resetState clears it.
     */
    private boolean animationStarted = false;
    private int centerX;
    private int centerY;
    /**
     * Fraction of the tick shown in the path animation style, used for both its alpha and its
     * drawn length.
     */
    private float tickProgress = 0;
    /**
     * The full tick shape, rebuilt by onMeasure; segmentPath receives the part of it that
     * pathMeasure cuts out.
     */
    Path tickPath;
    Path segmentPath;
    PathMeasure pathMeasure;

    public TickView(Context context) {
        this(context, null);
    }

    public TickView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: readAttributes sets config and the durations, initPaints needs config for
     * its colours, and startAnimators needs the durations and the ring stroke width that
     * initPaints sets.
     */
    public TickView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        initPaints();
        startAnimators();
    }

    private int getCircleRadius() {
        return circleRadius;
    }

    /**
     * These setters match the property names the ObjectAnimators use in startAnimators;
     * postInvalidate schedules a redraw and may be called from any thread.
     */
    private void setCircleRadius(int circleRadius) {
        this.circleRadius = circleRadius;
        postInvalidate();
    }

    private int getRingProgress() {
        return this.ringProgress;
    }

    private void setRingProgress(int ringDegree) {
        this.ringProgress = ringDegree;
        postInvalidate();
    }

    private float getRingStrokeWidth() {
        return ringPaint.getStrokeWidth();
    }

    private void setRingStrokeWidth(float ringStrokeWidth) {
        ringPaint.setStrokeWidth(ringStrokeWidth);
        postInvalidate();
    }

    public TickViewConfig getConfig() {
        return this.config;
    }

    private void setTickAlpha(int alpha) {
        tickPaint.setAlpha(alpha);
        postInvalidate();
    }

     /**
      * Uses invalidate, which must run on the UI thread, unlike the postInvalidate used by the
      * other setters.
      */
     final void setTickProgress(float progress) {
        this.tickProgress = progress;
        Log.i("progress", "setTickProgress: "+progress);
        invalidate();
    }

    private float getTickProgress() {
        return this.tickProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A config flagged for reapply is merged, and its paints and animators rebuilt, before
        // anything is drawn.
        if (config.isNeedToReApply()) {
            applyConfig(config);
        }
        super.onDraw(canvas);

        if (!checked) {
            // Unchecked state: a full ring and a full tick, both in the unchecked colour that
            // initPaints sets.
            canvas.drawArc(ringBounds, 90, 360, false, ringPaint);
            canvas.drawPath(tickPath, tickPaint);
        } else {
            // The arc starts at 90 degrees, the bottom of the circle, since Android angles run
            // clockwise from three o'clock; at ringProgress 180 the left half is drawn.
            canvas.drawArc(ringBounds, 90, ringProgress, false, ringPaint);

            fillPaint.setColor(config.getCheckBaseColor());
            // The base-colour fill has radius 0 until the sweep completes, then it fills the ring.
            canvas.drawCircle(centerX, centerY, ringProgress == 360 ? config.getRadius() : 0, fillPaint);

            if (ringProgress == 360) {
                fillPaint.setColor(config.getCheckTickColor());
                // A tick-coloured disc drawn over the fill; as circleRadius shrinks from radius-5
                // to 0, the base fill shows as a widening band.
                canvas.drawCircle(centerX, centerY, circleRadius, fillPaint);
            }

            if (circleRadius == 0) {
                if (config.getTickAnimationStyle() == 1) {
                    // In the path style, alpha and length both follow tickProgress; if the
                    // measured length is 120 px, progress 0.25 gives alpha 63 and the first 30 px
                    // of the tick.
                    tickPaint.setAlpha((int) (tickProgress * 255));
                    // draw tick path
                    float distance = pathMeasure.getLength() * tickProgress;
                    pathMeasure.getSegment(0, distance, segmentPath, true);
                    canvas.drawPath(segmentPath, tickPaint);
                } else {
                    canvas.drawPath(tickPath, tickPaint);
                }

                // Redraws the full ring over the tick, so the stroke-width animation stays
                // visible.
                canvas.drawArc(ringBounds, 0, 360, false, ringPaint);
            }

            // The sequence starts from drawing, not from setChecked, so it begins only once the
            // view is actually drawn in the checked state.
            if (!animationStarted) {
                animationStarted = true;
                animatorSet.start();
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int radius = config.getRadius();
        float size = config.getTickRadius();
        float offset = config.getTickRadiusOffset();
        // A margin of six 2.5 dp strokes, which matches the sixfold peak of the ring stroke
        // animation.
        int padding = dpToPx(2.5f) * 6;
        // Both axes request the same size and the larger result is used for both, so the view is
        // square; for example, radius 90 px and padding 42 px request 264 px, and an EXACTLY width
        // of 300 gives 300 by 300.
        int diameter = Math.max(measureDimension(2 * (radius + padding), widthMeasureSpec), measureDimension(2 * (radius + padding), heightMeasureSpec));
        setMeasuredDimension(diameter, diameter);
        // The centre is read after setMeasuredDimension, so it reflects the final square.
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
        ringBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        int cx = centerX;
        int cy = centerY;
        // halfSize and unit both equal size/2; with centre (100,100), size 60 and offset 8, the
        // tick runs from (48,100) to (78,130) to (138,70), a short stroke down-right and then a
        // long one up-right.
        float halfSize = size / 2;
        float unit = size * 2 / 4;
        // Reset first, so repeated measure passes don't append extra strokes.
        tickPath.reset();
        tickPath.moveTo(cx - size + offset, cy);
        tickPath.lineTo(cx - halfSize + offset, cy + halfSize);
        tickPath.lineTo(cx + unit + offset, cy - unit);
    }

    /**
     * Reuses existing paints and only reapplies their settings; the colours follow checked, so
     * checked must already hold its new value when this runs, as setChecked ensures.
     */
    private void initPaints() {
        if (ringPaint == null) {
            ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(checked ? config.getCheckBaseColor() : config.getUnCheckBaseColor());
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setStrokeWidth(dpToPx(2.5f));

        if (fillPaint == null) {
            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        fillPaint.setColor(config.getCheckBaseColor());

        if (tickPaint == null) {
            tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        tickPaint.setColor(checked ? config.getCheckTickColor() : config.getUnCheckBaseColor());
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);

        tickPaint.setStrokeWidth(dpToPx(2.5f));
    }

    /**
     * Uses the spec size only for EXACTLY; AT_MOST and UNSPECIFIED both return the requested size
     * unchanged, even when it exceeds an AT_MOST limit.
     */
    private int measureDimension(int size, int measureSpec) {
        int result = size;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            default:
        }
        return result;
    }

    /**
     * Cancels any running sequence and returns the ring, disc and start flag to their initial
     * values, so the next checked draw replays from the beginning; initPaints restores the stroke
     * width, but tickProgress is not reset here.
     */
    private void resetState() {
        initPaints();
        animatorSet.cancel();
        ringProgress = 0;
        circleRadius = -1;
        animationStarted = false;
        int radius = config.getRadius();
        ringBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        invalidate();
    }

    /**
     * A call with the current value does nothing, so an animation in progress is not restarted.
     */
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            resetState();
        }
    }

    /**
     * config is created only once; colours, radius and clickability come from XML with resource
     * and dp defaults, while the tick size of 30 dp and offset of 4 dp are fixed.
     */
    private void readAttributes(AttributeSet attrs) {
        if (config == null) {
            config = new TickViewConfig(getContext());
        }

        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.TickView);

        config.setUnCheckBaseColor(ta.getColor(R.styleable.TickView_uncheck_base_color, getResources().getColor(R.color.tick_gray)))
                .setCheckBaseColor(ta.getColor(R.styleable.TickView_check_base_color, getResources().getColor(R.color.tick_yellow)))
                .setCheckTickColor(ta.getColor(R.styleable.TickView_check_tick_color, getResources().getColor(R.color.tick_white)))
                .setRadius(ta.getDimensionPixelOffset(R.styleable.TickView_radius, dpToPx(30)))
                .setClickable(ta.getBoolean(R.styleable.TickView_clickable, true))
                .setTickRadius((float) dpToPx(30))
                .setTickRadiusOffset((float) dpToPx(4));

        // The rate index defaults to 1 when the attribute is absent.
        TickRateEnum rateEnum = TickRateEnum.getRateEnum(ta.getInt(R.styleable.TickView_rate, 1));

        // The durations are assigned before applyConfig, so any animators rebuilt there already
        // use them.
        ringDuration = rateEnum.getRingDuration();
        circleDuration = rateEnum.getCircleDuration();
        strokeDuration = rateEnum.getStrokeDuration();

        // The TypedArray has to be recycled once it has been read.
        ta.recycle();

        // The paths and measure are created after applyConfig, which is fine because neither
        // initPaints nor startAnimators uses them.
        applyConfig(config);
        if (tickPath == null) {
            tickPath = new Path();
        }
        if (segmentPath == null) {
            segmentPath = new Path();
        }
        if (pathMeasure == null) {
            pathMeasure = new PathMeasure();
        }
    }

    /**
     * A null config is ignored; otherwise it goes to this.config.setConfig, and the field itself
     * is not replaced.
     */
    public void setConfig(TickViewConfig config) {
        if (config == null) {
            return;
        }

        applyConfig(config);
    }

    /**
     * Changes take effect only when the merged config is flagged for reapply; the flag is cleared
     * after the rebuild so that onDraw doesn't repeat it.
     */
    private void applyConfig(TickViewConfig config) {
        this.config.setConfig(config);

        if (this.config.isNeedToReApply()) {
            initPaints();
            startAnimators();

            this.config.setNeedToReApply(false);
        }
    }

    /**
     * Builds the sequence but does not start it: a linear 0 to 360 sweep over ringDuration, then
     * the disc radius from radius-5 down to 0 with deceleration over circleDuration, then the tick
     * and stroke animations together; a null interpolator gives linear timing.
     */
    private void startAnimators() {
        ObjectAnimator progressAnimator = ObjectAnimator.ofInt(TickView.this, "ringProgress", 0, 360);
        progressAnimator.setDuration(ringDuration);
        progressAnimator.setInterpolator(null);

        ObjectAnimator radiusAnimator = ObjectAnimator.ofInt(TickView.this, "circleRadius", config.getRadius() - 5, 0);
        radiusAnimator.setInterpolator(new DecelerateInterpolator());
        radiusAnimator.setDuration(circleDuration);

        Animator tickAlphaAnimator;
        // Style 0 fades the tick in over 200 ms through tickAlpha; any other style runs a 0 to 1
        // value over 400 ms that is handed to the listener objects built with this view.
        if (config.getTickAnimationStyle() == 0) {
            tickAlphaAnimator = ObjectAnimator.ofInt(TickView.this, "tickAlpha", 0, 255);
            tickAlphaAnimator.setDuration(200);
        } else {
            // create tick animation
            tickAlphaAnimator = ValueAnimator.ofFloat(0, 1);
            tickAlphaAnimator.setDuration(400);
            ((ValueAnimator) tickAlphaAnimator).addListener(new RingAnimatorListener(TickView.this));
            ((ValueAnimator) tickAlphaAnimator).addUpdateListener(new RingUpdateListener(TickView.this));
            ((ValueAnimator) tickAlphaAnimator).setInterpolator(new DecelerateInterpolator());
        }

        // The stroke runs from w to 6w to w/6 over strokeDuration, so 5 px gives 5, 30 and about
        // 0.83; it starts from the paint's current width, so initPaints has to run first.
        ObjectAnimator ringStrokeWidth = ObjectAnimator.ofFloat(TickView.this, "ringStrokeWidth", ringPaint.getStrokeWidth(), ringPaint.getStrokeWidth() * 6, ringPaint.getStrokeWidth() / 6);
        ringStrokeWidth.setInterpolator(null);
        ringStrokeWidth.setDuration(strokeDuration);

        AnimatorSet midAnimatorSet = new AnimatorSet();
        midAnimatorSet.playTogether(tickAlphaAnimator, ringStrokeWidth);

        // Replaces the field, and onDraw starts whichever set is current.
        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(progressAnimator, radiusAnimator, midAnimatorSet);
        animatorSet.addListener(new AnimatorSetEndListener(TickView.this));
    }

    private int dpToPx(float dp) {
        return DisplayUtil.dp2px(getContext(), dp);
    }
}
