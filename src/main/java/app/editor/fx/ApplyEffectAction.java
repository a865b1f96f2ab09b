/*
 * Clears the active effect and restores the saved canvas state when one exists. It then resets the
 * editor view's indicators and passes the effect id and the given FeatureResult unchanged to the
 * host callback.
 */
package app.editor.fx;

import app.editor.feature.base.FeatureResult;
import app.photo.canvas.state.CanvasState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApplyEffectAction extends Lambda implements Function0 {
    public final EffectCallbackHost host;
    public final String effectId;
    public final FeatureResult editor;

    @Override
    public Object invoke() {
        // This is cleared before the callback runs, so the callback sees no active effect.
        FxFeature.setActiveEffect(this.host.owner, null);
        CanvasState state = FxFeature.getCanvasState(this.host.owner);
        if (state != null) {
            this.host.owner.editorView.restoreCanvasState(state);
        }
        this.host.owner.editorView.showRetry();
        this.host.owner.editorView.showProgress();
        this.host.owner.editorView.hideProgress();
        this.host.callback.invoke(this.effectId, this.editor);
        return Unit.INSTANCE;
    }

    public ApplyEffectAction(EffectCallbackHost host, String effectId, FeatureResult editor) {
        super(0);
        this.host = host;
        this.effectId = effectId;
        this.editor = editor;
    }
}
