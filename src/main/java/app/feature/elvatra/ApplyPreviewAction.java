/*
 * Starts the brows contrast preview: it reads the feature's view and previewCoeff and asks the
 * view to set up a preview image, passing a PreviewBitmapAction that reaches the feature again
 * through stateHolder.
 */
package app.feature.elvatra;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApplyPreviewAction extends Lambda implements Function0 {
    public final ElvaTraFeature stateHolder;

    public ApplyPreviewAction(ElvaTraFeature elvaTraFeature) {
        super(0);
        this.stateHolder = elvaTraFeature;
    }

    @Override
    public Object invoke() {
        ElvaTraView view = ElvaTraFeature.getView(this.stateHolder);
        float previewCoeff = this.stateHolder.previewCoeff;
        // The cast below requires the feature's view to be a ElvaTraFeatureView.
        PreviewBitmapAction previewBitmapAction = new PreviewBitmapAction(this);
        ((ElvaTraFeatureView) view).setupPreviewImage(previewCoeff, previewBitmapAction);
        return Unit.INSTANCE;
    }
}
