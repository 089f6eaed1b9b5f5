package sa

/** Injection points of this package's screens, which are not part of this app fragment. */
interface ScreenInjector
