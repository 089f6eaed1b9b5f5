/*
 * Sends the dialog's new and previous section lists and the school-change flag to the view model,
 * then dismisses the dialog on success or shows the error inside it on failure.
 */
package app.main

import com.branelor.app.main.activity.MainActivity
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import model.Section
import result.Failure
import result.Success
import kotlin.jvm.internal.Ref
import ui.showSnackbar
import util.isNonZero

/**
 * Saves the subscription selection and closes the dialog or shows its error.
 */
suspend fun syncSelection(
    activity: MainActivity,
    selectedItems: List<*>,
    previousItems: List<*>,
    hasChangedSchoolSelection: Ref.BooleanRef,
    dialog: SelectionBottomSheetDialog,
) {
    val result = activity.mainViewModel.syncSubscriptions(
        selectedItems as List<Section>,
        previousItems as List<Section>,
        hasChangedSchoolSelection.element,
    )
    // On success the dialog closes even when the returned message resource is zero; in that case
    // no snackbar appears.
    if (result is Success) {
        val messageRes = result.data
        dialog.dismiss()
        if (messageRes.isNonZero()) {
            showSnackbar(activity.binding.root, messageRes, false)
        }
    }
    if (result is Failure) {
        // The error code may be null and is passed on to the dialog as is.
        val errorCode = result.data as Int?
        dialog.showError(activity.getString(2132018052), errorCode)
    }
}
