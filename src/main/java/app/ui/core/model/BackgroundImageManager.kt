package app.ui.core.model

/** The host (activity or parent fragment) that owns the screen background behind the gallery. */
interface BackgroundImageManager {
    fun resetBackgroundImage()

    /** Called when the gallery's view is created. */
    fun onResult()
}
