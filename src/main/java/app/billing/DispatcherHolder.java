/*
 * Exposes the four standard kotlinx coroutine dispatchers through the FeatureMarker getters. Each
 * is read once from Dispatchers when the holder is constructed and kept in a final field, so
 * repeated calls to a getter return the same instance.
 */
package app.billing;

import app.core.services.FeatureMarker;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DispatcherHolder implements FeatureMarker {

    public final CoroutineDispatcher mainContext = Dispatchers.getMain();
    public final CoroutineDispatcher ioContext = Dispatchers.getIO();
    public final CoroutineDispatcher defaultContext = Dispatchers.getDefault();
    public final CoroutineDispatcher unconfinedContext = Dispatchers.getUnconfined();

    @Override
    public CoroutineDispatcher getMainContext() {
        return mainContext;
    }

    @Override
    public CoroutineDispatcher getIoContext() {
        return ioContext;
    }

    @Override
    public CoroutineDispatcher getDefaultContext() {
        return defaultContext;
    }

    @Override
    public CoroutineDispatcher getUnconfinedContext() {
        return unconfinedContext;
    }
}
