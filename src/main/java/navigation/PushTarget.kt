package navigation

/** The item a push notification points at. */
typealias PushTarget = snapshot.SnapshotId
