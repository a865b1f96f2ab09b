/*
 * Deferred action that reports a whitening filter's outcome to the feature's callback, keyed by
 * the id of the feature's editor layer. FilterResultHandler builds it from the bitmap it received
 * and passes it to the whitening view's apply method.
 */
package app.editor.whitening;

import android.graphics.Bitmap;

import app.editor.feature.base.FeatureResult;
import app.photo.pipeline.operation.FilterOperation2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApplyFilterAction extends Lambda implements Function0 {
    public final FilterResultHandler handler;

    public final Bitmap bitmap;

    public ApplyFilterAction(final FilterResultHandler handler, Bitmap bitmap) {
        super(0);
        this.handler = handler;
        this.bitmap = bitmap;
    }

    @Override
    public final Object invoke() {
        // A non-null bitmap yields an OperationResult combining the bitmap, the feature's image
        // fetch operation and a FilterOperation2 built from the feature's context and the
        // handler's filter. A null bitmap sends EmptyResult instead, so the callback gets a result
        // either way.
        if (this.bitmap != null) {
            FilterHost host = handler.host;
            host.callback.invoke(WhiteningFeature.getEditorLayer(host.feature).getId(),
                    new FeatureResult.OperationResult(this.bitmap,
                    WhiteningFeature.getImageFetchOperation(host.feature),
                    new FilterOperation2(WhiteningFeature.getContext(host.feature), handler.filter), null, null,
                    24, null));
        } else {
            FilterHost host = this.handler.host;
            host.callback.invoke(WhiteningFeature.getEditorLayer(host.feature).getId(), FeatureResult.EmptyResult.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
