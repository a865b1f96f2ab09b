package app.beauty.face;

/**
 * Resets the pending flag so the slider can apply non-final thin changes again.
 */
public final class ClearThinPendingAction extends e.b0.c.j implements e.b0.b.a<e.t_2> {
    public final FaceFeature faceFeature;

    @Override // e.b0.b.a
    public e.t_2 invoke() {
        faceFeature.isResizeInProgress = false;
        return e.t_2.a;
    }

    public ClearThinPendingAction(FaceFeature faceFeature) {
        super(0);
        this.faceFeature = faceFeature;
    }
}
