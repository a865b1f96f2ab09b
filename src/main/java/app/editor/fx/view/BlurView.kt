package app.editor.fx.view

import android.content.Context
import app.core.services.PreferencesManager
import app.editor.fx.FxView
import app.editor.fx.base.FilterGroupEffectView

/** The blur effect's panel: its size slider and the brush that redraws the kept person. */
class BlurView(
    context: Context,
    preferencesManager: PreferencesManager,
    effect: BlurEffect,
    fxView: FxView
) : FilterGroupEffectView(context, preferencesManager, effect, fxView)
