package result

/**
 * Outcome of a use case or repository call: [Success] carries the data, [Failure] an optional
 * payload (a message resource, an error code) and a numeric code.
 */
sealed class Outcome<out T> {
    abstract val data: Any?
}

class Success<out T>(override val data: T) : Outcome<T>()

/**
 * As an Outcome<Nothing> a Failure fits any Outcome<T>; its code is 0 unless given.
 */
class Failure(override val data: Any? = null, val code: Int = 0) : Outcome<Nothing>()
