/*
 * Drives the gallery screen twice inside one Robolectric MainActivity and checks the support
 * tooltip through the popup-window shadow and the app's shared preferences. The first replace of
 * the container must leave no popup and the "tool_tip_support_btn" flag false. The second must
 * show a popup whose text view holds the support tooltip string, and must flip the flag to true.
 * It must also leave the fragment's tooltips manager without a support-menu tooltip. Both showings
 * use the same activity, so the order of the two show calls is what the test measures.
 */
package app.gallery.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belmevio.photo.editor.App;
import com.belmevio.photo.editor.R;
import com.belmevio.photo.editor.main.view.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.core.services.CommandBus;
import app.core.services.PreferencesManager;
import app.editor.model.ToolTipsManager;

/** The support tooltip: not on the gallery's first showing, then once, after which it is marked seen. */
@RunWith(RobolectricTestRunner.class)
public class GalleryToolTipsTest {
    @Before
    public void setUp() {
        // The handler list lives on the CommandBus class rather than on an instance, so handlers
        // from earlier tests in the same process would otherwise still receive commands.
        CommandBus.handlers.clear();
    }

    private GalleryFragment show(ActivityController<MainActivity> controller) {
        GalleryFragment gallery = new GalleryFragment();
        // commitNow attaches the fragment synchronously, and idling the main looper then runs any
        // work the fragment posted while starting. The popup check therefore sees that work's
        // result.
        controller.get().getSupportFragmentManager().beginTransaction().replace(R.id.container, gallery).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return gallery;
    }

    @Test
    public void supportToolTipShowsOnTheSecondShowingAndIsMarkedSeen() {
        PreferencesManager preferences = App.appDependencies.getPreferencesManager();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        show(controller);
        // getLatestPopupWindow gives null when the application has shown no popup yet, which is
        // what the first showing must leave.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertFalse(preferences.getBoolean("tool_tip_support_btn", false));

        GalleryFragment gallery = show(controller);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(gallery.getString(R.string.tooltip_support),
            ((TextView) popup.getContentView().findViewById(R.id.toolTipText)).getText().toString());
        assertTrue(preferences.getBoolean("tool_tip_support_btn", false));
        // Once shown, the support-menu tooltip is no longer held by the fragment's manager.
        assertNull(gallery.toolTipsManager.getToolTip(ToolTipsManager.ToolTipType.SUPPORT_MENU));
        controller.destroy();
    }
}
