package domain

/** A module the view model component is built with. It carries no state. */
class DomainModule
