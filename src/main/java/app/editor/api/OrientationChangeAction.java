/*
 * Four-argument callback that takes angle, scale, orientation and flip state, in the order
 * RotateFeatureView.getParams supplies them, and hands a block building ApplyRotateCoroutine to
 * s0.a with the feature from resetCallback.getFeature().
 */
package app.editor.api;

import com.norrebex.gradient.photo.photoeditor.domain.LayerTransformation;
import com.norrebex.gradient.photo.photoeditor.domain.Orientation;

import e.a.a.a.x0.m.s0;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

public final class OrientationChangeAction extends Lambda implements Function4 {
    public final Map<String, LayerTransformation> paramMap;
    public final ResetLayersCallback resetCallback;

    public OrientationChangeAction(ResetLayersCallback resetLayersCallback, Map map) {
        super(4);
        this.resetCallback = resetLayersCallback;
        this.paramMap = map;
    }

    /** ApplyRotateCoroutine reaches the callback under this name. */
    public final ResetLayersCallback getOwner() {
        return resetCallback;
    }

    @Override
    public Object invoke(Object angleArg, Object scaleArg, Object orientationArg, Object flippedArg) {
        // Arguments arrive boxed through the raw Function4 interface, so a null or a value of
        // another type fails here with an exception before anything is scheduled.
        float angle = ((Number) angleArg).floatValue();
        float scale = ((Number) scaleArg).floatValue();
        Orientation orientation = (Orientation) orientationArg;
        boolean isFlipped = ((Boolean) flippedArg).booleanValue();
        // The block captures the unboxed locals and this action, and builds ApplyRotateCoroutine
        // only when it is invoked.
        s0.a(this.resetCallback.getFeature(), null, null, (scope, frame) -> new ApplyRotateCoroutine(this, angle, scale, orientation, isFlipped).invoke(scope, frame), 3, null);
        return Unit.INSTANCE;
    }
}
