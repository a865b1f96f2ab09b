/*
 * Runs with no arguments: fetches the feature's panel through FaceFeature.getView and asks it for
 * a preview, handing over a PreviewReadyHandler that reads this action's callback. The cast needs
 * that panel to be a FaceToolView.
 */
package app.beauty.face;

public final class RequestPreviewAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final OpenViewCallback callback;

    @Override // kotlin.jvm.functions.Function0
    public kotlin.Unit invoke() {
        FaceEditorHost view = FaceFeature.getView(callback.feature);
        PreviewReadyHandler previewReadyHandler = new PreviewReadyHandler(this);
        ((FaceToolView) view).requestPreview(previewReadyHandler);
        return kotlin.Unit.INSTANCE;
    }

    public RequestPreviewAction(OpenViewCallback openViewCallback) {
        super(0);
        callback = openViewCallback;
    }
}
