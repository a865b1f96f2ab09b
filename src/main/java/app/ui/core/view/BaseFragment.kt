package app.ui.core.view

import moxy.MvpAppCompatFragment

/**
 * Base of the app's screens: reports itself to the screen trackers when it shows, and may handle
 * the back button.
 */
abstract class BaseFragment : MvpAppCompatFragment(), BackButtonHandler {

    abstract fun trackScreenView()

    override fun onResume() {
        super.onResume()
        trackScreenView()
    }

    override fun onBackPressed(): Boolean = false
}
