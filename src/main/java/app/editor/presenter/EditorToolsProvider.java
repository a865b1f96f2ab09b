/*
 * Builds the localized tool menus shown by the editor. getTools picks a list of SimpleToolModel
 * items from the project type (BEAUTY or LAYERS) and the chosen tool group (BEAUTY, EDIT or
 * BRUSH). getBrushTools supplies the brush list that both project types share, and getMainTools
 * lists the top-level ToolGroupModel groups. Every label comes from resourceManager at call time,
 * and preferencesManager is read only to compute the FILTERS group's flag. Lists that hold items
 * are built anew on each call, and some beauty tools are added only on Android 6.0 (API 23) or
 * later.
 */
package app.editor.presenter;

import android.os.Build;

import app.billing.commands.ResourceProvider;
import app.core.services.PreferencesManager;
import app.res.string.DrawableRes;
import app.res.string.StringIds;
import app.editor.model.EditorTool;
import app.editor.model.SimpleToolModel;
import app.editor.model.ToolModelRoot;
import app.editor.model.ToolType;
import app.editor.view.adapters.ToolGroupModel;
import com.norrebex.gradient.photo.android.core.domain.Project;

import app.core.util.PreferencesExtensionsKt;
import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.collections.EmptyList;

/**
 * Keeps no state beyond the two injected collaborators. Repeated calls with the same arguments on
 * one device give lists of the same tools in the same order; only the labels and the FILTERS flag
 * can differ, because both are looked up again each time.
 */
public final class EditorToolsProvider {

    /**
     * Resolves every tool and group label through getString with a StringIds key. Each getter
     * calls it once for each item it builds, so a 15-tool beauty list makes 15 lookups.
     */
    public final ResourceProvider resourceManager;
    /**
     * Read only in getMainTools, to compute the FILTERS group's flag. getTools and getBrushTools
     * never use it.
     */
    public final PreferencesManager preferencesManager;

    /**
     * Stores both collaborators without checks. If resourceManager is null, the first item a
     * getter builds throws NullPointerException at getString. getTools calls for pairs that have
     * no tools return before they touch it.
     */
    public EditorToolsProvider(
        ResourceProvider resourceManager,
        PreferencesManager preferencesManager
    ) {
        this.resourceManager = resourceManager;
        this.preferencesManager = preferencesManager;
    }

    /**
     * Switches first on editorType and then on toolType. Only BEAUTY or LAYERS combined with
     * BEAUTY, EDIT or BRUSH give items; every other pair returns Kotlin's shared immutable
     * EmptyList.INSTANCE. A null for either argument throws NullPointerException at its switch, as
     * any Java switch on a null enum does. Example: getTools(EditorTool.BRUSH,
     * Project.Type.LAYERS) returns the same two tools as getBrushTools.
     */
    public final List<ToolModelRoot> getTools(EditorTool toolType, Project.Type editorType) {
        // Each inner switch returns on every path, its default included, so control never falls
        // from the BEAUTY case into the LAYERS case. A new inner case that did not return would
        // fall through and run the LAYERS switch.
        switch (editorType) {
            // Beauty projects. The beauty list here lacks FACE_RELIGHT and RESHAPE, and the edit
            // list is a six-tool subset of the layers-project edit list.
            case BEAUTY:
                // Every item passes the same kind of arguments: the ToolType, its localized label,
                // the constant's own name as a string (for RETOUCH, "RETOUCH"), an icon, 0, and a
                // boolean flag. Renaming a ToolType constant therefore changes that string too.
                switch (toolType) {
                    // The list is built in five steps, and their order sets the menu order: eight
                    // face tools, then BROWS and BROWS_CONTRAST, then SKIN and HAIR from API 23,
                    // then WAIST and HEIGHT, then LIPS from API 23. That gives 12 tools below API
                    // 23 and 15 from API 23 on.
                    case BEAUTY:
                        // This list is extended below with addAll and add, so it must accept
                        // additions. The other lists in this class are returned exactly as built
                        // and never modified.
                        List<ToolModelRoot> beautyTools = CollectionsKt.mutableListOf(new ToolModelRoot[]{
                            new SimpleToolModel(
                                ToolType.RETOUCH,
                                resourceManager.getString(StringIds.label_beauty_tool_retouch),
                                ToolType.RETOUCH.name(),
                                DrawableRes.ic_retouch,
                                0,
                                true
                            ),
                            new SimpleToolModel(
                                ToolType.BLEMISH_FIX,
                                resourceManager.getString(StringIds.label_beauty_tool_blemish_fix),
                                ToolType.BLEMISH_FIX.name(),
                                DrawableRes.ic_blemish,
                                0,
                                true
                            ),
                            new SimpleToolModel(
                                ToolType.WHITENING,
                                resourceManager.getString(StringIds.label_beauty_tool_whitening),
                                ToolType.WHITENING.name(),
                                DrawableRes.ic_icon_teeth,
                                0,
                                false
                            ),
                            new SimpleToolModel(
                                ToolType.FACE_RESIZE,
                                resourceManager.getString(StringIds.label_beauty_tool_face_resize),
                                ToolType.FACE_RESIZE.name(),
                                DrawableRes.ic_face_resize,
                                0,
                                false
                            ),
                            new SimpleToolModel(
                                ToolType.EYES_RESIZE,
                                resourceManager.getString(StringIds.label_beauty_tool_eye_resize),
                                ToolType.EYES_RESIZE.name(),
                                DrawableRes.ic_eye_resize,
                                0,
                                true
                            ),
                            new SimpleToolModel(
                                ToolType.EYES_CONTRAST,
                                resourceManager.getString(StringIds.label_beauty_tool_eye_contrast),
                                ToolType.EYES_CONTRAST.name(),
                                DrawableRes.ic_eye_contrast,
                                0,
                                true
                            ),
                            new SimpleToolModel(
                                ToolType.NOSE_RESIZE,
                                resourceManager.getString(StringIds.label_beauty_tool_nose_resize),
                                ToolType.NOSE_RESIZE.name(),
                                DrawableRes.ic_nose_resize,
                                0,
                                true
                            ),
                            new SimpleToolModel(
                                ToolType.LIPS_RESIZE,
                                resourceManager.getString(StringIds.label_beauty_tool_lips_resize),
                                ToolType.LIPS_RESIZE.name(),
                                DrawableRes.ic_lips_resize,
                                0,
                                true
                            )
                        });
                        // Appends BROWS and BROWS_CONTRAST right after LIPS_RESIZE, at positions 9
                        // and 10, on every API level.
                        beautyTools.addAll(
                            CollectionsKt.listOf(new SimpleToolModel[]{
                                new SimpleToolModel(
                                    ToolType.BROWS,
                                    resourceManager.getString(StringIds.label_beauty_tool_brows),
                                    ToolType.BROWS.name(),
                                    DrawableRes.ic_brows,
                                    0,
                                    true
                                ),
                                new SimpleToolModel(
                                    ToolType.BROWS_CONTRAST,
                                    resourceManager.getString(StringIds.label_beauty_tool_brows_contrast),
                                    ToolType.BROWS_CONTRAST.name(),
                                    DrawableRes.ic_brows_contrast,
                                    0,
                                    true
                                )
                            })
                        );
                        // Build.VERSION_CODES.M is API 23 (Android 6.0). Below it, SKIN and HAIR
                        // are skipped and the list goes straight from BROWS_CONTRAST to WAIST.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            beautyTools.add(
                                new SimpleToolModel(
                                    ToolType.SKIN,
                                    resourceManager.getString(StringIds.label_beauty_tool_skin),
                                    ToolType.SKIN.name(),
                                    DrawableRes.ic_skin,
                                    0,
                                    true
                                )
                            );
                            // HAIR goes after SKIN. Its last flag is false; in this list only
                            // WHITENING, FACE_RESIZE and HAIR pass false.
                            beautyTools.add(
                                new SimpleToolModel(
                                    ToolType.HAIR,
                                    resourceManager.getString(StringIds.label_beauty_tool_hair),
                                    ToolType.HAIR.name(),
                                    DrawableRes.ic_hair,
                                    0,
                                    false
                                )
                            );
                        }
                        // WAIST and HEIGHT come after the API-gated pair, so their positions
                        // depend on the API level: 11 and 12 below API 23, and 13 and 14 from API
                        // 23.
                        beautyTools.addAll(
                            CollectionsKt.listOf(new SimpleToolModel[]{
                                new SimpleToolModel(
                                    ToolType.WAIST,
                                    resourceManager.getString(StringIds.label_beauty_tool_waist),
                                    ToolType.WAIST.name(),
                                    DrawableRes.ic_waist,
                                    0,
                                    true
                                ),
                                new SimpleToolModel(
                                    ToolType.HEIGHT,
                                    resourceManager.getString(StringIds.label_beauty_tool_height),
                                    ToolType.HEIGHT.name(),
                                    DrawableRes.ic_beauty_height,
                                    0,
                                    true
                                )
                            })
                        );
                        // LIPS is checked against API 23 a second time, apart from SKIN and HAIR,
                        // because it goes last, after WAIST and HEIGHT. Folding it into the first
                        // check would place it before them.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            beautyTools.add(
                                new SimpleToolModel(
                                    ToolType.LIPS,
                                    resourceManager.getString(StringIds.label_beauty_tool_lips),
                                    ToolType.LIPS.name(),
                                    DrawableRes.ic_lips,
                                    0,
                                    true
                                )
                            );
                        }
                        // Returns the same ArrayList that mutableListOf created and the steps
                        // above filled, with 12 or 15 entries.
                        return beautyTools;
                    // Beauty-project edit tools are six adjustments with no API checks, and every
                    // one passes false as its last flag.
                    case EDIT:
                        // listOf over an array gives a fixed-size list backed by that array, so
                        // adding or removing on the result throws UnsupportedOperationException.
                        return CollectionsKt.listOf(new SimpleToolModel[]{
                            new SimpleToolModel(
                                ToolType.LIGHT,
                                resourceManager.getString(StringIds.label_edit_tool_light),
                                ToolType.LIGHT.name(),
                                DrawableRes.ic_filter_light,
                                0,
                                false
                            ),
                            new SimpleToolModel(
                                ToolType.COLOR_MIX,
                                resourceManager.getString(StringIds.label_edit_tool_color_mix),
                                ToolType.COLOR_MIX.name(),
                                DrawableRes.ic_color_mix,
                                0,
                                false
                            ),
                            new SimpleToolModel(
                                ToolType.COLOR,
                                resourceManager.getString(StringIds.label_edit_tool_color),
                                ToolType.COLOR.name(),
                                DrawableRes.ic_color,
                                0,
                                false
                            ),
                            new SimpleToolModel(
                                ToolType.EFFECTS,
                                resourceManager.getString(StringIds.label_edit_tool_effects),
                                ToolType.EFFECTS.name(),
                                DrawableRes.ic_filter_effects,
                                0,
                                false
                            ),
                            new SimpleToolModel(
                                ToolType.CURVES,
                                resourceManager.getString(StringIds.label_edit_tool_curves),
                                ToolType.CURVES.name(),
                                DrawableRes.ic_curves,
                                0,
                                false
                            ),
                            new SimpleToolModel(
                                ToolType.SPLIT_TONE,
                                resourceManager.getString(StringIds.label_edit_tool_split_tone),
                                ToolType.SPLIT_TONE.name(),
                                DrawableRes.ic_split_tone,
                                0,
                                false
                            )
                        });
                    // Both project types return the same brush tools, so that list is built in
                    // getBrushTools, once for each call.
                    case BRUSH:
                        return getBrushTools();
                    // Any other group, such as FILTERS, FX or CROP, has no tool list in a beauty
                    // project and gets the shared empty list.
                    default:
                        return EmptyList.INSTANCE;
                }
            // Layers projects. The beauty list adds FACE_RELIGHT and RESHAPE, drops WHITENING and
            // EYES_CONTRAST, and orders its tools differently; the edit list adds FLIP_ROTATE,
            // VIGNETTE and TINT.
            case LAYERS:
                switch (toolType) {
                    case BEAUTY:
                        // Twelve tools go in up front, WAIST, HEIGHT and both brows tools among
                        // them. A single API check then appends the rest at the end. HEIGHT comes
                        // before WAIST here, the reverse of the beauty-project order. FACE_RESIZE,
                        // RESHAPE and HAIR pass false as the last flag.
                        List<ToolModelRoot> beautyTools = CollectionsKt.mutableListOf(new ToolModelRoot[]{
                            new SimpleToolModel(
                                ToolType.BLEMISH_FIX,
                                resourceManager.getString(StringIds.label_beauty_tool_blemish_fix),
                                ToolType.BLEMISH_FIX.name(),
                                DrawableRes.ic_blemish,
                                0,
                                true
                            ),
                            new SimpleToolModel(
                                ToolType.RETOUCH,
                                resourceManager.getString(StringIds.label_beauty_tool_retouch),
                                ToolType.RETOUCH.name(),
                                DrawableRes.ic_retouch,
                                0,
                                true
                            ),
                            new SimpleToolModel(
                                ToolType.EYES_RESIZE,
                                resourceManager.getString(StringIds.label_beauty_tool_eye_resize),
                                ToolType.EYES_RESIZE.name(),
                                DrawableRes.ic_eye_resize,
                                0,
                                true
                            ),
                            new SimpleToolModel(
                                ToolType.FACE_RELIGHT,
                                resourceManager.getString(StringIds.label_beauty_tool_relight),
                                ToolType.FACE_RELIGHT.name(),
                                DrawableRes.ic_relight,
                                0,
                                true
                            ),
                            new SimpleToolModel(
                                ToolType.LIPS_RESIZE,
                                resourceManager.getString(StringIds.label_beauty_tool_lips_resize),
                                ToolType.LIPS_RESIZE.name(),
                                DrawableRes.ic_lips_resize,
                                0,
                                true
                            ),
                            new SimpleToolModel(
                                ToolType.FACE_RESIZE,
                                resourceManager.getString(StringIds.label_beauty_tool_face_resize),
                                ToolType.FACE_RESIZE.name(),
                                DrawableRes.ic_face_resize,
                                0,
                                false
                            ),
                            new SimpleToolModel(
                                ToolType.NOSE_RESIZE,
                                resourceManager.getString(StringIds.label_beauty_tool_nose_resize),
                                ToolType.NOSE_RESIZE.name(),
                                DrawableRes.ic_nose_resize,
                                0,
                                true
                            ),
                            new SimpleToolModel(
                                ToolType.RESHAPE,
                                resourceManager.getString(StringIds.label_beauty_tool_reshape),
                                ToolType.RESHAPE.name(),
                                DrawableRes.ic_icon_reshape,
                                0,
                                false
                            ),
                            new SimpleToolModel(
                                ToolType.HEIGHT,
                                resourceManager.getString(StringIds.label_beauty_tool_height),
                                ToolType.HEIGHT.name(),
                                DrawableRes.ic_beauty_height,
                                0,
                                true
                            ),
                            new SimpleToolModel(
                                ToolType.WAIST,
                                resourceManager.getString(StringIds.label_beauty_tool_waist),
                                ToolType.WAIST.name(),
                                DrawableRes.ic_waist,
                                0,
                                true
                            ),
                            new SimpleToolModel(
                                ToolType.BROWS,
                                resourceManager.getString(StringIds.label_beauty_tool_brows),
                                ToolType.BROWS.name(),
                                DrawableRes.ic_brows,
                                0,
                                true
                            ),
                            new SimpleToolModel(
                                ToolType.BROWS_CONTRAST,
                                resourceManager.getString(StringIds.label_beauty_tool_brows_contrast),
                                ToolType.BROWS_CONTRAST.name(),
                                DrawableRes.ic_brows_contrast,
                                0,
                                true
                            )
                        });
                        // From API 23, HAIR, LIPS and SKIN are appended in that order, for 15
                        // tools in all; below API 23 the list stays at 12. This order differs from
                        // the beauty project, where SKIN precedes HAIR and LIPS ends the list.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            beautyTools.addAll(
                                CollectionsKt.listOf(new SimpleToolModel[]{
                                    new SimpleToolModel(
                                        ToolType.HAIR,
                                        resourceManager.getString(StringIds.label_beauty_tool_hair),
                                        ToolType.HAIR.name(),
                                        DrawableRes.ic_hair,
                                        0,
                                        false
                                    ),
                                    new SimpleToolModel(
                                        ToolType.LIPS,
                                        resourceManager.getString(StringIds.label_beauty_tool_lips),
                                        ToolType.LIPS.name(),
                                        DrawableRes.ic_lips,
                                        0,
                                        true
                                    ),
                                    new SimpleToolModel(
                                        ToolType.SKIN,
                                        resourceManager.getString(StringIds.label_beauty_tool_skin),
                                        ToolType.SKIN.name(),
                                        DrawableRes.ic_skin,
                                        0,
                                        true
                                    )
                                })
                            );
                        }
                        // Returns the mutable list built above, the same instance that received
                        // any API-gated additions.
                        return beautyTools;
                    // Nine edit tools, all with false as the last flag. COLOR comes before
                    // COLOR_MIX here, FLIP_ROTATE sits between COLOR_MIX and CURVES, and VIGNETTE
                    // and TINT close the list. Like the other listOf results, it is fixed-size.
                    case EDIT:
                        return CollectionsKt.listOf(new SimpleToolModel[]{
                            new SimpleToolModel(
                                ToolType.LIGHT,
                                resourceManager.getString(StringIds.label_edit_tool_light),
                                ToolType.LIGHT.name(),
                                DrawableRes.ic_filter_light,
                                0,
                                false
                            ),
                            new SimpleToolModel(
                                ToolType.COLOR,
                                resourceManager.getString(StringIds.label_edit_tool_color),
                                ToolType.COLOR.name(),
                                DrawableRes.ic_color,
                                0,
                                false
                            ),
                            new SimpleToolModel(
                                ToolType.EFFECTS,
                                resourceManager.getString(StringIds.label_edit_tool_effects),
                                ToolType.EFFECTS.name(),
                                DrawableRes.ic_filter_effects,
                                0,
                                false
                            ),
                            new SimpleToolModel(
                                ToolType.COLOR_MIX,
                                resourceManager.getString(StringIds.label_edit_tool_color_mix),
                                ToolType.COLOR_MIX.name(),
                                DrawableRes.ic_color_mix,
                                0,
                                false
                            ),
                            new SimpleToolModel(
                                ToolType.FLIP_ROTATE,
                                resourceManager.getString(StringIds.label_edit_tool_flip_rotate),
                                ToolType.FLIP_ROTATE.name(),
                                DrawableRes.ic_crop_flip_rotate,
                                0,
                                false
                            ),
                            new SimpleToolModel(
                                ToolType.CURVES,
                                resourceManager.getString(StringIds.label_edit_tool_curves),
                                ToolType.CURVES.name(),
                                DrawableRes.ic_curves,
                                0,
                                false
                            ),
                            new SimpleToolModel(
                                ToolType.SPLIT_TONE,
                                resourceManager.getString(StringIds.label_edit_tool_split_tone),
                                ToolType.SPLIT_TONE.name(),
                                DrawableRes.ic_split_tone,
                                0,
                                false
                            ),
                            new SimpleToolModel(
                                ToolType.VIGNETTE,
                                resourceManager.getString(StringIds.label_edit_tool_vignette),
                                ToolType.VIGNETTE.name(),
                                DrawableRes.ic_filter_vignette,
                                0,
                                false
                            ),
                            new SimpleToolModel(
                                ToolType.TINT,
                                resourceManager.getString(StringIds.label_edit_tool_tint),
                                ToolType.TINT.name(),
                                DrawableRes.ic_filter_tint,
                                0,
                                false
                            )
                        });
                    // Same brush list as in beauty projects.
                    case BRUSH:
                        return getBrushTools();
                    // Groups other than BEAUTY, EDIT and BRUSH get the shared empty list, as in
                    // the beauty-project switch.
                    default:
                        return EmptyList.INSTANCE;
                }
            // Any Project.Type other than BEAUTY and LAYERS breaks out of the outer switch and
            // reaches the empty-list return below.
            default:
                break;
        }
        // Reached only through that outer default, because every inner path returns inside its own
        // switch.
        return EmptyList.INSTANCE;
    }

    /**
     * Returns DRAWING and then DRAWING_MAGIC, both with 0 and false as their last two arguments,
     * in a fixed-size list. getTools returns this result for the BRUSH group in both project
     * types, and the method is also public for direct calls.
     */
    public final List<ToolModelRoot> getBrushTools() {
        // DRAWING uses ic_brush, the same icon that getMainTools gives the BRUSH group.
        return CollectionsKt.listOf(new SimpleToolModel[]{
            new SimpleToolModel(
                ToolType.DRAWING,
                resourceManager.getString(StringIds.label_add_tool_drawing),
                ToolType.DRAWING.name(),
                DrawableRes.ic_brush,
                0,
                false
            ),
            new SimpleToolModel(
                ToolType.DRAWING_MAGIC,
                resourceManager.getString(StringIds.label_add_tool_drawing_magic),
                ToolType.DRAWING_MAGIC.name(),
                DrawableRes.ic_magic_brush,
                0,
                false
            )
        });
    }

    /**
     * Returns the nine top-level groups in a fixed order. Only BEAUTY, EDIT and BRUSH have tool
     * lists in getTools, and the rest get an empty list there. Only FILTERS can be new (computed)
     * and only CUT_BACK is under subscription. Keep each group's values with it when reordering.
     */
    public final List<ToolGroupModel> getMainTools() {
        // Builds the groups anew on each call, so the FILTERS flag reflects what
        // preferencesManager holds at that moment. The key is toToolKey applied to the constant's
        // name "FILTERS", so renaming that enum constant changes the key that is looked up. All
        // nine groups pass true as the fourth argument and null as the fifth. CUT_BACK takes its
        // label from label_add_tool_remove_back.
        return CollectionsKt.listOf(new ToolGroupModel[]{
            new ToolGroupModel(
                resourceManager.getString(StringIds.label_tool_beauty),
                DrawableRes.ic_beauty,
                EditorTool.BEAUTY,
                true,
                null,
                false,
                false
            ),
            new ToolGroupModel(
                resourceManager.getString(StringIds.label_tool_filters),
                DrawableRes.ic_filters,
                EditorTool.FILTERS,
                true,
                null,
                !PreferencesExtensionsKt.isToolSeen(preferencesManager, PreferencesExtensionsKt.toToolKey(EditorTool.FILTERS.name())),
                false
            ),
            new ToolGroupModel(
                resourceManager.getString(StringIds.label_tool_fx),
                DrawableRes.ic_fx,
                EditorTool.FX,
                true,
                null,
                false,
                false
            ),
            new ToolGroupModel(
                resourceManager.getString(StringIds.label_tool_edit),
                DrawableRes.ic_edit,
                EditorTool.EDIT,
                true,
                null,
                false,
                false
            ),
            new ToolGroupModel(
                resourceManager.getString(StringIds.label_tool_crop),
                DrawableRes.ic_crop_layer,
                EditorTool.CROP,
                true,
                null,
                false,
                false
            ),
            new ToolGroupModel(
                resourceManager.getString(StringIds.label_tool_blend_mode),
                DrawableRes.ic_layer_blend,
                EditorTool.BLEND_MODE,
                true,
                null,
                false,
                false
            ),
            new ToolGroupModel(
                resourceManager.getString(StringIds.label_add_tool_remove_back),
                DrawableRes.ic_icon_remove_back,
                EditorTool.CUT_BACK,
                true,
                null,
                false,
                true
            ),
            new ToolGroupModel(
                resourceManager.getString(StringIds.label_add_tool_border),
                DrawableRes.ic_border,
                EditorTool.BORDER,
                true,
                null,
                false,
                false
            ),
            new ToolGroupModel(
                resourceManager.getString(StringIds.label_tool_brush),
                DrawableRes.ic_brush,
                EditorTool.BRUSH,
                true,
                null,
                false,
                false
            )
        });
    }
}
