package app.editor.preview;

/**
 * Puts the blemish panel away; PreviewTask runs once it is gone.
 */
public final class SetupTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
  public final BlemishFeature.ApplyTask owner;

  public SetupTask(BlemishFeature.ApplyTask blemishFixCoroutine) {
    super(0);
    this.owner = blemishFixCoroutine;
  }

  @Override
  public Object invoke() {
    ((BlemishFeatureView) BlemishFeature.getEditorView(this.owner.outer)).show(
        new PreviewTask(this));
    return kotlin.Unit.INSTANCE;
  }
}
