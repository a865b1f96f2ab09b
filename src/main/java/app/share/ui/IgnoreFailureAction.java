/*
 * No-op failure callback that startIfResolvable$default substitutes when onFail is omitted, so an
 * unresolvable intent is dropped silently.
 */
package app.share.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IgnoreFailureAction extends Lambda<Unit> implements Function0<Unit> {
  public static final IgnoreFailureAction instance = new IgnoreFailureAction();

  public IgnoreFailureAction() {
    super(0);
  }

  @Override
  public Unit invoke() {
    return Unit.INSTANCE;
  }
}
