/*
 * Callback that asks the opened lips view to load a preview and passes a PreviewUpdateAction to
 * receive the resulting bitmap.
 */
package app.editor.lips;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoadPreviewAction extends Lambda<Unit> implements Function0<Unit> {

    public final LipsFeature.OpenTask.OpenViewCallback context;

    public LoadPreviewAction(LipsFeature.OpenTask.OpenViewCallback openViewCallback) {
        super(0);
        this.context = openViewCallback;
    }

    @Override
    public Unit invoke() {
        // The view is cast to LipsFeatureView, so any other AdjustAction implementation throws
        // ClassCastException.
        AdjustAction lipsView = this.context.getFeature().getView();
        ((LipsFeatureView) lipsView).loadPreview(new PreviewUpdateAction(this));
        return Unit.INSTANCE;
    }
}
