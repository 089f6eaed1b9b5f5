/*
 * Initializes the organization, then, if the pending selectedOrgId passes IdChecks, switches the
 * shared view model to that school and its notifications section. The id must also appear in the
 * getSchoolsUseCase result, and either way the pending id is then reset to 0L. A failed
 * initialization only posts an error message id and leaves selectedOrgId untouched.
 */
package app.main

import model.SectionType
import result.Success
import tasks.TaskScope
import util.IdChecks

class NotificationSyncJob(
    private val viewModel: StartupViewModel
) {

    suspend fun run(scope: TaskScope) {
        // Organization setup must succeed first; otherwise an error message id is posted.
        if (viewModel.initOrganizationUseCase() is Success) {
            val orgId = viewModel.selectedOrgId

            if (IdChecks.isValid(orgId)) {
                val schools = viewModel.getSchoolsUseCase()
                // A failed school lookup is treated like finding no matching school.
                val schoolMatch = schools.let {
                    if (it is Success) {
                        it.data.firstOrNull { school -> school.id == viewModel.selectedOrgId }
                    } else {
                        null
                    }
                }

                if (schoolMatch != null) {
                    viewModel.setCurrentSchool(viewModel.selectedOrgId)
                    viewModel.setCurrentSection(
                        SectionType.NOTIFICATIONS
                    )
                    viewModel.selectedOrgId = 0L
                } else {
                    viewModel.selectedOrgId = 0L
                }
            }
        } else {
            viewModel.message.postValue(R.string.initialize_organization_error)
        }
    }
}
