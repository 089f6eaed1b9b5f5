/*
 * Carries a class id and optional details, which the SnapshotId resolvers return as they are.
 */
package app.main

import snapshot.SnapshotId

class ClassSnapshotId(val classId: String, val details: String?) : SnapshotId() {

    override fun resolveClassId(): String {
        return this.classId
    }

    override fun resolveDetails(): String? {
        return this.details
    }
}
