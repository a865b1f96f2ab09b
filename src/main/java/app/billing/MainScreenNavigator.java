/*
 * Turns an IntentFactory.Screen value into an explicit Intent for the activity that matches it,
 * using the Context supplied at construction.
 */
package app.billing;

import android.content.Context;
import android.content.Intent;

import com.belmevio.photo.editor.main.view.MainActivity;

import app.billing.commands.IntentFactory;

public final class MainScreenNavigator implements IntentFactory {

    public Intent intentFor(IntentFactory.Screen screen) {
        // Only MAIN is mapped, to an Intent for MainActivity. Any other constant throws
        // NoWhenBranchMatchedException instead of returning null.
        switch (screen) {
            case MAIN:
                return new Intent(this.context, MainActivity.class);
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    public MainScreenNavigator(Context context) {
        this.context = context;
    }

    public final Context context;
}
