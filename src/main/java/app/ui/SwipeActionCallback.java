/*
 * Keeps the one open row in swipedPosition, swipedDirection and buttons. onSwiped records the row
 * and asks the subclass for its buttons. onChildDraw draws the buttons on each frame, limits the
 * slide to their total width and refreshes buttons for the open row. The touch listener on the
 * list sends each touch-down to those buttons. recoverSwipedItem clears the state and redraws the
 * row. Swiping stays off until enable(true).
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Swipe-to-reveal actions for a list row (the notifications list): swiping a row uncovers the
 * action buttons the subclass builds for that row and direction (ColorLabelDrawer), each
 * buttonWidthDp wide; tapping a button dispatches its listener and closes the row. Only one row is
 * open at a time; getSwipedPosition() tells which (-1 for none).
 */
public abstract class SwipeActionCallback extends ItemTouchHelper.SimpleCallback {

    private final RecyclerView recyclerView;
    private final int buttonWidth;
    private final int iconSize;
    private boolean enabled;
    private int swipedPosition = -1;
    private int swipedDirection;
    private final ArrayList<ColorLabelDrawer> buttons = new ArrayList<>();

    /**
     * Fills actions with the buttons for this row and direction. It runs on every frame of a swipe
     * and once more when the swipe completes.
     */
    public abstract void buildActions(int direction, RecyclerView.ViewHolder viewHolder, ArrayList actions);

    public abstract void onSwipeStart(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

    /**
     * requestedOpenDirection is the direction of the last completed swipe, or 0 before any.
     */
    public abstract void onSwipeMove(RecyclerView recyclerView, int direction, int requestedOpenDirection);

    @SuppressLint("ClickableViewAccessibility")
    public SwipeActionCallback(Context context, RecyclerView recyclerView, int dragDirs, int iconSizeDp, int buttonWidthDp) {
        // Swipes work in both directions; drag uses the directions the subclass passes.
        super(dragDirs, ItemTouchHelper.START | ItemTouchHelper.END);
        this.recyclerView = recyclerView;
        this.iconSize = dpToPx(context, iconSizeDp);
        this.buttonWidth = dpToPx(context, buttonWidthDp);
        recyclerView.setOnTouchListener((View v, MotionEvent event) -> {
            // The listener acts only on touch-down and only while a row is open.
            if (swipedPosition < 0 || event.getAction() != MotionEvent.ACTION_DOWN) {
                return false;
            }
            for (ColorLabelDrawer button : buttons) {
                if (button.handleTouch(event.getX(), event.getY())) {
                    recoverSwipedItem();
                    return true;
                }
            }
            // A tap outside the buttons closes the row but returns false, so the list still gets
            // the touch.
            recoverSwipedItem();
            return false;
        });
    }

    private static int dpToPx(Context context, int dp) {
        // Converts dp to pixels for this screen: 72 dp at a density of 2.0 gives 144 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public void enable(boolean enabled) {
        this.enabled = enabled;
    }

    public int getSwipedPosition() {
        return swipedPosition;
    }

    /** Closes the open row, if any, by redrawing it in place. */
    public void recoverSwipedItem() {
        // The state is cleared before the redraw, so the redrawn row has no open buttons.
        int position = swipedPosition;
        swipedPosition = -1;
        buttons.clear();
        // The position is checked against the current item count, since the list may have shrunk
        // since the swipe.
        if (position >= 0 && recyclerView.getAdapter() != null && position < recyclerView.getAdapter().getItemCount()) {
            recyclerView.getAdapter().notifyItemChanged(position);
        }
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // False until enable(true) is called.
        return enabled;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (viewHolder != null && actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            onSwipeStart(recyclerView, viewHolder);
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Swiping a different row first closes the row that was open.
        int position = viewHolder.getAdapterPosition();
        if (swipedPosition != position) {
            recoverSwipedItem();
        }
        swipedPosition = position;
        swipedDirection = direction;
        buttons.clear();
        buildActions(direction, viewHolder, buttons);
        // The row stays open: it is redrawn with its buttons until a tap closes it.
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyItemChanged(position);
        }
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // The threshold is a fraction of the row's width and grows by 0.5 per button: one or no
        // button gives 0.5, two give 1.0.
        return 0.5f * Math.max(1, buttons.size());
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        float translationX = dX;
        View itemView = viewHolder.itemView;
        int position = viewHolder.getAdapterPosition();
        // Buttons are drawn only during a swipe with a real offset, for a row still in the
        // adapter.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && position >= 0 && dX != 0) {
            // A negative dX means the row moves toward the start, so the buttons appear at its end
            // edge.
            int direction = dX < 0 ? ItemTouchHelper.START : ItemTouchHelper.END;
            onSwipeMove(recyclerView, direction, swipedDirection);
            ArrayList<ColorLabelDrawer> actions = new ArrayList<>();
            buildActions(direction, viewHolder, actions);
            if (!actions.isEmpty()) {
                float maxWidth = (float) (actions.size() * buttonWidth);
                // With two 80 px buttons, maxWidth is 160, so dX of -300 is limited to -160 while
                // dX of 100 stays 100.
                translationX = dX < 0 ? Math.max(dX, -maxWidth) : Math.min(dX, maxWidth);
                // The revealed strip is split evenly: 160 px over two buttons gives 80 px each.
                float buttonSpan = Math.abs(translationX) / actions.size();
                // When swiping toward the start, the buttons start at the uncovered right edge: a
                // right edge of 1080 with -160 starts them at 920.
                float left = dX < 0 ? itemView.getRight() + translationX : itemView.getLeft();
                for (ColorLabelDrawer action : actions) {
                    RectF rect = new RectF(left, itemView.getTop(), left + buttonSpan, itemView.getBottom());
                    action.draw(c, rect, position);
                    left += buttonSpan;
                }
                // For the open row, the touch listener then tests the same buttons that were just
                // drawn.
                if (position == swipedPosition) {
                    buttons.clear();
                    buttons.addAll(actions);
                }
            }
        }
        // The limited translation is passed on, so the row never slides past its buttons.
        super.onChildDraw(c, recyclerView, viewHolder, translationX, dY, actionState, isCurrentlyActive);
    }

    /** Icon size in pixels, for subclasses that size their buttons' icons. */
    public int getIconSize() {
        return iconSize;
    }
}
