package app.editor.presenter;

import app.editor.feature.base.FeatureResult;
import editor.view.EditorView;
import e.a.a.a.x0.m.s0;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Runs when a feature finishes on a layer. It hides the layer list first, then either resets state
 * on an empty result or launches the handler matching the result type.
 */
public final class LayerResultAction
extends Lambda implements Function2<String, FeatureResult, Unit> {
    public final EditorPresenter presenter;

    public LayerResultAction(EditorPresenter editorPresenter) {
        super(2);
        this.presenter = editorPresenter;
    }

    @Override
    public Unit invoke(String layerId, FeatureResult result) {
        Intrinsics.checkNotNullParameter(layerId, "layerId");
        Intrinsics.checkNotNullParameter(result, "result");
        ((EditorView) presenter.viewState).hideLayerList();
        // An empty result launches no handler. The view is refreshed and the presenter's current
        // feature and operation are both cleared, so nothing stays selected.
        if (Intrinsics.areEqual(result, FeatureResult.EmptyResult.INSTANCE)) {
            ((EditorView) presenter.viewState).refresh();
            EditorPresenter editorPresenter = presenter;
            editorPresenter.currentFeature = null;
            editorPresenter.currentOperation = null;
            return Unit.INSTANCE;
        }
        EditorPresenter scope;
        Function2 task;
        if (result instanceof FeatureResult.TransformationResult) {
            scope = presenter;
            task = new TransformationResultTask(this, layerId, result, null);
        } else if (result instanceof FeatureResult.MetaResult) {
            scope = presenter;
            task = new MetaResultTask(this, layerId, result, null);
        } else if (result instanceof FeatureResult.BorderResult) {
            scope = presenter;
            task = new BorderResultTask(this, layerId, result, null);
        } else if (result instanceof FeatureResult.CropResult) {
            scope = presenter;
            // CropResultTask takes the result before the layer id, unlike the other handlers.
            task = new CropResultTask(this, result, layerId, null);
        } else {
            // Any other result type is ignored, but the layer list is still hidden.
            if (!(result instanceof FeatureResult.OperationResult)) return Unit.INSTANCE;
            scope = presenter;
            task = new OperationResultTask(this, layerId, result, null);
        }
        // launch the matching result handler in the presenter's scope
        s0.a(scope, null, null, task, 3, null);
        return Unit.INSTANCE;
    }
}
