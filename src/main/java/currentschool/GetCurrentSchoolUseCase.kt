package currentschool

import repository.AuthRepository
import backend.BranelorBackend
import organization.School

/** The current school; with none set, a school without sections. */
class GetCurrentSchoolUseCase(
    private val backend: BranelorBackend,
    private val authRepository: AuthRepository,
) {
    /**
     * An unknown organization or school gives the fallback School with id 0, an empty name and no
     * sections.
     */
    suspend operator fun invoke(): School =
        backend.organization(authRepository.organizationId.value)?.schools
            ?.firstOrNull { it.id == authRepository.currentSchoolId.value }
            ?: School(0L, "", emptyList())
}
