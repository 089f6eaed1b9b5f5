package viewmodel

import androidx.lifecycle.ViewModel

/** The view model SearchBarBinding and CheckableItemBinding hold; they read none of its members. */
class SearchViewModel : ViewModel()
