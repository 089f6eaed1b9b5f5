package wards

import repository.AuthRepository
import classes.ClassesRepository
import navigation.PushTarget

/** Makes a ward (a child of the signed-in parent) the current one. */
class SetCurrentWardUseCase(
    private val authRepository: AuthRepository,
    private val classesRepository: ClassesRepository,
) {
    suspend operator fun invoke(wardId: String?) {
        // A null wardId clears the current ward.
        authRepository.currentWardId.value = wardId
    }

    /** Makes the target's ward current; [reload] loads the classes again afterwards. */
    suspend operator fun invoke(target: PushTarget, reload: Boolean) {
        invoke(target.resolveDetails())
        // This runs only after the ward is set. With reload false, the classes already loaded stay
        // as they are.
        if (reload) classesRepository.refresh()
    }
}
