/*
 * Loads either the followed people or the non-category groups on a background task, filters them
 * by the search text, sorts them by name and shows them in a RecyclerView. When nothing matches,
 * it shows an empty layout with an optional search action instead. onActivityCreated, which runs
 * after onViewCreated has bound the views, reads the action type and search text from the
 * arguments and starts the first load. Pull-to-refresh and setSearch both restart the load.
 * startLoad cancels any earlier task before starting a new one. Each task rebuilds allItems in the
 * background, and onPostExecute filters that list on the UI thread and passes the result to
 * displayList.
 */
package app.comments2;

import app.decor.MentionSuggester;

import app.res.DrawableIds;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.UiHelper;

import adapter.PartitionListAdapter;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zoho.zohopulse.main.model.ParcelItem;
import com.zoho.zohopulse.viewutils.CustomTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchResultsFragment extends Fragment implements View.OnClickListener {
    String source, actionType;
    PartitionListAdapter adapter;
    RelativeLayout emptyLayout;
    CustomTextView headerText, actionText;
    ImageView emptyIcon;
    /**
     * allItems is replaced by every refresh, every setSearch call and every doInBackground run.
     * filteredItems is rebuilt in each onPostExecute.
     */
    ArrayList filteredItems, allItems = new ArrayList();
    RecyclerView recyclerView;
    String searchText;
    RelativeLayout containerLayout;
    SwipeRefreshLayout swipeRefresh;
    LinearLayout loadingLayout;
    LinearLayoutManager layoutManager;
    /**
     * Only the latest task is kept. Earlier tasks are cancelled in startLoad before this field is
     * reassigned.
     */
    SearchLoadTask loadTask;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // Without arguments, getArguments() returns null and this line throws. The exception
            // is logged and no load starts until a refresh or setSearch.
            actionType = getArguments().getString("action_type");
            searchText = getArguments().getString("searchedString");
            startLoad();


        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            View view = inflater.inflate(ResourceIds2.fragment_search_results, container, false);

            return view;
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return null;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            containerLayout = view.findViewById(ResIdsMain.container_layout);
            recyclerView = view.findViewById(ResIdsMain.recycler_view);
            swipeRefresh = view.findViewById(ResIdsMain.swipe_refresh);
            loadingLayout = view.findViewById(ResIdsMain.loading_layout);
            // Must run before setListeners, which registers a listener on the actionText that
            // bindViews finds.
            bindViews(view);
            setListeners();

            UiHelper.setupSwipeRefresh(getContext(), swipeRefresh, refreshListener);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

        super.onViewCreated(view, savedInstanceState);
    }

    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            try {
                // A refresh shows the swipe spinner instead of the loading layout. onPostExecute
                // hides both.
                loadingLayout.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(true);
                allItems = new ArrayList();
                startLoad();
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };

    public String getSource() {
        return source;
    }

    private void startLoad() {
        if (loadTask != null) {
            // Passing false does not interrupt a doInBackground that is already running. A
            // cancelled AsyncTask gets onCancelled instead of onPostExecute, so its results are
            // never displayed.
            loadTask.cancel(false);
        }
        loadTask = new SearchLoadTask();
        loadTask.execute();
    }

    public void bindViews(View view) {
        emptyLayout = view.findViewById(ResIdsMain.empty_layout);
        actionText = view.findViewById(ResIdsMain.search_action_text);
        headerText = view.findViewById(ResIdsMain.empty_text);
        emptyIcon = view.findViewById(ResIdsMain.empty_image);

        headerText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.empty_message));
        emptyIcon.setImageResource(DrawableIds.empty_icon);

        // The action that opens a full search is shown only when AppUtils reports the feature
        // enabled.
        if (AppUtils.isFeatureEnabled()) {
            actionText.setVisibility(View.VISIBLE);
        }else {
            actionText.setVisibility(View.GONE);
        }


    }

    public void setListeners() {
        actionText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The action text is the only view registered with this listener.
        if (view.getId() == ResIdsMain.search_action_text) {
            AppUtils.openSearch(searchText, getContext());
        }
    }

    public void setSearch(String searchText, String type) {
        try {
            this.searchText = searchText;
            // The type must be "people" or "Groups", ignoring case, for the next load to fetch
            // anything.
            this.actionType = type;
            allItems = new ArrayList();
            startLoad();

        } catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    public void setSource(String source) {
        this.source = source;
    }

    private class SearchLoadTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            try {
                // A fresh list is used so nothing from an earlier load carries over. loadPeople
                // and addNonCategoryItems add to this new list.
                allItems = new ArrayList();
                // The type is matched ignoring case: "people" loads followed people, "Groups"
                // loads groups. Any other value, or null, adds nothing, so onPostExecute shows
                // the empty layout.
                if (actionType != null && actionType.equalsIgnoreCase("people")) {
                    loadPeople();
                } else if (actionType != null && actionType.equalsIgnoreCase("Groups")) {
                    addNonCategoryItems();
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {

                // Both spinners stop whatever the outcome, including when nothing was loaded.
                swipeRefresh.setRefreshing(false);
                loadingLayout.setVisibility(View.GONE);
                // If nothing loaded, displayList gets an empty list. If items
                // loaded but none match, displayList gets an empty list and the empty layout
                // shows.
                if (allItems != null && allItems.size() > 0) {

                    filteredItems = new ArrayList();

                    // Keep items whose name starts with or contains the search text, or whose type contains it
                    for (int i = 0; i < allItems.size(); i++) {
                        // A null search text keeps nothing, so filteredItems stays empty and the
                        // empty layout shows.
                        if (searchText != null) {
                            // Because a name that starts with the text also contains it, the three
                            // branches together keep any item whose lowercased name or type
                            // contains the lowercased text. With "an", both "Anna" and "Joanne"
                            // pass on name. An empty search text matches every item.
                            if (((ParcelItem) allItems.get(i)).getName().toLowerCase().startsWith(searchText.toString().toLowerCase())) {
                                ParcelItem parcelItem = (ParcelItem) allItems.get(i);
                                filteredItems.add(parcelItem);
                            } else if (!((ParcelItem) allItems.get(i)).getName().toLowerCase().startsWith(searchText.toString().toLowerCase()) && ((ParcelItem) allItems.get(i)).getName().toLowerCase().contains(searchText.toString().toLowerCase())) {
                                ParcelItem parcelItem = (ParcelItem) allItems.get(i);
                                filteredItems.add(parcelItem);
                            } else if (((ParcelItem) allItems.get(i)).getType().toLowerCase().contains(searchText.toString().toLowerCase())) {
                                ParcelItem parcelItem = (ParcelItem) allItems.get(i);
                                filteredItems.add(parcelItem);
                            }
                        }
                    }



                        // Sorting after filtering means the final order depends only on names, not
                        // on which branch kept an item.
                        sortByName(filteredItems);
                        displayList(filteredItems);

                } else {
                    displayList(new ArrayList());
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    }

    /**
     * Missing keys become empty strings, and zuid falls back to the "id" key. For example,
     * {"id":"7","name":"Team"} gives zuid "7", name "Team" and empty logo, logoUrl, bgColor and
     * emailId values.
     */
    public ParcelItem parseContact(JSONObject serverObj) {
        String zuid = serverObj.optString("zuid", serverObj.optString("id", ""));
        String logoUrl = serverObj.has("logoUrl") ? serverObj.optString("logoUrl") : "";
        String name = serverObj.optString("name", "");
        String logo = serverObj.optString("logo", "");
        String bgColor = serverObj.optString("bgColor", "");
        String emailId = serverObj.has("emailId") ? serverObj.optString("emailId") : "";
        ParcelItem imageModel = new ParcelItem(name, logoUrl, zuid, 1, 1, emailId, logo, bgColor, false);
        return imageModel;
    }

    /**
     * Adds every merged group entry whose "type" is not "CATEGORY", ignoring case. An entry with
     * no type counts as non-category.
     */
    private void addNonCategoryItems() {
        try {

            JSONObject contactObj;
            JSONArray globalIdsArray = AppUtils.getMergedGroupsJson(false);
            if (globalIdsArray != null && globalIdsArray.length() > 0) {
                for (int i = 0; i < globalIdsArray.length(); i++) {
                    // This read sits outside the inner try. An entry that is not a JSON object
                    // therefore ends the whole loop through the outer catch, while a failure
                    // inside the inner try skips only that entry.
                    if (!globalIdsArray.getJSONObject(i).optString("type", "").equalsIgnoreCase("CATEGORY")) {
                        try {
                            contactObj = globalIdsArray.getJSONObject(i);
                            allItems.add(parseContact(contactObj));
                        } catch (Exception e) {
                            ExceptionLogger.logThrowable(e);
                        }
                    }
                }

            }

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Requires "zuid" and "name" on each profile, since getString throws and that profile is
     * skipped and logged. "emailId" and "mobile" are optional and default to empty strings.
     */
    private void loadPeople() {
        try {
            JSONArray response = MentionSuggester.getFollowingPeople();
            String thumbURL = "";

            if (response != null && response.length() > 0) {
                for (int i = 0; i < response.length(); i++) {
                    try {
                        JSONObject profileObject = response.getJSONObject(i);
                        String zuid = profileObject.getString("zuid");
                        boolean hasCustomImg = profileObject.optBoolean("hasCustomImg", false);

                        // The thumbnail comes from the stored value for a profile with a custom
                        // image, and from getThumbnailUrl2 otherwise. It is reassigned for every
                        // profile.
                        if (hasCustomImg) {
                            thumbURL = AppUtils.getStoredValue(zuid);
                        } else {
                            thumbURL = AppUtils.getThumbnailUrl2(zuid);
                        }
                        String name = profileObject.getString("name");
                        String emailId = "";
                        String phone = "";
                        if (profileObject.has("emailId")) {
                            emailId = profileObject.getString("emailId");
                        }
                        if (profileObject.has("mobile")) {
                            phone = profileObject.getString("mobile");
                        }
                        ParcelItem crmItem = new ParcelItem(name, thumbURL, zuid, 0, 0, emailId, phone, hasCustomImg);
                        allItems.add(crmItem);
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * The adapter and layout manager are created on the first non-empty list. Later loads pass the
     * new list to the same adapter. An empty or null list shows the empty layout, and an empty
     * list also clears the adapter's old items.
     */
    private void displayList(ArrayList modelList) {
        try {

            if (modelList != null && modelList.size() > 0) {
                emptyLayout.setVisibility(View.GONE);
                if (adapter != null) {
                    adapter.setItems(modelList);
                } else {
                    adapter = new PartitionListAdapter(getActivity(), ResIdsMain.search_list_item, modelList, false, "fromSearchList");
                    layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(adapter);

                }
            } else {
                if (adapter != null && modelList != null) {
                    adapter.setItems(modelList);
                }
                emptyLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * String.compareTo is case-sensitive, so uppercase names sort before lowercase ones: "Zed"
     * comes before "amy". A null name throws, the exception is logged, and displayList still runs
     * with the list in whatever order it then holds.
     */
    private void sortByName(ArrayList modelList) {
        try {
            Collections.sort(modelList, new Comparator<ParcelItem>() {
                @Override
                public int compare(ParcelItem modelObject, ParcelItem nextobject) {
                    return modelObject.getName().compareTo(nextobject.getName());
                }
            });
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }


}
