/*
 * On a tap, asks the blemish feature's history for an undo path. If it is not null, it passes s0.a
 * an UndoClickCoroutine with the feature and that path; otherwise the tap does nothing.
 */
package app.editor.preview;

import android.view.View;

import e.a.a.a.x0.m.s0;

public final class UndoClickListener implements View.OnClickListener {
  public final BlemishFeatureView owner;

  public UndoClickListener(BlemishFeatureView blemishFeatureView) {
    this.owner = blemishFeatureView;
  }

  @Override
  public final void onClick(View view) {
    BlemishFeature feature = owner.feature;
    BitmapPathHolder path = feature.history.undoPath();
    if (path != null) {
      s0.a(feature, null, null, new UndoClickCoroutine(feature, path, null), 3, null);
    }
  }
}
