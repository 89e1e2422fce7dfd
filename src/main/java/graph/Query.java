package graph;

/**
 * A condition that nodes are matched against (CacheHelper.matchesQuery).
 */
public interface Query {
}
