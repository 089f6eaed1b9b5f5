package app.main

import com.branelor.app.main.activity.MainActivity
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import model.Section
import result.Failure as TaskError
import result.Success as TaskSuccess
import kotlin.jvm.internal.Ref
import ui.showSnackbar
import util.isNonZero

/**
 * Saves the subscription selection and closes the dialog or shows its error.
 */
suspend fun syncSelection(
    activity: MainActivity,
    checkedSchoolsFiltered: List<*>,
    mutableCheckedIdByPosition: List<*>,
    hasChangedSchoolSelection: Ref.BooleanRef,
    dialog: SelectionBottomSheetDialog,
) {
    val selectionTask = activity.mainViewModel.syncSubscriptions(
        checkedSchoolsFiltered as List<Section>,
        mutableCheckedIdByPosition as List<Section>,
        hasChangedSchoolSelection.element,
    )
    // On success the returned number is a message resource; zero means the dialog closes with no
    // snackbar.
    if (selectionTask is TaskSuccess) {
        val messageRes = (selectionTask.data as Number).toInt()
        dialog.dismiss()
        if (messageRes.isNonZero()) {
            showSnackbar(activity.binding.root, messageRes, false)
        }
    }
    if (selectionTask is TaskError) {
        // On error the dialog stays open and shows a fixed message with the optional error code.
        val errorCode = selectionTask.data as Int?
        dialog.showError(activity.getString(2132018052), errorCode)
    }
}
