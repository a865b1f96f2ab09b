/*
 * Callable that returns g.k.a.e.e.p.m_2.c.a applied to the model name fixed at construction;
 * LatencyMetricsLogger runs it as a background task.
 */
package vision.face.internal;

import java.util.concurrent.Callable;

public final class ModelNameCallable implements Callable {
    public final String modelName;

    public ModelNameCallable(String modelName) {
        this.modelName = modelName;
    }

    @Override
    public final Object call() {
        String modelName = this.modelName;
        return g.k.a.e.e.p.m_2.c.a(modelName);
    }
}
