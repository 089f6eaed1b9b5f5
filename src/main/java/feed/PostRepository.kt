package feed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reads posts from the posts it holds, off the main thread. */
class PostRepository(posts: List<Post>) {
    /**
     * A copy, so later changes to the caller's list change nothing here.
     */
    private val posts = posts.toList()

    /**
     * One page of a feed's posts in the order held: those of feedId (all feeds when null) whose
     * title contains query (all when null), skipping page pages of pageSize (20 when null).
     */
    suspend fun fetchFeed(feedId: String?, query: String?, page: Int, pageSize: Int?): List<Post> =
        withContext(Dispatchers.Default) {
            val size = pageSize ?: 20
            // Title matches ignore case. page and size must not be negative, or drop and take
            // throw.
            posts.filter { (feedId == null || it.feedId == feedId) && (query == null || it.title.contains(query, true)) }
                .drop(page * size)
                .take(size)
        }

    /** The post postId of feedId (any feed when null), or fallback when there is none. */
    suspend fun loadPost(feedId: String?, postId: String?, fallback: Post?): Post? =
        withContext(Dispatchers.Default) {
            // A null postId matches no post, since every id is non-null, so fallback comes back.
            posts.firstOrNull { it.id == postId && (feedId == null || it.feedId == feedId) } ?: fallback
        }
}
