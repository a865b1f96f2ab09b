package app.editor.preview;

/**
 * Opens the blemish editor view; PreviewTask runs once it is open.
 */
public final class SetupTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
  public final BlemishFixCoroutine owner;

  public SetupTask(BlemishFixCoroutine blemishFixCoroutine) {
    super(0);
    this.owner = blemishFixCoroutine;
  }

  @Override
  public Object invoke() {
    ((BlemishFeatureView) BlemishFeature.getEditorView(this.owner.outer)).open(
        new PreviewTask(this));
    return kotlin.Unit.INSTANCE;
  }
}
