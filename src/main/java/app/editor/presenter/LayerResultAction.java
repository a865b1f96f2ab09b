package app.editor.presenter;

import app.editor.feature.base.FeatureResult;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Runs when a feature finishes on a layer. It shows the delayed progress first, then either resets state
 * on an empty result or launches the handler matching the result type.
 */
public final class LayerResultAction
extends Lambda<Unit> implements Function2<String, FeatureResult, Unit> {
    public final EditorPresenter presenter;

    public LayerResultAction(EditorPresenter editorPresenter) {
        super(2);
        this.presenter = editorPresenter;
    }

    @Override
    public Unit invoke(String layerId, FeatureResult result) {
        Intrinsics.checkNotNullParameter(layerId, "layerId");
        Intrinsics.checkNotNullParameter(result, "result");
        presenter.getView().showDelayedProgress();
        presenter.getView().unlockZoom();
        // An empty result launches no handler. The progress is hidden and the presenter's current
        // feature and opened tool are both cleared, so nothing stays selected.
        if (Intrinsics.areEqual(result, FeatureResult.EmptyResult.INSTANCE)) {
            presenter.getView().hideProgress();
            EditorPresenter editorPresenter = presenter;
            editorPresenter.setCurrentFeature(null);
            editorPresenter.setOpenedTool(null);
            return Unit.INSTANCE;
        }
        EditorPresenter scope;
        Function2<CoroutineScope, Continuation<? super Unit>, Object> task;
        if (result instanceof FeatureResult.TransformationResult) {
            scope = presenter;
            task = (s, c) -> FeatureDoneCoroutineKt.featureDoneCoroutine(presenter, layerId, result, c);
        } else if (result instanceof FeatureResult.MetaResult) {
            scope = presenter;
            task = (s, c) -> SaveMetaFeatureCoroutineKt.saveMetaFeatureCoroutine(this, layerId, result, c);
        } else if (result instanceof FeatureResult.BorderResult) {
            scope = presenter;
            task = (s, c) -> SaveFeatureCoroutineKt.saveFeatureCoroutine(this, layerId, result, c);
        } else if (result instanceof FeatureResult.CropResult) {
            scope = presenter;
            // FeatureDoneSaveCoroutine takes the result before the layer id, unlike the other handlers.
            task = (s, c) -> new FeatureDoneSaveCoroutine(this, (FeatureResult.CropResult) result, layerId).invokeSuspend(s, c);
        } else {
            // Any other result type is ignored, but the delayed progress stays shown.
            if (!(result instanceof FeatureResult.OperationResult)) return Unit.INSTANCE;
            scope = presenter;
            task = (s, c) -> new OnFeatureDoneCoroutine(this, layerId, (FeatureResult.OperationResult) result).run(s, c);
        }
        // launch the matching result handler in the presenter's scope
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
        return Unit.INSTANCE;
    }
}
