/*
 * Maps an effect model to a copy whose panel state is DETAILS, with all other fields unchanged.
 */
package app.editor.fx

import app.editor.view.adapters.EffectModel

object DetailsEffectMapper : (EffectModel) -> EffectModel {
    override fun invoke(effect: EffectModel): EffectModel =
            effect.copy(panelState = EffectModel.PanelState.DETAILS)
}
