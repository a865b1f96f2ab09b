package app.core.services;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The coroutine dispatchers; ServiceHost.getFeatures returns an object of this type.
 */
public interface FeatureMarker {
    CoroutineDispatcher getMainContext();

    CoroutineDispatcher getIoContext();

    CoroutineDispatcher getDefaultContext();

    CoroutineDispatcher getUnconfinedContext();
}
