/*
 * Handles the reshape redo button. With an empty redo stack it only refreshes the undo/redo
 * controls from the current sizes of both stacks. Otherwise it shows the progress indicator and
 * passes s0.a a lambda that calls reshapeRedoClick with the scope and the feature.
 */
package app.editor.reshape;

import android.view.View;

import e.a.a.a.x0.m.s0;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryRedoClickListener implements View.OnClickListener {
   public final ReshapeFeatureView presenter;

   @Override
   public final void onClick(View clickedView) {
      ReshapeFeature feature = this.presenter.reshapeFeature;
      if (feature.commandsRedoStack.isEmpty()) {
         // Nothing to redo: only refresh the undo/redo buttons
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
            // reshapeRedoClick takes the scope first and the feature second, the reverse of
            // undoClick in the undo listener.
            s0.a(feature, null, null, (scope, frame) -> { ReshapeRedoClickCoroutineKt.reshapeRedoClick(scope, feature); return kotlin.Unit.INSTANCE; }, 3, null);
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
         }
      }
   }

   public HistoryRedoClickListener(ReshapeFeatureView presenter) {
      this.presenter = presenter;
   }
}
