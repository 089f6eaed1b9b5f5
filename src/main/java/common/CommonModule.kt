package common

/** A module the view model component is built with; [kind] names its variant. It carries no state. */
class CommonModule(val kind: Int)
