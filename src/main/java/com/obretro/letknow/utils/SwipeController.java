package com.obretro.letknow.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swiping a row left uncovers an edit button on its right, swiping it right a delete button on its
 * left. The row stays open until the next tap; a tap on the button calls onLeftClicked (left swipe)
 * or onRightClicked (right swipe) with the row's position.
 */
public class SwipeController extends ItemTouchHelper.Callback {

    private enum ButtonsState {
        GONE,
        LEFT_VISIBLE,
        RIGHT_VISIBLE
    }

    private static final float BUTTON_WIDTH = 300;

    private final SwipeControllerActions buttonsActions;
    private boolean swipeBack = false;
    private ButtonsState buttonShowedState = ButtonsState.GONE;
    private RectF buttonInstance = null;
    private RecyclerView.ViewHolder currentItemViewHolder = null;

    public SwipeController(SwipeControllerActions buttonsActions) {
        this.buttonsActions = buttonsActions;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    /**
     * A released row springs back instead of being swiped away.
     */
    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        if (swipeBack) {
            swipeBack = buttonShowedState != ButtonsState.GONE;
            return 0;
        }
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            if (buttonShowedState != ButtonsState.GONE) {
                // Keeps the open row at least one button wide
                if (buttonShowedState == ButtonsState.LEFT_VISIBLE) dX = Math.max(dX, BUTTON_WIDTH);
                if (buttonShowedState == ButtonsState.RIGHT_VISIBLE) dX = Math.min(dX, -BUTTON_WIDTH);
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            } else {
                recyclerView.setOnTouchListener(new SwipeTouchListener(this, c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive));
            }
        }
        if (buttonShowedState == ButtonsState.GONE) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
        currentItemViewHolder = viewHolder;
    }

    /**
     * Touch body of SwipeTouchListener. With no button open, a release past one button width opens
     * that side's button. With a button open, the next release closes the row and runs the button's
     * action if it lands on the button.
     */
    static boolean handleTouch(SwipeController controller, float dX, Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dY, int actionState, boolean isCurrentlyActive, View view, MotionEvent event) {
        int action = event.getAction();
        if (controller.buttonShowedState == ButtonsState.GONE) {
            controller.swipeBack = action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP;
            if (controller.swipeBack) {
                if (dX < -BUTTON_WIDTH) controller.buttonShowedState = ButtonsState.RIGHT_VISIBLE;
                else if (dX > BUTTON_WIDTH) controller.buttonShowedState = ButtonsState.LEFT_VISIBLE;

                if (controller.buttonShowedState != ButtonsState.GONE) {
                    setItemsClickable(recyclerView, false);
                }
            }
        } else if (action == MotionEvent.ACTION_UP) {
            getDefaultUIUtil().clearView(viewHolder.itemView);
            recyclerView.setOnTouchListener(null);
            setItemsClickable(recyclerView, true);
            controller.swipeBack = false;
            if (controller.buttonInstance != null && controller.buttonInstance.contains(event.getX(), event.getY())) {
                if (controller.buttonShowedState == ButtonsState.RIGHT_VISIBLE) {
                    controller.buttonsActions.onLeftClicked(viewHolder.getAdapterPosition());
                } else if (controller.buttonShowedState == ButtonsState.LEFT_VISIBLE) {
                    controller.buttonsActions.onRightClicked(viewHolder.getAdapterPosition());
                }
            }
            controller.buttonShowedState = ButtonsState.GONE;
            controller.currentItemViewHolder = null;
        }
        return false;
    }

    private static void setItemsClickable(RecyclerView recyclerView, boolean isClickable) {
        for (int i = 0; i < recyclerView.getChildCount(); ++i) {
            recyclerView.getChildAt(i).setClickable(isClickable);
        }
    }

    private void drawButtons(Canvas c, RecyclerView.ViewHolder viewHolder) {
        float buttonWidthWithoutPadding = BUTTON_WIDTH - 20;
        float corners = 16;
        View itemView = viewHolder.itemView;
        Paint p = new Paint();

        RectF leftButton = new RectF(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + buttonWidthWithoutPadding, itemView.getBottom());
        p.setColor(Color.RED);
        c.drawRoundRect(leftButton, corners, corners, p);
        drawText("DELETE", c, leftButton, p);

        RectF rightButton = new RectF(itemView.getRight() - buttonWidthWithoutPadding, itemView.getTop(), itemView.getRight(), itemView.getBottom());
        p.setColor(Color.BLUE);
        c.drawRoundRect(rightButton, corners, corners, p);
        drawText("EDIT", c, rightButton, p);

        buttonInstance = null;
        if (buttonShowedState == ButtonsState.LEFT_VISIBLE) {
            buttonInstance = leftButton;
        } else if (buttonShowedState == ButtonsState.RIGHT_VISIBLE) {
            buttonInstance = rightButton;
        }
    }

    private void drawText(String text, Canvas c, RectF button, Paint p) {
        float textSize = 60;
        p.setColor(Color.WHITE);
        p.setAntiAlias(true);
        p.setTextSize(textSize);
        float textWidth = p.measureText(text);
        c.drawText(text, button.centerX() - (textWidth / 2), button.centerY() + (textSize / 2), p);
    }

    /**
     * Called from the list's item decoration; draws the buttons under the row being swiped.
     */
    public void onDraw(Canvas c) {
        if (currentItemViewHolder != null) {
            drawButtons(c, currentItemViewHolder);
        }
    }
}
