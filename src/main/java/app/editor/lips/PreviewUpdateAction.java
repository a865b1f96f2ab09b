/*
 * Receives the preview bitmap from LipsFeatureView.loadPreview. It hands the bitmap, wrapped in a
 * new LipsDetectionContinuation, to s0.a along with the opening callback's scope and the main
 * context from the feature's dispatchers provider.
 */
package app.editor.lips;

import android.graphics.Bitmap;

import e.a.a.a.x0.m.s0;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PreviewUpdateAction extends Lambda<Unit> implements Function1<Bitmap, Unit> {

    public final LoadPreviewAction action;

    public PreviewUpdateAction(LoadPreviewAction loadPreviewAction) {
        super(1);
        this.action = loadPreviewAction;
    }

    @Override
    public Unit invoke(Bitmap bitmap) {
        Bitmap bitmap2 = bitmap;
        LipsFeature.OpenTask.OpenViewCallback callback = this.action.context;
        s0.a(callback.getScope(), callback.getFeature().getDispatchersProvider().getMainContext(), null, new LipsDetectionContinuation(this, bitmap2, null), 2, null);
        return Unit.INSTANCE;
    }
}
