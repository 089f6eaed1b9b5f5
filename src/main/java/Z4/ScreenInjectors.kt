package Z4

/** Injection points of this package's screens, which are not part of this app fragment. */
interface ScreenInjector
/**
 * Marker interfaces with no members; each only names an injection point.
 */
interface SheetInjector
interface SettingsInjector
interface EditorInjector
interface ViewerInjector
