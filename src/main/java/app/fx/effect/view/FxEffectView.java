/*
 * A filter-group effect view whose enabled state is a public field that isEnabled reports; the
 * constructor passes all arguments to the base view.
 */
package app.fx.effect.view;

import android.content.Context;

import app.core.services.PreferencesManager;
import app.editor.fx.FxView;
import app.editor.fx.base.FilterGroupEffectView;
import app.editor.fx.base.ImageFilterGroupView;

public final class FxEffectView extends FilterGroupEffectView implements ImageFilterGroupView  {
    /**
     * Starts false, so isEnabled reports disabled until a caller sets it.
     */
    public boolean enabled;

    public FxEffectView(Context context, PreferencesManager preferencesManager, HdrFeature effect, final FxView fxView) {
        super(context, preferencesManager, effect, fxView);
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }
}
