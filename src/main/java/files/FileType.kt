package files

/** Kinds of files by MIME type and extension. UNDEFINED matches nothing and stands for any other file. */
enum class FileType(private val mimeTypes: List<String>, private val extensions: List<String>) {
    /**
     * A trailing slash makes the entry match any subtype, such as image/png.
     */
    IMAGE(listOf("image/"), listOf("jpg", "jpeg", "png", "gif", "webp", "heic", "bmp")),
    VIDEO(listOf("video/"), listOf("mp4", "mov", "3gp", "webm", "mkv")),
    AUDIO(listOf("audio/"), listOf("mp3", "m4a", "wav", "ogg", "aac")),
    PDF(listOf("application/pdf"), listOf("pdf")),
    /**
     * Office entries are matched as prefixes, so longer type names starting with them also count.
     */
    DOCUMENT(
        listOf("application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml", "text/plain"),
        listOf("doc", "docx", "txt", "rtf", "odt"),
    ),
    SPREADSHEET(
        listOf("application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml", "text/csv"),
        listOf("xls", "xlsx", "csv", "ods"),
    ),
    PRESENTATION(
        listOf("application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml"),
        listOf("ppt", "pptx", "odp"),
    ),
    /**
     * Empty lists make both match methods return false for every input.
     */
    UNDEFINED(emptyList(), emptyList()),
    ;

    /** A MIME type matches when it starts with one of this kind's types, ignoring case. */
    fun matchesMimeType(mimeType: String): Boolean =
        mimeType.isNotEmpty() && mimeTypes.any { mimeType.startsWith(it, ignoreCase = true) }

    /** An extension matches with or without its leading dot, ignoring case. */
    fun matchesExtension(extension: String): Boolean = extension.removePrefix(".").lowercase() in extensions
}
