/*
 * Follows the radius slider. While a change is in progress, the radiusView inside the slider
 * layout is made visible; on the final change it is made invisible. The radiusView in the
 * feature's editor view then gets a progress of value / 100, never below 0.1.
 */
package app.editor.preview;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norrebex.gradient.photo.editor.view.RadiusView;
import com.norrebex.gradient.photo.editor.view.SimpleSliderView;

import app.res.string.ViewIds;

public final class RadiusSliderListener implements SimpleSliderView.OnValueChangeListener {
  public final ConstraintLayout sliderLayout;
  public final BlemishFeatureView owner;

  public RadiusSliderListener(ConstraintLayout constraintLayout, BlemishFeatureView blemishFeatureView) {
    this.sliderLayout = constraintLayout;
    this.owner = blemishFeatureView;
  }

  @Override
  public void onValueChanged(SimpleSliderView simpleSliderView, int value, int displayValue, boolean isFinal) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(simpleSliderView, "sliderView");
    View layout = this.sliderLayout;
    RadiusView radiusView;
    int visibility;
    if (isFinal) {
      radiusView = (RadiusView) layout.findViewById(ViewIds.radiusView);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(radiusView, "radiusView");
      // 4 is View.INVISIBLE: once the user lets go, the radius preview keeps its place in the
      // layout but is not drawn.
      visibility = 4;
    } else {
      radiusView = (RadiusView) layout.findViewById(ViewIds.radiusView);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(radiusView, "radiusView");
      // 0 is View.VISIBLE, so the radius preview shows during dragging.
      visibility = 0;
    }
    radiusView.setVisibility(visibility);
    EditorView editorView = owner.feature.editorView;
    // Reading editorView before it is set throws UninitializedPropertyAccessException naming
    // "view"; the throw null is never reached.
    if (editorView == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
      throw null;
    }
    // Example: 50 gives 0.5, and any value below 10 is raised to 0.1.
    float max = Math.max(0.1f, ((float) value) / 100.0f);
    ((RadiusView) ((BlemishFeatureView) editorView).getView().findViewById(ViewIds.radiusView)).setProgress(max);
  }
}
