/*
 * Callable that reads the static field f_3 of MobileVisionBase, discards the value and returns
 * null.
 */
package vision.image.util;

import com.google.mlkit.vision.common.internal.MobileVisionBase;

import java.util.concurrent.Callable;

public final class WarmUpTask implements Callable {

    public static final Callable INSTANCE = new WarmUpTask();

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int value = MobileVisionBase.f_3;
        return null;
    }
}
