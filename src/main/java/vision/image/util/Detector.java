/*
 * Detector type parameterised by its result, combining Closeable and LifecycleHook and adding no
 * members.
 */
package vision.image.util;

import support.lifecycle.LifecycleHook;

import java.io.Closeable;

public interface Detector<DetectionResultT> extends Closeable, LifecycleHook {
}
