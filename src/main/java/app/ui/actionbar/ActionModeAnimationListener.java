package app.ui.actionbar;

import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import animation.ViewAnimationListener;

/**
 * suppressed is set on start and cleared on cancel. An end that arrives after start is ignored
 * unless a cancel came in between.
 */
public final class ActionModeAnimationListener implements ViewAnimationListener {
    public final View view;
    public boolean suppressed;
    public int visibilityHint;

    public ActionModeAnimationListener(AnchorView anchor) {
        this.suppressed = false;
        this.visibilityHint = 0;
        // The cast throws unless the AnchorView is also a View.
        this.view = (View)anchor;
    }

    /**
     * visibilityHint keeps its default 0 here, the same value the other constructor sets.
     */
    public ActionModeAnimationListener(ActionBarContextView c) {
        this.suppressed = false;
        this.view = c;
    }

    @Override
    public void onAnimationEnd() {
        if (this.suppressed) {
            return;
        }
        // This cast requires the view to be an ActionBarContextView, which holds when it came from
        // the constructor below.
        ActionBarContextView c = (ActionBarContextView)this.view;
        c.setVisibility(this.visibilityHint);
    }

    @Override
    public void onAnimationStart() {
        this.suppressed = true;
    }

    @Override
    public void onAnimationCancel() {
        ((ActionBarContextView)view).setVisibility(View.VISIBLE);
        this.suppressed = false;
    }
}
