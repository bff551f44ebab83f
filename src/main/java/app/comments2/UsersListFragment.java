package app.comments2;

import callbacks.ReadCountListener;
import callbacks.ResponseCallback2;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.UiHelper;

import app.res.DrawableIds;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import adapter.UserListAdapter;

import app.network3.ApiClient;
import app.network3.ApiUrls;
import app.network3.AuthErrorHandler;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zoho.zohopulse.commonUtils.WrapContentLinearLayoutManager;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import org.json.JSONArray;
import org.json.JSONObject;

public class UsersListFragment extends Fragment
        implements View.OnClickListener {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;
    private ProgressBar progressBar;
    ReadCountListener listener;
    RelativeLayout emptyView;
    CustomTextView emptyText;
    ImageView emptyImage;

    private WrapContentLinearLayoutManager layoutManager;
    public UserListAdapter adapter;
    public boolean hasMore = true, loaded = false ;
    public String streamId, type;
    private String lastModifiedTime = null;
    private boolean initialized;

    public boolean adapterPaused;
    boolean isClientUsers;
    private int pageIndex = 0;
    boolean searching;
    String searchTerm;


    protected JSONArray users;


    public UsersListFragment() {
    }

    public UsersListFragment(ReadCountListener listener) {
        this.listener = listener;

    }

    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            refresh(true);
        }
    };

    private void refreshAdapter() {
        try {
            if (adapter != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            adapter.setShowFooter(false);
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            ExceptionLogger.logThrowable(e);
                        }
                    }
                });
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    private String appendUsers(JSONArray array) {
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject user = array.getJSONObject(i);
                users.put(user);
            }
            return "done";
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return null;
    }

    boolean loading = false;

    private void handleUsersResult(final String error) {
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    try {
                        loaded = true;
                        swipeRefresh.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);
                        if(error!=null && error.equals(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.request_failed))) {
                            emptyView.setVisibility(View.VISIBLE);
                            emptyText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.request_failed));

                        }else if (error != null  && (error.equalsIgnoreCase(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.no_records)) ||
                                error.equalsIgnoreCase(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.no_data)))) {

                            if (users == null || (users != null && users.length() == 0)) {
                                emptyView.setVisibility(View.VISIBLE);
                                if(!TextUtils.isEmpty(type)&&type.equalsIgnoreCase("unreadusers")){

                                    emptyText.setText(new AppUtils().localizeModuleNames(getContext(), ResourceIds.no_unread_users));
                                }else{

                                    emptyText.setText(new AppUtils().localizeModuleNames(getContext(), ResourceIds.no_read_users));
                                }
                                if (adapter != null) {
                                    adapter.setShowFooter(false);
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                if (adapter != null) {
                                    adapter.setShowFooter(false);
                                    adapter.notifyDataSetChanged();
                                }
                                emptyView.setVisibility(View.GONE);
                            }
                        } else if (error != null) {
                            showUsers();
                        }
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }
            });
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void readArguments() {
        type = getArguments().getString("type");
        streamId = getArguments().getString("streamId");
    }

    private String parseResponse(JSONObject response) {
        try {
            if (response != null && response.has("streamReadUsers")) {
                JSONObject readObj = response.getJSONObject("streamReadUsers");
                if(readObj.has("readUsersCount") || readObj.has("unreadUsersCount")){
                    if(listener!=null){
                        listener.onCountsUpdated(readObj.optInt("readUsersCount",-1),readObj.optInt("unreadUsersCount",-1));
                    }

                }
                if (readObj.has("isClientUsers")) {
                    isClientUsers = readObj.optBoolean("isClientUsers", false);
                } else {
                    isClientUsers = false;
                }
                updatePaging(readObj);
                if (readObj.has("usersDetails")) {
                    JSONArray postsArray = readObj.getJSONArray("usersDetails");
                    if (postsArray.length() > 0) {
                        return appendUsers(postsArray);
                    } else {
                        return new AppUtils().localizeModuleNames(requireContext(), ResourceIds.no_data);
                    }
                } else if (readObj.has("result")) {
                    boolean tokenExpired = new AuthErrorHandler(getActivity()).handleErrorResponse(readObj);
                    if (!tokenExpired) {
                        return readObj.getString("reason");
                    }
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return new AppUtils().localizeModuleNames(requireContext(), ResourceIds.no_data);
    }

    public void search(String term) {
        searching = true;
        isClientUsers = false;
        searchTerm = term;
        refresh(true);
    }

    public void refresh(boolean refreshing) {
        try {
            progressBar.setVisibility(View.GONE);
            lastModifiedTime = null;
            isClientUsers = false;
            swipeRefresh.setRefreshing(refreshing);
            resetList();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    public void pauseAdapter() {
        adapterPaused = true;
        if (adapter != null) {
            adapter.markAllNotified();
        }
    }

    public void disableRefresh() {
        try {
            loading = true;
            swipeRefresh.setEnabled(false);
            swipeRefresh.setRefreshing(false);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }


    // Paging uses either a modified-time cursor or a page index; no cursor means no more pages
    void updatePaging(JSONObject object) {
        try {
            if (object.has("modifiedTime")) {
                lastModifiedTime = object.getString("modifiedTime");
                if (lastModifiedTime != null && lastModifiedTime.equals("0")) {
                    refreshAdapter();
                    hasMore = false;
                }
            } else if (object.has("pageIndex")) {
                pageIndex = object.optInt("pageIndex", -1);
                if (pageIndex == -1) {
                    hasMore = false;
                    refreshAdapter();
                } else {
                    if (object.has("isClientUsers") && object.optBoolean("isClientUsers", false)) {
                        if (pageIndex == 0) {
                            pageIndex = 0;
                        } else {
                            pageIndex++;
                        }
                    } else {
                        pageIndex++;
                    }
                }
            } else {
                refreshAdapter();
                hasMore = false;
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }


    public void resetList() {
        try {
            JSONArray empty = new JSONArray();
            users = empty;
            if (adapter != null) {
                adapter.updateData(empty, false);
                adapter.setShowFooter(false);
                adapter.notifyDataSetChanged();
            }
            emptyView.setVisibility(View.GONE);
            hasMore = true;
            pageIndex = 0;
            loadUsers();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            users = new JSONArray();
            UiHelper.setupSwipeRefresh(getContext(), swipeRefresh, refreshListener);
            loadUsers();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    try {
                        if (adapter != null && !loading) {
                            if (NetworkUtils.isNetworkAvailable(getContext())) {
                                if ((getLayoutManager(UsersListFragment.this).getItemCount() - 1) == getLayoutManager(UsersListFragment.this).findLastVisibleItemPosition() && (hasMore && loaded)) {
                                    loadUsers();
                                }
                            } else {
                                UiHelper.showShortToast(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.no_network));
                            }
                        }

                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                }
            });
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            return inflater.inflate(ResIdsMain.fragment_users_list, container, false);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return null;
    }

    @Override
    public void onResume() {
        refreshIfNeeded();
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            recyclerView = (RecyclerView) view.findViewById(ResourceIds2.recycler_view);
            swipeRefresh = (SwipeRefreshLayout) view.findViewById(ResourceIds2.swipe_refresh_layout);
            progressBar = (ProgressBar) view.findViewById(ResourceIds2.progress_bar);
            bindViews(view);
            setupExtras();
            readArguments();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    public void refreshIfNeeded() {
        if (searching && !TextUtils.isEmpty(searchTerm) && !loading) {
            searching = false;
            isClientUsers = false;
            searchTerm = "";
            refresh(true);
        }
    }


    public void enableRefresh() {
        try {
            loading = false;
            swipeRefresh.setEnabled(true);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public void loadUsers() {
        try {

            if (NetworkUtils.isNetworkAvailable(getContext())) {
                emptyView.setVisibility(View.GONE);
                loaded = false;
                Bundle param = new Bundle();

                param.putString("scopeID", AppController.getInstance().getCurrentUserId());
                param.putString("streamId",streamId);
                if (isClientUsers) {
                    param.putBoolean("isClientUsers", true);
                }
                param.putString("isUnread",type.equals("unreadusers")?"true":"false");

                if (searching) {
                    param.putString("searchTerm", TextUtils.isEmpty(searchTerm) ? "" : searchTerm);

                }
                if (lastModifiedTime != null)
                    param.putString("lastModifiedTime", lastModifiedTime);
                if (pageIndex != -1)
                    param.putInt("pageIndex", pageIndex);
                String streamReadUsersUrl = ApiUrls.INSTANCE.streamReadUsersUrl(param);
                ApiClient apiClient = new ApiClient();
                JSONObject object = new JSONObject();

                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    emptyView.setVisibility(View.GONE);
                    if (hasMore) {

                        if (adapter != null && users.length() > 0) {
                            adapter.setShowFooter(true);
                            adapter.notifyDataSetChanged();
                        }
                        final JSONArray requestUsers = users;
                        ResponseCallback2 callback = new ResponseCallback2() {
                            @Override
                            public void onFailure(String error) {

                                loaded = true;
                                swipeRefresh.setRefreshing(false);
                                progressBar.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                                emptyText.setText(new AppUtils().localizeModuleNames(requireContext(),ResourceIds.request_failed));

                                if (adapter != null) {
                                    adapter.setShowFooter(false);
                                    adapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onSuccess(JSONObject response) {
                                try {
                                    if (requestUsers != users) {
                                        return;
                                    }
                                    handleResult(UsersListFragment.this, parseUsers(UsersListFragment.this, response));
                                } catch (Exception e) {
                                    try {
                                        ExceptionLogger.logThrowable(e);
                                    } catch (Exception e1) {
                                        ExceptionLogger.logThrowable(e1);
                                    }
                                }
                            }
                        };

                        apiClient.requestWithBody(requireContext(), "streamReadUsers", object, 0, streamReadUsersUrl, callback);
                    } else {
                        loaded = true;
                    }

                } else {
                    swipeRefresh.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                    loaded = true;
                    emptyView.setVisibility(View.VISIBLE);
                    emptyText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.no_network));
                    UiHelper.showShortToast(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.no_network));
                }
            }else {
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.no_network));
                swipeRefresh.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.no_network));
            }

        } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
        }
    }

    public void bindViews(View rootView) {
        emptyView = (RelativeLayout) rootView.findViewById(ResourceIds2.empty_layout);
        emptyText = (CustomTextView) rootView.findViewById(ResourceIds2.empty_text);
        emptyImage = (ImageView) rootView.findViewById(ResourceIds2.empty_image);
        emptyText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.no_data));
        emptyImage.setImageResource(DrawableIds.empty_state);
    }

    public void setupExtras() {

    }

    public void setupAdapter(JSONArray users) {
        try {

            layoutManager = new WrapContentLinearLayoutManager(getActivity(), WrapContentLinearLayoutManager.VERTICAL, false, null);
            adapter = new UserListAdapter(users, getActivity(), type,streamId);
            adapter.setShowFooter(false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public void showUsers() {
        try {
            if (this.users != null && this.users.length() > 0) {
                emptyView.setVisibility(View.GONE);
                if (!initialized) {
                    initialized = true;
                    setupAdapter(users);
                } else {
                    loaded = true;
                    adapter.updateData(users, false);
                    adapter.notifyDataSetChanged();
                }
            } else {

                emptyView.setVisibility(View.VISIBLE);
                if (searching) {
                    emptyText.setText(new AppUtils().localizeModuleNames(getContext(), ResourceIds.no_search_results));
                } else {
                    if(!TextUtils.isEmpty(type)&&type.equalsIgnoreCase("unreadusers")){

                        emptyText.setText(new AppUtils().localizeModuleNames(getContext(), ResourceIds.no_unread_users));
                    }else{

                        emptyText.setText(new AppUtils().localizeModuleNames(getContext(), ResourceIds.no_read_users));
                    }
                }
                if (adapter != null) {
                    adapter.setShowFooter(false);
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    static WrapContentLinearLayoutManager getLayoutManager(UsersListFragment usersListFragment) {
        return usersListFragment.layoutManager;
    }

    static ProgressBar getProgressBar(UsersListFragment usersListFragment) {
        return usersListFragment.progressBar;
    }

    static SwipeRefreshLayout getSwipeRefresh(UsersListFragment usersListFragment) {
        return usersListFragment.swipeRefresh;
    }

    static String parseUsers(UsersListFragment usersListFragment, JSONObject response) {
        return usersListFragment.parseResponse(response);
    }

    static void handleResult(UsersListFragment usersListFragment, String error) {
        usersListFragment.handleUsersResult(error);
    }
}
