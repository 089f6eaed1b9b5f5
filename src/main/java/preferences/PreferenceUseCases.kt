package preferences

import repository.AuthRepository
import backend.BranelorBackend
import java.util.Locale
import result.Failure
import result.Outcome
import result.Success

/** Whether a product is on for the user. */
data class ProductAccess(val enabled: Boolean)

/** The products the signed-in user has. */
data class Subscriptions(val media: ProductAccess, val rooms: ProductAccess)

/**
 * Asks the backend on every call; nothing is cached between calls.
 */
class GetSubscriptionsUseCase(
    private val backend: BranelorBackend,
    private val authRepository: AuthRepository,
) {
    /** Fails when signed out or when the backend has no products for the user. */
    suspend fun getSubscriptions(): Outcome<Subscriptions> {
        val userId = authRepository.currentUserId.value ?: return Failure()
        // No product list from the backend is a failure, not a user with every product off.
        val products = backend.products(userId) ?: return Failure()
        return Success(Subscriptions(ProductAccess(products.media), ProductAccess(products.rooms)))
    }
}

/** Stores a user's preferred language. */
class SetPreferredLanguageUseCase(
    private val backend: BranelorBackend,
    private val authRepository: AuthRepository,
) {
    /** Nothing is stored without a user. */
    suspend operator fun invoke(userId: String?, languageTag: String) {
        if (userId != null) backend.setLanguage(userId, languageTag)
    }

    /** Stores the device's language for the signed-in user. */
    suspend operator fun invoke() {
        // The tag is read at call time, for example "en-US" for a US English device.
        invoke(authRepository.currentUserId.value, Locale.getDefault().toLanguageTag())
    }
}
