package graph;

/**
 * A node of a graph, matched against queries and moved between links (CacheHelper).
 */
public interface Node {
}
