package app.photoeditor.analytics

import java.util.Locale

/** A tool's or feature's enum name as the analytics events carry it: SKIN_SMOOTH gives "skin_smooth". */
fun String.toAnalyticsName(): String = lowercase(Locale.US)
