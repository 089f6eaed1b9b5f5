package tracing

import android.os.Trace

/** Marks named sections in a system trace; every begin needs an end on the same thread. */
object TraceSections {
    @JvmStatic
    fun begin(sectionName: String) {
        // Sections nest: a begin inside an open section starts a child of it.
        Trace.beginSection(sectionName)
    }

    @JvmStatic
    fun end() {
        // Closes the innermost open section on the calling thread.
        Trace.endSection()
    }
}
