package tlsnames

/**
 * The match is exact and case-sensitive, so "tlsv1.2" throws.
 */
object TlsVersionNames {
    /** The version an SSLSession names, e.g. "TLSv1.2"; any other name throws IllegalArgumentException. */
    @JvmStatic
    fun forJavaName(javaName: String): TlsVersion =
        TlsVersion.entries.firstOrNull { it.javaName == javaName }
            ?: throw IllegalArgumentException("Unexpected TLS version: $javaName")
}
