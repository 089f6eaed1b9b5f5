package plugins

import graph.GraphNode

/** Reads the value a plugin sees for a node of the graph. */
interface PluginHooks {
    /**
     * Null is a valid answer, so callers cannot tell an absent value from null.
     */
    fun valueOf(node: GraphNode): Any?
}
