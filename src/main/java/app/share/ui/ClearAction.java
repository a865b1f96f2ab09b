/*
 * Provides a shared no-op Function0 whose invoke has no side effect and only hands back Unit.
 */
package app.share.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClearAction extends Lambda<Unit> implements Function0<Unit> {
  public static final ClearAction instance = new ClearAction();

  public ClearAction() {
    super(0);
  }

  @Override
  public Unit invoke() {
    return Unit.INSTANCE;
  }
}
