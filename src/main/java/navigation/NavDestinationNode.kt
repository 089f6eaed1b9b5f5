package navigation

typealias NavDestinationNode = androidx.navigation.NavDestination
