package collections

/** List copies for Java callers. */
object CollectionUtils {
    @JvmStatic
    fun <T> toMutableList(items: Collection<T>): ArrayList<T> = ArrayList(items)

    /**
     * toList returns a new list, so later changes to items do not show through.
     */
    @JvmStatic
    fun <T> toImmutableList(items: List<T>): List<T> = items.toList()
}
