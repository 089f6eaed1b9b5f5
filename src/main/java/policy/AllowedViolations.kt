package policy

import androidx.fragment.app.strictmode.Violation

/** Violations a strict mode policy lets pass, by fragment class name. */
class AllowedViolations(val byFragmentClass: Map<String, Set<Class<out Violation>>>) {
    /**
     * EMPTY lets no violation pass, for any fragment class.
     */
    companion object {
        @JvmField
        val EMPTY = AllowedViolations(emptyMap())
    }
}
