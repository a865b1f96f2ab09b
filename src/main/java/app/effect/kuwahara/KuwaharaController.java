/*
 * Kuwahara adjustment panel: a filter-group view bound to a KuwaharaEffect that adds nothing to
 * its base class.
 */
package app.effect.kuwahara;

import android.content.Context;

import app.core.services.PreferencesManager;
import app.editor.fx.FxView;
import app.editor.fx.base.FilterGroupEffectView;

public final class KuwaharaController extends FilterGroupEffectView implements KuwaharaControllerApi {

    /**
     * All four arguments go straight to the base view.
     */
    public KuwaharaController(Context context, PreferencesManager preferencesManager, KuwaharaEffect effect, FxView fxView) {
        super(context, preferencesManager, effect, fxView);
    }
}
