/*
 * Lets list rows be swiped sideways and asks the listener to toggle read state or notifications
 * for the swiped adapter position. While the row moves, it paints a coloured strip with an icon
 * and a label in the uncovered space. The settings array, indexed by adapter position, is read by
 * getMovementFlags to choose the allowed directions and by onChildDraw to choose the icon and
 * label, so it must hold one entry per position in adapter order. While a row is partly dragged,
 * onChildDraw disables an enclosing SwipeRefreshLayout, and onSwiped or a full-width drag enables
 * it again.
 */
package app.decor;

import app.listener.NotificationItemListener;

import app.res.DrawableIds;
import app.res.ResIdsGroupD;
import app.res.ResourceIds;
import app.util.AppUtils;
import app.util.ErrorLogger2;
import app.util.SnackbarHelper;
import app.util.TypefaceCache;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Swipe-only callback that paints a coloured strip with an icon and a label behind the row.
 * Per-row state comes from settings, indexed by viewHolder.getAdapterPosition().
 */
public class SwipeActionCallback extends ItemTouchHelper.SimpleCallback {

    Context context;
    private ColorDrawable background;
    /**
     * icon and label keep the last values chosen in onChildDraw. icon stays null, so no strip is
     * drawn, until a settings lookup succeeds.
     */
    private Drawable icon;
    private String label;
    /**
     * leftColor always backs the read/unread strip and rightColor the notifications strip,
     * whichever side each one appears on.
     */
    private int leftColor;
    private int rightColor;
    private Paint clearPaint;
    private Paint textPaint;
    Rect textBounds;
    /**
     * Entries are JSON objects with the boolean keys canTurnOffNotification, isUnread and
     * isNotifDisabled, each read with a default of false. The array starts empty, so every lookup
     * throws JSONException until setSettings supplies entries.
     */
    JSONArray settings = new JSONArray();
    private NotificationItemListener listener;

    public SwipeActionCallback(Context context, NotificationItemListener listener) {
        // 48 is ItemTouchHelper.START (16) plus END (32): no drag directions and swipes both ways;
        // getMovementFlags narrows this for each row.
        super(0, 48);
        this.context = context;
        background = new ColorDrawable();
        // Color.parseColor throws IllegalArgumentException if a hex string from resources cannot
        // be parsed.
        leftColor = Color.parseColor(AppUtils.getColorHex(context, ResIdsGroupD.swipeReadBackground));
        rightColor = Color.parseColor(AppUtils.getColorHex(context, ResIdsGroupD.swipeNotifBackground));
        clearPaint = new Paint();
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        textBounds = new Rect();
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        // setTextSize takes pixels, so 40 is not scaled by screen density.
        textPaint.setTextSize(40);
        label = (new AppUtils()).localizeModuleNames(this.context, ResourceIds.swipeLabelUnread);
        Typeface font = TypefaceCache.loadTypeface(this.context, (new AppUtils()).localizeModuleNames(this.context, ResourceIds.swipeLabelFont));
        textPaint.setTypeface(font);
        this.listener = listener;
    }


    /**
     * The CLEAR transfer mode turns the covered pixels transparent instead of painting a colour.
     */
    private void clearRect(Canvas canvas, Float left, Float top, Float right, Float bottom) {
        canvas.drawRect(left, top, right, bottom, clearPaint);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Walks three parents up from the row to reach the SwipeRefreshLayout that onChildDraw
        // turned off during the drag.
        if (viewHolder != null && viewHolder.itemView.getParent() instanceof RecyclerView && viewHolder.itemView.getParent().getParent() != null &&
                viewHolder.itemView.getParent().getParent().getParent() instanceof SwipeRefreshLayout)
            ((SwipeRefreshLayout) viewHolder.itemView.getParent().getParent().getParent()).setEnabled(true);


        // END (32) toggles read state and START (16) toggles notifications; the adapter position
        // is passed on unchanged.
        if (direction == 32) {
            listener.toggleReadState(viewHolder.getAdapterPosition());
        } else if (direction == 16) {
            listener.toggleNotifications(viewHolder.getAdapterPosition());
        }
    }

    public void setSettings(JSONArray settings) {
        this.settings = settings;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // both swipe directions only where notifications can be turned off
        try {
            // Example: an entry with canTurnOffNotification true allows START and END, while false
            // or a missing key allows only END, the read toggle. A missing entry or a non-object
            // throws and falls to the catch.
            if ((viewHolder != null && viewHolder.getAdapterPosition() > -1 && this.settings.getJSONObject(viewHolder.getAdapterPosition()).optBoolean("canTurnOffNotification", false)))
                return ItemTouchHelper.Callback.makeMovementFlags(0, 48);
            else
                return ItemTouchHelper.Callback.makeMovementFlags(0, 32);
        } catch (JSONException e) {
            return ItemTouchHelper.Callback.makeMovementFlags(0, 48);
        }
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        return -0.5f;
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // A row must be dragged past 40 percent of its width before the release counts as a swipe.
        return 0.4f;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }


    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // The base call moves the row by dX before the strip is painted.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

        View itemView = viewHolder.itemView;
        // A cancelled row is released and back at rest. At dX 0 the cleared rectangle has no
        // width, and the method returns before any strip is drawn.
        boolean isCanceled = dX == 0f && !isCurrentlyActive;
        if (isCanceled) {
            clearRect(canvas, itemView.getRight() + dX, (float) itemView.getTop(), (float) itemView.getRight(), (float) itemView.getBottom());
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            return;
        }

        boolean isLtr = (androidx.core.text.TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR);

        // A negative position skips the lookups, so the icon and label from an earlier frame are
        // reused.
        if (viewHolder.getAdapterPosition() >= 0) {
            if (viewHolder.itemView.getParent() instanceof RecyclerView && viewHolder.itemView.getParent().getParent() != null &&
                    viewHolder.itemView.getParent().getParent().getParent() instanceof SwipeRefreshLayout) {
                // Pull-to-refresh is enabled only once |dX| equals the list width, e.g. width 1080
                // and dX -1080; any partial drag disables it.
                if (Math.abs(dX) == recyclerView.getWidth())
                    ((SwipeRefreshLayout) viewHolder.itemView.getParent().getParent().getParent()).setEnabled(true);

                else
                    ((SwipeRefreshLayout) viewHolder.itemView.getParent().getParent().getParent()).setEnabled(false);
            }

            // A drag toward the end side (right in LTR, left in RTL) matches the END swipe that
            // toggles read state. The opposite side matches START and the notifications toggle.
            // Only the unread icon is tinted.
            if ((isLtr && dX > 0) || (!isLtr && dX < 0)) {
                try {
                    if (this.settings.getJSONObject(viewHolder.getAdapterPosition()).optBoolean("isUnread", false)) {
                        icon = AppUtils.tintWithColor(androidx.core.content.ContextCompat.getDrawable(context, DrawableIds.iconSwipeUnread), AppUtils.getColorHex(context, ResIdsGroupD.swipeIconTint));
                        label = (new AppUtils()).localizeModuleNames(this.context, ResourceIds.swipeLabelUnread);

                    } else {
                        icon = androidx.core.content.ContextCompat.getDrawable(context, DrawableIds.iconSwipeRead);
                        label = (new AppUtils()).localizeModuleNames(this.context, ResourceIds.swipeLabelRead);
                    }
                } catch (JSONException e) {
                    // On failure the previous icon and label stay in use.
                    ErrorLogger2.logThrowable(e);
                }

            } else if ((isLtr && dX < 0) || (!isLtr && dX > 0)) {
                try {
                    if (this.settings.getJSONObject(viewHolder.getAdapterPosition()).optBoolean("isNotifDisabled", false)) {
                        icon = androidx.core.content.ContextCompat.getDrawable(context, DrawableIds.iconSwipeNotifDisabled);
                        label = (new AppUtils()).localizeModuleNames(this.context, ResourceIds.swipeLabelNotifDisabled);

                    } else {
                        icon = androidx.core.content.ContextCompat.getDrawable(context, DrawableIds.iconSwipeNotifEnabled);
                        label = (new AppUtils()).localizeModuleNames(this.context, ResourceIds.swipeLabelNotifEnabled);
                    }
                } catch (JSONException e) {
                    ErrorLogger2.logThrowable(e);
                }
            }
        }

        if (icon != null) {
            int iconMargin = SnackbarHelper.dpToPx(context, 24);
            textPaint.getTextBounds(label, 0, label.length(), textBounds);
            // Centres the block of icon, 12 dp gap and label height in the row. With height 200,
            // icon 48, text 30 and a 36 px gap: (200-48-30-36)/2 = 43, so the icon spans top+43 to
            // top+91 and the text baseline labelTop is top+127.
            int iconTop = itemView.getTop() + (itemView.getHeight() - icon.getIntrinsicHeight() - (textBounds.bottom - textBounds.top) - SnackbarHelper.dpToPx(context, 12)) / 2;
            int iconBottom = iconTop + icon.getIntrinsicHeight();
            int labelTop = iconBottom + SnackbarHelper.dpToPx(context, 12);

            if (dX > 0) {
                background = new ColorDrawable(isLtr ? leftColor : rightColor);
                // The label starts iconMargin from the left edge and the icon is centred over its
                // width: margin 72, text 100 and icon 48 give left+98.
                int iconLeft = itemView.getLeft() + iconMargin + (textBounds.right - textBounds.left) / 2 - icon.getIntrinsicWidth() / 2;
                int labelLeft = itemView.getLeft() + iconMargin;
                int iconRight = iconLeft + icon.getIntrinsicWidth();

                icon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
                // The strip covers only the uncovered area, from the left edge to left + dX.
                background.setBounds(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + ((int) dX), itemView.getBottom());

                background.draw(canvas);
                icon.draw(canvas);
                canvas.drawText(label, labelLeft, labelTop, textPaint);

            } else if (dX < 0) {
                background = new ColorDrawable(isLtr ? rightColor : leftColor);
                // The label ends iconMargin from the right edge, and the icon is centred over the
                // label's width.
                int iconLeft = itemView.getRight() - iconMargin - (textBounds.right - textBounds.left) + (textBounds.right - textBounds.left) / 2 - icon.getIntrinsicWidth() / 2;
                int labelLeft = itemView.getRight() - iconMargin - (textBounds.right - textBounds.left);
                int iconRight = iconLeft + icon.getIntrinsicWidth();

                icon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
                // dX is negative here, so the strip spans from right + dX to the right edge.
                background.setBounds(itemView.getRight() + ((int) dX), itemView.getTop(), itemView.getRight(), itemView.getBottom());

                background.draw(canvas);
                icon.draw(canvas);
                canvas.drawText(label, labelLeft, labelTop, textPaint);
            } else {
                // A row still held at dX 0 gets an empty-bounds background, so nothing shows.
                background.setBounds(0, 0, 0, 0);
                background.draw(canvas);
            }
        }
    }
}
