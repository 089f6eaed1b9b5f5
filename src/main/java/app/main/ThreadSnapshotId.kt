/*
 * Snapshot id for a thread within a class; the resolvers return only classId and details, not
 * threadId.
 */
package app.main

import snapshot.SnapshotId

class ThreadSnapshotId(
    val classId: String,
    val threadId: String,
    val details: String?
) : SnapshotId() {

    override fun resolveClassId(): String {
        return this.classId
    }

    override fun resolveDetails(): String? {
        return this.details
    }
}
