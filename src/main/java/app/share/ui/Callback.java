/*
 * Declares a single callback taking no arguments and returning nothing.
 */
package app.share.ui;

public interface Callback {
  void onResult();
}
