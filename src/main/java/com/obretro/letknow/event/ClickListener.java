package com.obretro.letknow.event;

/**
 * Interface for handling click events on views.
 */
public interface ClickListener {

    /**
     * Called when a click event occurs.
     */
    void onClick();
}
