/*
 * Handles the reshape undo button. With an empty undo stack it only refreshes the undo/redo
 * controls from the current sizes of both stacks. Otherwise it shows the progress indicator and
 * passes s0.a a lambda that calls undoClick with the feature and the scope.
 */
package app.editor.reshape;

import android.view.View;

import e.a.a.a.x0.m.s0;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryUndoClickListener implements View.OnClickListener {
   public final ReshapeFeatureView presenter;

   @Override
   public final void onClick(View clickedView) {
      ReshapeFeature feature = this.presenter.reshapeFeature;
      if (feature.commandsStack.isEmpty()) {
         // Nothing to undo: only refresh the undo/redo buttons
         ReshapeView reshapeView = feature.view;
         if (reshapeView != null) {
            ((ReshapeFeatureView)reshapeView).updateUndoRedo(feature.commandsStack.size(), feature.commandsRedoStack.size());
         } else {
            // If the feature's view field is unset, this Kotlin helper throws
            // UninitializedPropertyAccessException, so the throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
         }
      } else {
         ReshapeView reshapeView = feature.view;
         if (reshapeView != null) {
            ((ReshapeFeatureView)reshapeView).setProgressVisible(true);
            // undoClick takes the feature first and the scope second, the reverse of
            // reshapeRedoClick in the redo listener.
            s0.a(feature, null, null, (scope, frame) -> { UndoClickContinuationKt.undoClick(feature, scope); return kotlin.Unit.INSTANCE; }, 3, null);
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
         }
      }
   }

   public HistoryUndoClickListener(ReshapeFeatureView presenter) {
      this.presenter = presenter;
   }
}
