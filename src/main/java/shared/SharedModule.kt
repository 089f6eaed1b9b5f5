package shared

/** A module the view model component is built with; [kind] names its variant. It carries no state. */
class SharedModule(val kind: Int)
