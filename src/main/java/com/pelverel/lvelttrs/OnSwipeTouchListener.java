/*
 * Forwards every touch on the view it is set on to a GestureDetector and calls one of four hooks
 * when a fling passes both limits. The larger of the horizontal and vertical travel picks the
 * axis, so a diagonal fling counts only along that axis. The hooks are empty, and a subclass
 * overrides the ones it needs.
 */
package com.pelverel.lvelttrs;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** Turns long, fast flings on a view into swipes in their main direction. */
public class OnSwipeTouchListener implements View.OnTouchListener {
	/**
	 * The limits are in pixels and in pixels per second. A fling shorter or slower than these
	 * along its main axis gives no swipe and returns false.
	 */
	private static final int SWIPE_DISTANCE = 100;
	private static final int SWIPE_VELOCITY = 100;

	protected final GestureDetector gestureDetector;

	public OnSwipeTouchListener(Context context) {
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Claims the gesture, or the view gets no more events of it.
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// Without the down event there is no start point to measure the distance from.
				if (e1 == null) {
					return false;
				}
				float dx = e2.getX() - e1.getX();
				float dy = e2.getY() - e1.getY();
				// Example: a fling from (400,300) to (100,300) gives dx -300 and dy 0, so the
				// horizontal branch runs and, if it is faster than 100 px/s, onSwipeLeft is
				// called.
				if (Math.abs(dx) > Math.abs(dy)) {
					if (Math.abs(dx) < SWIPE_DISTANCE || Math.abs(velocityX) < SWIPE_VELOCITY) {
						return false;
					}
					if (dx > 0) {
						onSwipeRight();
					} else {
						onSwipeLeft();
					}
				} else {
					if (Math.abs(dy) < SWIPE_DISTANCE || Math.abs(velocityY) < SWIPE_VELOCITY) {
						return false;
					}
					if (dy > 0) {
						onSwipeBottom();
					} else {
						onSwipeTop();
					}
				}
				return true;
			}
		});
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns what the detector reports as handled, so the view keeps getting the rest of a
		// gesture it has claimed.
		return gestureDetector.onTouchEvent(event);
	}

	public void onSwipeRight() {
	}

	public void onSwipeLeft() {
	}

	public void onSwipeTop() {
	}

	public void onSwipeBottom() {
	}
}
