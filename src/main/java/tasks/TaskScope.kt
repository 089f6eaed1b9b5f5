package tasks

import kotlinx.coroutines.CoroutineScope

/** The scope a launched task runs in. */
typealias TaskScope = CoroutineScope
