/*
 * Implements CongratulationsGiftEvent with no behaviour of its own, and its constructor ignores
 * the Context it is given.
 */
package app.billing;

import android.content.Context;

import app.share.ui.CongratulationsGiftEvent;

public final class ContextBinder implements CongratulationsGiftEvent {

    public ContextBinder(Context context) {
    }
}
