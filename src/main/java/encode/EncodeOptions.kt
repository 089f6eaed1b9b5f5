package encode

/** The options an encode call receives are Glide's own. */
typealias EncodeOptions = com.bumptech.glide.load.Options
