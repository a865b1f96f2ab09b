/*
 * Bundles the arguments for routing to a guide screen: a required guide type plus an optional
 * fragment, an optional intent and a mode that defaults to DEFAULT, passed on as ScreenArgs.
 */
package app.billing.commands

import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * @param type guide type to route on.
 * @param targetFragment guide fragment created instance.
 */
class GuideRouteCommand(
    val type: GuideType,
    val targetFragment: Fragment? = null,
    val intent: Intent? = null,
    val mode: Mode = Mode.DEFAULT
) : ScreenArgs {
    enum class GuideType(val value: String) {
        BLEMISH("blemish"),
        CURVES("curves"),
        DOUBLE_EXPOSURE("double_exposure"),
        /**
         * BACKGROUND and CHANGE_BACKGROUND share the value "BG", so that string alone does not
         * tell them apart.
         */
        BACKGROUND("BG"),
        CHANGE_BACKGROUND("BG"),
        HAIR_RECOLOR("hair"),
        RESHAPE("reshape"),
        TUTORIAL("tutorial"),
        SHARE("share")
    }

    enum class Mode {
        DEFAULT, TUTORIAL, SHARE
    }
}
