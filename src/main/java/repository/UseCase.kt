package repository

import resource.Resource

/** One step of the sign-in that a view model runs. */
fun interface UseCase<T> {
    /**
     * A fun interface, so a lambda can implement it directly.
     */
    suspend fun execute(): T
}

/** Registers this device for the signed-in account. */
fun interface DeviceRegistration {
    suspend fun register(): Resource<String>
}
