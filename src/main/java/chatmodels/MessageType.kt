package chatmodels

/** Kind of a chat row: a plain message, a broadcast to many threads, or a separator between runs. */
enum class MessageType {
    MESSAGE_TYPE_DEFAULT,
    MESSAGE_TYPE_BROADCAST,
    MESSAGE_TYPE_SEPARATOR,
}
