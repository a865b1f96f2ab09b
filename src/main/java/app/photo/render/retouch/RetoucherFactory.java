/*
 * Builds a PresetManagerImpl from the stored context, a fresh FilterFactory over
 * FilterInstances.instance, and the BeautyProcessor shared by all managers it makes.
 */
package app.photo.render.retouch;

import android.content.Context;

import app.beauty.BeautyProcessor;

import app.editor.filter.FilterFactory;
import app.editor.filter.FilterInstances;

import kotlin.jvm.internal.Intrinsics;

public final class RetoucherFactory {

    public final Context context;

    public final
    BeautyProcessor skinSmoothManager;

    public final PresetManager createRetoucher() {
        return new PresetManagerImpl(this.context, new FilterFactory(FilterInstances.instance), this.skinSmoothManager);
    }

    // The names the preset effects ask for the same preset manager by.
    public final PresetManager create() {
        return createRetoucher();
    }

    /**
     * Like create, this builds a separate manager on each call, so two calls never return the same
     * instance.
     */
    public final PresetManager get() {
        return createRetoucher();
    }

    public RetoucherFactory(Context context,
                            BeautyProcessor skinSmoothManager) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(skinSmoothManager, "skinSmoothManager");
        this.context = context;
        this.skinSmoothManager = skinSmoothManager;
    }
}
