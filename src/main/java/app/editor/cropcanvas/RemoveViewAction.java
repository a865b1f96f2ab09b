package app.editor.cropcanvas;

import android.view.ViewGroup;

import e.b0.b.l_2;
import e.b0.c.i_2;
import e.t_2;

public final class RemoveViewAction extends e.b0.c.j implements l_2 {
    public final ShowBitmapCallback parent;

    public RemoveViewAction(ShowBitmapCallback callback) {
        super(1);
        this.parent = callback;
    }

    @Override
    public Object invoke(Object obj) {
        i_2.c((ViewGroup) obj, "it");
        // The overlay is removed before onRemoved runs, so the listener sees it already gone.
        this.parent.this$0.getContainer().removeView(CropCanvasFeatureView.getOverlayView(this.parent.this$0));
        this.parent.val$onRemoved.invoke();
        return t_2.a;
    }
}
