/*
 * Provides the toon editing view. The constructor only forwards its arguments to the group effect
 * view, which supplies all behavior, and the class adds the ToonView type.
 */
package app.fx.toon;

import android.content.Context;

import app.core.services.PreferencesManager;
import app.editor.fx.FxView;
import app.editor.fx.base.FilterGroupEffectView;

/**
 * Simple implementation of [ToonView].
 */
public final class ToonEffectViewImpl extends FilterGroupEffectView implements ToonView {
    public ToonEffectViewImpl(Context context,
                              PreferencesManager preferencesManager,
                              ToonEffect effect,
                              FxView fxView) {
        super(context, preferencesManager, effect, fxView);
    }
}
