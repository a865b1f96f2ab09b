/*
 * Failure callback that passes any exception from preloading a model resource, with a fixed
 * message and the tag "MobileVisionBase", to the error method of MobileVisionBase.e.
 */
package vision.image.util;

import base.tasks.FailureListener;

import com.google.mlkit.vision.common.internal.MobileVisionBase;

public final class ModelLoadErrorListener implements FailureListener {
    /**
     * The instance
     */
    public static final FailureListener INSTANCE = new ModelLoadErrorListener();

    @Override
    public final void onFailure(Exception exc) {
        MobileVisionBase.e.error("MobileVisionBase", "Error preloading model resource", exc);
    }
}
