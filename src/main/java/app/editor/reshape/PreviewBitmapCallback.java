/*
 * Callback that receives a Bitmap and resumes the continuation stored on its OpenFeatureCallback
 * owner with it, so the suspended caller continues with the bitmap.
 */
package app.editor.reshape;

import android.graphics.Bitmap;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PreviewBitmapCallback extends Lambda implements Function1 {
    public final ReshapeFeature.OpenFeatureCallback owner;

    @Override
    public Object invoke(Object value) {
        final Bitmap bitmap = (Bitmap) value;
        final Continuation continuation = owner.continuation;
        final Result.Companion resultCompanion = Result.Companion;
        // A successful Kotlin Result is just the bare value, so the bitmap is passed unwrapped.
        continuation.resumeWith(bitmap);
        return Unit.INSTANCE;
    }

    public PreviewBitmapCallback(final ReshapeFeature.OpenFeatureCallback owner
    ) {
        // Arity 1 matches the single-argument invoke.
        super(1);
        this.owner = owner;
    }
}
