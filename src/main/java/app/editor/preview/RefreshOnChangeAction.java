/*
 * A no-argument function for RefreshOnChangeTask: the outer view is refreshed first, then the
 * task's own action is invoked, and Unit is returned.
 */
package app.editor.preview;

public final class RefreshOnChangeAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
  public final RefreshOnChangeTask owner;

  public RefreshOnChangeAction(RefreshOnChangeTask refreshOnChangeTask) {
    super(0);
    this.owner = refreshOnChangeTask;
  }

  @Override
  public Object invoke() {
    owner.outer.view.refresh();
    owner.action.invoke();
    return kotlin.Unit.INSTANCE;
  }
}
