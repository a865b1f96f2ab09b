/*
 * When invoked, clears the feature's resizeInProgress flag and returns Unit, so
 * SliderValueListener's RESIZE branch again stores slider values that differ from the current
 * resize.
 */
package app.editor.adjust.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResizeCommitAction extends Lambda implements Function0 {
    public final EyesFeature $viewModel;

    public ResizeCommitAction(EyesFeature view) {
        super(0);
        this.$viewModel = view;
    }

    @Override
    public Object invoke() {
        this.$viewModel.resizeInProgress = false;
        return Unit.INSTANCE;
    }
}
