package schools

import repository.AuthRepository
import backend.BranelorBackend
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import model.SectionType
import organization.School
import result.Failure
import result.Outcome
import result.Success
import sections.Section

/** Loads an organization and makes it the current one. */
class InitOrganizationUseCase(
    private val backend: BranelorBackend,
    private val authRepository: AuthRepository,
) {
    /** Fails when the backend does not know the organization. */
    suspend operator fun invoke(organizationId: Long = authRepository.organizationId.value): Outcome<Unit> {
        // The failure carries the unknown id; the current organization stays unchanged.
        backend.organization(organizationId) ?: return Failure(organizationId)
        // Setting a new id makes organizationId emit, so the flows derived from it run again; the
        // same id emits nothing.
        authRepository.organizationId.value = organizationId
        return Success(Unit)
    }
}

/** The current organization's schools in display order. */
class GetSchoolsUseCase(
    private val backend: BranelorBackend,
    private val authRepository: AuthRepository,
) {
    suspend operator fun invoke(): Outcome<List<School>> {
        // On failure the payload is the organization id the lookup missed.
        val organization = backend.organization(authRepository.organizationId.value)
            ?: return Failure(authRepository.organizationId.value)
        return Success(organization.schools)
    }
}

/**
 * The current organization's default school, again after each change of organization: the current
 * school when it is one of the organization's (a pushed organization may have chosen it), else the
 * first.
 */
class GetDefaultSchoolIdUseCase(
    private val backend: BranelorBackend,
    private val authRepository: AuthRepository,
) {
    /**
     * Runs again only when the organization changes; a change of currentSchoolId alone emits
     * nothing. An organization without schools emits nothing.
     */
    operator fun invoke(): Flow<Long> = authRepository.organizationId
        .map { id ->
            val schools = backend.organization(id)?.schools.orEmpty()
            (schools.firstOrNull { it.id == authRepository.currentSchoolId.value } ?: schools.firstOrNull())?.id
        }
        .filterNotNull()
}

class SetCurrentSchoolUseCase(private val authRepository: AuthRepository) {
    suspend operator fun invoke(schoolId: Long) {
        // Any id is stored, whether or not the organization has that school.
        authRepository.currentSchoolId.value = schoolId
    }
}

/** The current section of the current school; null while none is set. */
class GetCurrentSectionUseCase(
    private val backend: BranelorBackend,
    private val authRepository: AuthRepository,
) {
    /**
     * Emits when any of the three changes; null when the ids do not match, e.g. a section id of
     * another school.
     */
    operator fun invoke(): Flow<Section?> = combine(
        authRepository.organizationId,
        authRepository.currentSchoolId,
        authRepository.currentSectionId,
    ) { organizationId, schoolId, sectionId ->
        backend.organization(organizationId)?.schools
            ?.firstOrNull { it.id == schoolId }
            ?.sections?.firstOrNull { it.id == sectionId }
    }
}

class SetCurrentSectionUseCase(
    private val backend: BranelorBackend,
    private val authRepository: AuthRepository,
) {
    suspend operator fun invoke(sectionId: Long) {
        // Any id is stored; GetCurrentSectionUseCase gives null for one the current school lacks.
        authRepository.currentSectionId.value = sectionId
    }

    /** Makes the current school's section of [type] current; nothing changes when it has none. */
    suspend operator fun invoke(type: SectionType) {
        // When the school has several sections of this type, the first one is chosen.
        val section = backend.organization(authRepository.organizationId.value)?.schools
            ?.firstOrNull { it.id == authRepository.currentSchoolId.value }
            ?.sections?.firstOrNull { it.type == type } ?: return
        invoke(section.id)
    }
}
