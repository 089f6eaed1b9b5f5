package sections

/** A module the view model component is built with. It carries no state. */
class SectionsModule
