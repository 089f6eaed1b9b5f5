package app.main

import model.SectionType
import util.isValidId

/**
 * Selects the chosen school and its notifications section once the state is ready.
 */
suspend fun selectOrganizationNotifications(startupViewModel: StartupViewModel) {
    // Nothing changes until the state is ready and the selected organization id is valid.
    if (!startupViewModel.state.value.isReady) {
        // Returns with no result, so the caller gets no sign the selection was skipped and must
        // call again once the state is ready.
        return
    }
    if (!startupViewModel.selectedOrgId.isValidId()) {
        return
    }
    startupViewModel.setCurrentSchool(startupViewModel.selectedOrgId)
    // The school is set first so the section applies to the newly chosen school.
    startupViewModel.setCurrentSection(SectionType.NOTIFICATIONS)
}
