/*
 * Parses a media type text into a ContentType, checking type and subtype against a token pattern
 * and keeping only the charset parameter.
 */
package http

object ContentTypeParser {
    private val TOKEN = Regex("[a-zA-Z0-9-!#$%&'*+.^_`{|}~]+")

    /**
     * Reads "type/subtype" and its "; name=value" parameters (values may be quoted). Throws
     * IllegalArgumentException when the text is not a media type.
     */
    @JvmStatic
    fun parse(text: String): ContentType {
        val parts = text.split(';')
        val typeAndSubtype = parts[0].trim().split('/')
        require(typeAndSubtype.size == 2 && typeAndSubtype.all { TOKEN.matches(it) }) {
            "No subtype found for: \"$text\""
        }
        var charset: String? = null
        for (parameter in parts.drop(1)) {
            val trimmed = parameter.trim()
            if (trimmed.isEmpty()) continue
            val eq = trimmed.indexOf('=')
            // Rejects a parameter with no '=' or an empty name, such as "=utf-8".
            require(eq > 0) { "Parameter is not formatted correctly: \"$trimmed\" for: \"$text\"" }
            val name = trimmed.substring(0, eq).trim()
            val value = trimmed.substring(eq + 1).trim().removeSurrounding("\"")
            // Only charset is kept; a later charset replaces an earlier one.
            if (name.equals("charset", ignoreCase = true)) charset = value
        }
        // The whole input text becomes the media type, so toString and equality use it as written.
        return ContentType(text, typeAndSubtype[0].lowercase(), typeAndSubtype[1].lowercase(), charset)
    }
}
