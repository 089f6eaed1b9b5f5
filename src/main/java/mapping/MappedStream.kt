package mapping

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import model.Item

/** The detail repository's items as what the confirm button shows: true while there are any. */
class MappedStream(upstream: Flow<List<Item>>) : Flow<Boolean> by upstream.map({ it.isNotEmpty() })
