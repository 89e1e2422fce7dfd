package core;

/**
 * Marks a shared holder of process-wide state.
 */
public interface Provider {
}
