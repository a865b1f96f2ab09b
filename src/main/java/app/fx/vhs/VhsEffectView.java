/*
 * Provides the VHS editing view on top of the shared group effect view; besides forwarding its
 * arguments, it only replaces the base isEnabled answer with its own flag.
 */
package app.fx.vhs;

import android.content.Context;

import app.core.services.PreferencesManager;
import app.editor.fx.FxView;
import app.editor.fx.base.FilterGroupEffectView;
import app.editor.fx.base.ImageFilterGroupView;

public final class VhsEffectView extends FilterGroupEffectView implements ImageFilterGroupView {

    public VhsEffectView(Context context,
                         PreferencesManager preferencesManager,
                         VhsEffect effect,
                         FxView fxView) {
        super(context, preferencesManager, effect, fxView);
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Starts false and, within this class, is only read by isEnabled.
     */
    public boolean enabled;
}
