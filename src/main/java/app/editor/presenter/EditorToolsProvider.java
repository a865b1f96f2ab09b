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

import g.k.a.e.e.s.f;

import java.util.List;

import kotlin.collections.EmptyList;

/**
 * Builds the editor's tool lists from fixed tables. Its only state is the two injected
 * collaborators, so every call returns newly built models.
 */
public final class EditorToolsProvider {

    /**
     * Every label in every list is looked up through this.
     */
    public final ResourceProvider resourceManager;
    /**
     * Used only for the FILTERS flag in getMainTools.
     */
    public final PreferencesManager preferencesManager;

    public EditorToolsProvider(
        ResourceProvider resourceManager,
        PreferencesManager preferencesManager
    ) {
        this.resourceManager = resourceManager;
        this.preferencesManager = preferencesManager;
    }

    /**
     * Builds a new list of tool models for one tool group in the given project mode. Labels are
     * resolved through resourceManager on every call, and nothing is cached between calls. The two
     * modes differ in both content and order. BEAUTY mode offers WHITENING and EYES_CONTRAST,
     * while LAYERS mode offers FACE_RELIGHT and RESHAPE instead. The LAYERS edit list adds
     * FLIP_ROTATE, VIGNETTE and TINT.
     */
    public final List<ToolModelRoot> getTools(EditorTool toolType, EditorPresenter.ProjectMode editorType) {
        // Only BEAUTY and LAYERS projects get tools. Any other mode falls to the outer default and
        // returns an empty list. A null editorType or toolType throws NullPointerException at its
        // switch, because a Java switch on an enum dereferences the value.
        switch (editorType) {
            case BEAUTY:
                switch (toolType) {
                    case BEAUTY:
                        // This list is extended below with addAll and add, so it must accept
                        // additions. The other lists in this class are returned exactly as built
                        // and never modified. In every entry the boolean and the number after it
                        // come as true with 20 or false with 52, never mixed, so keep that pair
                        // together when adding a tool.
                        List<ToolModelRoot> beautyTools = f.h(new ToolModelRoot[]{
                            new SimpleToolModel(
                                ToolType.RETOUCH,
                                resourceManager.getString(StringIds.label_beauty_tool_retouch),
                                null,
                                DrawableRes.ic_retouch,
                                0,
                                true,
                                20,
                                null
                            ),
                            new SimpleToolModel(
                                ToolType.BLEMISH_FIX,
                                resourceManager.getString(StringIds.label_beauty_tool_blemish_fix),
                                null,
                                DrawableRes.ic_blemish,
                                0,
                                true,
                                20,
                                null
                            ),
                            new SimpleToolModel(
                                ToolType.WHITENING,
                                resourceManager.getString(StringIds.label_beauty_tool_whitening),
                                null,
                                DrawableRes.ic_icon_teeth,
                                0,
                                false,
                                52,
                                null
                            ),
                            new SimpleToolModel(
                                ToolType.FACE_RESIZE,
                                resourceManager.getString(StringIds.label_beauty_tool_face_resize),
                                null,
                                DrawableRes.ic_face_resize,
                                0,
                                false,
                                52,
                                null
                            ),
                            new SimpleToolModel(
                                ToolType.EYES_RESIZE,
                                resourceManager.getString(StringIds.label_beauty_tool_eye_resize),
                                null,
                                DrawableRes.ic_eye_resize,
                                0,
                                true,
                                20,
                                null
                            ),
                            new SimpleToolModel(
                                ToolType.EYES_CONTRAST,
                                resourceManager.getString(StringIds.label_beauty_tool_eye_contrast),
                                null,
                                DrawableRes.ic_eye_contrast,
                                0,
                                true,
                                20,
                                null
                            ),
                            new SimpleToolModel(
                                ToolType.NOSE_RESIZE,
                                resourceManager.getString(StringIds.label_beauty_tool_nose_resize),
                                null,
                                DrawableRes.ic_nose_resize,
                                0,
                                true,
                                20,
                                null
                            ),
                            new SimpleToolModel(
                                ToolType.LIPS_RESIZE,
                                resourceManager.getString(StringIds.label_beauty_tool_lips_resize),
                                null,
                                DrawableRes.ic_lips_resize,
                                0,
                                true,
                                20,
                                null
                            )
                        });
                        // BROWS and BROWS_CONTRAST follow the face tools unconditionally, so they
                        // keep indices 8 and 9 on every API level.
                        beautyTools.addAll(
                            f.f(new SimpleToolModel[]{
                                new SimpleToolModel(
                                    ToolType.BROWS,
                                    resourceManager.getString(StringIds.label_beauty_tool_brows),
                                    null,
                                    DrawableRes.ic_brows,
                                    0,
                                    true,
                                    20,
                                    null
                                ),
                                new SimpleToolModel(
                                    ToolType.BROWS_CONTRAST,
                                    resourceManager.getString(StringIds.label_beauty_tool_brows_contrast),
                                    null,
                                    DrawableRes.ic_brows_contrast,
                                    0,
                                    true,
                                    20,
                                    null
                                )
                            })
                        );
                        // SKIN and HAIR are added only on API 23 (Android M) and later. Below that
                        // both are skipped, so every tool after this point moves two places
                        // earlier. For example, WAIST sits at index 12 on M and later, but at
                        // index 10 below M.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            beautyTools.add(
                                new SimpleToolModel(
                                    ToolType.SKIN,
                                    resourceManager.getString(StringIds.label_beauty_tool_skin),
                                    null,
                                    DrawableRes.ic_skin,
                                    0,
                                    true,
                                    20,
                                    null
                                )
                            );
                            beautyTools.add(
                                new SimpleToolModel(
                                    ToolType.HAIR,
                                    resourceManager.getString(StringIds.label_beauty_tool_hair),
                                    null,
                                    DrawableRes.ic_hair,
                                    0,
                                    false,
                                    52,
                                    null
                                )
                            );
                        }
                        // WAIST and HEIGHT are appended between the two version checks, so their
                        // index depends on whether SKIN and HAIR were just added.
                        beautyTools.addAll(
                            f.f(new SimpleToolModel[]{
                                new SimpleToolModel(
                                    ToolType.WAIST,
                                    resourceManager.getString(StringIds.label_beauty_tool_waist),
                                    null,
                                    DrawableRes.ic_waist,
                                    0,
                                    true,
                                    20,
                                    null
                                ),
                                new SimpleToolModel(
                                    ToolType.HEIGHT,
                                    resourceManager.getString(StringIds.label_beauty_tool_height),
                                    null,
                                    DrawableRes.ic_beauty_height,
                                    0,
                                    true,
                                    20,
                                    null
                                )
                            })
                        );
                        // LIPS also needs API 23. With both checks passing the list holds 15 tools
                        // (8 + 2 + 2 + 2 + 1). Below M it holds 12, because SKIN, HAIR and LIPS
                        // are all dropped.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            beautyTools.add(
                                new SimpleToolModel(
                                    ToolType.LIPS,
                                    resourceManager.getString(StringIds.label_beauty_tool_lips),
                                    null,
                                    DrawableRes.ic_lips,
                                    0,
                                    true,
                                    20,
                                    null
                                )
                            );
                        }
                        return beautyTools;
                    // This mode has six edit tools. LAYERS mode returns nine and puts COLOR before
                    // COLOR_MIX, so the two lists don't line up by index.
                    case EDIT:
                        return f.f(new SimpleToolModel[]{
                            new SimpleToolModel(
                                ToolType.LIGHT,
                                resourceManager.getString(StringIds.label_edit_tool_light),
                                null,
                                DrawableRes.ic_filter_light,
                                0,
                                false,
                                52,
                                null
                            ),
                            new SimpleToolModel(
                                ToolType.COLOR_MIX,
                                resourceManager.getString(StringIds.label_edit_tool_color_mix),
                                null,
                                DrawableRes.ic_color_mix,
                                0,
                                false,
                                52,
                                null
                            ),
                            new SimpleToolModel(
                                ToolType.COLOR,
                                resourceManager.getString(StringIds.label_edit_tool_color),
                                null,
                                DrawableRes.ic_color,
                                0,
                                false,
                                52,
                                null
                            ),
                            new SimpleToolModel(
                                ToolType.EFFECTS,
                                resourceManager.getString(StringIds.label_edit_tool_effects),
                                null,
                                DrawableRes.ic_filter_effects,
                                0,
                                false,
                                52,
                                null
                            ),
                            new SimpleToolModel(
                                ToolType.CURVES,
                                resourceManager.getString(StringIds.label_edit_tool_curves),
                                null,
                                DrawableRes.ic_curves,
                                0,
                                false,
                                52,
                                null
                            ),
                            new SimpleToolModel(
                                ToolType.SPLIT_TONE,
                                resourceManager.getString(StringIds.label_edit_tool_split_tone),
                                null,
                                DrawableRes.ic_split_tone,
                                0,
                                false,
                                52,
                                null
                            )
                        });
                    // Both project modes return the same brush list, so a change to getBrushTools
                    // affects BEAUTY and LAYERS alike.
                    case BRUSH:
                        return getBrushTools();
                    // Groups with no list here, such as FILTERS, FX, CROP, BLEND_MODE, CUT_BACK
                    // and BORDER, get an empty list, never null.
                    default:
                        return EmptyList.INSTANCE;
                }
            // These are the same groups as in BEAUTY mode but built as separate lists. A tool
            // added to one mode does not appear in the other.
            case LAYERS:
                switch (toolType) {
                    case BEAUTY:
                        // This list starts with BLEMISH_FIX, not RETOUCH as in BEAUTY mode, and
                        // has 12 fixed tools before the version check. It is also extended below,
                        // so it must accept additions.
                        List<ToolModelRoot> beautyTools = f.h(new ToolModelRoot[]{
                            new SimpleToolModel(
                                ToolType.BLEMISH_FIX,
                                resourceManager.getString(StringIds.label_beauty_tool_blemish_fix),
                                null,
                                DrawableRes.ic_blemish,
                                0,
                                true,
                                20,
                                null
                            ),
                            new SimpleToolModel(
                                ToolType.RETOUCH,
                                resourceManager.getString(StringIds.label_beauty_tool_retouch),
                                null,
                                DrawableRes.ic_retouch,
                                0,
                                true,
                                20,
                                null
                            ),
                            new SimpleToolModel(
                                ToolType.EYES_RESIZE,
                                resourceManager.getString(StringIds.label_beauty_tool_eye_resize),
                                null,
                                DrawableRes.ic_eye_resize,
                                0,
                                true,
                                20,
                                null
                            ),
                            new SimpleToolModel(
                                ToolType.FACE_RELIGHT,
                                resourceManager.getString(StringIds.label_beauty_tool_relight),
                                null,
                                DrawableRes.ic_relight,
                                0,
                                true,
                                20,
                                null
                            ),
                            new SimpleToolModel(
                                ToolType.LIPS_RESIZE,
                                resourceManager.getString(StringIds.label_beauty_tool_lips_resize),
                                null,
                                DrawableRes.ic_lips_resize,
                                0,
                                true,
                                20,
                                null
                            ),
                            new SimpleToolModel(
                                ToolType.FACE_RESIZE,
                                resourceManager.getString(StringIds.label_beauty_tool_face_resize),
                                null,
                                DrawableRes.ic_face_resize,
                                0,
                                false,
                                52,
                                null
                            ),
                            new SimpleToolModel(
                                ToolType.NOSE_RESIZE,
                                resourceManager.getString(StringIds.label_beauty_tool_nose_resize),
                                null,
                                DrawableRes.ic_nose_resize,
                                0,
                                true,
                                20,
                                null
                            ),
                            new SimpleToolModel(
                                ToolType.RESHAPE,
                                resourceManager.getString(StringIds.label_beauty_tool_reshape),
                                null,
                                DrawableRes.ic_icon_reshape,
                                0,
                                false,
                                52,
                                null
                            ),
                            new SimpleToolModel(
                                ToolType.HEIGHT,
                                resourceManager.getString(StringIds.label_beauty_tool_height),
                                null,
                                DrawableRes.ic_beauty_height,
                                0,
                                true,
                                20,
                                null
                            ),
                            new SimpleToolModel(
                                ToolType.WAIST,
                                resourceManager.getString(StringIds.label_beauty_tool_waist),
                                null,
                                DrawableRes.ic_waist,
                                0,
                                true,
                                20,
                                null
                            ),
                            new SimpleToolModel(
                                ToolType.BROWS,
                                resourceManager.getString(StringIds.label_beauty_tool_brows),
                                null,
                                DrawableRes.ic_brows,
                                0,
                                true,
                                20,
                                null
                            ),
                            new SimpleToolModel(
                                ToolType.BROWS_CONTRAST,
                                resourceManager.getString(StringIds.label_beauty_tool_brows_contrast),
                                null,
                                DrawableRes.ic_brows_contrast,
                                0,
                                true,
                                20,
                                null
                            )
                        });
                        // As in BEAUTY mode, HAIR, LIPS and SKIN are gated on API 23. Here they
                        // are appended together at the end, so the first 12 entries keep their
                        // positions on every API level. That gives 15 tools on M and later and 12
                        // below.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            beautyTools.addAll(
                                f.f(new SimpleToolModel[]{
                                    new SimpleToolModel(
                                        ToolType.HAIR,
                                        resourceManager.getString(StringIds.label_beauty_tool_hair),
                                        null,
                                        DrawableRes.ic_hair,
                                        0,
                                        false,
                                        52,
                                        null
                                    ),
                                    new SimpleToolModel(
                                        ToolType.LIPS,
                                        resourceManager.getString(StringIds.label_beauty_tool_lips),
                                        null,
                                        DrawableRes.ic_lips,
                                        0,
                                        true,
                                        20,
                                        null
                                    ),
                                    new SimpleToolModel(
                                        ToolType.SKIN,
                                        resourceManager.getString(StringIds.label_beauty_tool_skin),
                                        null,
                                        DrawableRes.ic_skin,
                                        0,
                                        true,
                                        20,
                                        null
                                    )
                                })
                            );
                        }
                        return beautyTools;
                    // Nine tools, including FLIP_ROTATE, VIGNETTE and TINT, which BEAUTY mode does
                    // not offer.
                    case EDIT:
                        return f.f(new SimpleToolModel[]{
                            new SimpleToolModel(
                                ToolType.LIGHT,
                                resourceManager.getString(StringIds.label_edit_tool_light),
                                null,
                                DrawableRes.ic_filter_light,
                                0,
                                false,
                                52,
                                null
                            ),
                            new SimpleToolModel(
                                ToolType.COLOR,
                                resourceManager.getString(StringIds.label_edit_tool_color),
                                null,
                                DrawableRes.ic_color,
                                0,
                                false,
                                52,
                                null
                            ),
                            new SimpleToolModel(
                                ToolType.EFFECTS,
                                resourceManager.getString(StringIds.label_edit_tool_effects),
                                null,
                                DrawableRes.ic_filter_effects,
                                0,
                                false,
                                52,
                                null
                            ),
                            new SimpleToolModel(
                                ToolType.COLOR_MIX,
                                resourceManager.getString(StringIds.label_edit_tool_color_mix),
                                null,
                                DrawableRes.ic_color_mix,
                                0,
                                false,
                                52,
                                null
                            ),
                            new SimpleToolModel(
                                ToolType.FLIP_ROTATE,
                                resourceManager.getString(StringIds.label_edit_tool_flip_rotate),
                                null,
                                DrawableRes.ic_crop_flip_rotate,
                                0,
                                false,
                                52,
                                null
                            ),
                            new SimpleToolModel(
                                ToolType.CURVES,
                                resourceManager.getString(StringIds.label_edit_tool_curves),
                                null,
                                DrawableRes.ic_curves,
                                0,
                                false,
                                52,
                                null
                            ),
                            new SimpleToolModel(
                                ToolType.SPLIT_TONE,
                                resourceManager.getString(StringIds.label_edit_tool_split_tone),
                                null,
                                DrawableRes.ic_split_tone,
                                0,
                                false,
                                52,
                                null
                            ),
                            new SimpleToolModel(
                                ToolType.VIGNETTE,
                                resourceManager.getString(StringIds.label_edit_tool_vignette),
                                null,
                                DrawableRes.ic_filter_vignette,
                                0,
                                false,
                                52,
                                null
                            ),
                            new SimpleToolModel(
                                ToolType.TINT,
                                resourceManager.getString(StringIds.label_edit_tool_tint),
                                null,
                                DrawableRes.ic_filter_tint,
                                0,
                                false,
                                52,
                                null
                            )
                        });
                    case BRUSH:
                        return getBrushTools();
                    // Same empty result as in BEAUTY mode for groups without a list.
                    default:
                        return EmptyList.INSTANCE;
                }
            default:
                break;
        }
        // Reached only through the outer default, since both inner switches return on every path.
        return EmptyList.INSTANCE;
    }

    /**
     * Used by both project modes through the BRUSH case in getTools. It returns two entries, built
     * anew on each call.
     */
    public final List<ToolModelRoot> getBrushTools() {
        return f.f(new SimpleToolModel[]{
            new SimpleToolModel(
                ToolType.DRAWING,
                resourceManager.getString(StringIds.label_add_tool_drawing),
                null,
                DrawableRes.ic_brush,
                0,
                false,
                52,
                null
            ),
            new SimpleToolModel(
                ToolType.DRAWING_MAGIC,
                resourceManager.getString(StringIds.label_add_tool_drawing_magic),
                null,
                DrawableRes.ic_magic_brush,
                0,
                false,
                52,
                null
            )
        });
    }

    /**
     * Returns the nine top-level groups in a fixed order. Only BEAUTY, EDIT and BRUSH have tool
     * lists in getTools, and the rest get an empty list there. Most groups pass false, false and
     * 120 before the trailing null. FILTERS passes 88 with a computed first flag, and CUT_BACK
     * passes false, true and 56. Keep each group's values with it when reordering.
     */
    public final List<ToolGroupModel> getMainTools() {
        // The FILTERS flag is the only computed one. It is the negation of a check that receives
        // preferencesManager and a value derived from EditorTool.FILTERS.name(), so renaming that
        // constant changes what the check receives. It is evaluated on every call, not stored.
        return f.f(new ToolGroupModel[]{
            new ToolGroupModel(
                resourceManager.getString(StringIds.label_tool_beauty),
                DrawableRes.ic_beauty,
                EditorTool.BEAUTY,
                false,
                null,
                false,
                false,
                120,
                null
            ),
            new ToolGroupModel(
                resourceManager.getString(StringIds.label_tool_filters),
                DrawableRes.ic_filters,
                EditorTool.FILTERS,
                false,
                null,
                !f.b(preferencesManager, f.e(EditorTool.FILTERS.name())),
                false,
                88,
                null
            ),
            new ToolGroupModel(
                resourceManager.getString(StringIds.label_tool_fx),
                DrawableRes.ic_fx,
                EditorTool.FX,
                false,
                null,
                false,
                false,
                120,
                null
            ),
            new ToolGroupModel(
                resourceManager.getString(StringIds.label_tool_edit),
                DrawableRes.ic_edit,
                EditorTool.EDIT,
                false,
                null,
                false,
                false,
                120,
                null
            ),
            new ToolGroupModel(
                resourceManager.getString(StringIds.label_tool_crop),
                DrawableRes.ic_crop_layer,
                EditorTool.CROP,
                false,
                null,
                false,
                false,
                120,
                null
            ),
            new ToolGroupModel(
                resourceManager.getString(StringIds.label_tool_blend_mode),
                DrawableRes.ic_layer_blend,
                EditorTool.BLEND_MODE,
                false,
                null,
                false,
                false,
                120,
                null
            ),
            new ToolGroupModel(
                resourceManager.getString(StringIds.label_add_tool_remove_back),
                DrawableRes.ic_icon_remove_back,
                EditorTool.CUT_BACK,
                false,
                null,
                false,
                true,
                56,
                null
            ),
            new ToolGroupModel(
                resourceManager.getString(StringIds.label_add_tool_border),
                DrawableRes.ic_border,
                EditorTool.BORDER,
                false,
                null,
                false,
                false,
                120,
                null
            ),
            new ToolGroupModel(
                resourceManager.getString(StringIds.label_tool_brush),
                DrawableRes.ic_brush,
                EditorTool.BRUSH,
                false,
                null,
                false,
                false,
                120,
                null
            )
        });
    }
}
