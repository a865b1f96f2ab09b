/*
 * Provides the no-op failure callback that ShareIntents.shareUrl$default substitutes when the
 * caller leaves onFail out; invoking it only returns Unit.
 */
package app.share.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultFailureAction extends Lambda<Unit> implements Function0<Unit> {
  public static final DefaultFailureAction instance = new DefaultFailureAction();

  public DefaultFailureAction() {
    super(0);
  }

  @Override
  public Unit invoke() {
    return Unit.INSTANCE;
  }
}
