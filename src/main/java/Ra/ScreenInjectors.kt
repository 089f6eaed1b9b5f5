package Ra

/** Injection points of this package's screens, which are not part of this app fragment. */
interface GalleryInjector
