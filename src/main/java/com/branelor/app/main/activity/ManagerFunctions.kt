package com.branelor.app.main.activity

import androidx.fragment.app.FragmentManager
import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog

/** The main screen's manager: the sheet where the user manages their schools. */
class ManagerFunctions {
    fun openManager(fragmentManager: FragmentManager) {
        // Each call builds a new sheet tagged with its class name, so two calls show two sheets.
        SchoolsMenuBottomSheetDialog().show(fragmentManager, SchoolsMenuBottomSheetDialog::class.simpleName)
    }
}
