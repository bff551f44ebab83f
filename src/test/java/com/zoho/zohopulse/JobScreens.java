package com.zoho.zohopulse;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.volley.AppController.NavigationPage;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.android.controller.ActivityController;

/** Steps the job tests share: sign in to the main screen, open one of its tabs, read the rows a list shows. */
public final class JobScreens {
    private JobScreens() {
    }

    /** Starts the app and signs in (AppStart.launch); returns the main screen. */
    public static BaseActivity signIn() throws Exception {
        List<ActivityController<? extends Activity>> open = AppStart.launch(12);
        return (BaseActivity) open.get(open.size() - 1).get();
    }

    /**
     * Opens a tab of the main screen as its bottom bar / More list does when the user taps the item
     * (BaseActivity.handleMenuItemClick calls navigateTo with the page and the fragment); waits for its lists to load
     * (the app quiet, AppStart.settleQuiet; at most 4 s).
     */
    public static void open(BaseActivity main, NavigationPage page, Class<?> fragment) throws Exception {
        main.navigateTo(page, fragment, null);
        AppStart.settleQuiet(4000);
    }

    /**
     * The texts of every row the lists under root hold: each row is made and bound by the list's own adapter, as the
     * list does when the row scrolls into view (the screens' layouts, generated from the views the code looks up,
     * give the lists no height, so they lay out no rows by themselves).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static List<String> rows(View root) {
        List<String> texts = new ArrayList<>();
        for (RecyclerView list : lists(root, new ArrayList<>())) {
            RecyclerView.Adapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
                adapter.bindViewHolder(row, i);
                texts(row.itemView, texts);
            }
        }
        return texts;
    }

    /** The first shown view of the type under view (AppStart.find). */
    public static <T extends View> T find(View view, Class<T> type) {
        return AppStart.find(view, type);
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
