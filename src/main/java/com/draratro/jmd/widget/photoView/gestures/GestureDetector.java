/*
 * Contract for a touch handler that consumes motion events and reports whether a scale or a drag
 * is in progress.
 */
package com.draratro.jmd.widget.photoView.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

	boolean isScaling();

	boolean isDragging();

	void setOnGestureListener(OnGestureListener listener);

	boolean onTouchEvent(MotionEvent ev);

}
