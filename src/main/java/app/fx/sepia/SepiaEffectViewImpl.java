/*
 * Provides the sepia editing view. The constructor only forwards its arguments to the group effect
 * view, which supplies all behavior, and the class adds the SepiaView type.
 */
package app.fx.sepia;

import android.content.Context;

import app.core.services.PreferencesManager;
import app.editor.fx.FxView;
import app.editor.fx.base.FilterGroupEffectView;

/**
 * Simple implementation of [SepiaView].
 */
public final class SepiaEffectViewImpl extends FilterGroupEffectView implements SepiaView {

    public SepiaEffectViewImpl(Context context,
            PreferencesManager preferencesManager,
            SepiaEffect effect,
            FxView fxView) {
        super(context, preferencesManager, effect, fxView);
    }
}
