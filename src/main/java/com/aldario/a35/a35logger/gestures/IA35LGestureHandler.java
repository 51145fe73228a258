/*
 * Callbacks for the four swipe directions; each receives the context that the swipe detector was
 * built with.
 */
package com.aldario.a35.a35logger.gestures;

import android.content.Context;

public interface IA35LGestureHandler {
    void onSwipeBottomToTop(Context context);

    void onSwipeLeftToRight(Context context);

    void onSwipeRightToLeft(Context context);

    void onSwipeTopToBottom(Context context);
}
