package navigation

/** One of navigation's built-in argument types, such as NavType.IntType. */
typealias PrimitiveNavValueType = androidx.navigation.NavType<*>
