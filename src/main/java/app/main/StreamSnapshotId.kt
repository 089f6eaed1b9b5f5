/*
 * Snapshot id for a stream within a class; the resolvers return only classId and details, not
 * streamId.
 */
package app.main

import snapshot.SnapshotId

class StreamSnapshotId(
    val classId: String,
    val streamId: String,
    val details: String?
) : SnapshotId() {

    override fun resolveClassId(): String {
        return this.classId
    }

    override fun resolveDetails(): String? {
        return this.details
    }
}
