package app.editor.adjust;

/**
 * Asks the nose view for a preview; PreviewSliderAction handles the resulting bitmap.
 */
public final class LoadPreviewAction extends e.b0.c.j implements e.b0.b.a {
  public final ResumeAction owner;

  public LoadPreviewAction(ResumeAction resumeAction) {
    super(0);
    owner = resumeAction;
  }

  @Override
  public Object invoke() {
    ((NoseFeatureView) NoseToolFeature.getPreviewSlider(owner.action.owner.owner)).requestPreview(new PreviewSliderAction(this));
    return e.t_2.a;
  }
}
