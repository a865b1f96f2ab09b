package app.cache.write

/** A pack of images the pack managers download: the name the pack code gives FilterPackSource. */
typealias Pack = FilterPackSource
