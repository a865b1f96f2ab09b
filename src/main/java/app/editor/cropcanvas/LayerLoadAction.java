package app.editor.cropcanvas;

import android.graphics.Bitmap;

import com.norrebex.gradient.photo.photoeditor.domain.Layer;
import com.norrebex.gradient.photo.photoeditor.domain.LayerType;

import editor.view.EditorView;

import e.b0.b.l_2;
import e.b0.c.i_2;
import e.t_2;

public final class LayerLoadAction extends e.b0.c.j implements l_2 {
    public final Layer layer;
    public final WaistRenderTask task;

    public LayerLoadAction(Layer layer, WaistRenderTask renderTask) {
        super(1);
        this.layer = layer;
        this.task = renderTask;
    }

    @Override
    public Object invoke(Object obj) {
        // This number is passed unchanged to LayerLoadedCallback.
        float floatValue = ((Number) obj).floatValue();
        EditorView editorView = task.parent.this$0.editorView;
        Bitmap bitmap = layer.getBitmap();
        i_2.a(bitmap);
        LayerType layerType = layer.getLayerType();
        // Target size is the task size divided by its scale, rounded up. For example, 1000 / 0.75
        // = 1333.33 gives 1334.
        Integer targetWidth = (int) (float) Math.ceil(task.width / task.scaleX);
        editorView.loadLayerBitmap(bitmap, layerType, targetWidth, Integer.valueOf((int) (float) Math.ceil(task.height / task.scaleY)),
                new LayerLoadedCallback(this, floatValue));
        return t_2.a;
    }
}
