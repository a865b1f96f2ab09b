/*
 * Starts the app the way a device would, on a fixed 360 by 640 dp xhdpi screen with native
 * graphics so drawing yields real pixels. It checks the Application instance and the user id it
 * shares with the preferences and Purchases. It then finds the launcher through the package
 * manager's launch intent. The public shows helper lets other tests ask whether a view is visible
 * on the rendered window.
 */
package com.belmevio.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.View;

import com.revenuecat.purchases.Purchases;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The app's start, as the README runs it: the Application from the manifest, then the manifest's
 * launcher activity, whose screen is saved as target/screen-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    @Test
    public void startsTheLauncherActivityAfterTheApplication() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // assertSame on the class rejects subclasses as well as other Application types.
        assertSame(App.class, context.getClass());
        String userId = App.appDependencies.getAppUserId();
        // The id must be stored under "user_uuid" in the default preferences and given to
        // Purchases as its app user id.
        assertEquals(userId, PreferenceManager.getDefaultSharedPreferences(context).getString("user_uuid", null));
        assertEquals(userId, Purchases.Companion.getSharedInstance().getAppUserID());

        // Null if the manifest has no launcher activity, which makes the next line throw.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
        Activity activity = controller.get();
        assertNotNull(activity.findViewById(R.id.container));
        // The relative path resolves against the working directory; FileOutputStream throws if the
        // target directory is missing.
        save(activity.getWindow().getDecorView(), new File("target/screen-start.png"));
        controller.destroy();
    }

    /** Whether the view stands out from the screen behind it: a pixel it draws differs by more than 96 in a channel from its corner's. */
    public static boolean shows(View view) {
        View screen = view.getRootView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The reference colour is the view's top-left pixel on the rendered window.
        int corner = bitmap.getPixel(at[0], at[1]);
        for (int x = at[0]; x < at[0] + view.getWidth(); x++) {
            for (int y = at[1]; y < at[1] + view.getHeight(); y++) {
                int pixel = bitmap.getPixel(x, y);
                // Shifts 0, 8 and 16 read blue, green and red; alpha is never compared. For
                // example, against a white corner, a grey of 0x9E (158) in any channel differs by
                // 97 and counts, while 0x9F (159) differs by 96 and does not.
                for (int shift = 0; shift < 24; shift += 8) {
                    if (Math.abs((pixel >> shift & 0xFF) - (corner >> shift & 0xFF)) > 96) return true;
                }
            }
        }
        return false;
    }

    static void save(View view, File file) throws Exception {
        // createBitmap throws for a view with zero width or height; PNG output ignores the quality
        // argument.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
