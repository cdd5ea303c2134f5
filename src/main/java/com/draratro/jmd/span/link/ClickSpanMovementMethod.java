/*
 * Turns touches on a TextView's spannable text into span clicks with a pressed highlight. On a
 * press it finds the ClickableSpan under the finger, selects its range and lays a
 * BackgroundColorSpan over it. On release it calls onClick on that span, then clears the highlight
 * and the selection; any other non-move action, such as a cancel, only clears the highlight. The
 * spans found on the press are kept in a field for the release to use, so each release relies on
 * an earlier press. Every event is then passed to Touch for scrolling.
 */
package com.draratro.jmd.span.link;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.method.Touch;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.draratro.common.baseapp.BaseApplication;
import com.draratro.jmd.R;

public class ClickSpanMovementMethod extends BaseMovementMethod {
    /**
     * Highlight added on the last press over a span; kept so that a release or cancel can remove
     * the same instance.
     */
    private BackgroundColorSpan mFCS;
    /**
     * Spans found at the press offset; read again on release to decide whether to fire a click.
     */
    private ClickableSpan[] mCS;
    private boolean mIsEnabled = true;
    private int mHighLightColorId;
    private int mNormalColorId;

    {
        mNormalColorId = R.color.transparent;
        mHighLightColorId = R.color.transparent;
    }

    public ClickSpanMovementMethod() {
    }

    public ClickSpanMovementMethod(int highLightColorId) {
        mHighLightColorId = highLightColorId;
        mNormalColorId = R.color.transparent;
    }


    public ClickSpanMovementMethod(int highLightColorId, int normalColorId) {
        mHighLightColorId = highLightColorId;
        mNormalColorId = normalColorId;
    }

    public boolean isEnabled() {
        return this.mIsEnabled;
    }

    private void setEnabled(boolean isEnabled) {
        this.mIsEnabled = isEnabled;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Turns view coordinates into layout coordinates by dropping the padding and adding
            // the scroll, so a tap on a scrolled or padded view maps to the right character.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, (float) x);
            // A zero-length range returns every span that covers the offset; when spans overlap,
            // only the first is used below.
            this.mCS = buffer.getSpans(off, off, ClickableSpan.class);
            if (this.mCS.length > 0) {
                setEnabled(false);
                Selection.setSelection(buffer, buffer.getSpanStart(this.mCS[0]), buffer.getSpanEnd(this.mCS[0]));
                mFCS = new BackgroundColorSpan(BaseApplication.getAppResources().getColor(mHighLightColorId));
                buffer.setSpan(mFCS, buffer.getSpanStart(this.mCS[0]), buffer.getSpanEnd(this.mCS[0]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                setEnabled(true);
                widget.setBackgroundResource(mNormalColorId);
            }
        } else if (action == MotionEvent.ACTION_UP) {
            if (this.mCS.length > 0) {
                this.mCS[0].onClick(widget);
                if (mFCS != null)
                    buffer.removeSpan(mFCS);
            } else {
                if (mFCS != null)
                    buffer.removeSpan(mFCS);
            }
            Selection.removeSelection(buffer);
            widget.setBackgroundResource(R.color.transparent);
        } else if (action != MotionEvent.ACTION_MOVE) {
            if (mFCS != null)
                buffer.removeSpan(mFCS);
            widget.setBackgroundResource(R.color.transparent);
        }

        return Touch.onTouchEvent(widget, buffer, event);
    }
}
