/*
 * Callback a clickable span invokes with the index it was created with.
 */
package com.draratro.jmd.span.link;

public interface OnSpanClickListener {

    void onSpanClick(int position);
}
