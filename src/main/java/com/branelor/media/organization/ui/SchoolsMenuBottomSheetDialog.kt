/*
 * Fills a plain vertical list once the shared view model returns the schools. A tap starts the
 * school switch in the view model's scope, then closes the sheet.
 */
package com.branelor.media.organization.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.main.StartupViewModel
import app.main.syncSection
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import organization.School
import result.Success

/** Lists the organization's schools; picking one makes it and its first section current. */
class SchoolsMenuBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * activityViewModels gives the host activity's StartupViewModel instance, so the activity sees
     * the school change made here.
     */
    private val viewModel: StartupViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view as LinearLayout
        // The view lifecycle scope cancels the load if the view is destroyed first, so rows never
        // go into a discarded view.
        viewLifecycleOwner.lifecycleScope.launch {
            val schools = viewModel.getSchoolsUseCase()
            // Any result other than Success leaves the list empty, with no message shown.
            if (schools !is Success) return@launch
            schools.data.forEach { school -> list.addView(schoolRow(list, school)) }
        }
    }

    private fun schoolRow(list: LinearLayout, school: School): TextView =
        TextView(list.context).apply {
            text = school.name
            // 16 dp in pixels: at density 3.0 this is 48 px.
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            setOnClickListener {
                // Runs in viewModelScope rather than this sheet's scope, so the work continues
                // after dismiss() below destroys the sheet; syncSection starts only after
                // setCurrentSchool returns.
                viewModel.viewModelScope.launch {
                    viewModel.setCurrentSchool(school.id)
                    viewModel.syncSection(null)
                }
                dismiss()
            }
        }
}
