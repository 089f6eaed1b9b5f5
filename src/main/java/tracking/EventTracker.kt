package tracking

/** The app-wide event tracker the application holds for its screens. */
class EventTracker
