package g.f.a;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Stand-in for the multi-touch gesture detector (com.dinuscxj.gesture.MultiTouchGestureDetector,
 * not served), with the members the collage cells use: while two fingers move, the listener's
 * a(detector) (onRotate) is told, h being the angle in degrees of the line between them now and i
 * the angle at the last event.
 */
public class a {
    public float h;
    public float i;
    private final b listener;
    private boolean rotating;

    public a(Context context, b listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() < 2 || event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            rotating = false;
            return false;
        }
        float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
        if (!rotating || event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            rotating = true;
            i = angle;
            h = angle;
            return true;
        }
        // The turn since the last event, taken the short way round.
        float turn = angle - i;
        if (turn > 180f) turn -= 360f;
        if (turn < -180f) turn += 360f;
        h = i + turn;
        listener.a(this);
        i = angle;
        return true;
    }

    /** Stand-in for the detector's SimpleOnMultiTouchGestureListener: a(detector) is onRotate. */
    public static class b {
        public void a(a detector) {
        }
    }
}
