package feed

/** Keeps the first page of each synced feed, under the name it was synced as. */
class FeedSyncer(private val repository: PostRepository) {
    private val synced = HashMap<String, List<Post>>()

    /** Fetches the first page of feedId and keeps it under name (feedId when null); returns how many posts came. */
    suspend fun syncFeed(feedId: String?, name: String?): Int {
        // Page 0 at the repository's default size of 20; a null feedId fetches every feed.
        val posts = repository.fetchFeed(feedId, null, 0, null)
        // Syncing a name again replaces the page kept under it.
        synchronized(synced) { synced[name ?: feedId.orEmpty()] = posts }
        return posts.size
    }

    /** The posts last synced under name. */
    fun syncedPosts(name: String): List<Post> = synchronized(synced) { synced[name].orEmpty() }
}
