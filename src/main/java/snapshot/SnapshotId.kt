package snapshot

/**
 * Identifies the class a pushed item belongs to ([resolveClassId]) and the ward it concerns
 * ([resolveDetails], null when it concerns no ward).
 */
abstract class SnapshotId {
    /**
     * Non-null by type: every item has a class; only the ward is optional.
     */
    abstract fun resolveClassId(): String

    abstract fun resolveDetails(): String?
}
