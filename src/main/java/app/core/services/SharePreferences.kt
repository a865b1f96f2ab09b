package app.core.services

/** Photos saved from the editor so far (the editor counts them under NUMBER_OF_SAVED_PHOTOS); the gift game needs five. */
fun PreferencesManager.notificationCount() = getInt("NUMBER_OF_SAVED_PHOTOS", 0)

/** The gift game is under way: at least one photo saved, at most five. */
fun PreferencesManager.isNotificationPending() = notificationCount() in 1..5
