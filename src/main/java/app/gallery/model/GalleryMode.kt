package app.gallery.model

/** NORMAL opens a project on tap; EDIT selects projects for deletion. */
enum class GalleryMode { NORMAL, EDIT }
