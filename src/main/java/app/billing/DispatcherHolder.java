package app.billing;

import app.core.services.FeatureMarker;

import m.b.n0;
import m.b.x;

/**
 * Holds four shared contexts, created once for each holder instance.
 */
public final class DispatcherHolder implements FeatureMarker {

    public final x mainContext = n0.a();
    public final x ioContext = m.b.b2.q_2.b.s();
    public final x defaultContext = n0.b;
    public final x unconfinedContext = n0.a;

}
