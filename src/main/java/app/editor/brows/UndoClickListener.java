/*
 * Undoes the latest brows edit. It pops the top undo entry and moves it to the redo stack. It then
 * passes s0.a an UndoClickCoroutine holding the state to show next: the new top entry, or the
 * default commands paired with 0. An empty undo stack makes the tap do nothing.
 */
package app.editor.brows;

import android.view.View;

import app.common.base.BrowsCommand;
import e.a.a.a.x0.m.s0;
import kotlin.Pair;

import java.util.List;

public final class UndoClickListener implements View.OnClickListener {
   public final BrowsToolView presenter;

   @Override
   public final void onClick(View clickedView) {
      BrowsFeature feature = this.presenter.browsFeature;
      if (!feature.undoCommands.isEmpty()) {
         Pair<List<BrowsCommand>, Integer> undone = feature.undoCommands.pop();
         Pair previous;
         // With no history left, fall back to the default commands
         if (feature.undoCommands.isEmpty()) {
            previous = new Pair(feature.defaultCommands, 0);
         } else {
            // Example: with undo entries A and then B on top, a tap pops B, peeks A as the state
            // to restore, and adds B to redo.
            previous = feature.undoCommands.peek();
         }

         feature.redoCommands.add(undone);
         s0.a(feature, null, null, new UndoClickCoroutine(feature, previous, null), 3, null);
      }
   }

   public UndoClickListener(BrowsToolView presenter) {
      this.presenter = presenter;
   }
}
