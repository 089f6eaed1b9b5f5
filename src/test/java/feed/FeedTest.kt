/*
 * Exercises PostRepository, FeedSyncer and SessionRepository on small in-memory data. The syncer
 * reads its posts from the repository it is given, and results are checked by post id or by object
 * identity.
 */
package feed

import config.SessionConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import session.SessionRepository

/** The owners the feed's continuation frames reenter. */
class FeedTest {
    @Test
    fun feedsPostsAndSessionsAreRead() = runBlocking {
        val posts = (1..3).map { Post("p$it", "news", "Title $it", "") } + Post("e1", "events", "Match", "")
        val repository = PostRepository(posts)
        assertEquals(listOf("p3"), repository.fetchFeed("news", null, 1, 2).map { it.id })
        // A null first argument searches every feed, and MATCH finds the title Match, so the
        // search ignores case.
        assertEquals(listOf("e1"), repository.fetchFeed(null, "MATCH", 0, null).map { it.id })
        assertSame(posts[3], repository.loadPost(null, "e1", null))
        val fallback = Post("x", "", "", "")
        // e1 belongs to events, so asking for it under news returns the given fallback object
        // itself.
        assertSame(fallback, repository.loadPost("news", "e1", fallback))

        val syncer = FeedSyncer(repository)
        assertEquals(3, syncer.syncFeed("news", "front"))
        // With no second name, the synced posts are kept under the feed's own name, as the events
        // lookup below shows.
        assertEquals(1, syncer.syncFeed("events", null))
        assertEquals(listOf("p1", "p2", "p3"), syncer.syncedPosts("front").map { it.id })
        assertEquals(listOf("e1"), syncer.syncedPosts("events").map { it.id })

        val own = SessionConfig("org", 10)
        val shared = SessionConfig("default", 5)
        val sessions = SessionRepository(mapOf("s1" to "t1", "s2" to "t2"), mapOf("s1" to own))
        assertSame(own, sessions.loadSession("s1", shared, "t1"))
        assertSame(shared, sessions.loadSession("s2", shared, "t2"))
        // s1 with a token other than t1 gets no config at all, not the shared one.
        assertNull(sessions.loadSession("s1", shared, "t2"))
    }
}
