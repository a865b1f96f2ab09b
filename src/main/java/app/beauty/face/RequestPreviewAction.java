package app.beauty.face;

public final class RequestPreviewAction extends e.b0.c.j implements e.b0.b.a<e.t_2> {
    public final FaceFeature.OpenFeatureCoroutine.OpenViewTask.OpenViewCallback callback;

    @Override // e.b0.b.a
    public e.t_2 invoke() {
        // The host must be a FaceToolView or the cast below fails. The handler keeps this action
        // so it can reach the callback.
        FaceEditorHost view = FaceFeature.getView(callback.val$b.this$1.this$0);
        PreviewReadyHandler previewReadyHandler = new PreviewReadyHandler(this);
        ((FaceToolView) view).requestPreview(previewReadyHandler);
        return e.t_2.a;
    }

    public RequestPreviewAction(FaceFeature.OpenFeatureCoroutine.OpenViewTask.OpenViewCallback openViewCallback) {
        super(0);
        callback = openViewCallback;
    }
}
