/*
 * On a tap, pops the newest entry of the nose feature's redo stack and pushes it onto the undo
 * stack. It then hands that entry to s0.a inside a RedoCoroutine. An empty redo stack makes the
 * tap do nothing.
 */
package app.editor.adjust;

import android.view.View;

import e.a.a.a.x0.m.s0;

public final class RedoClickListener implements View.OnClickListener {
  public final NoseFeatureView owner;

  public RedoClickListener(NoseFeatureView noseFeatureView) {
    this.owner = noseFeatureView;
  }

  @Override
  public final void onClick(View view) {
    NoseToolFeature feature = owner.noseFeature;
    if (!feature.redoStack.isEmpty()) {
      kotlin.Pair redone = feature.redoStack.pop();
      feature.undoStack.add(redone);
      s0.a(feature, null, null, new RedoCoroutine(feature, redone, null), 3, null);
    }
  }
}
