package app.main

import com.branelor.app.main.activity.MainActivity

class ElementSelectionClearer(private val activity: MainActivity) {

    /**
     * A null id, or one that is not the selected element, leaves everything unchanged. Otherwise
     * bundle, selection fields and the notifications view model's element id are reset together.
     */
    suspend fun clear(elementId: String?) {
        if (elementId != null && activity.mainViewModel.isSelectedElement(elementId)) {
            activity.mainViewModel.extras = null
            activity.mainViewModel.selectedElementId = ""
            activity.mainViewModel.selectedElementName = ""
            activity.mainViewModel.selectedElement.value = null
            activity.notificationsViewModel.setElementId(null)
        }
    }
}
