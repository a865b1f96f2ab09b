/*
 * Posterize adjustment panel: a filter-group view bound to a PosterizeEffect that adds nothing to
 * its base class.
 */
package app.effect.posterize;

import android.content.Context;

import app.core.services.PreferencesManager;
import app.editor.fx.FxView;
import app.editor.fx.base.FilterGroupEffectView;

public final class PosterizeController extends FilterGroupEffectView implements PosterizeControllerApi {

    /**
     * All four arguments go straight to the base view.
     */
    public PosterizeController(Context context, PreferencesManager preferencesManager, PosterizeEffect effect, FxView fxView) {
        super(context, preferencesManager, effect, fxView);
    }
}
