package feed

/** One post of a feed. */
data class Post(val id: String, val feedId: String, val title: String, val body: String)
