/*
 * Builds a collapsible vertical section: a header inflated from layout_fold, then a content
 * LinearLayout whose height is animated between 0 and a height the caller gives. Callers must call
 * initAnimation before the header is tapped, because expand and collapse start the animators it
 * creates. initAnimation also sets the content height to 0, so the section starts folded. Tapping
 * flips the expanded flag, swaps the arrow icon and runs the matching animator. Items added
 * through addItemView report taps to the registered listener with their index.
 */
package com.draratro.jmd.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draratro.jmd.R;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class FoldLayout extends LinearLayout implements View.OnClickListener {
    private boolean expanded;
    private ImageView arrowIcon;
    private TextView titleView;
    private ValueAnimator collapseAnimator;
    private ValueAnimator expandAnimator;
    private OnItemClickListener onItemClickListener;
    private LinearLayout contentLayout;

    public FoldLayout(Context context) {
        this(context, null);
    }

    public FoldLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FoldLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void initView(Context context) {
        // With attachToRoot true, inflate returns this FoldLayout itself, so the click listener
        // below is set on the whole layout, and the header views become its first children.
        View view=LayoutInflater.from(context).inflate(R.layout.layout_fold,this,true);
        titleView = view.findViewById(R.id.title_tv);
        arrowIcon=view.findViewById(butterknife.R.id.icon);
        view.setOnClickListener(this);
        // Added after the header so it sits below it; it gets LinearLayout.LayoutParams, which the
        // height animators rely on when they cast.
        contentLayout = new LinearLayout(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contentLayout.setShowDividers(contentLayout.SHOW_DIVIDER_BEGINNING|contentLayout.SHOW_DIVIDER_MIDDLE);
        contentLayout.setOrientation(VERTICAL);
        addView(contentLayout, layoutParams);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        //添加标题View
        initView(context);
    }

    /**
     * viewHeight is used exactly as given; it is not measured from the content's children.
     */
    public void initAnimation(final int viewHeight) {
        expandAnimator = ValueAnimator.ofInt(0, viewHeight);
        expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue=(int)animation.getAnimatedValue();
                LayoutParams layoutParams= (LayoutParams) contentLayout.getLayoutParams();
                layoutParams.height=currentValue;
                contentLayout.setLayoutParams(layoutParams);
            }
        });

        collapseAnimator = ValueAnimator.ofInt(viewHeight, 0);
        collapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue=(int)animation.getAnimatedValue();
                LayoutParams layoutParams = (LayoutParams) contentLayout.getLayoutParams();
                layoutParams.height=currentValue;
                contentLayout.setLayoutParams(layoutParams);
            }
        });
        // Forces height 0 so the section starts folded, however many items are already added.
        resetContentHeight();
    }

    public void expand() {
        // The flag changes before the animation starts, so a tap during the animation picks its
        // direction from the new state.
        expanded = true;
        expandAnimator.start();
    }

    public void collapse() {
        expanded = false;
        collapseAnimator.start();
    }

    public void setTile(String title){
        titleView.setText(title);
    }
    /**
     * Positions are indexes within this call's list, so a second call numbers its items from 0
     * again.
     */
    public void addItemView(List<View> items){
        for(int i=0;i<items.size();i++){
            contentLayout.addView(items.get(i));
            // Copied into a final local so that each listener keeps its own index.
            final int position=i;
            items.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    // The listener is read at tap time, so it may be set before or after the items
                    // are added.
                    if(onItemClickListener!=null){
                        onItemClickListener.onItemClick(view,position);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    public void resetContentHeight(){
        LayoutParams layoutParams = (LayoutParams) contentLayout.getLayoutParams();
        layoutParams.height=0;
        contentLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls wrap the toggle logic.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The icon is swapped before the animation starts: icon_down when folding and expand when
        // unfolding.
        if(expanded){
            arrowIcon.setImageResource(R.mipmap.icon_down);
            collapse();
        }else{
            arrowIcon.setImageResource(R.mipmap.expand);
            expand();

        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Receives the tapped item view and its zero-based index within the list passed to
     * addItemView.
     */
    public interface OnItemClickListener{
        public void onItemClick(View v,int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.onItemClickListener=listener;
    }
}
