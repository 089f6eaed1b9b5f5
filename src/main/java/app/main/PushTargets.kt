package app.main

/** A chat thread of a class: [ThreadSnapshotId.threadId]; the ward is the details. */
typealias MessageTarget = ThreadSnapshotId
/**
 * The same type as MessageTarget, so a notification and its target share one id type.
 */
typealias ChatThreadNotification = ThreadSnapshotId

/** The classwork of a class. */
typealias ClassworkTarget = ClassSnapshotId
typealias ClassworkNotification = ClassSnapshotId

/** An announcement in a class stream: [StreamSnapshotId.streamId]. */
typealias StreamTarget = StreamSnapshotId
typealias AnnouncementNotification = StreamSnapshotId
