package app.editor.layer

/** SINGLE edits the first layer only; MULTIPLE edits the selected one. */
enum class SelectionMode {
    SINGLE,
    MULTIPLE
}
