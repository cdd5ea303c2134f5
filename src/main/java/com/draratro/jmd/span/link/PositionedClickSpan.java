/*
 * A clickable span that stores an index and forwards each click to a shared OnSpanClickListener
 * with that index, so one listener can serve many spans in the same text. It draws its text bold
 * in the skin's blue, without underline or shadow.
 */
package com.draratro.jmd.span.link;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.draratro.common.skinloader.load.SkinManager;
import com.draratro.jmd.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class PositionedClickSpan extends ClickableSpan implements View.OnClickListener {

    private final OnSpanClickListener listener;
    private int position;

    public PositionedClickSpan(OnSpanClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View widget) {
        NBSActionInstrumentation.onClickEventEnter(widget, this);
        listener.onSpanClick(position);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The base call applies the link colour and underline first; the lines below override
        // them.
        super.updateDrawState(ds);
        ds.setColor(SkinManager.getInstance().getColor(R.color.skin_blue_color));
        ds.setFakeBoldText(true);
        //是否有下划线
        ds.setUnderlineText(false);//不要下划线
        ds.clearShadowLayer();

    }
}
