/*
 * Crosshatch view that adds nothing to FilterGroupEffectView beyond tying it to the crosshatch
 * contract. Its constructor passes every argument to the base class unchanged.
 */
package editor.fx.crosshatch;

import android.content.Context;

import app.core.services.PreferencesManager;
import app.editor.fx.FxView;
import app.editor.fx.base.FilterGroupEffectView;

public final class CrosshatchView extends FilterGroupEffectView implements CrosshatchViewContract {

    public CrosshatchView(Context context, PreferencesManager preferencesManager, CrosshatchEffect effect, FxView fxView) {
        super(context, preferencesManager, effect, fxView);
    }
}
