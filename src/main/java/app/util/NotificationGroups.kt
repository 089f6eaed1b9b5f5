package app.util

/** Id of the notification group every school offers by default. */
const val DEFAULT_GROUP_ID = 1L

/**
 * Compares ids only, so group 1 counts as the default for every school.
 */
fun isDefaultGroup(id: Long): Boolean = id == DEFAULT_GROUP_ID
