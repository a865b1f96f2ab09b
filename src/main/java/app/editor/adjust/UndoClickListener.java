/*
 * On a tap, moves the newest entry of the nose feature's undo stack onto the redo stack. It then
 * passes s0.a an UndoCoroutine with the state to return to. An empty undo stack does nothing.
 */
package app.editor.adjust;

import android.view.View;

import e.a.a.a.x0.m.s0;

public final class UndoClickListener implements View.OnClickListener {
  public final NoseFeatureView owner;

  public UndoClickListener(NoseFeatureView noseFeatureView) {
    this.owner = noseFeatureView;
  }

  @Override
  public final void onClick(View view) {
    NoseToolFeature feature = owner.noseFeature;
    if (!feature.undoStack.isEmpty()) {
      kotlin.Pair undone = feature.undoStack.pop();
      kotlin.Pair current;
      // If the popped entry was the last one, the state falls back to a pair of defaultCommands
      // and 0. Otherwise the new top is peeked, not removed.
      if (feature.undoStack.isEmpty()) {
        current = new kotlin.Pair(feature.defaultCommands, Integer.valueOf(0));
      } else {
        current = feature.undoStack.peek();
      }
      feature.redoStack.add(undone);
      s0.a(feature, null, null, new UndoCoroutine(feature, current, null), 3, null);
    }
  }
}
