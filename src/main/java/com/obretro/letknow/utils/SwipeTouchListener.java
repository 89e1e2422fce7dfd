/*
 * Captures one frame's swipe-drawing arguments (canvas, offsets, action state and active flag) at
 * construction, then replays them into SwipeController.handleTouch together with each incoming
 * touch view and event. Because every field is final, one listener describes exactly one drawing
 * pass, and different offsets need a new instance. The touch result is returned unchanged, so
 * handleTouch alone decides whether the event is consumed.
 */
package com.obretro.letknow.utils;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SwipeTouchListener implements View.OnTouchListener {
    public final SwipeController swipeController;
    public final float dX;
    public final Canvas canvas;
    public final RecyclerView recyclerView;
    public final RecyclerView.ViewHolder viewHolder;
    public final float dY;
    public final int actionState;
    public final boolean isCurrentlyActive;

    public SwipeTouchListener(SwipeController swipeController, Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        this.swipeController = swipeController;
        this.dX = dX;
        this.canvas = canvas;
        this.recyclerView = recyclerView;
        this.viewHolder = viewHolder;
        this.dY = dY;
        this.actionState = actionState;
        this.isCurrentlyActive = isCurrentlyActive;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return SwipeController.handleTouch(swipeController, dX, canvas, recyclerView, viewHolder, dY, actionState, isCurrentlyActive, view, event);
    }
}
