package graph;

/**
 * A connection that nodes move between and threads are bound to (CacheHelper).
 */
public interface Link {
}
