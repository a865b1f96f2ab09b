package app.core.util

import app.core.services.PreferencesManager

/** How many times the editor was opened (EditorFragment counts under this key); the gallery offers the editor-type tooltip at 3. */
fun PreferencesManager.getSettingsMode() = getInt("number_of_editor_opened", 0)
