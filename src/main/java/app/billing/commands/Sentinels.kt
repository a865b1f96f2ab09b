package app.billing.commands

/** BitmapSizeLimits under the name PreloadManager measures the GL texture limit into. */
typealias Sentinels = BitmapSizeLimits
