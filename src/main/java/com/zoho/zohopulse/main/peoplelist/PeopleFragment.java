/*
 * Shows a list of members that is sorted, searchable and has a fast scroller. onViewCreated binds
 * the views and clears dataLoaded. The first onResume after that calls loadCachedMembers, which
 * shows the stored list for the current user at once and then always requests fresh data through
 * fetchOrgMembers. Both paths end in parseMembers, which turns the JSON array into Person2
 * objects, sorts them by name and hands them to one PeopleListAdapter that is created once and
 * refilled afterwards. A successful, non-empty reply overwrites the cache in SharedPreferences,
 * and text typed in the search view goes to the adapter's filter.
 */
package com.zoho.zohopulse.main.peoplelist;

import callback.ResponseCallback2;
import app.config.PrefKeys;
import app.network3.ApiClient;
import app.network3.ApiUrls;
import app.network3.AuthErrorHandler;
import app.res.DimenIds;
import app.res.DrawableIds;
import app.res.ResIdsGroupD;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.TextUtils2;
import app.util.UiHelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.main.groups.GroupDetailTabActivity;
import com.zoho.zohopulse.volley.AppController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

public class PeopleFragment extends Fragment {
    /**
     * Null until the first non-empty member list arrives. It survives view recreation, so later
     * lists refill it, and the search listeners and the failure path check it for null.
     */
    PeopleListAdapter adapter;
    private ImageView actionButton;
    /**
     * Cleared when a new view is created, and set before its first load so that later onResume
     * calls neither reload the cache nor fetch again for that view.
     */
    private boolean dataLoaded = false;
    private RelativeLayout emptyLayout;
    private LinearLayout headerLayout;
    private ProgressBar progressBar;
    private View rootView;
    private RecyclerView recyclerView;

    /**
     * Looks up every view from rootView, so it must run after onCreateView. Any exception is
     * logged and leaves the fields after the failing lookup unset.
     */
    private void initViews() {
        try {
            this.headerLayout = (LinearLayout) this.rootView.findViewById(ResourceIds2.header_layout);
            this.actionButton = (ImageView) this.rootView.findViewById(ResourceIds2.close_button);
            this.progressBar = (ProgressBar) this.rootView.findViewById(ResourceIds2.progress_bar);
            this.emptyLayout = (RelativeLayout) this.rootView.findViewById(ResourceIds2.empty_layout);
            this.recyclerView = (RecyclerView) this.rootView.findViewById(ResourceIds2.people_list);
            // The spinner shows from the start and is hidden by parseMembers or by the request
            // callbacks.
            this.progressBar.setVisibility(View.VISIBLE);
            // The header with its close button appears only inside GroupDetailTabActivity, the one
            // host where openGroupFragment acts.
            if (getActivity() instanceof GroupDetailTabActivity) {
                this.headerLayout.setVisibility(View.VISIBLE);
            } else {
                this.headerLayout.setVisibility(View.GONE);
            }
            this.actionButton.setOnClickListener(view -> PeopleFragment.this.openGroupFragment(view));
            // Fast scroller
            final RecyclerViewFastScroller fastScroller = (RecyclerViewFastScroller) this.rootView.findViewById(ResourceIds2.fast_scroller);
            // The layout manager re-checks fast scroller visibility after every layout pass, so
            // the scroller follows changes in list size and filtering.
            this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) {
                @Override
                public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                    super.onLayoutChildren(recycler, state);
                    int firstVisiblePosition = findFirstVisibleItemPosition();
                    int visibleRange;
                    // The range is measured only while the first row is visible; once the list is
                    // scrolled, the visibility set earlier is kept.
                    if (firstVisiblePosition == 0) {
                        // Inclusive count up to findLastVisibleItemPosition(). For example, if findLastVisibleItemPosition() returns 11,
                        // visibleRange is 12 and the scroller shows only with 13 or more items.
                        visibleRange = findLastVisibleItemPosition() - firstVisiblePosition + 1;
                        if (PeopleFragment.this.adapter != null) {
                            fastScroller.setVisibility((PeopleFragment.this.adapter.getItemCount() > visibleRange) ? View.VISIBLE : View.GONE);
                        }
                    } else if (firstVisiblePosition == RecyclerView.NO_POSITION) {
                        fastScroller.setVisibility(View.GONE);
                    }
                }
            });
            // The scroller is given the list and the ids of its layout, bubble and handle views
            // after the layout manager is in place.
            fastScroller.setRecyclerView(this.recyclerView);
            fastScroller.setViews(ResIdsMain.fast_scroller_layout, ResourceIds2.fast_scroller_bubble, ResourceIds2.fast_scroller_handle);
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * Acts only when the clicked view's context is GroupDetailTabActivity. There it removes this
     * fragment with the enter and exit animations and then pops the back stack; elsewhere the
     * click does nothing.
     */
    private void openGroupFragment(View view) {
        Context context = view.getContext();
        if (context instanceof GroupDetailTabActivity) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(DimenIds.enter_anim, DimenIds.exit_anim);
            fragmentTransaction.remove(this);
            fragmentTransaction.commit();
            fragmentManager.popBackStack();
        }
    }

    /**
     * A null list is ignored. The first list creates the adapter with the chat-option flag from
     * AppUtils; later lists replace the adapter's shown members instead.
     */
    private void updateAdapter(ArrayList members) {
        if (members != null) {
            try {
                if (this.adapter == null) {
                    this.adapter = new PeopleListAdapter(members, getContext(), AppUtils.canShowChatOption());
                    this.recyclerView.setAdapter(this.adapter);
                } else {
                    this.adapter.updateMembers(members);
                    // After the view is recreated, the new RecyclerView has no adapter while this
                    // field still holds the old one, so it is attached again here.
                    if (this.recyclerView.getAdapter() != this.adapter) {
                        this.recyclerView.setAdapter(this.adapter);
                    }
                }
            } catch (Exception ex) {
                ExceptionLogger.logThrowable(ex);
            }
        }
    }

    /**
     * Sorts in place with String.compareTo, which is case-sensitive: "Zoe" sorts before "adam"
     * because upper-case letters come first. A failure, such as a null name, is logged and the
     * list is used as it stands.
     */
    private void sortMembers(ArrayList members) {
        try {
            Collections.sort(members, new Comparator<Person2>() {
                @Override
                public int compare(Person2 person1, Person2 person2) {
                    return person1.getName().compareTo(person2.getName());
                }
            });
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * Runs once the host activity exists. In a BaseActivity it rebuilds the options menu and
     * expands the app bar for this screen.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).invalidateOptionsMenu();
            ((BaseActivity) getContext()).expandAppBar();
        }
    }

    /**
     * Keeps the inflated root for initViews. It is not attached to container here because the
     * fragment manager adds it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = getLayoutInflater().inflate(ResIdsMain.fragment_people, container, false);
        return this.rootView;
    }

    /**
     * Each time the search item is selected, its SearchView is styled and wired to the adapter
     * filter. setupSearchView does the same for a given item without a selection.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ResourceIds2.action_search) {
            item.setIcon(AppUtils.tintMenuIcon(item, AppUtils.getColorHex(requireContext(), ResIdsGroupD.icon_tint_color)));
            SearchView searchView = (SearchView) item.getActionView();
            // The SearchView's inner views are looked up by their platform resource names at run
            // time.
            int id = getResources().getIdentifier("android:id/search_button", null, null);
            int close_btn = getResources().getIdentifier("android:id/search_close_btn", null, null);
            ImageView searchViewIcon = (ImageView) searchView.findViewById(id);
            ImageView clearBtn = (ImageView) searchView.findViewById(close_btn);
            searchViewIcon.setImageResource(DrawableIds.ic_search);
            clearBtn.setImageResource(DrawableIds.ic_close);
            int id1 = getResources().getIdentifier("android:id/search_src_text", null, null);
            EditText searchTextView = (EditText) searchView.findViewById(id1);
            // Failures in this block, including the reflective cursor change, are ignored, so the
            // query listener below is still installed.
            try {
                int searchPlateId = searchView.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
                View searchPlateView = searchView.findViewById(searchPlateId);
                if (searchPlateView != null) {
                    searchPlateView.setBackgroundColor(Color.TRANSPARENT);
                }
                searchView.setQueryHint("");
                searchTextView.setHint(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.search_hint));
                // Sets TextView's private cursor drawable field by reflection so the app's cursor
                // drawable is used.
                Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
                mCursorDrawableRes.setAccessible(true);
                mCursorDrawableRes.set(searchTextView, DrawableIds.cursor_drawable);
            } catch (Exception e) {
            }
            // Every text change filters the adapter. Before any list exists, the change is left
            // unhandled by returning false.
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false lets the SearchView run its default submit handling.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    if (PeopleFragment.this.adapter != null) {
                        PeopleFragment.this.adapter.getFilter().filter(newText);
                        return true;
                    }
                    return false;
                }
            });
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loading happens only on the first resume after onViewCreated. Later resumes only update the
     * current page and the toolbar.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!this.dataLoaded) {
            this.dataLoaded = true;
            loadCachedMembers();
        }
        AppController.getInstance().currentPage = AppController.NavigationPage.PEOPLE;
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).configureToolbarForFragment(getArguments());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before onResume, so the views exist by the time loading starts.
        this.dataLoaded = false;
        initViews();
        AppController.getInstance().currentPage = AppController.NavigationPage.PEOPLE;
    }

    /**
     * Requests the member list for the current cached user id only when the network is available.
     * Offline, no request is made and the screen keeps whatever it shows. Exceptions while
     * building the request are logged.
     */
    void fetchOrgMembers() {
        try {
            AppController controller = AppController.getInstance();
            String url = ApiUrls.instance.orgMembersUrl(controller.cachedUserId);
            ApiClient apiClient = new ApiClient();
            if (NetworkUtils.isNetworkAvailable(controller)) {
                final ResponseCallback2 successListener = new ResponseCallback2() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // The reply is read as a JSON object holding orgMembers.usersDetails. A
                        // reply with no orgMembers key changes nothing on screen.
                        try {
                            JSONArray usersDetail = new JSONArray();
                            String responseStr = response.toString();
                            if (responseStr != null && responseStr.startsWith("{")) {
                                JSONObject responseObj = new JSONObject(responseStr);
                                if (responseObj.has("orgMembers")) {
                                    JSONObject orgMembers = responseObj.getJSONObject("orgMembers");
                                    if (responseObj.getJSONObject("orgMembers").has("usersDetails")) {
                                        usersDetail = orgMembers.getJSONArray("usersDetails");
                                        // The list is shown before it is cached, and only a
                                        // non-empty list is cached, so an empty reply leaves the
                                        // previous cache in place.
                                        PeopleFragment.this.parseMembers(usersDetail);
                                        if (usersDetail.length() > 0) {
                                            JSONObject cachedObject = new JSONObject();
                                            // The stored scopeID lets loadCachedMembers ignore a
                                            // cache written under another user id.
                                            cachedObject.put("scopeID", AppController.getInstance().cachedUserId);
                                            cachedObject.put(PrefKeys.orgUsersKey, usersDetail);
                                            SharedPreferences sharedPreferences = controller.getSharedPreferences(PrefKeys.prefsName, Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = sharedPreferences.edit();
                                            editor.putString(PrefKeys.orgMembersCacheKey, cachedObject.toString());
                                            // commit writes synchronously, so the cache is stored
                                            // before the callback returns.
                                            editor.commit();
                                        }
                                    } else {
                                        // An orgMembers object without usersDetails is treated as
                                        // an error payload: it goes to AuthErrorHandler, and the
                                        // empty layout replaces the spinner.
                                        AuthErrorHandler authErrorHandler = new AuthErrorHandler(PeopleFragment.this.getActivity());
                                        authErrorHandler.handleErrorResponse(orgMembers);
                                        PeopleFragment.this.progressBar.setVisibility(View.GONE);
                                        PeopleFragment.this.emptyLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            ExceptionLogger.logThrowable(e);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        try {
                            // Only bodies shaped like a JSON object reach AuthErrorHandler. The
                            // progress bar hides, and the empty layout shows when no list exists.
                            PeopleFragment.this.progressBar.setVisibility(View.GONE);
                            if (PeopleFragment.this.adapter == null) {
                                PeopleFragment.this.emptyLayout.setVisibility(View.VISIBLE);
                            }
                            if (!TextUtils2.isBlank(error) && error.startsWith("{") && error.endsWith("}")) {
                                JSONObject responseObj = new JSONObject(error);
                                AuthErrorHandler authErrorHandler = new AuthErrorHandler(PeopleFragment.this.getActivity());
                                authErrorHandler.handleErrorResponse(responseObj);
                            }
                        } catch (Exception e) {
                            ExceptionLogger.logThrowable(e);
                        }
                    }
                };
                // requireContext throws when the fragment is detached. That exception is caught
                // and logged below, so no request is sent.
                apiClient.requestWithTag(requireContext(), "orgMembers", url, successListener);
            }
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * Shows the cached list first and then always calls fetchOrgMembers, so the cached rows are
     * replaced when the reply arrives. The context must be non-null, which holds when this is
     * called from onResume.
     */
    void loadCachedMembers() {
        Context context = getContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(PrefKeys.prefsName, Context.MODE_PRIVATE);

        if (!TextUtils2.isBlank(sharedPreferences.getString(PrefKeys.orgMembersCacheKey, ""))) {
            String strServerResponse = sharedPreferences.getString(PrefKeys.orgMembersCacheKey, "");
            // A stored value not wrapped in braces is skipped, and only the network result is
            // used.
            if (!strServerResponse.startsWith("{") || !strServerResponse.endsWith("}")) {
                fetchOrgMembers();
                return;
            }
            try {
                JSONObject serverResponse = new JSONObject(strServerResponse);
                String userId = serverResponse.optString("scopeID", "");
                String currUserId = AppController.getInstance().cachedUserId;
                // The cache is used only when its scopeID equals the current cachedUserId. For
                // example, a cache saved for user 101 is ignored while 202 is current.
                if (userId.equals(currUserId)) {
                    JSONArray usersDetail = serverResponse.optJSONArray(PrefKeys.orgUsersKey);
                    // If the array is missing, optJSONArray returns null and length() throws. The
                    // exception is logged and the fetch below still runs.
                    if (usersDetail.length() > 0) {
                        parseMembers(serverResponse.getJSONArray(PrefKeys.orgUsersKey));
                    }
                }
            } catch (Exception ex) {
                ExceptionLogger.logThrowable(ex);
            }
        }
        fetchOrgMembers();
    }

    /**
     * Hides the keyboard. It then finishes the host BaseActivity outright when the arguments carry
     * from = "tabGroups", and otherwise lets it go back or finish. Outside a BaseActivity nothing
     * else happens.
     */
    public void closeScreen() {
        UiHelper.hideKeyboard(getActivity());
        if (getContext() != null && getContext() instanceof BaseActivity) {
            if (getArguments() != null && getArguments().containsKey("from") && getArguments().getString("from").equals("tabGroups")) {
                ((BaseActivity)getContext()).finish();
            } else {
                ((BaseActivity) getContext()).navigateBackOrFinish();
            }
        }
    }

    /**
     * Each JSON object becomes a Person2, with empty strings for missing fields. Subtitle is never
     * set here, so the adapter hides that line. A null or empty array shows the empty layout, and
     * any exception still hides the spinner.
     */
    public void parseMembers(JSONArray membersArray) {
        try {
            ArrayList members = new ArrayList();
            if (membersArray != null && membersArray.length() > 0) {
                // Hidden first so that a list arriving after an earlier empty state replaces it.
                this.emptyLayout.setVisibility(View.GONE);
                int i;
                for (i = 0; i < membersArray.length(); i = i + 1) {
                    Person2 member = new Person2();
                    JSONObject memberJson = membersArray.getJSONObject(i);
                    String zuid = memberJson.optString("zuid", "");
                    member.setZuid(zuid);
                    member.setName(memberJson.optString("name", ""));
                    // Members flagged with a custom image take their URL from AppUtils' stored
                    // value for the zuid. Others get a thumbnail URL built from the zuid.
                    if (memberJson.optBoolean("hasCustomImg", false) == true) {
                        String imgUrl = AppUtils.getStoredValue(zuid);
                        member.setImageUrl(imgUrl);
                    } else {
                        member.setImageUrl(AppUtils.getThumbnailUrl2(zuid));
                    }
                    member.setEmail(memberJson.optString("emailId", ""));
                    member.setType( memberJson.optString("type", ""));
                    members.add(member);
                }
                this.progressBar.setVisibility(View.GONE);
                // Sorted before reaching the adapter, because its section titles follow the list
                // order.
                sortMembers(members);
                updateAdapter(members);
            } else {
                this.progressBar.setVisibility(View.GONE);
                this.emptyLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            this.progressBar.setVisibility(View.GONE);
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * Applies the same styling and filter listener as onOptionsItemSelected to the given item,
     * without waiting for it to be selected.
     */
    public void setupSearchView(MenuItem searchItem) {
        searchItem.setIcon(AppUtils.tintMenuIcon(searchItem, AppUtils.getColorHex(requireContext(), ResIdsGroupD.icon_tint_color)));
        SearchView searchView = (SearchView) searchItem.getActionView();
        int id = getResources().getIdentifier("android:id/search_button", null, null);
        int close_btn = getResources().getIdentifier("android:id/search_close_btn", null, null);
        ImageView searchViewIcon = (ImageView) searchView.findViewById(id);
        ImageView clearBtn = (ImageView) searchView.findViewById(close_btn);
        searchViewIcon.setImageResource(DrawableIds.ic_search);
        clearBtn.setImageResource(DrawableIds.ic_close);
        int id1 = getResources().getIdentifier("android:id/search_src_text", null, null);
        EditText searchTextView = (EditText) searchView.findViewById(id1);
        try {
            int searchPlateId = searchView.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
            View searchPlateView = searchView.findViewById(searchPlateId);
            if (searchPlateView != null) {
                searchPlateView.setBackgroundColor(Color.TRANSPARENT);
            }
            searchView.setQueryHint("");
            searchTextView.setHint(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.search_hint));
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchTextView, DrawableIds.cursor_drawable);
        } catch (Exception e2) {
        }
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // As in onOptionsItemSelected, submit returns false so the SearchView's default
                // handling runs.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (PeopleFragment.this.adapter != null) {
                    PeopleFragment.this.adapter.getFilter().filter(newText);
                    return true;
                }
                return false;
            }
        });
    }
}
