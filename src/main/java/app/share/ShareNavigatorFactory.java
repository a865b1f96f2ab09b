/*
 * A no-argument function object: each invoke reads CommandBus.instance at that moment and returns
 * a new ShareNavigatorImpl over it. INSTANCE is one shared factory.
 */
package app.share;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.core.services.CommandBus;

public final class ShareNavigatorFactory extends Lambda implements Function0 {
  public static final ShareNavigatorFactory INSTANCE = new ShareNavigatorFactory();

  public ShareNavigatorFactory() {
    super(0);
  }

  @Override
  public Object invoke() {
    CommandBus router = CommandBus.instance;
    return new ShareNavigatorImpl(router);
  }
}
