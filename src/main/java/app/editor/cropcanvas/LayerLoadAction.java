/*
 * Kotlin function object that, given a number, reloads one layer's bitmap into the editor view at
 * the render task's canvas size divided by its scale factors, and hands the number on to a
 * LayerScaleCallback.
 */
package app.editor.cropcanvas;

import android.graphics.Bitmap;

import com.norrebex.gradient.photo.photoeditor.domain.Layer;
import com.norrebex.gradient.photo.photoeditor.domain.LayerType;

import editor.view.EditorView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class LayerLoadAction extends kotlin.jvm.internal.Lambda implements Function1 {
    public final Layer layer;
    public final WaistRenderTask task;

    public LayerLoadAction(Layer layer, WaistRenderTask renderTask) {
        super(1);
        this.layer = layer;
        this.task = renderTask;
    }

    @Override
    public Object invoke(Object obj) {
        float floatValue = ((Number) obj).floatValue();
        EditorView editorView = task.parent.this$0.editorView;
        Bitmap bitmap = layer.getBitmap();
        // The layer must already hold a bitmap; a null one throws here before anything is loaded.
        Intrinsics.checkNotNull(bitmap);
        LayerType layerType = layer.getLayerType();
        // Target size is ceil(width / scaleX), so a width of 1080 at scaleX 0.5 gives 2160. A zero
        // scale gives infinity, which the int cast turns into Integer.MAX_VALUE.
        Integer targetWidth = (int) (float) Math.ceil(task.width / task.scaleX);
        editorView.loadLayerBitmap(bitmap, layerType, targetWidth, Integer.valueOf((int) (float) Math.ceil(task.height / task.scaleY)),
                new LayerScaleCallback(this, floatValue));
        return Unit.INSTANCE;
    }
}
