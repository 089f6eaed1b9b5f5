package graph

/** One node of a graph with the value it holds. */
class GraphNode(val value: Any?)
