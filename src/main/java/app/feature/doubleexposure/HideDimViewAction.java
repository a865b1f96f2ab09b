/*
 * No-argument callback that launches a DoubleExposureOpenContinuation through s0.a on the resume
 * lambda's feature, then invokes that lambda's callback. The launch call is made before the
 * callback every time.
 */
package app.feature.doubleexposure;

import e.a.a.a.x0.m.s0;
import kotlin.Unit;

public final class HideDimViewAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final DoubleExposureResumeLambda resumeLambda;

    public HideDimViewAction(DoubleExposureResumeLambda resumeLambda) {
        super(0);
        this.resumeLambda = resumeLambda;
    }

    @Override
    public Object invoke() {
        s0.a(this.resumeLambda.getFeature(), null, null, new DoubleExposureOpenContinuation(this.resumeLambda), 3, null);
        this.resumeLambda.getCallback().invoke();
        return Unit.INSTANCE;
    }
}
