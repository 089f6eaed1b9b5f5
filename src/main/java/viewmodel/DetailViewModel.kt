package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import kotlinx.coroutines.flow.MutableStateFlow
import model.Item
import resource.Event

/** The items the detail screen offers; [state] holds them. */
class DetailRepository {
    /**
     * The list starts empty, so the confirm button stays hidden until items arrive.
     */
    @JvmField
    val state = MutableStateFlow<List<Item>>(emptyList())
}

/**
 * Feeds DetailScreenBinding: whether the account card shows, the repository's items (the confirm
 * button shows while there are any) and the selected item. [navigate] hands the screen's
 * directions to whoever hosts it, once each, through [navigation].
 */
class DetailViewModel(@JvmField val repository: DetailRepository = DetailRepository()) : ViewModel() {
    @JvmField
    val cardVisible = MutableStateFlow(false)

    /**
     * With no initial value, observers get nothing until an item is selected.
     */
    @JvmField
    val selectedItem = MutableLiveData<Item>()

    /**
     * Event wrapping lets an observer that comes back, e.g. after rotation, skip directions it has
     * already handled.
     */
    val navigation = MutableLiveData<Event<NavDirections>>()

    fun navigate(directions: NavDirections) {
        // Setting value must happen on the main thread; other threads need postValue.
        navigation.value = Event(directions)
    }
}
