package resource

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNot

/**
 * The state of one load or call: still loading, done with its data, or failed. A failure keeps the
 * answer's [ErrorResource.code] and [ErrorResource.body] and may carry data too.
 */
abstract class Resource<out T> {
    abstract val data: T?
}

class SuccessResource<out T>(override val data: T) : Resource<T>()

class ErrorResource<out T>(
    val message: String? = null,
    override val data: T? = null,
    val code: Int = 0,
    val body: String? = null,
) : Resource<T>()

class LoadingResource<out T>(override val data: T? = null) : Resource<T>()

/** True for every resource that is not a success; when false, the resource is a [SuccessResource]. */
@OptIn(ExperimentalContracts::class)
fun <T> Resource<T>.isError(): Boolean {
    /**
     * Lets callers use the resource as a SuccessResource after "if (r.isError()) return".
     */
    contract { returns(false) implies (this@isError is SuccessResource<T>) }
    /**
     * Loading counts as an error here, so a flow's first LoadingResource is never treated as
     * success.
     */
    return this !is SuccessResource
}

/** Leaves out the loading states, so the first value seen is a result. */
fun <T> Flow<Resource<T>>.skipLoading(): Flow<Resource<T>> = filterNot { it is LoadingResource }
