/*
 * Picks and records one-time onboarding tips for the editor screens. Each tip type maps to an
 * ordered list of tips. A caller asks getToolTip or getToolTipForBeautyEditor for the first tip
 * that is not yet marked shown and whose prerequisite is met, displays it, and then calls
 * showToolTip, which marks it in preferences and sends an analytics event. The preferences store
 * is the only shared state, so marking one tip both hides it and can unlock later tips.
 */
package app.editor.model

import android.content.Context
import app.analytics.api.EventTracker as AnalyticsTracker
import app.core.services.PreferencesManager
import app.res.string.StringIds
import com.norrebex.gradient.photo.android.core.domain.Project

/**
 * Titles are read through context.getString while the map is built at construction, so they stay
 * in the locale that was active at that moment.
 */
class ToolTipsManager(
    private val context: Context,
    private val preferencesManager: PreferencesManager,
    private val analyticsTracker: AnalyticsTracker
) {

    /**
     * Each tip's name is also the preference key that records it as shown, and the same literal is
     * matched in showToolTip and isOrderCorrectForToolTip. Renaming one makes it show again and
     * breaks its ordering and analytics text. List order matters because the first eligible tip
     * wins.
     */
    private val toolTipsMap: Map<ToolTipType, List<ToolTip>> = mapOf(
        ToolTipType.MAIN_MENU to listOf(
            ToolTip(
                "tool_tip_beauty_btn",
                context.getString(StringIds.tooltip_beauty),
                EditorTool.BEAUTY,
                null,
                ToolTipType.MAIN_MENU
            )
        ),
        ToolTipType.BEAUTY_MENU to listOf(
            ToolTip(
                "tool_tip_retouch_btn",
                context.getString(StringIds.tooltip_retouch),
                null,
                ToolType.FACE_RESIZE,
                ToolTipType.BEAUTY_MENU
            ),
            ToolTip(
                "tool_tip_lips_btn",
                context.getString(StringIds.tooltip_lips),
                null,
                ToolType.LIPS_RESIZE,
                ToolTipType.BEAUTY_MENU
            ),
            ToolTip(
                "tool_tip_eyes_btn",
                context.getString(StringIds.tooltip_eyes),
                null,
                ToolType.EYES_RESIZE,
                ToolTipType.BEAUTY_MENU
            ),
            ToolTip(
                "tool_tip_teeth_btn",
                context.getString(StringIds.tooltip_teeth),
                null,
                ToolType.WHITENING,
                ToolTipType.BEAUTY_MENU
            )
        ),
        ToolTipType.SLIDER to listOf(
            ToolTip(
                "tool_tip_retouch_slider",
                context.getString(StringIds.tooltip_slider),
                null,
                null,
                ToolTipType.SLIDER
            )
        ),
        ToolTipType.SUPPORT_MENU to listOf(
            ToolTip(
                "tool_tip_support_btn",
                context.getString(StringIds.tooltip_support),
                null,
                null,
                ToolTipType.SUPPORT_MENU
            )
        ),
        ToolTipType.SETTINGS_EDITOR_TYPE to listOf(
            ToolTip(
                "tool_tip_settings_editor_type",
                context.getString(StringIds.tooltip_editor_type),
                null,
                null,
                ToolTipType.SETTINGS_EDITOR_TYPE
            )
        ),
        ToolTipType.WHITENING to listOf(
            ToolTip(
                "tool_tip_whitening_type",
                context.getString(StringIds.tooltip_whitening),
                null,
                null,
                ToolTipType.WHITENING
            )
        ),
        ToolTipType.SAVE to listOf(
            ToolTip(
                "tool_tip_save_btn",
                context.getString(StringIds.tooltip_save),
                null,
                null,
                ToolTipType.SAVE
            )
        )
    )

    /**
     * Walks the list in order and returns the first eligible tip. For example, with BEAUTY_MENU
     * and nothing shown it returns the retouch tip. Once that is shown, it returns null until the
     * slider tip is marked, because lips and eyes wait on the slider and teeth waits on eyes.
     */
    fun getToolTip(type: ToolTipType): ToolTip? {
        // Every ToolTipType value has an entry in the map, so the null branch of this lookup is
        // only reached if a new type is added without a list.
        toolTipsMap[type]?.forEach { toolTip ->
            if (!preferencesManager.getBoolean(toolTip.name, false) && isOrderCorrectForToolTip(toolTip.name)) {
                return toolTip
            }
        }
        return null
    }

    /**
     * Works like getToolTip but also requires the stored project type to equal the BEAUTY ordinal.
     * A missing "project_type_key" falls back to BEAUTY and so passes. Because ordinals are
     * compared, reordering Project.Type changes what the stored integers mean.
     */
    fun getToolTipForBeautyEditor(type: ToolTipType): ToolTip? {
        toolTipsMap[type]?.forEach { toolTip ->
            if (!preferencesManager.getBoolean(toolTip.name, false)
                && isOrderCorrectForToolTip(toolTip.name)
                && preferencesManager.getInt("project_type_key", Project.Type.BEAUTY.ordinal) == Project.Type.BEAUTY.ordinal
            )
                return toolTip
        }
        return null
    }

    /** showToolTip under the brows tool's name. */
    fun onToolTipShown(toolTip: ToolTip) = showToolTip(toolTip)

    /**
     * Must be called after a tip is displayed, since this is what stops it from being offered
     * again.
     */
    fun showToolTip(toolTip: ToolTip) {
        // The preference key is the tip's name. getToolTip and isOrderCorrectForToolTip read this
        // flag, so writing it can unlock dependent tips on the next query.
        preferencesManager.saveBoolean(toolTip.name, true)

        // The analytics text is fixed English and does not use the localized title. Every name in
        // the map has a branch here, and any other name sends an empty text.
        val message = when (toolTip.name) {
            "tool_tip_beauty_btn" -> "Welcome to Belmevio! Tap Beauty to get started."
            "tool_tip_retouch_btn" -> "Tap on Retouch to remove wrinkles and blemishes."
            "tool_tip_retouch_slider" -> "Use the slider to adjust tool’s intensity."
            "tool_tip_lips_btn" -> "Use the Lips Size to beautify your lips."
            "tool_tip_eyes_btn" -> "Use the Eyes Size to beautify your eyes."
            "tool_tip_teeth_btn" -> "Tap Teeth to whiten your teeth."
            "tool_tip_whitening_type" -> "Use your finger to whiten your teeth."
            "tool_tip_save_btn" -> "Tap here to save photo when you finished editing."
            "tool_tip_support_btn" -> "Share with us what you think about Belmevio. What would you add to Belmevio?"
            "tool_tip_settings_editor_type" -> "You can change editor mode  in settings menu to get professional features. You can switch back anytime."
            else -> ""
        }

        // The event carries only the message text, not the tip name or type.
        analyticsTracker.track(
            "Showed Tip",
            mapOf("text" to message)
        )
    }

    // Some tips are only offered once the tip that precedes them has been shown.
    private fun isOrderCorrectForToolTip(toolTipName: String): Boolean {
        // The gating chain is: the slider tip gates both lips and eyes, eyes gates teeth, and
        // teeth gates save. Because the slider tip belongs to SLIDER, beauty-menu tips after
        // retouch wait on a tip shown elsewhere.
        return when (toolTipName) {
            "tool_tip_lips_btn" -> preferencesManager.getBoolean("tool_tip_retouch_slider", false)
            "tool_tip_eyes_btn" -> preferencesManager.getBoolean("tool_tip_retouch_slider", false)
            "tool_tip_teeth_btn" -> preferencesManager.getBoolean("tool_tip_eyes_btn", false)
            "tool_tip_save_btn" -> preferencesManager.getBoolean("tool_tip_teeth_btn", false)
            else -> true
        }
    }


    /**
     * Only the main-menu tip sets toolType, and only beauty-menu tips set tool. All other tips
     * leave both null. toolTipType repeats the map key the tip is listed under.
     */
    data class ToolTip(
        val name: String,
        val title: String,
        val toolType: EditorTool? = null,
        val tool: ToolType? = null,
        val toolTipType: ToolTipType
    )

    /**
     * Each value is a key of toolTipsMap, and lookups with it return that tip list.
     */
    enum class ToolTipType {
        MAIN_MENU,
        BEAUTY_MENU,
        SLIDER,
        SUPPORT_MENU,
        SETTINGS_EDITOR_TYPE,
        WHITENING,
        SAVE
    }

    companion object
}
