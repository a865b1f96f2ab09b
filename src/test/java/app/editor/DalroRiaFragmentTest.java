/*
 * Tests DalroRiaFragment, the face chooser, by writing a 400x300 PNG with skin-coloured rectangles
 * where faces should be found. It hosts the fragment in a FragmentActivity with an empty target
 * fragment and records every command sent on the static CommandBus. Each test calls open first,
 * which registers the recording handler, writes the photo, adds the fragment and waits for the
 * photo to show. The result is read from the last recorded command, so the fragment's answer to a
 * button press must be the most recent one sent.
 */
package app.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.norrebex.gradient.photo.android.core.domain.FaceContainer;
import com.norrebex.gradient.photo.android.core.domain.PhotoContainer;
import com.norrebex.gradient.photo.api.landmarks.domain.Face;
import com.norrebex.gradient.photo.ui.core.view.FaceSelectorView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.billing.commands.CompositeCommand;
import app.billing.commands.FragmentResultArgs;
import app.billing.commands.ScreenArgs;
import app.core.services.CommandBus;
import app.core.services.CommandHandler;

/**
 * The face chooser on a 400x300 photo in a bare activity; commands go to a recording handler. The
 * faces are areas of skin tone drawn on the photo, which the face detection stand-in reads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DalroRiaFragmentTest {
    /**
     * Filled by the recording handler, which accepts every command, so the list holds all commands
     * in the order they were sent.
     */
    private final List<ScreenArgs> sent = new ArrayList<>();
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * An empty fragment acts as the target, so the result can be checked as addressed to it.
     */
    private final Fragment target = new Fragment();
    private ActivityController<FragmentActivity> controller;
    private DalroRiaFragment fragment;
    private PhotoContainer photo;

    private void open(float[][] faces) throws Exception {
        // CommandBus handlers live in static state shared across tests, so they are cleared before
        // this test's recorder is added.
        CommandBus.handlers.clear();
        CommandBus.instance.addHandler(new CommandHandler() {
            @Override public boolean canHandle(ScreenArgs command) { return true; }
            @Override public void handle(ScreenArgs command) { sent.add(command); }
        });
        // Storage permissions are granted before the fragment opens, so it can read the photo
        // file.
        shadowOf(context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File file = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
            Paint skin = new Paint();
            skin.setColor(Color.rgb(224, 172, 140));
            // Each entry is {left, top, right, bottom} in photo pixels, and every rectangle is
            // drawn onto the same bitmap.
            for (float[] face : faces) new Canvas(bitmap).drawRect(face[0], face[1], face[2], face[3], skin);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        photo = new PhotoContainer(file.getPath(), false);
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentManager manager = controller.get().getSupportFragmentManager();
        // The target is added and committed first, so it is already in the same FragmentManager
        // when it is set as the target.
        manager.beginTransaction().add(target, "target").commitNow();
        fragment = new DalroRiaFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", photo);
        fragment.setArguments(args);
        // Request code 998 is arbitrary here; only the target and the result are checked later.
        fragment.setTargetFragment(target, 998);
        manager.beginTransaction().add(android.R.id.content, fragment).commitNow();
        ImageView image = fragment.requireView().findViewById(app.dalroria.R.id.photo);
        // The photo loads asynchronously, so the loop waits up to 300 rounds of about 10 ms for
        // the ImageView to get a drawable.
        for (int i = 0; i < 300 && image.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(image.getDrawable());
    }

    @After
    public void tearDown() {
        // Destroying the activity and clearing the static handlers keep later tests from receiving
        // this test's commands.
        controller.destroy();
        CommandBus.handlers.clear();
    }

    private FragmentResultArgs result() {
        // The last command is a CompositeCommand whose second entry (index 1) carries the fragment
        // result.
        return (FragmentResultArgs) ((CompositeCommand) sent.get(sent.size() - 1)).commands.get(1);
    }

    @Test
    public void nextHandsBackThePhotoWithTheTappedFace() throws Exception {
        open(new float[][] {{60, 100, 140, 200}, {260, 110, 340, 210}});
        FaceSelectorView selector = fragment.requireView().findViewById(app.dalroria.R.id.faceSelector);
        // The selector covers the photo: the second face's middle is at 3/4 of its width, half its height.
        long now = SystemClock.uptimeMillis();
        // The second face's centre is ((260+340)/2, (110+210)/2) = (300, 160); 0.75 × 400 = 300,
        // and half of 300 is 150, which is still inside 110..210.
        selector.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP,
                selector.getWidth() * 0.75f, selector.getHeight() * 0.5f, 0));
        fragment.requireView().findViewById(app.dalroria.R.id.nextButton).performClick();
        FragmentResultArgs result = result();
        assertEquals(target, result.getTargetFragment());
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        FaceContainer chosen = (FaceContainer) result.getData().getSerializableExtra("data");
        assertEquals(photo.getPhotoUrl(), chosen.getPhotoUrl());
        // The chosen face keeps the photo-pixel rectangle it was drawn with, not view coordinates.
        assertEquals(new Face(260, 110, 340, 210), chosen.getFace());
    }

    @Test
    public void withNoFaceNextStaysOffAndBackHandsThePhotoBackCancelled() throws Exception {
        open(new float[][] {});
        View next = fragment.requireView().findViewById(app.dalroria.R.id.nextButton);
        // With no face drawn nothing can be selected, so the next button stays disabled.
        assertFalse(next.isEnabled());
        fragment.requireView().findViewById(app.dalroria.R.id.backBtn).performClick();
        assertEquals(Activity.RESULT_CANCELED, result().getResultCode());
        // Cancelling returns the same PhotoContainer it was given, compared by equals after the
        // serializable round trip.
        assertEquals(photo, result().getData().getSerializableExtra("data"));
    }
}
