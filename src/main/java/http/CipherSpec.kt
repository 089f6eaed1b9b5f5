package http

import app.helpers.SectionsMapper

/** A TLS cipher suite, known by its Java name. Instances are shared through INSTANCES. */
class CipherSpec(val javaName: String) {
    /**
     * Gives the Java name, so a suite prints as the JVM names it.
     */
    override fun toString(): String = javaName

    /**
     * LinkedHashMap keeps suites in first-asked order but is not thread-safe by itself.
     */
    companion object {
        /** Suites by the name they were asked for. */
        @JvmField
        val INSTANCES: MutableMap<String, CipherSpec> = LinkedHashMap()

        /** The one mapper that looks suites up in INSTANCES, so its lock guards the map. */
        @JvmField
        val lookup = SectionsMapper()
    }
}
