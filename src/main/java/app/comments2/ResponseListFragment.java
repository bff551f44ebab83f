/*
 * Shows a vertical list of users, separated by dividers, built from a JSON array string passed in
 * the fragment arguments under "response". onCreateView inflates the layout. onViewCreated looks
 * up the RecyclerView and only then calls setupList, which configures that stored view. Any
 * failure while setting up, such as absent arguments or malformed JSON, is logged and leaves the
 * list without an adapter.
 */
package app.comments2;

import app.decor.NinePatchItemDecoration;

import app.util.ExceptionLogger;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.viewutils.CustomLinearLayoutManager;

import org.json.JSONArray;

import app.res.ResIdsMain;
import app.res.DrawableIds;
import app.res.ResourceIds2;

import adapter.UserListAdapter;

public class ResponseListFragment extends Fragment {
    RecyclerView recyclerView;
    private CustomLinearLayoutManager layoutManager;
    JSONArray responseArray;
    UserListAdapter adapter;
    /**
     * Taken from the "action_type" argument when that key exists; otherwise it keeps its previous
     * value, which starts as null.
     */
    public String actionType;

    public void setupList() {
        try {
            if (getArguments().containsKey("action_type")) {
                actionType = getArguments().getString("action_type");
            }
            layoutManager = new CustomLinearLayoutManager(getActivity());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            Drawable drawable = ContextCompat.getDrawable(getContext(), DrawableIds.list_divider);
            // The cast needs list_divider to resolve to a nine-patch drawable. Any other type
            // throws, is logged, and skips the adapter steps below.
            recyclerView.addItemDecoration(new NinePatchItemDecoration((NinePatchDrawable) drawable));
            String allResponse = getArguments().getString("response");
            // The whole list arrives as one JSON string; a missing key or bad JSON throws here and
            // the list stays empty.
            responseArray = new JSONArray(allResponse);
            adapter = new UserListAdapter(responseArray, getActivity(), null, false);
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            return inflater.inflate(ResourceIds2.people_list_fragment, container, false);

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        // Reached only when inflation throws, so the fragment then has no view.
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = (RecyclerView) view.findViewById(ResIdsMain.people_rec_view);
        setupList();
    }
}
