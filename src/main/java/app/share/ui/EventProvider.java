/*
 * Exposes one getter returning a CongratulationsGiftEvent; implementations choose its source.
 */
package app.share.ui;

public interface EventProvider {
  CongratulationsGiftEvent getCongratulationsEvent();
}
