/*
 * Shows one user's profile, loaded from the "userProfile" endpoint for the userId passed in the
 * fragment arguments. When the view is created, the fields are bound, the id is read and the error
 * message is preset. When the activity is created, loadProfile sends the request if the network is
 * up; otherwise the retry state appears, and a tap on retry runs loadProfile again. A successful
 * response goes to bindProfileResponse, which stores the parsed profile in profileData and fills
 * the header, link details, reporting-to person and direct reports. The header renderer and
 * direct-reports adapter fields live across reloads and are reused rather than rebuilt.
 */
package app.feed2;

import app.listeners.ResponseCallback2;

import app.customfields.ProfileFieldRenderer;
import app.network3.ApiClient;
import app.network3.PulseApi;
import app.res.DrawableIds;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.SnackbarHelper;
import app.util.UiHelper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.main.model.LinkModel;
import com.zoho.zohopulse.main.model.SubItemModel;
import com.zoho.zohopulse.main.peoplelist.Person2;
import com.zoho.zohopulse.main.peoplelist.PeopleListAdapter;
import com.zoho.zohopulse.main.profile.ProfileDetailActivity;
import com.zoho.zohopulse.viewutils.CustomTextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener only for the retry view, which onClick matches by id.
 */
public class UserProfileFragment extends Fragment implements View.OnClickListener {

    LinearLayout profileContainer;
    LinearLayout loadingView;
    LinearLayout detailsSection;
    LinearLayout detailsContainer;
    LinearLayout emptyView;
    LinearLayout reportingToSection;
    LinearLayout directReportsSection;
    CustomTextView retryButton;
    /**
     * Its tag holds the string "Collapsed" or "Expanded", and the toggle listener branches on that
     * tag.
     */
    CustomTextView toggleButton;
    ImageView errorIcon;
    CustomTextView errorMessage;
    ProgressBar progressBar;

    RecyclerView reportingToList;
    RecyclerView directReportsList;

    /**
     * Read from the "userId" argument; it is appended to the request URL and passed to the header
     * renderer.
     */
    String userId;
    /**
     * Set by bindProfileResponse; updateDetailsSection reads it to decide whether the link details
     * show.
     */
    SubItemModel profileData;
    /**
     * Created on the first successful response and reused on later ones.
     */
    ProfileFieldRenderer profileHeaderBinder;
    /**
     * Created by the first updateDirectReports call; later calls hand it a new member list instead
     * of making a new adapter.
     */
    PeopleListAdapter peopleAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host attaches the returned view itself.
        return inflater.inflate(ResIdsMain.fragmentUserProfile, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews must run first, because readUserId's successors and showError dereference the
        // bound fields.
        bindViews(view);
        readUserId();
        showError();
    }

    private void bindViews(View v) {
        retryButton = v.findViewById(ResourceIds2.retryView);
        profileContainer = v.findViewById(ResourceIds2.profileContainer);
        loadingView = v.findViewById(ResourceIds2.loadingView);
        detailsSection = v.findViewById(ResourceIds2.detailsSection);
        detailsContainer = v.findViewById(ResourceIds2.detailsContainer);
        emptyView = v.findViewById(ResourceIds2.emptyView);
        errorIcon = v.findViewById(ResourceIds2.errorIcon);
        errorMessage = v.findViewById(ResourceIds2.errorMessage);
        progressBar = v.findViewById(ResourceIds2.progressBar);
        toggleButton = v.findViewById(ResourceIds2.toggleButton);
        reportingToSection = v.findViewById(ResourceIds2.reportingToSection);
        directReportsSection = v.findViewById(ResourceIds2.directReportsSection);
        reportingToList = v.findViewById(ResourceIds2.reportingToList);
        // Each list gets a vertical, non-reversed layout manager; a RecyclerView draws nothing
        // until it has one.
        reportingToList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        directReportsList = v.findViewById(ResourceIds2.directReportsList);
        directReportsList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    }

    private void readUserId() {
        // The fragment must be created with an arguments bundle; getArguments() returning null
        // would throw here.
        userId = getArguments().getString("userId");
    }

    private void showError() {
        // The icon drawable is loaded but left hidden, so only the message text is visible.
        errorIcon.setImageDrawable(AppUtils.getDrawable(getContext(), DrawableIds.errorIcon));
        errorIcon.setVisibility(View.GONE);

        AppUtils appUtils = new AppUtils();
        String message = appUtils.localizeModuleNames(requireContext(), ResourceIds.profileLoadError);
        errorMessage.setText(message);
    }

    /**
     * The loading, empty and retry states each set the same four views, so switching from one
     * state to another never leaves a view from the previous state showing.
     */
    private void showLoadingState() {
        retryButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    private void showEmptyState() {
        retryButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    private void showRetryState() {
        retryButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Offline at start: the retry state appears, and only this path attaches the retry
        // listener.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            loadProfile();
        } else {
            showRetryState();
            retryButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds2.retryView) {
            // The loading state goes first, so the retry state a failed reload sets stays shown.
            showLoadingState();
            reloadProfile();
        }
    }

    private void reloadProfile() {
        loadProfile();
    }

    /**
     * Clears the container first, so calling this again after a reload replaces the rows instead
     * of appending duplicates. Each row is inflated with detailsSection as the layout-params
     * parent but added to detailsContainer. A try per item means one failing entry is logged and
     * skipped, and the remaining links still render.
     */
    public void addDetailItems(ArrayList<LinkModel> linkModelList) {
        detailsContainer.removeAllViews();
        for (int i = 0; i < linkModelList.size(); i++) {
            try {
                LinkModel linkModel = linkModelList.get(i);
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View detailView = inflater.inflate(ResIdsMain.itemProfileLink, detailsSection, false);

                CustomTextView titleTextView = detailView.findViewById(ResourceIds2.linkTitle);
                CustomTextView valueTextView = detailView.findViewById(ResourceIds2.linkValue);
                String url = linkModel.getUrl();
                titleTextView.setText(url);

                // entries without a value are skipped
                if (TextUtils.isEmpty(linkModel.getIcon())) {
                    continue;
                }

                // The value text joins a prefix chosen by the label with the icon string; for
                // example, a prefix "P" and icon "jdoe" give "Pjdoe".
                String socialIcon = AppUtils.getSocialProfileUrlPrefix(linkModel.getLabel()) + linkModel.getIcon();
                valueTextView.setText(socialIcon);
                // The text is stored in the tag so the click handler can read it back from the
                // view rather than keeping a reference to linkModel.
                valueTextView.setTag(valueTextView.getText());
                valueTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps on a value that isn't a valid URL do nothing.
                        if (AppUtils.isValidUrl((String) v.getTag())) {
                            AppUtils.openUrl(getActivity(), (String) v.getTag());
                        }
                    }
                });

                int drawableId = AppUtils.getSocialIconRes(linkModel.getLabel());
                Drawable drawable = AppUtils.getDrawable(getActivity(), drawableId);
                valueTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                // 8 dp converted to pixels separates the social icon from the text.
                valueTextView.setCompoundDrawablePadding(SnackbarHelper.dpToPx(getActivity(), 8));

                detailsContainer.addView(detailView);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    }

    /**
     * The details section shows only when profileData and its items exist, getActive() is false
     * and at least one item is present. Every other case hides it, including an active profile
     * with items.
     */
    public void updateDetailsSection() {
        if (profileData != null && profileData.getItems() != null) {
            if (profileData.getActive()) {
                detailsSection.setVisibility(View.GONE);
            } else if (profileData.getItems().size() > 0) {
                detailsSection.setVisibility(View.VISIBLE);
                addDetailItems(profileData.getItems());
            } else {
                detailsSection.setVisibility(View.GONE);
            }
        } else {
            detailsSection.setVisibility(View.GONE);
        }
    }

    /**
     * Exceptions from building or updating the adapter are logged and the list keeps whatever it
     * showed before.
     */
    public void updateDirectReports(ArrayList<Person2> directReportsList) {
        try {
            if (peopleAdapter == null) {
                peopleAdapter = new PeopleListAdapter(directReportsList, getContext(), AppUtils.canShowChatOption());
                this.directReportsList.setAdapter(peopleAdapter);
            } else {
                peopleAdapter.updateMembers(directReportsList);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Public so the retry path can call it. It checks the network again, because time may have
     * passed since onActivityCreated. The request is tagged "userProfile" and builds a version-1
     * URL ending in the userId.
     */
    public void loadProfile() {
        try {
            ApiClient apiClient = new ApiClient();
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                String url = PulseApi.buildUrl(getContext(), "v1", "/userProfile?version=1&userId=", userId);
                ResponseCallback2 responseListener2 = new ResponseCallback2() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            bindProfileResponse(response);
                        } catch (Exception e) {
                            ExceptionLogger.logThrowable(e);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        try {
                            AppUtils appUtils = new AppUtils();
                            String message = appUtils.localizeModuleNames(requireContext(), ResourceIds.profileLoadError);
                            UiHelper.showShortToast(message);
                        } catch (Exception e) {
                            ExceptionLogger.logThrowable(e);
                        }
                    }
                };
                apiClient.requestWithTag(requireContext(), "userProfile", url, responseListener2);
            } else {
                showRetryState();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Missing string fields default to "", and the image URL is derived from the id. If
     * "designation" is present but not an object, getJSONObject throws. The person is then
     * returned with id, name and image set but no subtitle or type.
     */
    Person2 parsePerson(JSONObject json) {
        Person2 person = new Person2();
        try {
            String id = json.optString("id", "");
            person.setZuid(id);
            person.setName(json.optString("name", ""));
            person.setImageUrl(AppUtils.getThumbnailUrl2(id));

            if (json.has("designation")) {
                person.setSubtitle(json.getJSONObject("designation").optString("value", ""));
            }

            person.setType(json.optString("type", ""));
        } catch (JSONException e) {
            ExceptionLogger.logThrowable(e);
        }
        return person;
    }

    void bindProfileResponse(JSONObject obj) {
        try {
            // A null response or one without "userProfile" shows the empty state and renders
            // nothing.
            if (obj == null || !obj.has("userProfile")) {
                showEmptyState();
                return;
            }

            // If "userProfile" isn't a JSON object this throws, and the outer catch logs it before
            // the progress bar is hidden.
            obj = obj.getJSONObject("userProfile");
            progressBar.setVisibility(View.GONE);

            // The comparison ignores case, so "FAILURE" also counts. The error text is then reset
            // and nothing is rendered.
            if (obj.optString("result", "").equalsIgnoreCase("failure")) {
                showError();
                return;
            }

            try {
                AppUtils appUtils = new AppUtils();
                profileData = appUtils.parseUserScope(obj, false);

                // Clearing first keeps a reload from stacking a second header under the first.
                profileContainer.removeAllViews();
                if (profileHeaderBinder == null) {
                    profileHeaderBinder = new ProfileFieldRenderer();
                }
                profileHeaderBinder.setup(getContext(), profileContainer, profileData, false, false, userId);
                updateDetailsSection();

                // When hosted by ProfileDetailActivity, the unwrapped userProfile object is also
                // passed to that activity.
                if (getContext() instanceof ProfileDetailActivity) {
                    ((ProfileDetailActivity) getContext()).bindProfile(obj);
                }

                // parsing reporting to
                if (obj.has("reportingTo")) {
                    reportingToSection.setVisibility(View.VISIBLE);
                    ArrayList<Person2> reportingToData = new ArrayList<>();
                    // reportingTo must be a single object. Otherwise this throws, the inner catch
                    // logs it, and the direct-reports section is left as it was.
                    JSONObject reportingToJson = obj.getJSONObject("reportingTo");
                    Person2 reportingToPerson = parsePerson(reportingToJson);
                    reportingToData.add(reportingToPerson);
                    // A fresh one-person adapter is set on each response.
                    PeopleListAdapter adapter = new PeopleListAdapter(reportingToData, getContext(), AppUtils.canShowChatOption());
                    reportingToList.setAdapter(adapter);
                } else {
                    reportingToSection.setVisibility(View.GONE);
                }

                // parsing direct reports
                if (obj.has("directReports")) {
                    JSONArray directReportsJson = obj.getJSONArray("directReports");
                    if (directReportsJson.length() > 0) {
                        directReportsSection.setVisibility(View.VISIBLE);
                        ArrayList<Person2> directReportsData = new ArrayList<>();
                        for (int i = 0; i < directReportsJson.length(); i++) {
                            JSONObject person = directReportsJson.getJSONObject(i);
                            Person2 directReportsPerson = parsePerson(person);
                            directReportsData.add(directReportsPerson);
                        }

                        if (directReportsData.size() > 0) {
                            // more than five reports: show the first five with an expand/collapse toggle
                            if (directReportsData.size() > 5) {
                                // The list starts collapsed, showing five. With 8 reports, a first
                                // tap shows all 8, sets the text to "show less" and sets the tag
                                // to "Expanded"; a second tap returns to the first 5.
                                toggleButton.setTag("Collapsed");
                                toggleButton.setVisibility(View.VISIBLE);
                                // subList returns a view of directReportsData, so the five are
                                // copied into their own list before being handed to the adapter.
                                updateDirectReports(new ArrayList<>(directReportsData.subList(0, 5)));

                                // The listener captures this response's directReportsData, so
                                // expanding shows the list from the latest response that set it.
                                toggleButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (v.getTag().equals("Collapsed")) {
                                            AppUtils appUtils = new AppUtils();
                                            String message = appUtils.localizeModuleNames(requireContext(), ResourceIds.showLess);
                                            toggleButton.setText(message);
                                            toggleButton.setTag("Expanded");
                                            updateDirectReports(directReportsData);
                                        } else {
                                            AppUtils appUtils = new AppUtils();
                                            String message = appUtils.localizeModuleNames(requireContext(), ResourceIds.showMore);
                                            toggleButton.setText(message);
                                            toggleButton.setTag("Collapsed");
                                            updateDirectReports(new ArrayList<>(directReportsData.subList(0, 5)));
                                        }
                                    }
                                });
                            } else {
                                // For five or fewer reports, a new adapter is set directly and
                                // peopleAdapter isn't used.
                                toggleButton.setVisibility(View.GONE);
                                PeopleListAdapter adapter = new PeopleListAdapter(directReportsData, getContext(), AppUtils.canShowChatOption());
                                directReportsList.setAdapter(adapter);
                            }
                        }
                    } else {
                        // An empty "directReports" array hides the section, the same as a missing
                        // key.
                        directReportsSection.setVisibility(View.GONE);
                    }
                } else {
                    directReportsSection.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                // This catch covers all rendering after the failure check; the outer catch covers
                // unwrapping the response.
                ExceptionLogger.logThrowable(e);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
}
