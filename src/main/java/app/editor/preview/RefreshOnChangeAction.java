package app.editor.preview;

/**
 * Refreshes the view before the task's action, in the same order as RefreshAction.
 */
public final class RefreshOnChangeAction extends e.b0.c.j implements e.b0.b.a {
  public final RefreshOnChangeTask owner;

  public RefreshOnChangeAction(RefreshOnChangeTask refreshOnChangeTask) {
    super(0);
    this.owner = refreshOnChangeTask;
  }

  @Override
  public Object invoke() {
    owner.outer.view.refresh();
    owner.action.invoke();
    return e.t_2.a;
  }
}
