/*
 * Function with no arguments that clears the feature's isResizeInProgress flag; the slider
 * listener hands one to addCommand after a forehead change, reopening its gate once invoked.
 */
package app.beauty.face;

public final class ClearForeheadPendingAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final FaceFeature faceFeature;

    @Override // kotlin.jvm.functions.Function0
    public kotlin.Unit invoke() {
        faceFeature.isResizeInProgress = false;
        return kotlin.Unit.INSTANCE;
    }

    public ClearForeheadPendingAction(FaceFeature faceFeature) {
        super(0);
        this.faceFeature = faceFeature;
    }
}
