/*
 * Holds the CommandBus it is given and is typed as a GiftEvent.
 */
package app.share.ui;

import app.core.services.CommandBus;

public final class GiftScreen implements GiftEvent {
  public final CommandBus router;

  public GiftScreen(CommandBus router) {
    this.router = router;
  }
}
