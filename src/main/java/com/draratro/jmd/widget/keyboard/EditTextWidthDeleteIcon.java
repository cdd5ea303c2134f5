/*
 * An AppCompatEditText that sizes its compound drawables from custom XML attributes and can show a
 * clear icon on the right while it holds text. The constructor reads the sizes and flags.
 * onSizeChanged runs once the width is known and applies bounds to the current drawables and to
 * the clear icon. onTextChanged swaps the right drawable between the clear icon and nothing, and
 * onTouch empties the text when a finger lifts over the icon's area. Subclasses can react to each
 * lift through handleActionUp.
 */
package com.draratro.jmd.widget.keyboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.draratro.jmd.R;

public class EditTextWidthDeleteIcon extends AppCompatEditText implements View.OnTouchListener {

    private int drawableLeftWidth;  //在控件左边的Drawable宽度
    private int drawableLeftHeight; //在控件左边的Drawable高度
    private int drawableTopWidth;   //在控件上边的Drawable宽度
    private int drawableTopHeight;  //在控件上边的Drawable高度
    private int drawableRightWidth; //在控件右边的Drawable宽度
    private int drawableRightHeight;//在控件右边的Drawable高度
    private int drawableBottomWidth;//在控件下边的Drawable宽度
    private int drawableBottomHeight;//在控件下边的Drawable高度

    private boolean centered = true; //是否居中
    private int viewWidth; //控件本身的宽

    private boolean clearIconEnabled;   // True for showing a clear icon. Can be set in XML.   是否在 控件的右边加一个删除Icon
    /**
     * Loaded per instance at construction. Its bounds are set only in onSizeChanged, and onTouch
     * measures the tap area from them.
     */
    private Drawable clearDrawable = getResources().getDrawable(R.drawable.icon_delete);
    private int clearHeight;    //在控件右边的删除Drawable高度
    private int clearWidth;     //在控件右边的删除Drawable宽度

    public EditTextWidthDeleteIcon(Context mcontext) {
        this(mcontext, null);
    }

    public EditTextWidthDeleteIcon(Context mcontext, AttributeSet attrs) {
        this(mcontext, attrs, 0);
    }

    public EditTextWidthDeleteIcon(Context mcontext, AttributeSet attrs, int defStyleAttr) {
        super(mcontext, attrs, defStyleAttr);

        TypedArray a = mcontext.obtainStyledAttributes(attrs, R.styleable.EditTextWidthDeleteIcon);

        // Values are read by their index in the obtained R.styleable.EditTextWidthDeleteIcon
        // array. A size of 0 makes setDrawableBounds fall back to the drawable's intrinsic size.
        drawableLeftWidth = a.getDimensionPixelSize(5, 0);
        drawableTopWidth = a.getDimensionPixelSize(9, 0);
        drawableRightWidth = a.getDimensionPixelSize(7, 0);
        drawableBottomWidth = a.getDimensionPixelSize(3, 0);
        drawableLeftHeight = a.getDimensionPixelSize(4, 0);
        drawableTopHeight = a.getDimensionPixelSize(8, 0);
        drawableRightHeight = a.getDimensionPixelSize(6, 0);
        drawableBottomHeight = a.getDimensionPixelSize(2, 0);

        centered = a.getBoolean(10, true);

        clearIconEnabled = a.getBoolean(11, false);
        clearWidth = a.getDimensionPixelSize(1, 0);
        clearHeight = a.getDimensionPixelSize(0, 0);

        //释放资源
        a.recycle();

        //添加点击事件
        setOnTouchListener(this);
    }

    /**
     * 为Drawable设置宽高
     *
     * @param drawable
     * @param position 0-左，1-上，2-右，3-下
     * @param width    0/else 默认宽
     * @param height   0/else 默认高
     */
    private void setDrawableBounds(Drawable drawable, int position, int width, int height) {
        //0/else 设置默认宽高
        if (width == 0) {
            width = drawable.getIntrinsicWidth();
        }
        if (height == 0) {
            height = drawable.getIntrinsicHeight();
        }

        int left = 0;
        int top = 0;
        int right;
        int bottom;

        // Left and right (0 and 2) keep left at 0. When not centred, top is raised to the first
        // text line: with 3 lines of height 40, top = -120/2 + 40/2 = -40. Top (1) shifts left
        // when not centred: viewWidth 400 and width 40 give left = -200 + 20 = -180. Position 3
        // and any other value get bounds 0,0,0,0.
        switch (position) {
            case 0:
            case 2:
                if (!centered) {    //没要求居中的话，和文本在同一高度
                    //因为控件的高度不止一行的文本，绘制在第一行
                    //如果多行，文本会上下居中，Drawable还是在第一行上
                    //所以，top的值=（文本的行数*文本行高 - 一个文本的高）/2  为控件的中心点位置
                    top = -(getLineCount() * getLineHeight()) / 2 + getLineHeight() / 2;
                }
                right = width + left;
                bottom = height + top;
                break;
            case 1:
                if (!centered) {    //没要求居中
                    left = -viewWidth / 2 + width / 2;
                }

                right = width + left;
                bottom = height + top;
                break;
            default:
                left = 0;
                top = 0;
                right = 0;
                bottom = 0;
                break;
        }

        drawable.setBounds(left, top, right, bottom);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // viewWidth feeds the top-drawable offset in setDrawableBounds, so that offset only has a
        // real width after the first size change.
        viewWidth = w;

        //获得控件上的Drawables，然后赋值①.大小②.位置
        Drawable dLeft = getCompoundDrawables()[0];
        Drawable dTop = getCompoundDrawables()[1];
        Drawable dRight = getCompoundDrawables()[2];
        Drawable dBottom = getCompoundDrawables()[3];

        //判断是否保存的Drawable存在
        if (null != dLeft) {
            setDrawableBounds(dLeft, 0, drawableLeftWidth, drawableLeftHeight);
        }
        if (null != dTop) {
            setDrawableBounds(dTop, 1, drawableTopWidth, drawableTopHeight);
        }
        // With the clear icon enabled, the icon gets the right-side sizes instead of the XML right
        // drawable. dRight may already be the clear icon if onTextChanged installed it before this
        // ran. The drawables are then set again so the view uses the new bounds.
        if (clearIconEnabled) {
            setDrawableBounds(clearDrawable, 2, clearWidth, clearHeight);
        } else if (null != dRight) {
            setDrawableBounds(dRight, 2, drawableRightWidth, drawableRightHeight);
        }
        if (null != dBottom) {
            setDrawableBounds(dBottom, 3, drawableBottomWidth, drawableBottomHeight);
        }

        //给控件设置Drawable
        setCompoundDrawables(dLeft, dTop, dRight, dBottom);
    }


    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // With text and the icon enabled, the right slot holds the clear icon. Otherwise the right
        // slot is emptied when the icon is enabled, and left as it was when the icon is disabled.
        if (text.length() > 0 && clearIconEnabled) {
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], clearDrawable, getCompoundDrawables()[3]);
        } else {
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], clearIconEnabled ? null : getCompoundDrawables()[2], getCompoundDrawables()[3]);
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {  //触摸事件监听，处理手指抬起的操作
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                break;
            // A lift counts as a clear when x lies between the right padding edge and one
            // icon-width to its left. For example, width 500, padding 20 and an icon 40 wide
            // accept x from 440 to 480.
            case MotionEvent.ACTION_UP:
                //判断点击的区域是不是在删除图标区内，如果是，清空文本
                if (clearIconEnabled && event.getX() <= getWidth() - getPaddingRight()
                        && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
                    this.getEditableText().clear();//清空EditText
                }
                handleActionUp(event);
                break;
            default:
                break;
        }
        // Returning false lets the EditText's own touch handling still run, so cursor placement
        // keeps working.
        return false;
    }

    /**
     * 手指抬起时调用，子类可重写
     */
    public void handleActionUp(MotionEvent event) {
    }

}
