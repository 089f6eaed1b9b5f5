package app.main

/** Kinds of pushed content, each with the content_type values that stand for it. */
enum class PushContent(val types: List<String>) {
    /**
     * One kind may stand for several content_type values, as message and chat_thread do here.
     */
    MESSAGES(listOf("message", "chat_thread")),
    CLASSWORK(listOf("classwork")),
    ANNOUNCEMENTS(listOf("announcement", "stream")),
}
