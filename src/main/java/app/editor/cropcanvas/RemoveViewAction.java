/*
 * Runs once a ViewGroup is supplied: it removes the outer feature view's overlay from that view's
 * container and only then fires the stored onRemoved callback.
 */
package app.editor.cropcanvas;

import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class RemoveViewAction extends kotlin.jvm.internal.Lambda implements Function1 {
    public final ShowBitmapCallback parent;

    public RemoveViewAction(ShowBitmapCallback callback) {
        super(1);
        this.parent = callback;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is only null-checked; the removal uses the outer object's own container,
        // not this group.
        Intrinsics.checkNotNullParameter((ViewGroup) obj, "it");
        this.parent.this$0.getContainer().removeView(CropCanvasFeatureView.getOverlayView(this.parent.this$0));
        this.parent.val$onRemoved.invoke();
        return Unit.INSTANCE;
    }
}
