/*
 * Builds a new GiftScreen bound to the shared CommandBus.instance on every invoke; the single
 * provider instance itself holds no state.
 */
package app.share.ui;

import app.core.services.CommandBus;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GiftRouterProvider extends Lambda<GiftScreen> implements Function0<GiftScreen> {
  public static final GiftRouterProvider instance = new GiftRouterProvider();

  public GiftRouterProvider() {
    super(0);
  }

  @Override
  public GiftScreen invoke() {
    return new GiftScreen(CommandBus.instance);
  }
}
