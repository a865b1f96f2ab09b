package app.ui.core.view

/** Told which face the user tapped in a FaceSelectorView. */
interface FaceSelectorListener {
    fun onFaceSelected(index: Int) {}
}
