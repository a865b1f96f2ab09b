/*
 * Redoes the latest undone brows edit: when the redo stack is not empty it pops its top entry, a
 * pair of command list and Integer, adds it back to the undo stack, and passes the feature and a
 * RedoClickContinuation holding that entry to s0.a.
 */
package app.editor.brows;

import android.view.View;

import app.common.base.BrowsCommand;
import e.a.a.a.x0.m.s0;
import kotlin.Pair;

import java.util.List;

public final class RedoClickListener implements View.OnClickListener {
   public final BrowsToolView presenter;

   @Override
   public final void onClick(View clickedView) {
      BrowsFeature feature = this.presenter.browsFeature;
      if (!feature.redoCommands.isEmpty()) {
         Pair<List<BrowsCommand>, Integer> redone = feature.redoCommands.pop();
         // Moving the entry back makes it available to the next undo; an empty redo stack leaves
         // both stacks unchanged.
         feature.undoCommands.add(redone);
         s0.a(feature, null, null, new RedoClickContinuation(feature, redone, null), 3, null);
      }
   }

   public RedoClickListener(BrowsToolView presenter) {
      this.presenter = presenter;
   }
}
