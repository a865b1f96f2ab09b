/*
 * A single shared factory that builds a RendererImpl for a layer of the given width and height. It
 * passes the context, the bitmap file manager and the performance tracer straight through after
 * null checks; width and height are not checked.
 */
package app.photo.render.layer;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import app.core.services.ToolMarker;

import app.photo.storage.BitmapFileManager;

public final class LayerRendererFactory {
    public static final LayerRendererFactory INSTANCE = new LayerRendererFactory();

    public final LayerRenderer createLayerRenderer(Context context, int width, int height, BitmapFileManager editorFileManager, ToolMarker performanceTracer) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(editorFileManager, "editorFileManager");
        Intrinsics.checkNotNullParameter(performanceTracer, "performanceTracer");
        return new RendererImpl(context, width, height, editorFileManager, performanceTracer);
    }
}
