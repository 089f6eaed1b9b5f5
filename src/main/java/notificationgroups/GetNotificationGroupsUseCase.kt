/*
 * Looks up the organization by the stored id, then this install's subscriptions, and maps each
 * group to a SectionDto row.
 */
package notificationgroups

import repository.AuthRepository
import backend.BranelorBackend
import dto.SectionDto

/** The current organization's notification groups, each marked when this install follows it. */
class GetNotificationGroupsUseCase(
    private val backend: BranelorBackend,
    private val authRepository: AuthRepository,
) {
    suspend operator fun invoke(): List<SectionDto> {
        // An unknown organization gives an empty list.
        val organization = backend.organization(authRepository.organizationId.value) ?: return emptyList()
        // Without a device id, no group is marked followed.
        val followed = authRepository.deviceId?.let { backend.subscriptions(it) }.orEmpty()
        return organization.groups.map { SectionDto(it.id, it.name, it.schoolId, it.id in followed) }
    }
}
