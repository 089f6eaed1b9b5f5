/*
 * Adapts a lambda to EventListener, passing every received event, null included, straight to it.
 */
package app.main

import events.EventListener

interface ViewEffectConsumer : EventListener {
    class Flags(private val block: (Any?) -> Unit) : ViewEffectConsumer {

        override fun onEvent(event: Any?) {
            block(event)
        }
    }
}
