/*
 * Provides a shared, stateless Function0 whose invoke performs no action and simply returns Unit.
 */
package app.share.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissAction extends Lambda<Unit> implements Function0<Unit> {
  public static final DismissAction instance = new DismissAction();

  public DismissAction() {
    super(0);
  }

  @Override
  public Unit invoke() {
    return Unit.INSTANCE;
  }
}
