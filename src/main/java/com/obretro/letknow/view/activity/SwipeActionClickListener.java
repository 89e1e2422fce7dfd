/*
 * ClickListener that stores a list position when it is built and sends it, on click, to a delete
 * handler chosen by kind. Kind 0 casts actions to DashboardActivity and calls deleteCategoryAt.
 * Any other kind casts it to SubCatActivity.CategorySwipeActions and calls dispatchDeleteClick.
 */
package com.obretro.letknow.view.activity;

import com.obretro.letknow.event.ClickListener;

public final class SwipeActionClickListener implements ClickListener {
    public final Object actions;
    public final int position;
    public final int kind;

    public SwipeActionClickListener(Object actions, int position, int kind) {
        this.kind = kind;
        this.actions = actions;
        this.position = position;
    }

    @Override
    public final void onClick() {
        switch (kind) {
            case 0:
                DashboardActivity.deleteCategoryAt((DashboardActivity) actions, position);
                break;
            default:
                SubCatActivity.CategorySwipeActions.dispatchDeleteClick((SubCatActivity.CategorySwipeActions) actions, position);
                break;
        }
    }
}
