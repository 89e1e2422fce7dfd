package animation;

/**
 * Hears the stages of a view animation.
 */
public interface ViewAnimationListener {
    void onAnimationStart();

    void onAnimationEnd();

    void onAnimationCancel();
}
