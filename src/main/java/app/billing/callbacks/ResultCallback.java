/*
 * Declares one callback that delivers a String result along with an Activity.
 */
package app.billing.callbacks;

import android.app.Activity;

public interface ResultCallback {

    void deliver(Activity activity, String result);
}
