/*
 * Binds the editor's list adapters in a real RecyclerView and drives taps on their rows. The
 * static bind helper, which other tests also use, lays an adapter out in a fixed 2000x200
 * horizontal list so that rows exist as children without a window. One test checks that the
 * blending-mode row matching the adapter's blendMode is selected, and that a tap reports the
 * tapped mode together with the adapter's tool model. The other test checks that a category tap
 * reports the category, the tool type and the view.
 */
package app.editor.view.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevio.photo.editor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.blend.BlendMode2;
import app.editor.model.BlendingModeRecord;
import app.editor.model.SimpleToolModel;
import app.editor.model.ToolType;

/** The editor's list adapters bound in a RecyclerView. */
@RunWith(RobolectricTestRunner.class)
public class EditorAdaptersTest {

    /** The adapter's rows laid out in a 2000x200 horizontal list. */
    public static RecyclerView bind(RecyclerView.Adapter<?> adapter) {
        // Rows are inflated against the app theme rather than the bare application context.
        Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        RecyclerView recycler = new RecyclerView(themed);
        recycler.setLayoutManager(new LinearLayoutManager(themed, RecyclerView.HORIZONTAL, false));
        recycler.setAdapter(adapter);
        FrameLayout root = new FrameLayout(themed);
        root.addView(recycler);
        // An exact measure and layout pass on the parent is what makes the RecyclerView create its
        // child rows; without it getChildAt returns null.
        root.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 2000, 200);
        return recycler;
    }

    @Test
    public void theStickersModeIsShownSelectedAndATapReportsTheTappedModeWithTheTool() {
        List<Object[]> picked = new ArrayList<>();
        BlendingModeRecord normal = new BlendingModeRecord("Normal", BlendMode2.NORMAL);
        BlendingModeRecord screen = new BlendingModeRecord("Screen", BlendMode2.SCREEN);
        BlendingModesAdapter adapter = new BlendingModesAdapter(R.layout.item_blending_mode,
            Arrays.asList(normal, screen), (mode, tool) -> picked.add(new Object[]{mode, tool}));
        // NORMAL matches the first record, so row 0 should be drawn selected and row 1 not.
        adapter.blendMode = BlendMode2.NORMAL;
        // The adapter hands this tool model to the listener along with the tapped mode.
        adapter.toolModel = new SimpleToolModel(ToolType.STICKER, "Sticker", "STICKER", 0, 0, false);
        RecyclerView recycler = bind(adapter);

        assertTrue(recycler.getChildAt(0).isSelected());
        assertFalse(recycler.getChildAt(1).isSelected());
        recycler.getChildAt(1).performClick();
        // assertSame shows the listener gets the record objects themselves, here screen from row
        // 1.
        assertSame(screen, picked.get(0)[0]);
        assertSame(adapter.toolModel, picked.get(0)[1]);
    }

    @Test
    public void aCategoryTapReportsTheCategoryTheAdaptersToolAndTheTappedView() {
        List<Object[]> picked = new ArrayList<>();
        CategoryModel category = new CategoryModel(1, "nature", "Nature", true, false);
        CategoriesAdapter adapter = new CategoriesAdapter(Arrays.asList(category),
            (c, tool, view) -> picked.add(new Object[]{c, tool, view}));
        // The second callback argument comes from the adapter's tool field, not from the category.
        adapter.tool = ToolType.TEXTURE;
        View item = bind(adapter).getChildAt(0);

        item.performClick();
        // The third argument is the row view that was clicked.
        assertEquals(Arrays.asList(category, ToolType.TEXTURE, item), Arrays.asList(picked.get(0)));
    }
}
