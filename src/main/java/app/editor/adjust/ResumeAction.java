package app.editor.adjust;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

/**
 * Missing from the first commit; written from its callers (LoadPreviewAction, PreviewSliderAction,
 * FaceLoadCoroutine): what the nose tool's open hands on to the face search once its panel is up:
 * the scope it runs in, the feature, and the open's callback, run once the faces are ready.
 */
public final class ResumeAction {
    public final CoroutineScope scope;
    public final NoseToolFeature feature;
    public final Function0<Unit> callback;

    public ResumeAction(CoroutineScope scope, NoseToolFeature feature, Function0<Unit> callback) {
        this.scope = scope;
        this.feature = feature;
        this.callback = callback;
    }
}
