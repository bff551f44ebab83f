package com.zoho.zohopulse;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists as the screen lays them out (the generated layouts give lists no height): rows made, bound and attached by
 * the list itself, so row code that reads its adapter position works; the user's tap on a row.
 */
public final class LaidOut {
    private LaidOut() {
    }

    /** Lays the list out 720 wide with all its rows bound (their data bindings run on the next frame). */
    public static RecyclerView layOut(RecyclerView list) {
        for (int pass = 0; pass < 2; pass++) {
            // no height limit, so every row is laid out (rows whose layout asks for the parent's height too); a list
            // that does not measure its rows gets a 1280 high screen
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int height = list.getMeasuredHeight();
            if (height == 0) {
                height = 1280;
                list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            }
            list.layout(0, 0, 720, height);
            if (pass == 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return list;
    }

    /** The texts of the rows the shown lists under view lay out. */
    public static List<String> rows(View view) {
        List<String> into = new ArrayList<>();
        for (RecyclerView list : lists(view, new ArrayList<>())) {
            layOut(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                texts(list.getChildAt(i), into);
            }
        }
        return into;
    }

    /**
     * Taps the row (of a shown list under view) that shows text, on its clickable view holding the text: a laid-out
     * row where the list lays it out, else the row as the list's adapter makes and binds it (rows as high as the
     * screen, which the list lays out one at a time). False when no row shows text.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static boolean tapRow(View view, String text) {
        List<RecyclerView> lists = lists(view, new ArrayList<>());
        for (RecyclerView list : lists) {
            layOut(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (tap(list.getChildAt(i), text)) return true;
            }
        }
        for (RecyclerView list : lists) {
            RecyclerView.Adapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
                try {
                    adapter.bindViewHolder(row, i);
                } catch (IndexOutOfBoundsException e) {
                    break; // rows that read their adapter position bind only in the list (the pass above)
                }
                if (tap(row.itemView, text)) return true;
            }
        }
        return false;
    }

    private static boolean tap(View row, String text) {
        View view = withText(row, text);
        while (view != null && !view.hasOnClickListeners() && view != row) {
            view = (View) view.getParent();
        }
        if (view == row && !row.hasOnClickListeners()) {
            // generated row layouts are flat: the row's click target may sit beside the text
            view = clickable(row);
        }
        return view != null && view.performClick();
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<RecyclerView> lists(View view, List<RecyclerView> into) {
        if (view instanceof RecyclerView && view.isShown()) {
            into.add((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    private static void texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
