package navigation

/** The type of a navigation argument. */
typealias NavValueType = androidx.navigation.NavType<*>
