/*
 * On a tap, casts the blemish feature's router to EditorNavigatorImpl and opens the tool for
 * GuideType.BLEMISH. A router of any other type fails with ClassCastException.
 */
package app.editor.preview;

import android.view.View;

import app.billing.commands.GuideRouteCommand;
import app.editor.model.EditorNavigatorImpl;

public final class ToolClickListener implements View.OnClickListener {
  public final BlemishFeatureView owner;

  public ToolClickListener(BlemishFeatureView blemishFeatureView) {
    this.owner = blemishFeatureView;
  }

  @Override
  public final void onClick(View view) {
    ((EditorNavigatorImpl) owner.feature.router).openTool(GuideRouteCommand.GuideType.BLEMISH);
  }
}
