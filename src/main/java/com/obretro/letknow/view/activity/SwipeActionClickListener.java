package com.obretro.letknow.view.activity;

import com.obretro.letknow.event.ClickListener;
import com.obretro.letknow.utils.SwipeControllerActions;

public final class SwipeActionClickListener implements ClickListener {
    public final SwipeControllerActions actions;
    public final int position;
    public final int kind;

    public SwipeActionClickListener(SwipeControllerActions actions, int position, int kind) {
        this.kind = kind;
        this.actions = actions;
        this.position = position;
    }

    @Override
    public final void onClick() {
        switch (kind) {
            case 0:
                DashboardActivity$2.deleteCategoryAt((DashboardActivity$2) actions, position);
                break;
            default:
                SubCatActivity$3.dispatchDeleteClick((SubCatActivity$3) actions, position);
                break;
        }
    }
}
