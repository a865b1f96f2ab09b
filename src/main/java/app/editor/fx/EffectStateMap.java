package app.editor.fx;

import app.editor.view.adapters.EffectModel;

public final class EffectStateMap {
    /**
     * Holds a case number per EffectModel.PanelState ordinal, starting at 1; states not listed below
     * stay 0.
     */
    public static final int[] $SwitchMap$EffectModel$State = new int[EffectModel.PanelState.values().length];

    static {
        $SwitchMap$EffectModel$State[EffectModel.PanelState.NORMAL.ordinal()] = 1;
        $SwitchMap$EffectModel$State[EffectModel.PanelState.ACTIVE.ordinal()] = 2;
        $SwitchMap$EffectModel$State[EffectModel.PanelState.DETAILS.ordinal()] = 3;
    }
}
