package app.editor.preview;

/**
 * Refreshes the view first, then runs the task's follow-up action.
 */
public final class RefreshAction extends e.b0.c.j implements e.b0.b.a {
  public final RefreshTask owner;

  public RefreshAction(RefreshTask refreshTask) {
    super(0);
    this.owner = refreshTask;
  }

  @Override
  public Object invoke() {
    owner.outer.view.refresh();
    owner.action.invoke();
    return e.t_2.a;
  }
}
