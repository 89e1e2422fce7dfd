package app.ui.actionbar;

/**
 * Marks a View that an action-mode animation is anchored to.
 */
public interface AnchorView {
}
