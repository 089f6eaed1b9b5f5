package navigation

/** The @Navigator.Name annotation that names a navigator class. */
typealias NavigatorName = androidx.navigation.Navigator.Name
