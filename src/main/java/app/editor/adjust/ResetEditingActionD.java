package app.editor.adjust;

/**
 * Clears the busy flag after a RAISE update so the next changed value is applied.
 */
public final class ResetEditingActionD extends e.b0.c.j implements e.b0.b.a {
  public final NoseToolFeature feature;

  public ResetEditingActionD(NoseToolFeature noseToolFeature) {
    super(0);
    feature = noseToolFeature;
  }

  @Override
  public Object invoke() {
    feature.resizeInProgress = false;
    return e.t_2.a;
  }
}
