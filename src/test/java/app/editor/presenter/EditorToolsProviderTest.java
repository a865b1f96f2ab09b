/*
 * Checks which tools EditorToolsProvider offers for each group and project type, and how its group
 * bar renders in a RecyclerView. The types helper flattens a group's tools to their ToolType so
 * that lists can be compared. The second test binds the group bar with BEAUTY selected and checks
 * the new badge and the text colours. It then marks FILTERS as seen in preferences and checks that
 * a fresh group list drops its new flag.
 */
package app.editor.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belmevio.photo.editor.App;
import com.belmevio.photo.editor.R;
import com.norrebex.gradient.photo.android.core.domain.Project;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.billing.commands.ResourceProvider;
import app.core.util.PreferencesExtensionsKt;
import app.editor.model.EditorTool;
import app.editor.model.SimpleToolModel;
import app.editor.model.ToolModelRoot;
import app.editor.model.ToolType;
import app.editor.view.adapters.EditorAdaptersTest;
import app.editor.view.adapters.ToolGroupAdapter;
import app.editor.view.adapters.ToolGroupModel;

/** The editor's group bar and per-group tool lists, and the group bar bound in a RecyclerView. */
@RunWith(RobolectricTestRunner.class)
public class EditorToolsProviderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The provider reads the shared preferences manager, the same one the test later writes the
     * seen flag to.
     */
    private final EditorToolsProvider provider =
        new EditorToolsProvider(new ResourceProvider(context), App.appDependencies.getPreferencesManager());

    private List<ToolType> types(EditorTool group, Project.Type mode) {
        List<ToolType> types = new ArrayList<>();
        // The cast assumes every tool the provider returns is a SimpleToolModel; any other kind
        // fails with ClassCastException.
        for (ToolModelRoot tool : provider.getTools(group, mode)) types.add(((SimpleToolModel) tool).getType());
        return types;
    }

    @Test
    public void beautyAndLayersModesOfferDifferentTools() {
        List<ToolType> beauty = types(EditorTool.BEAUTY, Project.Type.BEAUTY);
        List<ToolType> layers = types(EditorTool.BEAUTY, Project.Type.LAYERS);
        // The two modes start the BEAUTY group with different tools: RETOUCH for BEAUTY projects
        // and BLEMISH_FIX for LAYERS projects.
        assertEquals(ToolType.RETOUCH, beauty.get(0));
        assertEquals(ToolType.BLEMISH_FIX, layers.get(0));
        assertTrue(beauty.contains(ToolType.WHITENING) && !layers.contains(ToolType.WHITENING));
        assertTrue(layers.contains(ToolType.FACE_RELIGHT) && !beauty.contains(ToolType.FACE_RELIGHT));
        assertTrue(types(EditorTool.EDIT, Project.Type.LAYERS).contains(ToolType.FLIP_ROTATE));
        assertFalse(types(EditorTool.EDIT, Project.Type.BEAUTY).contains(ToolType.FLIP_ROTATE));
        // The FX group is expected to be empty for BEAUTY projects.
        assertTrue(types(EditorTool.FX, Project.Type.BEAUTY).isEmpty());
    }

    @Test
    public void groupBarShowsTheNewBadgeUntilFiltersIsSeenAndTintsTheSelectedGroup() {
        List<ToolGroupModel> groups = provider.getMainTools();
        // The seventh group, at index 6, is CUT_BACK and is marked as needing a subscription.
        assertTrue(groups.get(6).isUnderSubscription());
        assertEquals(EditorTool.CUT_BACK, groups.get(6).getToolType());
        // The click listener does nothing, because this test looks only at rendering.
        ToolGroupAdapter adapter = new ToolGroupAdapter(groups, tool -> { });
        // It is set before binding so that the first bind already draws BEAUTY as selected.
        adapter.selectedToolType = EditorTool.BEAUTY;
        RecyclerView recycler = EditorAdaptersTest.bind(adapter);

        // In the 2000-pixel-wide list from bind, child 0 is the BEAUTY group and child 1 is
        // FILTERS.
        View beauty = recycler.getChildAt(0), filters = recycler.getChildAt(1);
        assertEquals("Filters", ((TextView) filters.findViewById(R.id.textTool)).getText().toString());
        assertEquals(View.VISIBLE, filters.findViewById(R.id.iconNew).getVisibility());
        assertEquals(View.GONE, beauty.findViewById(R.id.iconNew).getVisibility());
        // Selected group text is 0xFFFF7A59 and unselected text is opaque white, 0xFFFFFFFF.
        assertEquals(0xFFFF7A59, ((TextView) beauty.findViewById(R.id.textTool)).getCurrentTextColor());
        assertEquals(0xFFFFFFFF, ((TextView) filters.findViewById(R.id.textTool)).getCurrentTextColor());

        PreferencesExtensionsKt.markToolSeen(App.appDependencies.getPreferencesManager(),
            PreferencesExtensionsKt.toToolKey(EditorTool.FILTERS.name()));
        // A new getMainTools call reads the seen flag again, so FILTERS at index 1 is no longer
        // new; the adapter's earlier list is not rechecked.
        assertFalse(provider.getMainTools().get(1).isNew());
    }
}
