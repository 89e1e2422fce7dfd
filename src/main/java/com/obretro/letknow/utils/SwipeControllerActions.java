package com.obretro.letknow.utils;

/**
 * Actions of the swipe buttons; subclasses override the ones they use.
 */
public abstract class SwipeControllerActions {
    public void onLeftClicked(int position) {
    }

    public void onRightClicked(int position) {
    }
}
