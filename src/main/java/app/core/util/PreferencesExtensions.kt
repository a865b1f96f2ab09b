package app.core.util

import app.core.services.PreferencesManager

/** How many times the editor was opened (EditorFragment counts under this key); the gallery offers the editor-type tooltip at 3. */
fun PreferencesManager.getSettingsMode() = getInt("number_of_editor_opened", 0)

/** The preferences key under which a tool (group) is marked seen; its "new" badge shows until then. */
fun String.toToolKey() = "tool_seen_$this"

fun PreferencesManager.isToolSeen(key: String) = getBoolean(key, false)

fun PreferencesManager.markToolSeen(key: String) = saveBoolean(key, true)

val PreferencesManager.numberOfSavedPhotos get() = getInt("NUMBER_OF_SAVED_PHOTOS", 0)

/** Ids of the projects saved at least once; at most 10 are kept. */
val PreferencesManager.numberOfSavedProjects get() = getStringSet("number_of_saved_projects").size
