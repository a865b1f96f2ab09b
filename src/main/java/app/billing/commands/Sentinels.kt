package app.billing.commands

/** Values measured once at start: unsetValue is the GL maximum texture size (PreloadManager), 0 until measured. */
object Sentinels {
    var unsetValue = 0
}
