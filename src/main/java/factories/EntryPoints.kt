package factories

import androidx.lifecycle.ViewModelProvider

/** What an activity asks its component for: the factory of its view models. */
interface ActivityFactoryEntryPoint {
    /**
     * Returns one factory, which the activity hands to ViewModelProvider.
     */
    fun viewModelFactories(): ViewModelProvider.Factory
}

/** The view model component, as the view model factory looks it up to read its providers. */
interface ViewModelFactoryEntryPoint
