/*
 * Robolectric tests launch the text editor screen with an intent that carries a text model and an
 * edit-mode flag, then check the result it sets on finishing. open builds that intent and runs the
 * activity up to resumed. tap drains the main looper before clicking a list row. One test edits
 * the text, picks a colour and a style, presses done and reads the returned model; the other
 * presses close and expects a cancelled result.
 */
package editor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevio.photo.editor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.editor.model.TextAssetModel;
import app.editor.model.ToolType;

@RunWith(RobolectricTestRunner.class)
public class TextEditorActivityTest {

    private ActivityController<TextEditorActivity> open(TextAssetModel model) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextEditorActivity.class)
                .putExtra("TEXT_TOOL_MODEL", model).putExtra("EDIT_MODE", true);
        return Robolectric.buildActivity(TextEditorActivity.class, intent).setup();
    }

    private static void tap(Activity activity, int recyclerId, int position) {
        // Pending layout work must run first; otherwise the row may not be bound yet,
        // findViewHolderForAdapterPosition returns null and the click throws.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(recyclerId);
        // The position is an adapter position, not a child index.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void doneReturnsTheEditedTextWithItsColourAndFont() {
        // The starting colour is colorText0, so choosing row 1 below has to show up as a change.
        int white = ContextCompat.getColor(RuntimeEnvironment.getApplication(), R.color.colorText0);
        ActivityController<TextEditorActivity> controller =
                open(new TextAssetModel("Pirou", ToolType.TEXT, "Hi", "pirou", white));
        TextEditorActivity activity = controller.get();
        EditText text = activity.findViewById(R.id.textEditor);
        assertEquals("Hi", text.getText().toString());

        text.setText("Hello");
        tap(activity, R.id.recyclerTextColors, 1);
        activity.findViewById(R.id.textStylesBtn).performClick();
        tap(activity, R.id.recyclerTextStyles, 3);
        activity.findViewById(R.id.textToolDoneBtn).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        TextAssetModel result = shadow.getResultIntent().getParcelableExtra("TEXT_TOOL_MODEL");
        assertEquals("Hello", result.getText());
        // Row 1 of the colour list is expected to map to colorText1.
        assertEquals(ContextCompat.getColor(activity, R.color.colorText1), result.getColor());
        // Row 3 of the styles list is expected to give the key "enchanted".
        assertEquals("enchanted", result.getKey());
        // The edit-mode flag sent in must come back in the result.
        assertTrue(shadow.getResultIntent().getBooleanExtra("EDIT_MODE", false));
        assertTrue(activity.isFinishing());
        controller.destroy();
    }

    @Test
    public void closeCancels() {
        // A null model checks that the screen can start without any text to edit.
        ActivityController<TextEditorActivity> controller = open(null);
        controller.get().findViewById(R.id.textToolCloseBtn).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(controller.get()).getResultCode());
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }
}
