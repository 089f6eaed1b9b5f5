package app.main

import kotlinx.coroutines.flow.first

// Switches to the school's first section when it differs from the cached one;
// otherwise runs the completion callback.
suspend fun StartupViewModel.syncSection(
    onComplete: (() -> Unit)?
) {
    val currentSchoolSection = getCurrentSchoolUseCase.invoke().sections.firstOrNull()

    if (currentSchoolSection != null) {
        val currentCachedSection = getCurrentSectionUseCase.invoke().first()
        // The callback is skipped after a switch, so completion only fires when the cached section
        // already matches or the school has no sections.
        if (currentCachedSection?.id != currentSchoolSection.id) {
            setCurrentSection.invoke(currentSchoolSection.id)
            return
        }
    }

    onComplete?.invoke()
}
