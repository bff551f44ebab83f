/*
 * Renders one town hall's details screen from a FeedContentModel passed in the fragment arguments,
 * with a showInfo flag choosing between an info mode and a start/share mode. onCreate reads the
 * arguments, then onViewCreated binds the views and listeners and calls refresh, which runs
 * updateUi to fill text, visibility, organiser and participant avatars and counts, and then sets
 * the status and start button. In info mode it also sends an infoAboutTownhall request; a
 * successful reply writes the stream, answered and participant counts into the model and redraws
 * them with updateCounts. Most click handlers cast the host to TownhallDetailActivity and call
 * into it. Avatar rows are built only after their containers have a width, through a posted
 * runnable or a one-shot global layout listener.
 */
package com.zoho.zohopulse.main.townhall;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.SnackbarHelper;
import app.util.TextUtils2;
import app.util.TypefaceCache;
import app.util.UiHelper;

import callback.ResponseCallback2;

import popup.PopupFactory;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.flexbox.FlexboxLayout;
import com.zoho.zohopulse.main.model.FeedContentModel;
import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.viewutils.EqualWidthHeightTextview;
import com.zoho.zohopulse.volley.AppController;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.res.DrawableIds;
import app.res.ResIdsGroupD;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import app.network3.ApiClient;
import app.network3.ApiUrls;
import app.network3.PulseApi;

public class TownhallDetailsFragment extends Fragment {
    /**
     * Row limit for participant chips in populateParticipants; addAvatars declares a local of the
     * same name, so this field does not affect the organiser row.
     */
    private int maxAvatars = 3;

    /**
     * Read from the "townhallDetails" argument and stays null when no arguments are set; bindViews
     * and bindTownhallState read it without a null check, so callers must supply it.
     */
    private FeedContentModel townhallDetails;
    /**
     * True selects info mode: the count row and server request are shown, while the start
     * container, action label and info icon are hidden. Defaults to false when the argument is
     * absent.
     */
    private boolean showInfo;

    private View loadingDivider, streamsDivider, answeredDivider;
    private Group actionGroup;
    private CustomTextView titleText, dateText, descriptionText, bodyText, startButtonText, titleCopy;
    private CustomTextView streamCount, answeredCount, participantCount, streamLabel, answeredLabel, participantLabel, hintText;
    private ImageView infoIcon, streamIcon, answeredIcon;
    private ImageButton actionButton;
    private View countsRow, participantsDivider;
    private ProgressBar progressBar;
    private ConstraintLayout startContainer, streamsContainer, answeredContainer, participantsContainer, shareContainer;
    private CustomTextView statusText, participantsTitle, actionLabel;
    private FlexboxLayout organiserAvatars, participantAvatars;

    /**
     * Called from onCreate, so both fields are set before onViewCreated binds and reads them.
     */
    private void loadArguments() {
        if (getArguments() != null) {
            townhallDetails = getArguments().getParcelable("townhallDetails");
            showInfo = getArguments().getBoolean("showInfo", false);
        }
    }

    /**
     * Single entry point for redrawing the whole screen; onViewCreated calls it only after
     * bindViews has filled every view field it touches.
     */
    private void refresh() {
        bindTownhallState();
    }

    /**
     * Starts with updateUi for the locally known state, then branches on mode. Info mode sets the
     * status and, when online, fetches fresh counts. Otherwise the embedded, startable or neither
     * case picks the status text, start button text and start container visibility.
     */
    private void bindTownhallState() {
        updateUi();
        if (showInfo) {
            statusText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.townhall_status));
            // With no network the request is skipped and the counts stay as updateUi drew them
            // from the model.
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                ApiClient apiClient = new ApiClient();
                Bundle params = new Bundle();
                // The current user id goes in as scopeID and the model's app name as partitionId;
                // the URL is built from these, and the request body is an empty JSON object.
                params.putString("scopeID", AppController.getInstance().getCurrentUserId());
                params.putString("partitionId", townhallDetails.getAppName());
                String url = ApiUrls.instance.infoAboutTownhallUrl(params);
                ResponseCallback2 callback = new ResponseCallback2() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // Nothing happens unless the response holds an infoAboutTownhall object.
                        // The counts change only when its result equals "success" and a partition
                        // object is present. Each missing count becomes 0 through optInt.
                        if (response != null && response.has("infoAboutTownhall")) {
                            try {
                                if (response.getJSONObject("infoAboutTownhall").has("result") && response.getJSONObject("infoAboutTownhall").getString("result").equals("success")) {
                                    if (response.getJSONObject("infoAboutTownhall").has("partition")) {
                                        // The model's view count, rank and reaction count fields
                                        // carry the streams, answered streams and participants
                                        // counts that updateCounts reads back.
                                        townhallDetails.setViewCount(response.getJSONObject("infoAboutTownhall").getJSONObject("partition").optInt("streamsCount", 0));
                                        townhallDetails.setRank(response.getJSONObject("infoAboutTownhall").getJSONObject("partition").optInt("answeredStreamsCount", 0));
                                        townhallDetails.setReactionCount(response.getJSONObject("infoAboutTownhall").getJSONObject("partition").optInt("participantsCount", 0));
                                    }
                                }
                                // Runs for any response that has infoAboutTownhall, even when
                                // result is not success or partition is missing, so the counts are
                                // redrawn from whatever the model already holds.
                                updateCounts();
                            } catch (JSONException e) {
                                ExceptionLogger.logThrowable(e);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // On failure the full UI is rebound from the model's existing values,
                        // which clears the loading state again.
                        updateUi();
                    }
                };
                apiClient.requestWithBody(requireContext(), "infoAboutTownhall", new JSONObject(), 0, url, callback);
            }
        } else {
            // Embedded is checked before startable, so an embedded town hall always gets the
            // embedded status and button text, and its start container is shown.
            if (townhallDetails.isEmbedded()) {
                statusText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.townhall_status_embedded));
                startButtonText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.start_action_embedded));
                startContainer.setVisibility(View.VISIBLE);
            } else if (townhallDetails.isStartable()) {
                // Only a title exactly equal to "upcoming" selects the upcoming status; a null
                // title or any other value falls back to the plain status string.
                if ((townhallDetails.getTitle() != null) && (townhallDetails.getTitle().equals("upcoming"))) {
                    statusText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.townhall_status_upcoming));
                } else {
                    statusText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.townhall_status));
                }
                startButtonText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.start_action));
                startContainer.setVisibility(View.VISIBLE);
            } else {
                // When the town hall is neither embedded nor startable, the start button text and
                // its container are both hidden.
                startButtonText.setVisibility(View.GONE);
                if ((townhallDetails.getTitle() != null) && (townhallDetails.getTitle().equals("upcoming"))) {
                    statusText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.townhall_status_upcoming));
                } else {
                    statusText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.townhall_status));
                }
                startContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Built lazily on the first tooltip tap and reused afterwards, so its anchor stays the view
     * passed in on that first tap.
     */
    private PopupFactory tooltip;

    /**
     * Looks up every view, sets the initial loading visibility for the mode, creates the share
     * popup, then attaches listeners. Only the tooltip listener is set on every host; the rest are
     * attached only when the host is TownhallDetailActivity, because their handlers cast to it.
     */
    private void bindViews(View view) {
        titleText = view.findViewById(ResourceIds2.townhall_title);
        streamCount = view.findViewById(ResourceIds2.stream_count);
        answeredCount = view.findViewById(ResourceIds2.answered_count);
        participantCount = view.findViewById(ResourceIds2.participant_count);
        streamLabel = view.findViewById(ResourceIds2.stream_label);
        hintText = view.findViewById(ResourceIds2.hint_text);
        answeredLabel = view.findViewById(ResourceIds2.answered_label);
        participantLabel = view.findViewById(ResourceIds2.participant_label);
        streamIcon = view.findViewById(ResourceIds2.stream_icon);
        answeredIcon = view.findViewById(ResourceIds2.answered_icon);
        streamsDivider = view.findViewById(ResourceIds2.streams_divider);
        answeredDivider = view.findViewById(ResourceIds2.answered_divider);
        countsRow = view.findViewById(ResourceIds2.counts_row);
        loadingDivider = view.findViewById(ResourceIds2.loading_divider);
        progressBar = view.findViewById(ResourceIds2.progress_bar);
        // The spinner and its divider show only outside info mode; updateUi hides both as soon as
        // it runs.
        if (showInfo) {
            progressBar.setVisibility(View.GONE);
            loadingDivider.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            loadingDivider.setVisibility(View.VISIBLE);
        }
        dateText = view.findViewById(ResourceIds2.date_text);
        descriptionText = view.findViewById(ResourceIds2.description_text);
        bodyText = view.findViewById(ResourceIds2.body_text);
        infoIcon = view.findViewById(ResourceIds2.info_icon);
        ImageView backIcon = view.findViewById(ResourceIds2.back_icon);
        ImageView tooltipIcon = view.findViewById(ResourceIds2.tooltip_icon);
        organiserAvatars = view.findViewById(ResourceIds2.organiser_avatars);
        statusText = view.findViewById(ResourceIds2.status_text);
        participantsTitle = view.findViewById(ResourceIds2.participants_title);
        participantAvatars = view.findViewById(ResourceIds2.participant_avatars);
        participantsDivider = view.findViewById(ResourceIds2.participants_divider);
        titleCopy = view.findViewById(ResourceIds2.title_copy);
        actionLabel = view.findViewById(ResourceIds2.action_label);
        startButtonText = view.findViewById(ResourceIds2.start_button_text);
        actionButton = view.findViewById(ResourceIds2.action_button);
        actionGroup = view.findViewById(ResourceIds2.action_group);
        startContainer = view.findViewById(ResourceIds2.start_container);
        streamsContainer = view.findViewById(ResourceIds2.streams_container);
        answeredContainer = view.findViewById(ResourceIds2.answered_container);
        participantsContainer = view.findViewById(ResourceIds2.participants_container);
        shareContainer = view.findViewById(ResourceIds2.share_container);

        // The popup has to exist before showShareOptions reads getPopupWindow() and popupView.
        inflatePopup();

        if (showInfo) {
            startContainer.setVisibility(View.GONE);
        }
        tooltipIcon.setOnClickListener(this::showTooltip);
        // Embedded town halls route the start button to onStartClick and startable ones to the
        // activity's start listener; any other town hall gets no start listener.
        if (getActivity() instanceof TownhallDetailActivity) {
            if (townhallDetails.isEmbedded()) {
                startButtonText.setOnClickListener(this::onStartClick);
            } else if (townhallDetails.isStartable()) {
                if (townhallDetails.isShared()) {
                    actionButton.setOnClickListener(((TownhallDetailActivity) getActivity()).startClickListener);
                }
                startButtonText.setOnClickListener(((TownhallDetailActivity) getActivity()).startClickListener);
            }
            // The action button opens the share options list popup.
            actionButton.setOnClickListener(this::onShareClick);
            actionLabel.setOnClickListener(((TownhallDetailActivity) getActivity()).copyClickListener);
            backIcon.setOnClickListener(this::onBackClick);
            infoIcon.setOnClickListener(this::onInfoClick);
            // Tapping the organiser avatar row opens the organiser list built by
            // buildOrganiserArray.
            organiserAvatars.setOnClickListener(this::onLocationClick);
        }
    }

    private void showTooltip(View anchor) {
        if (tooltip == null) {
            // A non-focusable popup with an arrow that closes on an outside touch, is capped at
            // the screen width and shows the localized info tooltip text; position 3 and arrow
            // size 48 are passed to PopupFactory unchanged.
            tooltip = new PopupFactory.PopupBuilder(getContext())
                    .setFocusable(false)
                    .setClippingEnabled(false)
                    .setOverlapAnchor(false)
                    .setArrowVisible(true)
                    .setDismissOnTouchOutside(true)
                    .setAnimated(true)
                    .setAnchorView(anchor)
                    .setBackgroundColor(ContextCompat.getColor(requireContext(), ResIdsGroupD.tooltip_color))
                    .setTextColor(ContextCompat.getColor(requireContext(), ResIdsGroupD.tooltipText))
                    .setMaxWidth(AppUtils.getScreenWidth(getContext()))
                    .setPosition(3)
                    .setArrowSize(48)
                    .setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.info_tooltip))
                    .build();
        }
        tooltip.show();
    }

    /**
     * Attached only for embedded town halls on a TownhallDetailActivity host; the activity handles
     * the "start" action.
     */
    private void onStartClick(View view) {
        ((TownhallDetailActivity) getActivity()).handleAction("start");
    }

    private void onShareClick(View view) {
        showShareOptions();
    }

    /**
     * Leaves the screen through the host activity's normal back handling.
     */
    private void onBackClick(View view) {
        getActivity().onBackPressed();
    }

    /**
     * Attached only on a TownhallDetailActivity host, which shows the info dialog.
     */
    private void onInfoClick(View view) {
        ((TownhallDetailActivity) getActivity()).showInfoDialog();
    }

    /**
     * Returns a new array whose first entry is an organiser object built from the model (desc as
     * name, name as both id and zuid, isOrganiser true), followed by every participant in order. A
     * null input yields only the organiser entry. If anything throws, the partly filled array is
     * returned. Example: two participants give three entries with the organiser at index 0.
     */
    private JSONArray buildOrganiserArray(JSONArray participants) {
        JSONArray combined = new JSONArray();
        try {
            JSONObject organiser = new JSONObject();
            organiser.put("name", townhallDetails.getDesc());
            organiser.put("id", townhallDetails.getName());
            organiser.put("zuid", townhallDetails.getName());
            organiser.put("isOrganiser", true);
            combined.put(organiser);
            if (participants != null) {
                for (int index = 0; index < participants.length(); index++) {
                    combined.put(participants.getJSONObject(index));
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return combined;
    }

    /**
     * Lists the same organiser-first array that the organiser avatar row shows, built from the
     * model's polls array.
     */
    private void onLocationClick(View view) {
        ((TownhallDetailActivity) getActivity()).showMemberList(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.organisers_list_title), buildOrganiserArray(townhallDetails.getPolls()), ""); // We pass the array to the method
    }

    /**
     * Both are set by inflatePopup during bindViews and stay null if inflation threw.
     */
    PopupWindow popupWindow;
    View popupView;
    /**
     * Three localized share labels set in onViewCreated; the popup lists them in this order.
     */
    List shareOptions;
    /**
     * Anchors the list popup at the action button inside shareContainer; row taps go to
     * itemClickListener and then onItemClick.
     */
    private void showShareOptions() {
        UiHelper.showListPopup(getActivity(), shareContainer, getPopupWindow(), popupView, shareOptions, actionButton, itemClickListener, true);
    }

    /**
     * Acts only when the tapped row belongs to a TownhallDetailActivity. It first dismisses the
     * popup if it is showing, then positions 0 to 2 each call performClick on one of the
     * activity's three share option views, and any other position does nothing. Exceptions are
     * logged.
     */
    private void onItemClick(AdapterView<?> parent, @Nullable View view, int position, long id) {
        try {
            if (view != null) {
                if (view.getContext() instanceof TownhallDetailActivity) {
                    if (getPopupWindow() != null && getPopupWindow().isShowing()) {
                        getPopupWindow().dismiss();
                    }
                    switch (position) {
                        case 0:
                            ((TownhallDetailActivity) view.getContext()).thirdShareOption.performClick();
                            break;
                        case 1:
                            ((TownhallDetailActivity) view.getContext()).secondShareOption.performClick();
                            break;
                        case 2:
                            ((TownhallDetailActivity) view.getContext()).firstShareOption.performClick();
                            break;
                    }
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * Fills an overlapping row of 26dp avatars sized to the container's current width, so it must
     * run after layout; populateAvatars posts it for that reason. Each entry needs an id or zuid
     * to get an avatar, and a count bubble takes the last slot when entries outnumber the space.
     */
    private void addAvatars(FlexboxLayout container, JSONArray participants) {
        int containerWidth = container.getWidth();
        int avatarSize = SnackbarHelper.dpToPx(getContext(), 26); // Define avatar size in dp
        int strokeWidth = SnackbarHelper.dpToPx(getContext(), 2);

        // Capacity is width divided by avatar size. A width narrower than one avatar gives 0, and
        // then nothing is drawn.
        int maxAvatars = containerWidth / avatarSize;
        int marginSpace = SnackbarHelper.dpToPx(getContext(), -5);

        // Overlapping margins free up room for one more avatar
        int paddingAtB = (maxAvatars - 1) * Math.abs(marginSpace);

        // Example at 3x density: avatars are 78px and the overlap is 15px. A width of 400px gives
        // 5, and 4 × 15 = 60 < 78, so it stays 5. A width of 600px gives 7, and 6 × 15 = 90 ≥ 78,
        // so it becomes 8.
        if (paddingAtB >= avatarSize) {
            maxAvatars += 1;
        }

        // Capped at the array length so the loop never reads past the end; an empty array adds no
        // views.
        if (maxAvatars > participants.length()) {
            maxAvatars = participants.length();
        }

        // Loop to add avatars up to the maximum fit
        for (int i = 0; i < maxAvatars; i++) {
            try {
                JSONObject json = participants.getJSONObject(i);

                CircularImageView avatar = new CircularImageView(getContext());
                avatar.setBorderColor(Color.parseColor(AppUtils.getColorHex(requireContext(), ResIdsGroupD.contrast_color)));
                avatar.setBorderWidth(strokeWidth);
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(avatarSize, avatarSize);
                // Every avatar after the first gets a negative start margin so it overlaps the one
                // before it.
                if (i > 0) {
                    layoutParams.setMargins(marginSpace, 0, 0, 0);
                    layoutParams.setMarginStart(marginSpace);
                    layoutParams.setMarginEnd(0);
                }
                avatar.setLayoutParams(layoutParams);

                // An entry with neither id nor zuid adds no view but still uses a loop slot. If
                // that entry sits at the bubble position, the bubble is skipped too.
                if (json.has("id") || json.has("zuid")) {
                    String avatarUrl;
                    // hasCustomImg selects the stored value for the id (falling back to zuid, then
                    // an empty string); otherwise a thumbnail URL is derived from the same key.
                    if (json.optBoolean("hasCustomImg", false)) {
                        avatarUrl = AppUtils.getStoredValue(json.optString("id", json.optString("zuid", "")));
                    } else {
                        avatarUrl = AppUtils.getThumbnailUrl2(json.optString("id", json.optString("zuid", "")));
                    }
                    // The placeholder covers both the loading and error cases, and
                    // AvatarLoadCallback sets it again if the download fails.
                    PulseApi.loadImageOrResourceNoRetry(avatarUrl, avatar, DrawableIds.avatar_placeholder, DrawableIds.avatar_placeholder, false, new AvatarLoadCallback(avatar));
                    container.addView(avatar);

                    // in case if element width got equal to parent, than reduce one element and add additional count view
                    if (i == (maxAvatars - 2)) {
                        if (participants.length() > maxAvatars) {
                            CustomTextView additionalAvatar = new CustomTextView(getContext());

                            additionalAvatar.setText(String.valueOf(participants.length() - maxAvatars + 1));
                            // Set the background color
                            additionalAvatar.setBgColor(Color.parseColor(AppUtils.getColorHex(requireContext(), ResIdsGroupD.count_background)));

                            // Set the stroke color and thickness
                            additionalAvatar.setStrokeColor(Color.parseColor(AppUtils.getColorHex(requireContext(), ResIdsGroupD.count_stroke)));
                            additionalAvatar.setStrokeThickness(SnackbarHelper.dpToPx(getResources(), strokeWidth));

                            additionalAvatar.setTextColor(getResources().getColor(ResIdsGroupD.contrast_color));
                            additionalAvatar.setGravity(Gravity.CENTER); // Center text inside the circle

                            // The bubble uses the same size and overlap margin as the avatars, so
                            // it reads as one more circle in the row.
                            FlexboxLayout.LayoutParams FlexboxLayout_layoutParams = new FlexboxLayout.LayoutParams(avatarSize, avatarSize);
                            FlexboxLayout_layoutParams.setMargins(marginSpace, 0, 0, 0); // Overlap style margin
                            FlexboxLayout_layoutParams.setMarginStart(marginSpace);
                            FlexboxLayout_layoutParams.setMarginEnd(0);
                            additionalAvatar.setLayoutParams(FlexboxLayout_layoutParams); // Apply layout parameters to avatar

                            // Add additional avatar to the FlexboxLayout
                            container.addView(additionalAvatar);
                            i++;
                        }
                    }
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    }

    /**
     * Clears the container and, when asked, prepends the organiser entry; it then posts addAvatars
     * so the work runs after layout, when the container has a width. With includeOrganiser the
     * array is never null, so only a null array passed without the organiser leaves the container
     * empty and invisible.
     */
    private void populateAvatars(boolean includeOrganiser, FlexboxLayout container, JSONArray participants) {
        try {
            if (includeOrganiser) {
                participants = buildOrganiserArray(participants);
            }
            // Kept invisible while cleared; it becomes visible again only when there is an array
            // to draw.
            container.setVisibility(View.INVISIBLE);
            container.removeAllViews();
            if (participants == null) return;
            container.setVisibility(View.VISIBLE);
            final JSONArray finalParticipants = participants;
            container.post(() -> addAvatars(container, finalParticipants)); // Ensure width is available after layout is ready
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * In info mode, fills up to three count slots from the model and moves values left when
     * earlier counts are zero. Each branch pairs streamCount/streamLabel with answeredContainer,
     * answeredCount/answeredLabel with streamsContainer, and participantCount/participantLabel
     * with participantsContainer. Outside info mode the whole count area is gone.
     */
    private void updateCounts() {
        if (showInfo) {
            countsRow.setVisibility(View.VISIBLE);
            hintText.setVisibility(View.VISIBLE);
            // The view count (streams) fills the first slot when positive; otherwise the third
            // slot and its divider are hidden.
            if (townhallDetails.getViewCount() > 0) {
                answeredContainer.setVisibility(View.VISIBLE);
                streamCount.setText(String.valueOf(townhallDetails.getViewCount()));
                // The plural string is used for counts above 1 and the singular for exactly 1.
                streamLabel.setText(townhallDetails.getViewCount() > 1 ? new AppUtils().localizeModuleNames(requireContext(), ResourceIds.streams_plural) : new AppUtils().localizeModuleNames(requireContext(), ResourceIds.streams_singular));
                streamIcon.setImageResource(DrawableIds.ic_streams);
            } else {
                participantsContainer.setVisibility(View.INVISIBLE);
                answeredDivider.setVisibility(View.INVISIBLE);
            }
            // The rank (answered streams) takes the second slot when there are streams, or moves
            // into the first slot when the stream count is zero.
            if (townhallDetails.getRank() > 0) {
                if (townhallDetails.getViewCount() > 0) {
                    answeredCount.setText(String.valueOf(townhallDetails.getRank()));
                    answeredLabel.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.answered_streams));
                    answeredIcon.setImageResource(DrawableIds.ic_answered);
                    streamsContainer.setVisibility(View.VISIBLE);
                    streamsDivider.setVisibility(View.VISIBLE);
                } else {
                    streamCount.setText(String.valueOf(townhallDetails.getRank()));
                    streamLabel.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.answered_streams));
                    streamIcon.setImageResource(DrawableIds.ic_streams);
                    answeredContainer.setVisibility(View.VISIBLE);

                    participantsContainer.setVisibility(View.INVISIBLE);
                    answeredDivider.setVisibility(View.INVISIBLE);
                }
            } else {
                // With no answered count the third slot is hidden, and the second slot too when
                // there are also no streams.
                participantsContainer.setVisibility(View.INVISIBLE);
                answeredDivider.setVisibility(View.INVISIBLE);
                if (townhallDetails.getViewCount() <= 0) {
                    streamsContainer.setVisibility(View.INVISIBLE);
                    streamsDivider.setVisibility(View.INVISIBLE);
                }
            }
            // The reaction count (participants) takes the third slot when both earlier counts are
            // positive and the first slot when both are zero. Otherwise it takes the second slot.
            // Example: streams 0, answered 4, participants 10 give the first slot "4" answered and
            // the second slot "10" participants.
            if (townhallDetails.getReactionCount() > 0) {
                if ((townhallDetails.getViewCount() > 0) && (townhallDetails.getRank() > 0)) {
                    participantCount.setText(String.valueOf(townhallDetails.getReactionCount()));
                    participantLabel.setText(townhallDetails.getReactionCount() > 1 ? new AppUtils().localizeModuleNames(requireContext(), ResourceIds.participants_plural) : new AppUtils().localizeModuleNames(requireContext(), ResourceIds.participants_singular));
                    answeredDivider.setVisibility(View.VISIBLE);
                    streamsDivider.setVisibility(View.VISIBLE);
                    participantsContainer.setVisibility(View.VISIBLE);
                } else if ((townhallDetails.getViewCount() <= 0) && (townhallDetails.getRank() <= 0)) {
                    streamCount.setText(String.valueOf(townhallDetails.getReactionCount()));
                    streamLabel.setText(townhallDetails.getReactionCount() > 1 ? new AppUtils().localizeModuleNames(requireContext(), ResourceIds.participants_plural) : new AppUtils().localizeModuleNames(requireContext(), ResourceIds.participants_singular));
                    streamIcon.setImageResource(DrawableIds.ic_streams);
                    answeredContainer.setVisibility(View.VISIBLE);

                    streamsDivider.setVisibility(View.INVISIBLE);
                    answeredDivider.setVisibility(View.INVISIBLE);
                    streamsContainer.setVisibility(View.INVISIBLE);
                    participantsContainer.setVisibility(View.INVISIBLE);
                } else {
                    answeredCount.setText(String.valueOf(townhallDetails.getReactionCount()));
                    answeredLabel.setText(townhallDetails.getReactionCount() > 1 ? new AppUtils().localizeModuleNames(requireContext(), ResourceIds.participants_plural) : new AppUtils().localizeModuleNames(requireContext(), ResourceIds.participants_singular));
                    answeredIcon.setImageResource(DrawableIds.ic_answered);
                    streamsDivider.setVisibility(View.VISIBLE);

                    answeredDivider.setVisibility(View.INVISIBLE);
                    streamsContainer.setVisibility(View.VISIBLE);
                    participantsContainer.setVisibility(View.INVISIBLE);
                }
            } else {
                participantsContainer.setVisibility(View.INVISIBLE);
                answeredDivider.setVisibility(View.INVISIBLE);
            }
        } else {
            countsRow.setVisibility(View.GONE);
            hintText.setVisibility(View.GONE);
            answeredContainer.setVisibility(View.GONE);
            streamsContainer.setVisibility(View.GONE);
            participantsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Lays out participant chips (avatar plus name) in participantAvatars once it has a width,
     * using at most maxAvatars rows, and ends with a "+N" bubble for the entries that do not fit.
     * The listener removes itself on its first callback, so each call builds the chips once.
     */
    private void populateParticipants() {
        participantAvatars.removeAllViews();
        // Use a OnGlobalLayoutListener to wait for the layout to be ready
        participantAvatars.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    participantAvatars.getViewTreeObserver().removeOnGlobalLayoutListener(this); // Ensure it's called only once

                    // Width and sizes are read inside the layout callback because the container
                    // has no width before layout.
                    int containerWidth = participantAvatars.getWidth();
                    int horizontalMargin = SnackbarHelper.dpToPx(getContext(), 8);
                    int avatarSize = SnackbarHelper.dpToPx(getContext(), 32);

                    if (townhallDetails.getAttachments() != null && townhallDetails.getAttachments().length() > 0) {

                        // part counts the rows started so far, laidWidth is the width used in the
                        // current row, and itemsInRow is the number of chips in that row.
                        int part = 0;
                        int laidWidth = 0;
                        int itemsInRow = 0;

                        for (int i = 0; i < townhallDetails.getAttachments().length(); i++) {

                            LinearLayout attendeeChip = new LinearLayout(getContext());
                            CircularImageView avatarImage = new CircularImageView(getContext());
                            LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(avatarSize, avatarSize);
                            avatarImage.setLayoutParams(avatarParams);

                            CustomTextView nameText = new CustomTextView(getContext());
                            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            nameParams.gravity = Gravity.CENTER_VERTICAL;
                            nameText.setLayoutParams(nameParams);
                            // Caps the name so that a single chip never exceeds the row width.
                            nameText.setMaxWidth(containerWidth - avatarSize); // Set default max width
                            nameText.setTypeface(TypefaceCache.loadTypeface(getContext(), new AppUtils().localizeModuleNames(requireContext(), ResourceIds.name_font)));
                            nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            nameText.setTextColor(getResources().getColor(ResIdsGroupD.name_text_color));
                            nameText.setMaxLines(1); // Single line
                            nameText.setEllipsize(TextUtils.TruncateAt.END); // Ellipsis at end if text overflows
                            nameText.setPaddingRelative(SnackbarHelper.dpToPx(getContext(), 6), 0, SnackbarHelper.dpToPx(getContext(), 16), 0);

                            attendeeChip.addView(avatarImage);
                            attendeeChip.addView(nameText);
                            attendeeChip.setBackground(AppUtils.createShapeDrawable("rectangle", 40, "", AppUtils.getColorHex(requireContext(), ResIdsGroupD.chip_color), SnackbarHelper.dpToPx(getContext(), 1)));

                            // A blank zuid leaves the chip avatar without any load call, so it
                            // shows whatever the image view holds by default.
                            if (!TextUtils2.isBlank(townhallDetails.getAttachments().getJSONObject(i).optString("zuid", ""))) {
                                String avatarUrl;
                                if (townhallDetails.getAttachments().getJSONObject(i).optBoolean("hasCustomImg", false)) {
                                    avatarUrl = AppUtils.getStoredValue(townhallDetails.getAttachments().getJSONObject(i).optString("zuid", ""));
                                } else {
                                    avatarUrl = AppUtils.getThumbnailUrl2(townhallDetails.getAttachments().getJSONObject(i).optString("zuid", ""));
                                }
                                // Same placeholder handling as AvatarLoadCallback: shown while
                                // loading and restored on failure.
                                PulseApi.loadImageOrResourceNoRetry(avatarUrl, avatarImage, DrawableIds.avatar_placeholder, DrawableIds.avatar_placeholder, false, new app.network3.DownloadCallback() {
                                    @Override
                                    public void onSuccess() {
                                    }

                                    @Override
                                    public void onFailure() {
                                        avatarImage.setImageResource(DrawableIds.avatar_placeholder);
                                    }
                                });
                            }

                            if (!TextUtils2.isBlank(townhallDetails.getAttachments().getJSONObject(i).optString("name", ""))) {
                                nameText.setText(townhallDetails.getAttachments().getJSONObject(i).optString("name", ""));
                            }

                            // Measured with no constraint to get each chip's natural width before
                            // deciding where it goes.
                            attendeeChip.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                            nameText.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                            int reqWidth = attendeeChip.getMeasuredWidth();

                            // On the second-to-last allowed row, a chip that will not fit the
                            // remaining space, is not the final entry and would not fit a row
                            // beside an avatar-sized bubble gets its name capped at the container
                            // width minus two avatars and a margin.
                            if (part == maxAvatars - 1) {
                                if ((reqWidth + horizontalMargin > containerWidth - laidWidth) && i < (townhallDetails.getAttachments().length() - 1) && (reqWidth + avatarSize + horizontalMargin > containerWidth)) {
                                    nameText.setMaxWidth(containerWidth - avatarSize * 2 - horizontalMargin);
                                }
                            }

                            int itemWillTake = laidWidth + horizontalMargin + reqWidth;

                            // extraWidth holds the current row's chip count when the chip fits,
                            // and 0 when it must wrap.
                            int extraWidth = itemsInRow;
                            if (itemWillTake > containerWidth) {
                                extraWidth = 0;
                            }

                            // Chips are accepted freely until maxAvatars rows have started. On the
                            // last row, a chip that is not the final entry must leave room for an
                            // avatar-sized bubble and two margins, while the final entry only has
                            // to fit the remaining width.
                            if (part < maxAvatars || (part == maxAvatars && ((i < (townhallDetails.getAttachments().length() - 1) && reqWidth + avatarSize + horizontalMargin * 2 <= (containerWidth - laidWidth)) || (i == (townhallDetails.getAttachments().length() - 1) && reqWidth <= (containerWidth - laidWidth))))) {
                                // Example: width 300, margin 24, chips 100 wide. The first chip
                                // starts row 1 (laidWidth 100), and the second fits because 100 +
                                // 24 + 100 = 224 ≤ 300, so it joins the same row.
                                if (part != 0 && itemWillTake <= containerWidth) {
                                    itemsInRow = extraWidth + 1;
                                    laidWidth = laidWidth + (reqWidth + itemsInRow * horizontalMargin);
                                } else {
                                    part = part + 1;
                                    laidWidth = reqWidth;
                                    itemsInRow = 1;
                                }
                                participantAvatars.addView(attendeeChip);
                            } else {
                                // The bubble counts this entry and every one after it; for
                                // example, 10 entries stopping at i = 6 show "+4". Tapping it
                                // opens the full list, and break ends the loop.
                                EqualWidthHeightTextview extraView = new EqualWidthHeightTextview(getContext());
                                LinearLayout.LayoutParams extraLayoutParams = new LinearLayout.LayoutParams(avatarSize, avatarSize);
                                extraLayoutParams.setMargins(horizontalMargin, 0, 0, 0);
                                extraLayoutParams.setMarginStart(horizontalMargin);
                                extraLayoutParams.setMarginEnd(0);
                                extraView.setLayoutParams(extraLayoutParams);
                                extraView.setGravity(Gravity.CENTER);
                                extraView.setBgColor(Color.parseColor(AppUtils.getColorHex(requireContext(), ResIdsGroupD.count_background)));
                                extraView.setBgShape(CustomTextView.BgShape.CIRCLE);
                                extraView.setDrawBackground(true);
                                extraView.setTextColor(ContextCompat.getColor(requireContext(), ResIdsGroupD.contrast_color));
                                extraView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12); // Text size
                                extraView.setTypeface(TypefaceCache.loadTypeface(getContext(), new AppUtils().localizeModuleNames(requireContext(), ResourceIds.count_font)));

                                extraView.setText("+" + (townhallDetails.getAttachments().length() - i));
                                extraView.setOnClickListener(v -> showAllMembers(v));
                                participantAvatars.addView(extraView);
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }

            // Casts the host to TownhallDetailActivity and shows the complete participant array
            // under the participants title.
            private void showAllMembers(View v) {
                ((TownhallDetailActivity) getActivity()).showMemberList(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.participants_list_title), townhallDetails.getAttachments(), ""); // We pass the array to the method
            }
        });
    }

    /**
     * Ends the loading state and copies each model field into its view; with a null model only the
     * spinner and divider are hidden. Called at the start of bindTownhallState and again when the
     * info request fails.
     */
    private void updateUi() {
        progressBar.setVisibility(View.GONE);
        loadingDivider.setVisibility(View.GONE);
        if (townhallDetails != null) {
            // The participants section, including its title and divider, is shown only when the
            // attachments array is non-empty, and only then are chips built.
            if ((townhallDetails.getAttachments() != null) && (townhallDetails.getAttachments().length() > 0)) {
                participantsTitle.setVisibility(View.VISIBLE);
                participantAvatars.setVisibility(View.VISIBLE);
                populateParticipants();
                participantsDivider.setVisibility(View.VISIBLE);
            } else {
                participantsTitle.setVisibility(View.GONE);
                participantAvatars.setVisibility(View.GONE);
                participantsDivider.setVisibility(View.GONE);
            }

            if (showInfo) {
                infoIcon.setVisibility(View.GONE);
            } else {
                // Outside info mode the info icon is shown when any one of these five flags is
                // set.
                if ((townhallDetails.isScheduled()) || (townhallDetails.isShareable()) || (townhallDetails.isTrending()) || (townhallDetails.isSponsored()) || (townhallDetails.isReplyAllowed())) {
                    infoIcon.setVisibility(View.VISIBLE);
                } else {
                    infoIcon.setVisibility(View.GONE);
                }
            }
            // Each text is set only when non-blank, so a blank value leaves the text already in
            // the view.
            if ((!TextUtils2.isBlank(townhallDetails.getType()))) {
                titleText.setText(townhallDetails.getType());
                titleCopy.setText(townhallDetails.getType());
            }
            if ((!TextUtils2.isBlank(townhallDetails.getDesc()))) {
                dateText.setText(townhallDetails.getDesc());
            }
            // This field's text is rendered as HTML with newlines turned into <br> and tappable
            // links; on API 24 and above the compact mode flag is passed.
            if ((!TextUtils2.isBlank(townhallDetails.getIframeUrl()))) {
                bodyText.setMovementMethod(LinkMovementMethod.getInstance());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    bodyText.setText(Html.fromHtml(townhallDetails.getIframeUrl().replaceAll("\n", "<br>"), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    bodyText.setText(Html.fromHtml(townhallDetails.getIframeUrl().replaceAll("\n", "<br>")));
                }
            }
            if ((!TextUtils2.isBlank(townhallDetails.getCreatorUrl()))) {
                descriptionText.setText(townhallDetails.getCreatorUrl());
            }
            if (showInfo) {
                startContainer.setVisibility(View.GONE);
            } else {
                // Visibility is set here from the startable flag alone; bindTownhallState runs
                // right after and sets it again for the embedded case.
                if (townhallDetails.isStartable()) {
                    startContainer.setVisibility(View.VISIBLE);
                } else {
                    startContainer.setVisibility(View.GONE);
                }
            }
            if (showInfo) {
                actionLabel.setVisibility(View.GONE);
            } else {
                // The action label shows only for bookmarked town halls, and its upper-cased text
                // follows the featured flag.
                if (townhallDetails.isBookmarked()) {
                    actionLabel.setVisibility(View.VISIBLE);
                } else {
                    actionLabel.setVisibility(View.GONE);
                }
                actionLabel.setText(townhallDetails.isFeatured() ? new AppUtils().localizeModuleNames(requireContext(), ResourceIds.action_label_active).toUpperCase() : new AppUtils().localizeModuleNames(requireContext(), ResourceIds.action_label_inactive).toUpperCase());
            }
            // The organiser row always gets the organiser entry prepended before the counts are
            // redrawn.
            populateAvatars(true, organiserAvatars, townhallDetails.getPolls());
            updateCounts();

            // The shared flag selects the start button's background and whether the action group
            // is visible.
            if (townhallDetails.isShared()) {
                startButtonText.setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.start_button_shared_background));
                actionGroup.setVisibility(View.VISIBLE);
            } else {
                startButtonText.setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.start_button_background));
                actionGroup.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResIdsMain.fragment_townhall_details, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        shareOptions = Arrays.asList(new AppUtils().localizeModuleNames(getContext(), ResourceIds.share_option_first), new AppUtils().localizeModuleNames(getContext(), ResourceIds.share_option_second), new AppUtils().localizeModuleNames(getContext(), ResourceIds.share_option_third));
        bindViews(view);
        refresh();
    }

    /**
     * Rewrites only the action label text, upper-cased, from the given flag and leaves its
     * visibility unchanged.
     */
    void updateActionLabel(boolean shared) {
        actionLabel.setText(shared ? new AppUtils().localizeModuleNames(requireContext(), ResourceIds.action_label_active).toUpperCase() : new AppUtils().localizeModuleNames(requireContext(), ResourceIds.action_label_inactive).toUpperCase());
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /**
     * Created along with the fragment, so it exists before bindViews and showShareOptions use it.
     */
    AdapterView.OnItemClickListener itemClickListener = (parent, view, position, id) -> {
        onItemClick(parent, view, position, id);
    };

    /**
     * Inflates the share popup layout with no parent and wraps it in a PopupWindow; a failure is
     * logged and leaves both fields null.
     */
    public void inflatePopup() {
        try {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            popupView = inflater.inflate(ResIdsMain.popup_share_options, null, false);
            popupWindow = UiHelper.createPopupWindow(getActivity(), popupView);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Hides the start area, shows a short error toast, resets the status to the plain string and,
     * when the message is non-blank, puts it in the description; any exception is logged.
     */
    void showError(String message) {
        try {
            startContainer.setVisibility(View.GONE);
            UiHelper.showShortToast(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.error_toast));
            statusText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.townhall_status));
            if (!TextUtils2.isBlank(message)) {
                descriptionText.setText(message);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
}
