/*
 * Shares a feed post to a chosen destination with an optional message, or moves it when the
 * canMove argument is set; idea posts also pick a category. onCreateView binds views, reads
 * arguments and fills the destination list, then onViewCreated shows a read-only preview and wires
 * buttons and text listeners. The mention list is shared with MentionWatcher and
 * MentionUpdateTask, which keep its offsets in step with edits, and buildContent turns text and
 * mentions into tagged content. Submitting sends a move or share request through ApiClient and, on
 * a success result, leaves through the hosting activity.
 */
package app.comments2;

import app.decor.MentionSuggester;

import app.event.ItemSelectionListener;
import app.callbacks.ResponseCallback2;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.SnackbarHelper;
import app.util.StringUtils;
import app.util.UiHelper;
import app.util.AppPrefsStore;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.commonUtils.WrapContentLinearLayoutManager;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.main.MainFragment;
import com.zoho.zohopulse.main.feedconversation.ConversationActivity;
import com.zoho.zohopulse.main.groups.GroupDetailTabActivity;
import com.zoho.zohopulse.main.mandatoryReadPost.MandatoryReadListActivity;
import com.zoho.zohopulse.main.profile.ProfileDetailActivity;
import com.zoho.zohopulse.main.streamquestion.StreamQuestionActivity;
import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.viewutils.MaxHeightScrollView;
import com.zoho.zohopulse.viewutils.RichTextEditor;
import com.zoho.zohopulse.volley.AppController;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResIdsExtra;
import app.res.DimenIds;
import app.res.ResIdsGroupD;
import app.res.DrawableIds;
import app.res.ResourceIds2;

import adapter.FeedAdapter;
import adapter.SearchListAdapter;

import app.network3.ApiClient;
import app.network3.ApiUrls;

public class ShareStreamFragment extends Fragment {

    ImageView backButton;
    CustomTextView sectionTitle;

    public CardView dropdownCard;
    RelativeLayout dropdownToggle;
    CustomTextView sectionButton;
    ImageView expandIcon;

    /**
     * Set by readArguments when the post's type is exactly "IDEA"; turns on the category label,
     * panel and category loading.
     */
    boolean isIdea;
    RecyclerView streamList;
    FrameLayout overlay;
    RichTextEditor searchInput;
    RecyclerView destinationList;
    LinearLayoutManager destinationLayoutManager;
    RelativeLayout destinationClickableWrapper;
    WrapContentLinearLayoutManager streamLayoutManager;
    CustomTextView submitButton;
    CustomTextView destinationLabel;
    boolean initialized;
    /**
     * The post being shared or moved, parsed from the "selectedObj" argument; sharePost sends
     * nothing unless it has an "id".
     */
    JSONObject selectedObject;
    public RichTextEditor messageInput;
    CardView cardView;
    RelativeLayout dropdownOverlay;
    CustomTextView categoryLabel;
    ProgressDialog progressDialog;
    RelativeLayout categoryPanel;
    CustomEditText categorySearch;
    RecyclerView categoryList;
    /**
     * Replaced by a new list on every loadCategories call; the list's identity tells a category
     * response whether it is still the current one.
     */
    ArrayList categories;
    MentionSuggester mentionAdapter;
    /**
     * Start offset of the latest edit in the message field, written by MentionWatcher and read by
     * MentionUpdateTask and the suggestion click listener.
     */
    int mentionStart;
    int mentionCount;
    /**
     * JSONObjects with zuid, name, startIndx, endIndx, count, isGroup and isOrgGroup; startIndx is
     * one past the '@' character and endIndx is startIndx plus the edit's inserted length.
     */
    ArrayList mentions;
    SearchListAdapter categoryAdapter;
    SearchListAdapter destinationAdapter;
    /**
     * From the "canMove" argument, false when absent; selects the move request in sharePost and
     * the move labels in onCreateView.
     */
    boolean canMove;
    MaxHeightScrollView sectionScroll;
    String requestUrl;
    /**
     * Id of the chosen destination; an empty value blocks sending, and "-1" is treated as no
     * choice in loadDestinations and when opening the category panel.
     */
    String destinationId;
    String destinationName;
    String categoryId;
    ResponseCallback2 categoriesCallback = null;
    public ShareStreamFragment() {
        mentionAdapter = null;
    }

    /**
     * Clears the search field when a touch ends on its end (clear) drawable. In LTR the hit zone
     * is the icon's width from the right edge: a view at screen x 100, 400 wide, with a 48 px icon
     * clears for raw x of 452 or more. In RTL the end drawable sits on the left, so the zone spans
     * the left edge plus end padding, icon width and 10 dp.
     */
    View.OnTouchListener clearTouchListener = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            try {
                int[] loc = new int[2];
                v.getLocationOnScreen(loc);

                // Ensure it's an ACTION_UP event
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    EditText edit = (EditText) v;

                    if (edit.getCompoundDrawablesRelative()[2] != null) { // Check for clear icon
                        if (AppUtils.isRtlLocale()) {
                            if (event.getRawX() <= loc[0] + v.getPaddingEnd() + edit.getCompoundDrawablesRelative()[2].getBounds().width()   + SnackbarHelper.dpToPx(v.getContext(), 10)) {
                                searchInput.setText("");
                                return true; // Consume event
                            }
                        } else { // Ensure click is on the clear icon
                            if (event.getRawX() >= (loc[0] + v.getWidth() - edit.getCompoundDrawablesRelative()[2].getBounds().width())) {
                                searchInput.setText(""); // Clear text
                                return true; // Consume event
                            }
                        }
                    }
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
            // Touches outside the icon return false so the field keeps its normal focus and cursor
            // handling.
            return false;
        }
    };


    /**
     * Scroll listener that hides the keyboard.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        /**
        * Called when scroll state changes.
        *
        * @param recyclerView Target RecyclerView
        * @param newState Updated state
        */
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Any scroll state change, including the start of a drag, hides the keyboard; this
            // listener is attached to both the destination and category lists.
            super.onScrollStateChanged(recyclerView, newState);

            try {
                UiHelper.hideKeyboard(getActivity());
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };

    /**
     * Wires the mention suggester and watcher on the message field, the destination search filter
     * and the dropdown toggles. It runs from onViewCreated and, while initialized is false, from
     * onResume; each call adds the watchers again.
     */
    private void setupListeners() {
        try {

            mentionAdapter = new MentionSuggester(getContext(), messageInput, "people_and_groups", true);
            mentionAdapter.updateSuggestions(null);

            messageInput.setThreshold(1);
            messageInput.addTextChangedListener(mentionWatcher);
            messageInput.setOnItemClickListener(mentionClickListener);

            searchInput.setOnTouchListener(clearTouchListener);

            // Shows the clear icon only while the search has text and refilters the destination
            // list on every change.
            searchInput.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        searchInput.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.search_icon, 0, s.length() > 0 ? DrawableIds.clear_icon : 0, 0);

                        destinationAdapter.getFilter().filter(s);
                        destinationAdapter.notifyDataSetChanged();

                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }

                public void afterTextChanged(Editable s) {
                }
            });

            // Tapping the overlay behind the dropdown closes it.
            dropdownOverlay.setOnClickListener(this::hideDropdownOverlay);
            dropdownToggle.setOnClickListener(this::toggleDropdown);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void hideDropdownOverlay(View v) {
        dropdownCard.setVisibility(View.GONE);
    }

    /**
     * Hides the keyboard, then flips the card; any state other than GONE, INVISIBLE included,
     * counts as shown and becomes GONE.
     */
    private void toggleDropdown(View v) {
        try {
            UiHelper.hideKeyboard(getActivity());
            if (dropdownCard.getVisibility() == View.GONE) {
                dropdownCard.setVisibility(View.VISIBLE);
            } else {
                dropdownCard.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Called by the destination adapter with the tapped item. Uses "id" when present, else "zuid",
     * and an empty name when "name" is missing; for ideas the categories are reloaded for the new
     * destination, which also clears categoryId.
     */
    private void selectDestination(JSONObject object) {
        try {
            UiHelper.hideKeyboardForText(getActivity(), searchInput);
            resetDropdown();
            searchInput.setText("");
            try {
                destinationId = object.getString(object.has("id") ? "id" : "zuid");
                destinationName = object.has("name") ? object.getString("name") : "";
                destinationLabel.setText(object.has("name") ? object.getString("name") : "");
                if (isIdea)
                    loadCategories(destinationId);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Returning false leaves touches on the preview list unconsumed, so the list handles them as
     * usual.
     */
    private static boolean passTouch(View v, MotionEvent event) {
        return  false;
    }

    /**
     * Closes the innermost open layer first: the dropdown card, then the category panel, and only
     * then leaves the screen through the hosting activity. Hosts not named below fall back to
     * removing this fragment from share_fragment_container and popping the back stack. The
     * keyboard is hidden in every branch.
     */
    private void onBackClicked(View view) {
        try {
            if(dropdownCard.getVisibility() == View.VISIBLE)
            {
                hideDropdownCard();
            }
            else if (categoryPanel != null && categoryPanel.getVisibility() == View.VISIBLE) {
                categoryPanel.setVisibility(View.GONE);
            }
            else if (getActivity() instanceof BaseActivity) {
                // A BaseActivity host hands back handling to the MainFragment in mainContainer,
                // and does nothing if that container holds another fragment.
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                Fragment mg = fragmentManager.findFragmentById(ResourceIds2.mainContainer);
                if (mg instanceof MainFragment) {
                    ((MainFragment) getActivity().getSupportFragmentManager().findFragmentById(ResourceIds2.mainContainer)).handleBack();
                }
            } else if (getActivity() instanceof ConversationActivity) {

                ((ConversationActivity) getActivity()).handleBack();
            } else if (getActivity() instanceof GroupDetailTabActivity) {

                ((GroupDetailTabActivity) getActivity()).onBackPressed();
            } else if (getActivity() instanceof MandatoryReadListActivity) {

                ((MandatoryReadListActivity) getActivity()).handleBack();
            } else if (getActivity() instanceof StreamQuestionActivity) {

                ((StreamQuestionActivity) getActivity()).onBackPressed();
            } else if (getActivity() != null) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction trans = fragmentManager.beginTransaction();
                trans.setCustomAnimations(DimenIds.fragment_animation, DimenIds.fragment_animation);
                // The removal only runs when that container really holds a ShareStreamFragment.
                if (fragmentManager.findFragmentById(ResourceIds2.share_fragment_container) instanceof ShareStreamFragment) {
                    trans.remove(fragmentManager.findFragmentById(ResourceIds2.share_fragment_container));
                    trans.commit();
                    fragmentManager.popBackStack();
                }
            }

            UiHelper.hideKeyboard(getActivity());
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Needs a connection and a non-empty destinationId before sharePost runs; a missing
     * destination shows a long toast instead.
     */
    private void onSendClicked(View view) {
        try {
            if (NetworkUtils.isConnected(getContext())) {
                if (!TextUtils.isEmpty(destinationId))
                    sharePost();
                else
                    Toast.makeText(getContext(), new AppUtils().localizeModuleNames(this.requireContext(), ResourceIds.destination_required), Toast.LENGTH_LONG).show();
            } else {
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(this.requireContext(), ResourceIds.no_network));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Builds the request parameters for a move or a share, shows a progress dialog and sends the
     * request under a tag that matches the response key the callback reads.
     */
    private void sharePost() {
        try {
            if (NetworkUtils.isConnected(getActivity())) {
                String tag = "";

                try {
                    UiHelper.hideKeyboard(getActivity());

                    // Nothing is sent and no dialog appears unless selectedObject has an "id".
                    if (selectedObject != null && selectedObject.has("id")) {
                    progressDialog = new ProgressDialog(getActivity(), ResIdsExtra.progress_dialog_theme);

                        progressDialog.show();
                        Bundle params = new Bundle();
                        params.putString("partitionId", destinationId);
                        // scopeID carries the cached user id and is sent with both moves and
                        // shares.
                        params.putString("scopeID", AppController.getInstance().cachedUserId);
                        params.putString("streamId", selectedObject.getString("id"));
                        if (canMove) {
                            if (isIdea && !android.text.TextUtils.isEmpty(categoryId)) {
                                // For ideas with a chosen category, the category id is sent under
                                // the URL-encoded form of the key "categoryIds[]".
                                String encoded = URLEncoder.encode("categoryIds[]", "utf-8");
                                params.putString(encoded, categoryId);
                            }
                            // Moves always target partition type GROUP.
                            params.putString("partitionType", "GROUP");
                            requestUrl = ApiUrls.instance.moveStreamUrl(params);
                            tag = "moveStream";
                             progressDialog.setMessage(new AppUtils().localizeModuleNames(this.requireContext(), ResourceIds.moving_post));
                        } else {

                            params.putString("version", "1");
                            // Share requests carry the message as URL-encoded tagged text from
                            // buildContent; an empty or blank message yields an empty string.
                            params.putString("content", buildContent());
                            requestUrl = ApiUrls.instance.shareStreamUrl(params);
                            tag = "shareStream";
                            progressDialog.setMessage(new AppUtils().localizeModuleNames(this.requireContext(), ResourceIds.sharing_post));
                        }

                        ApiClient client = new ApiClient();
                        try {
                            ResponseCallback2 responseCallback = new ResponseCallback2() {
                                public void onSuccess(JSONObject response) {
                                    try {
                                        JSONObject sharePostObject = null;

                                        // Reads the object under the key named like the request
                                        // tag, checking "moveStream" before "shareStream"; a
                                        // response with neither only closes the dialog.
                                        if (response != null && response.has("moveStream"))
                                            sharePostObject = response.getJSONObject("moveStream");
                                        else if (response != null && response.has("shareStream"))
                                            sharePostObject = response.getJSONObject("shareStream");

                                        if (sharePostObject != null) {
                                            // Only a "result" equal to "success", ignoring case,
                                            // leaves the screen; any other result shows the
                                            // server's "reason" as a toast.
                                            if (sharePostObject.has("result") && sharePostObject.getString("result").equalsIgnoreCase("success")) {
                                                UiHelper.hideKeyboard(getActivity());
                                                navigateBack();
                                                // After leaving, a mandatory-read host refreshes its
                                                // list and a BaseActivity host resets its main feed
                                                // to the first page.
                                                if (getActivity() instanceof MandatoryReadListActivity) {
                                                    ((MandatoryReadListActivity) getActivity()).refreshList();
                                                }
                                                if (getActivity() instanceof BaseActivity) {
                                                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                                    Fragment mg = fragmentManager.findFragmentById(ResourceIds2.mainContainer);
                                                    if (mg instanceof MainFragment) {
                                                        ((MainFragment) getActivity().getSupportFragmentManager().findFragmentById(ResourceIds2.mainContainer)).resetFeedToFirstPage();
                                                    }
                                                }
                                            } else
                                                UiHelper.showShortToast(sharePostObject.getString("reason"));
                                        }

                                    } catch (Exception e) {
                                        ExceptionLogger.logThrowable(e);
                                    }
                                    // Closed here after the success handling, whatever its
                                    // outcome, just as onError and a throwing request call close
                                    // it.
                                    UiHelper.dismissDialog(progressDialog);
                                }

                                public void onError(String error) {
                                    UiHelper.dismissDialog(progressDialog);
                                }
                            };
                            client.requestWithTag(this.requireContext(), tag, requestUrl, responseCallback);
                        } catch (Exception e) {
                            ExceptionLogger.logThrowable(e);
                            UiHelper.dismissDialog(progressDialog);
                        }
                    }

                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else {
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(this.requireContext(), ResourceIds.no_network));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * One MentionWatcher per fragment; getMentionWatcher returns this same instance so
     * MentionUpdateTask can detach and reattach exactly this listener.
     */
    private TextWatcher mentionWatcher = new MentionWatcher(this);

    static TextWatcher getMentionWatcher(ShareStreamFragment fragment) {
        return fragment.mentionWatcher;
    }

    /**
     * Pulls back each mention from list position shiftSuccessive onward by the removed mention's
     * length plus one for its '@'. A mention at 5..9 gives diff 5, so one at 12..16 becomes 7..11.
     * Entries are picked by list position, not by text offset.
     */
    public void shiftMentions(JSONObject objCurr, int shiftSuccessive) {
        try {
            int startIndx = objCurr.getInt("startIndx");
            int diff = objCurr.getInt("endIndx") - startIndx + 1;
            for (int i = shiftSuccessive; i < mentions.size(); i++) {
                JSONObject object = (JSONObject) mentions.get(i);
                startIndx = object.getInt("startIndx");
                int endIndx = object.getInt("endIndx");
                object.put("startIndx",startIndx -diff);
                object.put("endIndx",endIndx - diff);
                mentions.set(i, object);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Fetches the categories a destination allows posting in and shows them in the category list.
     * Each call resets categoryId, empties the adapter and shows a loading label; when offline no
     * request is sent and that label stays.
     */
    private void loadCategories(String documentId) {
        try {
            Bundle params = new Bundle();
            params.putString("partitionId", documentId);
            params.putString("scopeID", AppController.getInstance().cachedUserId);
            params.putBoolean("canPost", true);
            String urlStr = ApiUrls.instance.ideaCategoriesUrl(params);
            ApiClient client = new ApiClient();
            categories = new ArrayList();
            // A response is applied only if categories is still this list; a later call replaces
            // the list, so a slower response from an earlier call is dropped.
            final ArrayList requestCategories = categories;
            categoryId = "";
            categoryLabel.setText(new AppUtils().localizeModuleNames(this.requireContext(), ResourceIds.loading_categories));
            if (NetworkUtils.isConnected(getContext())) {
                if (categoryAdapter != null) {
                    categoryAdapter.updateItems(categories);
                    categoryAdapter.notifyDataSetChanged();
                }
                categoriesCallback = new ResponseCallback2() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            if (requestCategories != categories)
                                return;
                            if (response.has("ideaCategories")) {
                                JSONObject categoryFeed = response.getJSONObject("ideaCategories");
                                if (categoryFeed.has("categories")) {
                                    JSONArray array = categoryFeed.getJSONArray("categories");
                                    // An empty array, a missing "categories" or "ideaCategories"
                                    // key, or a request error all show the no-category label.
                                    if (array.length() > 0) {
                                        for (int k = 0; k < array.length(); k++)
                                            categories.add(array.optJSONObject(k));
                                        categoryAdapter.updateItems(categories);
                                        categoryAdapter.notifyDataSetChanged();
                                        categoryLabel.setText(new AppUtils().localizeModuleNames(ShareStreamFragment.this.requireContext(), ResourceIds.select_category));
                                    } else {
                                        categoryLabel.setText(new AppUtils().localizeModuleNames(ShareStreamFragment.this.requireContext(), ResourceIds.no_category));
                                    }
                                } else
                                    categoryLabel.setText(new AppUtils().localizeModuleNames(ShareStreamFragment.this.requireContext(), ResourceIds.no_category));
                            } else {
                                categoryLabel.setText(new AppUtils().localizeModuleNames(ShareStreamFragment.this.requireContext(), ResourceIds.no_category));
                            }

                        } catch (Exception e) {
                            ExceptionLogger.logThrowable(e);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        categoryLabel.setText(new AppUtils().localizeModuleNames(ShareStreamFragment.this.requireContext(), ResourceIds.no_category));
                    }
                };
                client.requestWithBody(this.requireContext(), "ideaCategories", new JSONObject(), 0, urlStr, categoriesCallback);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }



    /**
     * canMove is read before the JSON parse, so a bad "selectedObj" still keeps it; any failure is
     * logged and leaves selectedObject null and isIdea false.
     */
    private void readArguments() {
        try {
            canMove = getArguments().getBoolean("canMove", false);

            this.selectedObject = new JSONObject(getArguments().getString("selectedObj"));

            if (selectedObject.has("type") && selectedObject.getString("type").equals("IDEA"))
                isIdea = true;

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Configures the adapter, layout manager, and scroll listener for selecting categories.
     */
    void setupCategoryList() {
        try {
            categoryList.addOnScrollListener(scrollListener);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            categoryList.setLayoutManager(layoutManager);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // Selecting hides the panel; a missing "id" stores an empty categoryId, which
            // sharePost then leaves out, and a missing "name" shows the no-category text. A null
            // item only hides the panel.
            categoryAdapter = new SearchListAdapter(getActivity(), null, new ItemSelectionListener() {
                @Override
                public void onItemSelected(JSONObject item) {
                    try {
                        categoryPanel.setVisibility(View.GONE);
                        if (item != null) {
                            String categoryName = item.has("name") ? item.getString("name") : new AppUtils().localizeModuleNames(ShareStreamFragment.this.requireContext(), ResourceIds.no_category);
                            categoryId = item.has("id") ? item.getString("id") : "";
                            categoryLabel.setText(categoryName);
                        }

                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }
            });
            categoryList.setAdapter(categoryAdapter);
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * Filters category entries based on the search input.
     */
    void setupCategorySearch() {
        try {
            categorySearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    try {
                        categoryAdapter.getFilter().filter(charSequence);
                        categoryAdapter.notifyDataSetChanged();
                    } catch (Exception ex) {
                        ExceptionLogger.logThrowable(ex);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * Only called for idea posts; setupCategoryToggle, setupCategoryList and setupCategorySearch
     * use these views, so it has to run before them.
     */
    public void findCategoryViews(View view) {
        try {
            categoryPanel = view.findViewById(ResourceIds2.category_panel);
            categorySearch = view.findViewById(ResourceIds2.category_search);
            categoryList = view.findViewById(ResourceIds2.category_list);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * The adapter starts with no items until loadDestinations fills it, and a tapped item goes to
     * selectDestination.
     */
    void setupDestinationList(View view) {
        try {
            destinationList = view.findViewById(ResourceIds2.destination_list);
            destinationList.addOnScrollListener(scrollListener);
            destinationLayoutManager = new LinearLayoutManager(getContext());
            destinationList.setLayoutManager(destinationLayoutManager);
            destinationAdapter = new SearchListAdapter(getContext(), null,  this::selectDestination);
            destinationList.setAdapter(destinationAdapter);
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * Runs first in onCreateView, since every later setup step reads these fields.
     */
    public void bindViews(View view) {
        try {
            backButton = view.findViewById(ResourceIds2.back_button);
            submitButton = view.findViewById(ResourceIds2.submit_button);
            overlay = (FrameLayout) view.findViewById(ResourceIds2.overlay);
            dropdownCard =  view.findViewById(ResourceIds2.dropdown_card);
            sectionTitle =  view.findViewById(ResourceIds2.section_title);
            sectionScroll = view.findViewById(ResourceIds2.section_scroll);
            dropdownToggle = view.findViewById(ResourceIds2.dropdown_toggle);
            messageInput = (RichTextEditor) view.findViewById(ResourceIds2.message_input);
            destinationLabel = (CustomTextView) view.findViewById(ResourceIds2.destination_label);
            streamList = (RecyclerView) view.findViewById(ResourceIds2.stream_list);
            searchInput = (RichTextEditor) view.findViewById(ResourceIds2.search_input);
            streamLayoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false, null);
            streamList.setLayoutManager(streamLayoutManager);
            cardView =  view.findViewById(ResourceIds2.card_view);
            dropdownOverlay = view.findViewById(ResourceIds2.dropdown_overlay);
            // setOnClickListener marks the overlay clickable even with a null listener, so taps on
            // it stop there instead of reaching views underneath.
            overlay.setOnClickListener(null);
            categoryLabel = view.findViewById(ResourceIds2.category_label);
            categoryLabel.setBackground(AppUtils.createShapeDrawable("rectangle", 4,  AppUtils.getColorHex(requireContext(), ResIdsGroupD.category_background),  AppUtils.getColorHex(requireContext(), ResIdsGroupD.category_border), 1));
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * Leaves the screen after a successful share or move by asking the hosting activity to close
     * or remove it. Other hosts remove this fragment from the overlayFragment container and pop
     * the back stack. Does nothing once the fragment has no activity.
     */
    public void navigateBack() {
        try {
            if (getActivity() != null) {
                UiHelper.hideKeyboard(getActivity());
                if (getActivity() instanceof ConversationActivity) {

                    ((ConversationActivity) getActivity()).closeAfterShare();
                } else if (getActivity() instanceof GroupDetailTabActivity) {
                    ((GroupDetailTabActivity) getActivity()).onBackPressed();
                } else if (getActivity() instanceof MandatoryReadListActivity) {

                    ((MandatoryReadListActivity) getActivity()).closeAfterShare();
                } else if (getActivity() instanceof ProfileDetailActivity) {

                    ((ProfileDetailActivity) getActivity()).removeLikedFragment();
                } else if (getActivity() instanceof StreamQuestionActivity) {

                    ((StreamQuestionActivity) getActivity()).onBackPressed();
                } else if (getActivity() instanceof Activity) {
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction trans = fragmentManager.beginTransaction();
                    trans.setCustomAnimations(DimenIds.fragment_animation, DimenIds.fragment_animation);
                    if (fragmentManager.findFragmentById(ResourceIds2.overlayFragment) instanceof ShareStreamFragment) {
                        trans.remove(fragmentManager.findFragmentById(ResourceIds2.overlayFragment));
                        trans.commit();
                        fragmentManager.popBackStack();
                    }
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Builds the destination list in order: current partition, default partition, then the merged
     * groups from addDefaultDestinations, choosing an initial destination along the way. Entries
     * without "canPost" count as postable.
     */
    void loadDestinations() {
        try {
            ArrayList destinationList = new ArrayList();
            try {
                JSONObject selectedPartition =  AppPrefsStore.INSTANCE.getCurrentPartition();
                // The current partition is offered only for posts that are neither ideas nor
                // announcements ("IDEA" compared exactly, "Announcement" ignoring case) and only
                // with a non-blank id. It then becomes the destination under a generic label.
                if ((this.selectedObject == null || !this.selectedObject.has("type") || (!this.selectedObject.getString("type").equals("IDEA") && !this.selectedObject.getString("type").equalsIgnoreCase("Announcement"))) && selectedPartition != null && selectedPartition.optBoolean("canPost", true)) {
                    if (!StringUtils.isBlank(selectedPartition.optString("id"))) {
                        destinationList.add(createDestination(new AppUtils().localizeModuleNames(this.requireContext(), ResourceIds.current_partition), selectedPartition.optString("id")));
                        destinationId = selectedPartition.optString("id");
                        destinationName = new AppUtils().localizeModuleNames(this.requireContext(), ResourceIds.current_partition);
                        destinationLabel.setText(destinationName);
                    }
                }
                JSONObject defaultPartition = AppPrefsStore.INSTANCE.getDefaultPartition2();
                if (defaultPartition != null && defaultPartition.optBoolean("canPost", true)) {
                    destinationList.add(defaultPartition);
                    // The default partition takes over when nothing is chosen, the choice is "-1",
                    // or it is the current partition itself, so its real name replaces the generic
                    // label. E.g. current id "p1" and default id "p1" list both entries but show
                    // the default's name.
                    if (StringUtils.isBlank(destinationId) || destinationId.equalsIgnoreCase("-1") || destinationId.equalsIgnoreCase(defaultPartition.optString("id"))) {
                        destinationName = defaultPartition.optString("name");
                        destinationId = defaultPartition.optString("id");
                        destinationLabel.setText(destinationName);
                    }
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
            destinationList = addDefaultDestinations(destinationList);
            destinationAdapter.updateItems(destinationList);
            destinationAdapter.notifyDataSetChanged();
            // Ideas load categories for whichever destination ended up chosen.
            if (isIdea && !TextUtils.isEmpty(destinationId))
                loadCategories(destinationId);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Makes the category label open or close the category panel, and makes a tap on the panel
     * itself close both the panel and the dropdown after 300 ms.
     */
    public void setupCategoryToggle() {
        try {
            categoryPanel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            try {

                                dropdownCard.setVisibility(View.GONE);
                                categoryPanel.setVisibility(View.GONE);
                            } catch (Exception e) {
                                ExceptionLogger.logThrowable(e);
                            }
                        }
                    }, 300);
                }
            });
            categoryLabel.setVisibility(View.VISIBLE);
            categoryLabel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {

                        if (categoryPanel.getVisibility() == View.GONE) {
                            // A destinationId of "-1" blocks opening with a toast; an empty one
                            // does not.
                            if (!android.text.TextUtils.isEmpty(destinationId) && destinationId.equals("-1")) {
                                Toast.makeText(getContext(), new AppUtils().localizeModuleNames(ShareStreamFragment.this.requireContext(), ResourceIds.destination_required), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The panel opens only once categories have loaded; the dropdown is
                            // still hidden after the delay either way.
                            if (categories != null && categories.size() > 0)
                                categoryPanel.setVisibility(View.VISIBLE);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    try {
                                        dropdownCard.setVisibility(View.GONE);


                                        if (categories != null && categories.size() > 0) {
                                            // The search box becomes focusable only when there are
                                            // categories to filter.
                                            categorySearch.setFocusable(true);
                                        }
                                    } catch (Exception e) {
                                        ExceptionLogger.logThrowable(e);
                                    }
                                }
                            }, 300);
                        } else {
                            categoryPanel.setVisibility(View.GONE);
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

    /**
     * Initializes widget listeners once the fragment view is ready.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!initialized) {
            setupListeners();
            initialized = true;
        }
    }

    /**
     * Marks the fragment visible after start.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            this.setUserVisibleHint(true);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Renders the stream preview and wires actions over the share composer layout.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {

            JSONArray preloaded = new JSONArray();
            if(this.selectedObject !=null) {
                try {
                    // Sets allowFooter false on selectedObject itself before it becomes the single
                    // item of the non-editable preview adapter.
                    this.selectedObject.put("allowFooter", false);
                } catch (Exception ex) {
                    ExceptionLogger.logThrowable(ex);
                }
                preloaded.put(this.selectedObject);
                FeedAdapter feedAdapter;
                feedAdapter = new FeedAdapter(true, preloaded, this.getActivity(), this.streamLayoutManager);
                feedAdapter.setEditable(false);
                streamList.setAdapter(feedAdapter);
                streamList.setOnTouchListener((v, event) -> passTouch(v, event));
            }
            backButton.setOnClickListener((v)-> this.onBackClicked(v));
            submitButton.setOnClickListener((v)-> this.onSendClicked(v));
            setupListeners();
            // Listeners are now registered; keep onResume from adding them a second time
            initialized = true;
            // Category views were bound in onCreateView, which runs before this method, so the
            // list and search can be set up here.
            if(isIdea){
                categoryLabel.setVisibility(View.VISIBLE);

               setupCategoryList();
               setupCategorySearch();
            }else{
                categoryLabel.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Builds the create-and-share view, wires input handlers, and populates defaults.
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns null if inflation throws; a failure in a later step stops the remaining steps
        // but the inflated view is still returned.
        View view = null;
        try {

            view = inflater.inflate(ResIdsMain.fragment_share_stream, container, false);
            try {
                bindViews(view);
                // Has to precede the canMove and isIdea checks below and loadDestinations, which
                // read canMove, isIdea and selectedObject.
                readArguments();
                setupDestinationList(view);
                // Created before the message watcher is attached, since that watcher reads and
                // edits this list.
                mentions = new ArrayList<>();
                // A move sends no message, so the button is coloured enabled at once; sharing
                // focuses the message field and shows the keyboard.
                if (canMove) {
                    submitButton.setText(new AppUtils().localizeModuleNames(this.requireContext(), ResourceIds.move));
                    submitButton.setTextColor(AppUtils.getColorSafe(getContext(), ResIdsGroupD.submit_enabled));

                } else {
                    messageInput.requestFocus();
                    UiHelper.toggleKeyboard(getActivity(), messageInput);
                    submitButton.setText(new AppUtils().localizeModuleNames(this.requireContext(), ResourceIds.share));
                }
                try {
                    if (isIdea) {
                        findCategoryViews(view);
                        setupCategoryToggle();
                    }
                }catch (Exception ex){
                    ExceptionLogger.logThrowable(ex);
                }
                if (canMove) {
                    sectionScroll.setVisibility(View.GONE);

                    sectionTitle.setText(new AppUtils().localizeModuleNames(this.requireContext(), ResourceIds.move_to));
                } else {
                    sectionScroll.setVisibility(View.VISIBLE);
                    sectionTitle.setText(new AppUtils().localizeModuleNames(this.requireContext(), ResourceIds.share_to));

                }
                // Placeholder text that loadDestinations overwrites when it picks a destination.
                destinationLabel.setText(new AppUtils().localizeModuleNames(this.requireContext(), ResourceIds.select_destination));
                loadDestinations();
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Appends the merged groups except "CATEGORY" entries and those with canPost false; an entry
     * that fails to read is logged and skipped.
     */
    ArrayList addDefaultDestinations(ArrayList destinationList) {
        try {
            JSONArray mergedGroupJson = AppUtils.getMergedGroupsJson(false);
            if (mergedGroupJson != null) {
                for (int i = 0; i < mergedGroupJson.length(); i++) {
                    try {
                        if (!mergedGroupJson.getJSONObject(i).optString("type", "").equalsIgnoreCase("CATEGORY") && mergedGroupJson.getJSONObject(i).optBoolean("canPost", true))
                            destinationList.add(mergedGroupJson.getJSONObject(i));
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }
                // Ideas keep the current label or the select-destination prompt; other posts with
                // no destination yet take the first entry of the merged array.
                if (this.selectedObject != null && this.selectedObject.has("type") && this.selectedObject.getString("type").equals("IDEA")) {
                    restoreDestinationLabel();
                } else {
                    if (mergedGroupJson.length() > 0 && StringUtils.isBlank(destinationId)) {
                        destinationId = mergedGroupJson.getJSONObject(0).optString("id", "");
                        destinationName = mergedGroupJson.getJSONObject(0).optString("name", "");
                        destinationLabel.setText(destinationName);
                    }
                }
            }

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return destinationList;
    }

    /**
     * Converts the message text into URL-encoded content with mention tags.
     */
    public String buildContent() {

        // Walks the message once, copying plain text and replacing each '@' that opens a recorded
        // mention with a mention tag, then URL-encodes the result as UTF-8; an empty result gives
        // "". E.g. "hi @Ann x" with a user mention at startIndx 4 and zuid 7 yields "hi
        // <user:mention>7:Ann</user:mention> x" before encoding.
        try {
            String content="";
            try {
                // Drops the input method's composing spans before the text is read.
                messageInput.clearComposingText();
                String str = messageInput.getText().toString();
                String substring = "";
                // Marks where the next run of plain text starts.
                int outerLoopIndex = 0;
                for (int i = 0; i < str.length(); i++) {
                    char charAt = str.charAt(i);
                    if (charAt == '@') {
                        for (int j = 0; j < mentions.size(); j++) {
                            JSONObject object = (JSONObject) mentions.get(j);
                            // The mention that owns the '@' at index i has startIndx i + 1.
                            if (object.getInt("startIndx") == i + 1) {
                                if (i != 0) {
                                    String subStr = str.substring(outerLoopIndex, i);
                                    if (!subStr.isEmpty()) {
                                        substring += subStr;
                                    }
                                }
                                // isGroup is checked before isOrgGroup, so an entry with both
                                // flags is tagged as a group.
                                if (object.getBoolean("isGroup")) {
                                    String zuid = "<group:mention>" + object.getString("zuid") + ":" + object.getString("name") + "</group:mention>";
                                    substring += zuid;
                                } else if (object.getBoolean("isOrgGroup")) {
                                    String zuid = "<orggroup:mention>" + object.getString("zuid") + ":" + object.getString("name") + "</orggroup:mention>";
                                    substring += zuid;
                                } else {
                                    String zuid = "<user:mention>" + object.getString("zuid") + ":" + object.getString("name") + "</user:mention>";
                                    substring += zuid;
                                }
                                // Skips the '@' and the name: in the example 3 + 1 + 3 = 7, so
                                // plain text resumes at the space.
                                outerLoopIndex = object.getString("name").length() + i + 1;
                            }
                        }
                    }
                    // At the last character the text after the last mention is flushed; a blank
                    // tail is dropped, and a message without mentions is copied whole here.
                    if (i == str.length() - 1 && outerLoopIndex != str.length()) {
                        String substring2 = str.substring(outerLoopIndex, i + 1);
                        if (!StringUtils.isBlank(substring2)) {
                            substring += substring2;
                        }
                    }
                }
                if (substring.length() > 0) {
                    content = URLEncoder.encode(substring, "UTF-8");
                }

            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
            return content;
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return "";
    }

    /**
     * Builds a minimal destination entry with only the name and id keys that selectDestination
     * reads.
     */
    JSONObject createDestination(String destinationName, String destinationId) {
        JSONObject destination = new JSONObject();
        try {
            destination.put("name", destinationName);
            destination.put("id", destinationId);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return destination;
    }

    /**
     * Records a picked suggestion as a mention over the last edit recorded by MentionWatcher:
     * mentionStart 4 with mentionCount 3 gives startIndx 4 and endIndx 7. An entry already at the
     * same startIndx is replaced rather than duplicated; otherwise the new one is appended, so the
     * list follows pick order.
     */
    private AdapterView.OnItemClickListener mentionClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {

                MentionSuggester.Suggestion selectedSuggestion = (MentionSuggester.Suggestion) parent.getAdapter().getItem(position);
                JSONObject objSharePost = new JSONObject();
                objSharePost.put("zuid",selectedSuggestion.getZuid());
                objSharePost.put("name", selectedSuggestion.getName());
                objSharePost.put("startIndx",mentionStart );
                objSharePost.put("endIndx",mentionStart +mentionCount);
                objSharePost.put("count",mentionCount);
                objSharePost.put("isGroup",selectedSuggestion.isGroup());
                objSharePost.put("isOrgGroup",selectedSuggestion.isOrgGroup());
                boolean isMentionFound=false;
                for(int i=0;i<mentions.size();i++) {
                    JSONObject obj = (JSONObject) mentions.get(i);
                    try {
                        if (obj.getInt("startIndx") == mentionStart) {
                            isMentionFound = true;
                            mentions.set(i, objSharePost);
                        }
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }
                if(!isMentionFound) {
                    mentions.add(objSharePost);
                }

            } catch (Exception ex) {
                ExceptionLogger.logThrowable(ex);
            }
        }
    };

    /**
     * onBackClicked calls this to close the dropdown before anything else.
     */
    public void hideDropdownCard() {
        try {
            dropdownCard.setVisibility(View.GONE);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }


    /**
     * Shows the chosen destination's name, or the select-destination prompt when none is set.
     */
    void restoreDestinationLabel() {
        try {
            if (!StringUtils.isBlank(destinationName))
                destinationLabel.setText(destinationName);
            else
                destinationLabel.setText(new AppUtils().localizeModuleNames(ShareStreamFragment.this.requireContext(), ResourceIds.select_destination));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Closes the destination dropdown after a destination is picked.
     */
    void resetDropdown() {
        try {
            dropdownCard.setVisibility(View.GONE);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
}
