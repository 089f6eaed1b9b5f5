/*
 * Consumes a one-shot event and opens a bottom-sheet dialog for choosing notification groups. The
 * groups are fetched, passed through MainViewModelFlow and groupItemsBySchool, and, if none is
 * selected, the default group is preselected and that change is remembered in a shared flag. Each
 * selection change launches syncSelection in the activity's lifecycle scope with the new and
 * previous selection, that flag and the dialog.
 */
package app.main

import androidx.lifecycle.lifecycleScope
import app.events.ActionEvent
import app.util.isDefaultGroup
import com.branelor.app.main.activity.MainActivity
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import model.Section
import timber.log.Timber
import kotlinx.coroutines.launch

suspend fun MainActivity.showSectionSelection(
    event: ActionEvent
) {
    Timber.d("ENTER SECTION BOTTOM with Event: ${event.content}")

    event.getContentIfNotHandled() ?: return

    val mainViewModel = mainViewModel
    val notificationGroups = mainViewModel.getNotificationGroupsUseCase.invoke()
    val items = mainViewModel.groupItemsBySchool(
        MainViewModelFlow(flowOf(notificationGroups), mainViewModel, 0).first() as List<Section>
    )
    val itemsArray = items.toTypedArray()
    // A mutable box, so the dialog callback can see whether the preselection happened.
    val selectionWasModified = Ref.BooleanRef()

    // Preselect the default group when nothing is selected yet
    if (itemsArray.none { it.selected }) {
        itemsArray.firstOrNull { isDefaultGroup(it.id) }?.let {
            selectionWasModified.element = true
            it.selected = true
        }
    }

    SelectionBottomSheetDialog.create(
        supportFragmentManager,
        resources.getString(R.string.group_notification_dialog_title),
        itemsArray,
        itemsArray.filter { it.selected }.toTypedArray()
    ).apply {
        onSelectionChanged = { previous, selected ->
            this@showSectionSelection.lifecycleScope.launch {
                syncSelection(this@showSectionSelection, selected, previous, selectionWasModified, this@apply)
            }
        }
    }
}
