/*
 * When invoked, refreshes the owner task's outer view, then runs the task's stored action, in that
 * order, and returns Unit.
 */
package app.editor.preview;

public final class RefreshAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
  public final RefreshTask owner;

  public RefreshAction(RefreshTask refreshTask) {
    super(0);
    this.owner = refreshTask;
  }

  @Override
  public Object invoke() {
    owner.outer.view.refresh();
    owner.action.invoke();
    return kotlin.Unit.INSTANCE;
  }
}
