/*
 * Draws a circular status indicator in one of three modes chosen by the status field. While
 * loading, it shows a spinning arc that grows and shrinks. On success, it traces a circle as a
 * 0-to-1 animator advances and then a check mark; for any other status it traces the circle and
 * then a two-stroke X. The constructor reads colors and sizes from attributes, then builds the
 * paint, the reusable paths and the animator, in that order. Loading frames keep themselves going
 * by calling invalidate from onDraw, while the other modes redraw when the animator updates
 * circleProgress.
 */
package com.draratro.jmd.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.draratro.jmd.R;

public class CustomStatusView extends View {

    private Paint paint;
    private Path circlePath;
    /**
     * Runs from 0 to 1 and writes each value into circleProgress, so the success and fail circles
     * are cut to that fraction of their length.
     */
    private ValueAnimator animator;
    /**
     * Shared by the success and fail branches to cut each path to its progress fraction and put
     * the result into segmentPath before drawing.
     */
    private PathMeasure pathMeasure;
    private Path segmentPath;
    private Path checkPath;
    private Path crossFirstPath;
    private Path crossSecondPath;
    /**
     * 画笔宽度
     */
    private float strokeWidth;
    /**
     * 圆形半径
     */
    private float radius;
    /**
     * 圆形路径动画进度
     */
    private float circleProgress;
    /**
     * 对号路径动画进度
     */
    private float checkProgress;
    /**
     * Fraction of the first X stroke to draw; the second stroke is drawn only once this is exactly
     * 1.
     */
    private float crossFirstProgress;
    private float crossSecondProgress;
    /**
     * 加载中进度条颜色
     */
    private int loadingColor;
    /**
     * 加载成功进度条颜色
     */
    private int successColor;
    /**
     * 加载失败进度条颜色
     */
    private int failColor;
    /**
     * Compared with == in onDraw, so any value other than Loading or LoadSuccess, including no
     * value at all, takes the fail drawing.
     */
    private StatusEnum status;
    /**
     * 弧度开始范围
     */
    private int arcStartAngle = -90;
    /**
     * 初始角度
     */
    private int initialAngle = -90;
    /**
     * 弧度范围
     */
    private int sweepAngle = 120;
    /**
     * 旋转角度
     */
    private int rotateAngle = 0;

    public CustomStatusView(Context context) {
        this(context, null);
    }

    public CustomStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each attribute falls back to a default when absent: the colors to app color resources,
        // and stroke width and radius to 6 and 100, which getDimension returns as plain pixels.
        @SuppressLint("CustomViewStyleable") TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomStatusView, defStyleAttr, 0);
        loadingColor = typedArray.getColor(R.styleable.CustomStatusView_loadingColor, ContextCompat.getColor(context, R.color.colorPrimary));
        successColor = typedArray.getColor(R.styleable.CustomStatusView_successColor, ContextCompat.getColor(context, R.color.colorPrimary));
        failColor = typedArray.getColor(R.styleable.CustomStatusView_failColor, ContextCompat.getColor(context, R.color.red));
        strokeWidth = typedArray.getDimension(R.styleable.CustomStatusView_strokeWidth, 6);
        radius = typedArray.getDimension(R.styleable.CustomStatusView_radius, 100);
        typedArray.recycle();

        // Must follow the attribute reads, since the paint copies loadingColor and strokeWidth
        // when it is created.
        initPaint();

        initPaths();

        initAnimator();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        paint = new Paint();
        paint.setColor(loadingColor);
        // Stroke style with round caps makes the arc and the path segments render as lines with
        // rounded ends rather than filled shapes.
        paint.setStyle(Paint.Style.STROKE);
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * 初始化圆、对号和X路径
     */
    private void initPaths() {
        circlePath = new Path();
        pathMeasure = new PathMeasure();
        segmentPath = new Path();
        checkPath = new Path();
        crossSecondPath = new Path();
        crossFirstPath = new Path();
    }

    /**
     * 初始化动画
     */
    private void initAnimator() {
        animator = ValueAnimator.ofFloat(0, 1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Stores each animation fraction and asks for a redraw; the success and fail
                // branches test for exactly 1 to begin their second stage, which the animator
                // reaches on its final frame.
                circleProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });

    }

    /**
     * 设置加载状态
     * @param status
     */
    private void setStatus(StatusEnum status){
        this.status = status;
    }

    /**********************************************************重 写**********************************************************************************/

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Shifts the origin past the left and top padding, so the arc bounds (0,0)-(2r,2r) and the
        // width-based path coordinates sit inside the padded area.
        canvas.translate(getPaddingLeft(), getPaddingTop());
        if(status==StatusEnum.Loading){
            // Growth phase: while the start angle still equals the cycle's initial angle, the
            // sweep widens by 6 degrees per frame, e.g. from 120 to 300 in 30 frames.
            if (arcStartAngle == initialAngle) {
                sweepAngle = sweepAngle + 6;
            }
            // Shrink phase: once the sweep reaches 300, the start advances 6 degrees per frame
            // while the sweep loses 6, so the arc's tail stays fixed; the sweep stops shrinking
            // once it is 20 or less. On the first cycle the start leaves -90 on the same frame
            // that the sweep reaches 300.
            if (sweepAngle >= 300 || arcStartAngle > initialAngle) {
                arcStartAngle = arcStartAngle + 6;
                if (sweepAngle > 20) {
                    sweepAngle = sweepAngle - 6;
                }
            }
            // When the start has moved more than 300 degrees past the cycle's initial angle, the
            // cycle restarts where it is. E.g. with initial -90 the limit is 210, so start 216
            // becomes 216 % 360 = 216, which is the new initial angle, with sweep 20, and growth
            // resumes on the next frame.
            if (arcStartAngle > 300 + initialAngle) {
                arcStartAngle = arcStartAngle % 360;
                initialAngle = arcStartAngle;
                sweepAngle = 20;
            }
            // Apart from the growing and shrinking, the whole canvas turns 4 more degrees each
            // frame about (radius, radius), the centre of the arc's bounds.
            rotateAngle = rotateAngle + 4;
            canvas.rotate(rotateAngle, radius, radius);
            canvas.drawArc(new RectF(0, 0, radius * 2, radius * 2), arcStartAngle, sweepAngle, false, paint);
            // Asks for the next frame from inside drawing, so the loading animation keeps running
            // for as long as the status stays Loading.
            invalidate();
        }else if(status==StatusEnum.LoadSuccess){
            paint.setColor(successColor);
            // Half the width is used for both centre coordinates.
            circlePath.addCircle(getWidth() / 2, getWidth() / 2, radius, Path.Direction.CW);
            pathMeasure.setPath(circlePath, false);
            //根据进度截取路径
            pathMeasure.getSegment(0, circleProgress * pathMeasure.getLength(), segmentPath, true);
            //根据截取的路径画圆
            canvas.drawPath(segmentPath, paint);

            //当圆形路径画完进行画对号路径
            if (circleProgress == 1) {
                // The coordinates divide as integers before multiplying; for width 200 the check
                // runs from (75,100) to (100,120) to (132,80).
                checkPath.moveTo(getWidth() / 8 * 3, getWidth() / 2);
                checkPath.lineTo(getWidth() / 2, getWidth() / 5 * 3);
                checkPath.lineTo(getWidth() / 3 * 2, getWidth() / 5 * 2);
                pathMeasure.nextContour();
                pathMeasure.setPath(checkPath, false);
                // Draws checkProgress of the check's length, so the check appears only as far as
                // that field allows.
                pathMeasure.getSegment(0, checkProgress * pathMeasure.getLength(), segmentPath, true);
                canvas.drawPath(segmentPath, paint);
            }
        }else {
            paint.setColor(failColor);
            circlePath.addCircle(getWidth() / 2, getWidth() / 2, radius, Path.Direction.CW);
            pathMeasure.setPath(circlePath, false);
            //根据进度截取路径
            pathMeasure.getSegment(0, circleProgress * pathMeasure.getLength(), segmentPath, true);
            //根据截取的路径画圆
            canvas.drawPath(segmentPath, paint);

            //当圆形路径画完进行画X的第一条路径
            if (circleProgress == 1) {
                // For width 200 the first stroke runs from (132,66) to (66,132); the second runs
                // from (66,66) to (132,132).
                crossFirstPath.moveTo(getWidth() / 3 * 2, getWidth() / 3);
                crossFirstPath.lineTo(getWidth() / 3, getWidth() / 3 * 2);
                pathMeasure.nextContour();
                pathMeasure.setPath(crossFirstPath, false);
                pathMeasure.getSegment(0, crossFirstProgress * pathMeasure.getLength(), segmentPath, true);
                canvas.drawPath(segmentPath, paint);
            }
            //第一条路径画完画X的第二条路径
            if (crossFirstProgress == 1) {
                crossSecondPath.moveTo(getWidth() / 3, getWidth() / 3);
                crossSecondPath.lineTo(getWidth() / 3 * 2, getWidth() / 3 * 2);

                pathMeasure.nextContour();
                pathMeasure.setPath(crossSecondPath, false);
                pathMeasure.getSegment(0, crossSecondProgress * pathMeasure.getLength(), segmentPath, true);
                canvas.drawPath(segmentPath, paint);
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An EXACTLY spec is taken as given; AT_MOST and UNSPECIFIED both get the size of the
        // content.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int width;
        if (widthMode == MeasureSpec.EXACTLY) {
//            specify width
            width = widthSize;
        } else {
//            unspecified or wrap_content
            if (widthMode == MeasureSpec.AT_MOST) {
//                wrap_content
                width = (int) (radius * 2 + strokeWidth + getPaddingLeft() + getPaddingRight());
            } else {
//                unspecified
                width = (int) (radius * 2 + strokeWidth + getPaddingLeft() + getPaddingRight());
            }
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
//            specify height
            height = heightSize;
        } else {
//            unspecified or wrap_content
            if (widthMode == MeasureSpec.AT_MOST) {
//                wrap_content
                height = (int) (radius * 2 + strokeWidth + getPaddingTop() + getPaddingBottom());
            } else {
//                unspecified
                height = (int) (radius * 2 + strokeWidth + getPaddingTop() + getPaddingBottom());
            }
        }

        setMeasuredDimension(width, height);
    }

}
