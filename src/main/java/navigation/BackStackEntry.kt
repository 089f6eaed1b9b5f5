package navigation

/** A destination on the back stack is androidx navigation's own entry. */
typealias BackStackEntry = androidx.navigation.NavBackStackEntry
