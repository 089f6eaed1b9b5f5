package core

/** A module the view model component is built with; [kind] names its variant. It carries no state. */
class CoreModule(val kind: Int)
