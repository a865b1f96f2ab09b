package app.ui.core.view

/**
 * A screen that handles the back button itself; MainActivity asks it first.
 */
interface BackButtonHandler {
    /** Returns true when the press was handled. */
    fun onBackPressed(): Boolean
}
