/*
 * Turns touch events into swipe callbacks for a fixed number of fingers. onTouch acts only on
 * events with exactly that many pointers. The first such event records where each finger starts,
 * and later ones record velocity and end positions. Once every finger is fast enough,
 * dispatchSwipe picks an axis, checks distance and speed, and picks a direction. It then calls the
 * matching IA35LGestureHandler method with the stored context. Pointer slots and the
 * VelocityTracker live from ACTION_DOWN to ACTION_UP or ACTION_CANCEL, when the slots are cleared
 * and the tracker recycled.
 */
package com.aldario.a35.a35logger.gestures;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.VelocityTrackerCompat;

public class A35LMultiFingerSwipeGesture<T extends IA35LGestureHandler> implements View.OnTouchListener {
    private T handler;
    private Context context;
    private int pointerCount;
    private Pointer[] pointers;
    /**
     * Compared against velocities from computeCurrentVelocity(1000), so its unit is pixels per
     * second.
     */
    private float velocityThreshold;
    private VelocityTracker velocityTracker;

    public A35LMultiFingerSwipeGesture(Context context, T handler, int pointerCount, float velocityThreshold) {
        this.context = context;
        this.handler = handler;
        this.pointerCount = pointerCount;
        this.pointers = new Pointer[pointerCount];
        this.velocityThreshold = velocityThreshold;
    }

    /**
     * The X or the Y speed must beat the threshold, in pixels per second.
     */
    private boolean isFastPointer(int pointerId) {
        return Math.abs(velocityTracker.getXVelocity(pointerId)) > velocityThreshold
                || Math.abs(velocityTracker.getYVelocity(pointerId)) > velocityThreshold;
    }

    /**
     * Returns true only if every finger ended past where it started on the chosen axis, for
     * example dy 300 and dy 20. One finger with dy 0 or less gives false.
     */
    private boolean allMovedPositive(boolean vertical) {
        boolean allPositive = true;
        for (Pointer pointer : pointers) {
            boolean movedPositive;
            if (vertical) {
                movedPositive = pointer.endY - pointer.startY > 0;
            } else {
                movedPositive = pointer.endX - pointer.startX > 0;
            }
            allPositive = allPositive && movedPositive;
            if (!allPositive) return false;
        }
        return true;
    }

    /**
     * Vertical only if every finger moved strictly more in Y than in X, for example dx 50 and dy
     * 300. A tie, such as dx 200 and dy 200, counts as horizontal.
     */
    private boolean isVerticalSwipe() {
        for (Pointer pointer : pointers) {
            if (Math.abs(pointer.endX - pointer.startX) >= Math.abs(pointer.endY - pointer.startY)) {
                return false;
            }
        }
        return true;
    }

    private void dispatchSwipe() {
        if (isVerticalSwipe()) {
            if (exceedsThreshold(true)) {
                // Anything other than all fingers moving down, including mixed directions, is
                // reported as a swipe from bottom to top.
                if (allMovedPositive(true)) {
                    notifySwipeTopToBottom();
                } else
                    notifySwipeBottomToTop();
            }
        } else {
            if (exceedsThreshold(false)) {
                if (allMovedPositive(false)) {
                    notifySwipeLeftToRight();
                } else {
                    notifySwipeRightToLeft();
                }
            }
        }
    }

    /**
     * Each finger must travel more than 400 pixels on the axis and have a speed above 100 on that
     * axis. For example, a start Y of 100, an end Y of 600 and a yVelocity of -150 pass, since
     * |500| > 400 and |-150| > 100.
     */
    private boolean exceedsThreshold(boolean vertical) {
        boolean exceeds = true;
        for (Pointer pointer : pointers) {
            if (vertical) {
                exceeds = exceeds && Math.abs(pointer.endY - pointer.startY) > 400f;
                exceeds = exceeds && Math.abs(pointer.yVelocity) > 100f;
            } else {
                exceeds = exceeds && Math.abs(pointer.endX - pointer.startX) > 400f;
                exceeds = exceeds && Math.abs(pointer.xVelocity) > 100f;
            }
            if (!exceeds) return false;
        }
        return true;
    }

    protected void notifySwipeBottomToTop() {
        this.handler.onSwipeBottomToTop(context);
    }

    protected void notifySwipeLeftToRight() {
        this.handler.onSwipeLeftToRight(context);
    }

    protected void notifySwipeRightToLeft() {
        this.handler.onSwipeRightToLeft(context);
    }

    protected void notifySwipeTopToBottom() {
        this.handler.onSwipeTopToBottom(context);
    }

    @Override public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // A new tracker is obtained on each first touch, and its velocities start from this
            // event.
            velocityTracker = VelocityTracker.obtain();
        }
        // Events with any other number of fingers are not recorded, but they still reach the up
        // and cancel cleanup below.
        if (event.getPointerCount() == pointerCount && velocityTracker != null) {
            velocityTracker.addMovement(event);
            velocityTracker.computeCurrentVelocity(1000);
            for (int i = 0; i < pointerCount; i++) {
                // An empty slot means this is the first event with all the fingers down; that
                // event sets only the start points, so end and velocity stay 0 until the next
                // event.
                if (pointers[i] == null) {
                    pointers[i] = new Pointer();
                    pointers[i].pointerId = MotionEventCompat.getPointerId(event, i);

                    pointers[i].startX = event.getX(i);
                    pointers[i].startY = event.getY(i);
                } else {
                    pointers[i].xVelocity = VelocityTrackerCompat.getXVelocity(velocityTracker, pointers[i].pointerId);
                    pointers[i].yVelocity = VelocityTrackerCompat.getYVelocity(velocityTracker, pointers[i].pointerId);
                    pointers[i].endX = event.getX(i);
                    pointers[i].endY = event.getY(i);
                }
            }
            boolean isSwipe = false;

            // every pointer must be fast enough for a swipe
            for (int i = 0; i < pointerCount; i++) {
                // isSwipe stays true only when the last index also passes; any slow finger stops
                // the loop with false.
                isSwipe = isFastPointer(i);
                if (!isSwipe) break;
                isSwipe = i == pointerCount - 1;
            }

            if (isSwipe) {
                dispatchSwipe();
            }
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Clearing the slots makes the next gesture record fresh start points.
            for (int i = 0; i < pointers.length; i++) {
                pointers[i] = null;
            }
            if (velocityTracker != null) {
                try {
                    velocityTracker.recycle();
                } catch (IllegalStateException e) {
                    // ignored
                }
            }
        }

        // Every event is consumed, so the view's own touch handling never runs while this listener
        // is attached.
        return true;
    }

    private final static class Pointer {
        public int pointerId;
        public float xVelocity;
        public float yVelocity;
        public float startX;
        public float startY;
        public float endX;
        public float endY;
    }
}
