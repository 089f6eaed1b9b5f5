package pools

/** Makes the new instances a pool hands out when it has none left. */
interface PoolFactory {
    fun create(): Any
}
