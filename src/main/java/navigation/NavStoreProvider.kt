package navigation

typealias NavStoreProvider = androidx.navigation.NavViewModelStoreProvider
