/*
 * Stateless zero-argument factory, reached through its static instance, that wraps the
 * SkinSmoothLib singleton in a new BeautyProcessor on each invoke.
 */
package app.editor.model;

import app.beauty.BeautyProcessor;
import com.norrebex.gradient.photo.skinsmooth.SkinSmoothLib;

public final class SkinSmoothProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final SkinSmoothProvider instance = new SkinSmoothProvider();

    public SkinSmoothProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new BeautyProcessor(SkinSmoothLib.instance);
    }
}
