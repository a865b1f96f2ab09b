/*
 * A no-argument function used for SIZE changes. It sets the feature's resizeInProgress back to
 * false so NoseSliderListener can accept the next changed value.
 */
package app.editor.adjust;

public final class ResetEditingAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
  public final NoseToolFeature feature;

  public ResetEditingAction(NoseToolFeature noseToolFeature) {
    super(0);
    feature = noseToolFeature;
  }

  @Override
  public Object invoke() {
    feature.resizeInProgress = false;
    return kotlin.Unit.INSTANCE;
  }
}
