/*
 * Requests a picker screen and names, through ScreenAfter, the screen that follows it. By default
 * it replaces with an empty bundle.
 */
package app.billing.commands

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

class PickerRouteCommand(
    val options: ScreenAfter,
    @Transient val targetFragment: Fragment? = null,
    val isReplace: Boolean = true,
    val bundle: Bundle = bundleOf(),
    val shouldShowDalroRia: Boolean = false
) : ScreenArgs {

    /**
     * Declaration order sets each value's ordinal, so reordering changes the ordinals.
     */
    enum class ScreenAfter {
        PHOTO_EDITOR,
        LOOK_LIKE,
        HAIR_COLLAGE,
        PORTRAITS,
        PORTRAITS_AI,
        ETHNICITY,
        SYMMETRY,
        ANIMALS,
        BEAUTY_INDEX,
        PREDICTIONS,
        AI_FACE_COLLAGE,
        REMOTE_FEATURE,
        BIRTHDAY,
        BACK
    }
}
