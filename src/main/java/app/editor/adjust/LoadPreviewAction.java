/*
 * A no-argument function that asks the preview slider of the owner's feature for a preview. It
 * passes along a PreviewSliderAction to receive the Bitmap.
 */
package app.editor.adjust;

public final class LoadPreviewAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
  public final ResumeAction owner;

  public LoadPreviewAction(ResumeAction resumeAction) {
    super(0);
    owner = resumeAction;
  }

  @Override
  public Object invoke() {
    NoseToolFeature.getPreviewSlider(owner.feature).requestPreview(new PreviewSliderAction(this));
    return kotlin.Unit.INSTANCE;
  }
}
