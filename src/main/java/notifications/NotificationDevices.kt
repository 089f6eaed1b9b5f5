package notifications

import repository.AuthRepository
import backend.BranelorBackend
import result.Failure
import result.Outcome
import result.Success

enum class SubscriptionError {
    /** The backend does not know this install's push device. */
    NOT_FOUND,
}

/** Answer to a subscribe or unsubscribe request. */
sealed class SubscriptionResponse

object SubscriptionDone : SubscriptionResponse()

class SubscriptionFailure(val reason: SubscriptionError) : SubscriptionResponse()

/** Registers a new push device for this install; signed out, nothing is registered. */
class CreateNotificationDeviceUseCase(
    private val backend: BranelorBackend,
    private val authRepository: AuthRepository,
) {
    suspend operator fun invoke(): Outcome<String> {
        // Only checks that a user is signed in; the id itself is not used.
        authRepository.currentUserId.value ?: return Failure()
        val deviceId = backend.createDevice()
        // Stored before returning, so later subscription calls find this device.
        authRepository.deviceId = deviceId
        return Success(deviceId)
    }
}

/** Subscribes this install's push device to a notification group, or unsubscribes it. */
class GroupSubscriptionUseCase(
    private val backend: BranelorBackend,
    private val authRepository: AuthRepository,
) {
    suspend operator fun invoke(groupId: Long, unsubscribe: Boolean): SubscriptionResponse {
        // No device yet is reported as NOT_FOUND, the same as a backend refusal.
        val deviceId = authRepository.deviceId ?: return SubscriptionFailure(SubscriptionError.NOT_FOUND)
        // unsubscribe is inverted because the backend takes whether to be subscribed.
        return if (backend.setSubscribed(deviceId, groupId, !unsubscribe)) {
            SubscriptionDone
        } else {
            SubscriptionFailure(SubscriptionError.NOT_FOUND)
        }
    }
}
