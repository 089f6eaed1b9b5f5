/*
 * Holds the error text for when SHA-256 hashing is unavailable.
 */
package hashing

object HashMessages {
    @JvmField
    val SHA_256_FAILURE: () -> String = { "Cannot make a SHA-256 hash: the algorithm is not available" }
}
