/*
 * Claims every scroll gesture by returning true without acting on it, once both events pass the
 * non-null checks. Other gestures keep the defaults of SimpleOnGestureListener.
 */
package editor.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollIgnoringGestureListener
extends GestureDetector.SimpleOnGestureListener {
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Intrinsics.checkNotNullParameter(e1, "e1");
        Intrinsics.checkNotNullParameter(e2, "e2");
        return true;
    }
}
