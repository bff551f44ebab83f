/*
 * Shows a list of groups passed in as a JSON array argument and lets the user pick one. onCreate
 * reads the groups and selectedGroupId arguments. onViewCreated binds views and shows either the
 * list or the no-data layout. onActivityCreated then attaches the adapter. The adapter draws each
 * group as a text logo, a loaded image or a placeholder, and ticks the row whose id equals
 * selectedGroupId. A tap updates that id, redraws every row and, if the host is
 * ConnectEventSingleViewActivity, hands it the chosen JSON object.
 */
package app.connect;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.StringUtils;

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

import com.zoho.zohopulse.main.event.ConnectEventSingleViewActivity;
import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomTextView;

import org.json.JSONArray;
import org.json.JSONException;

import app.res.ResIdsGroupD;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.DrawableIds;

import app.network3.DownloadCallback;
import app.network3.PulseApi;

public class ConnectGroupsFragment extends Fragment {
    ImageView backButton;
    RecyclerView groupsList;
    /**
     * Stays null when the argument is missing or unparsable. The adapter then reports zero rows
     * and onViewCreated shows the no-data layout.
     */
    JSONArray groups;
    /**
     * Shared with the adapter. It decides which row shows the tick and is overwritten on every
     * tap.
     */
    String selectedGroupId;

    /**
     * Runs from onCreate, so groups and selectedGroupId are set before any view is bound.
     */
    private void readArguments() {
        if (getArguments() != null) {
            // Only strings that start with "[" and end with "]" reach the JSONArray parser. A
            // parse failure is logged and leaves groups null.
            if (getArguments().containsKey("groups") && getArguments().getString("groups") != null && getArguments().getString("groups").startsWith("[") && getArguments().getString("groups").endsWith("]")) {
                try {
                    this.groups = new JSONArray(getArguments().getString("groups"));
                } catch (JSONException e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
            // A key present with a null value gives a null selectedGroupId, and then no row is
            // ticked.
            if (getArguments().containsKey("selectedGroupId")) {
                this.selectedGroupId = getArguments().getString("selectedGroupId");
            }
        }
    }


    /**
     * The adapter reads the fragment's groups field directly, so no data is passed in. If
     * groupsList was never bound, the list gets no adapter.
     */
    private void setupList() {
        if (this.groupsList != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            this.groupsList.setLayoutManager(linearLayoutManager);
            GroupsAdapter groupsAdapter = new GroupsAdapter();
            this.groupsList.setAdapter(groupsAdapter);
        }
    }

    CustomTextView titleView;
    /**
     * Must run before the emptiness check in onViewCreated, because it assigns noDataLayout,
     * noDataText and groupsList. The empty-state layout and info icon are always hidden; only the
     * no-data layout is toggled.
     */
    private void bindViews(View view) {
        this.backButton = (ImageView) view.findViewById(ResourceIds2.back_button);


        this.titleView = (CustomTextView) view.findViewById(ResourceIds2.title_text);
        this.titleView.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.groups_title));

        this.groupsList = (RecyclerView) view.findViewById(ResourceIds2.groups_list);
        this.emptyStateLayout = (LinearLayout) view.findViewById(ResourceIds2.empty_state_layout);
        emptyStateLayout.setVisibility(View.GONE);
        this.noDataLayout = (LinearLayout) view.findViewById(ResourceIds2.no_data_layout);
        this.infoIcon = (ImageView) view.findViewById(ResourceIds2.info_icon);
        infoIcon.setVisibility(View.GONE);
        this.noDataText = (CustomTextView) view.findViewById(ResourceIds2.no_data_text);
        noDataText.setText(ResourceIds.no_groups_text);

        // Back delegates to the host activity's back handling.
        this.backButton.setOnClickListener(v -> onBackClicked(v));

    }

    LinearLayout emptyStateLayout;
    LinearLayout noDataLayout;
    CustomTextView noDataText;
    ImageView infoIcon;
    /**
     * Does nothing when the fragment is not attached to an activity.
     */
    private void onBackClicked(View view) {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }
    /**
     * In the fragment lifecycle this runs after onViewCreated, so groupsList is already bound when
     * setupList uses it.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        setupList();
    }
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        readArguments();
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching to the parent; the fragment manager attaches the returned
        // view.
        View inflate = layoutInflater.inflate(ResIdsMain.fragment_groups, viewGroup, false);

            return inflate;
        }
        @Override
        public void onViewCreated (View view, Bundle bundle){
            super.onViewCreated(view, bundle);
            bindViews(view);
            // Missing or empty groups show the no-data layout and text and hide the list.
            // Otherwise the reverse, so each state sets all three views.
            if (groups == null || groups.length() == 0) {
                this.noDataLayout.setVisibility(View.VISIBLE);
                this.noDataText.setVisibility(View.VISIBLE);
                this.groupsList.setVisibility(View.GONE);
            } else {
                noDataLayout.setVisibility(View.GONE);
                noDataText.setVisibility(View.GONE);
                groupsList.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Adapter with a single view type over the fragment's groups array.
         */
        class GroupsAdapter extends RecyclerView.Adapter {
            /**
             * One listener is shared by every row. The row is found through the ViewHolder stored
             * as the tag on each clickable layout.
             */
            private View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ((view.getTag() instanceof GroupViewHolder)) {
                        // If the row is no longer bound, the position is -1. getJSONObject(-1)
                        // then throws JSONException, which is caught and logged.
                        int position = ((GroupViewHolder) view.getTag()).getBindingAdapterPosition();
                        try {
                            if (groups != null && groups.length() > 0) {
                                // A group without an id stores an empty string. onBindViewHolder
                                // never ticks a row whose id is blank.
                                selectedGroupId = groups.getJSONObject(position).optString("id", "");
                                ((GroupViewHolder) view.getTag()).selectedIcon.setVisibility(View.VISIBLE);
                                // Rebinding every row clears the tick from the previously selected
                                // row and sets it on the row matching the new id.
                                GroupsAdapter.this.notifyDataSetChanged();
                                // The host receives the whole group object, not just its id.
                                if (getContext() instanceof ConnectEventSingleViewActivity) {
                                    ((ConnectEventSingleViewActivity) getContext()).onEventSelected(groups.getJSONObject(position));
                                }
                            }
                        } catch (JSONException e) {
                            ExceptionLogger.logThrowable(e);
                        }
                    }
                }
            };

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
                if ((viewHolder instanceof GroupViewHolder)) {
                    try {
                        if (groups != null && groups.length() > 0) {
                            // Avatar priority: a non-blank logo is shown as text on a circle.
                            // Otherwise a non-blank id loads an image. Otherwise the placeholder
                            // is shown.
                            if (!StringUtils.isBlank(groups.getJSONObject(i).optString("logo", ""))) {
                                ((GroupViewHolder) viewHolder).logoText.setText(groups.getJSONObject(i).optString("logo", ""));
                                ((GroupViewHolder) viewHolder).iconContainer.setVisibility(View.GONE);
                                ((GroupViewHolder) viewHolder).logoText.setVisibility(View.VISIBLE);
                                // bgColor is stored without the leading "#", so it is prefixed
                                // here. A blank value falls back to the theme color.
                                if (!StringUtils.isBlank(groups.getJSONObject(i).optString("bgColor", ""))) {
                                    ((GroupViewHolder) viewHolder).logoText.setBackground(AppUtils.createShapeDrawable("circle", 0, "#" + groups.getJSONObject(i).optString("bgColor", ""), "", -1));
                                } else {
                                    ((GroupViewHolder) viewHolder).logoText.setBackground(AppUtils.createShapeDrawable("circle", 0, AppUtils.getColorHex(requireContext(), ResIdsGroupD.theme_color), "", -1));
                                }
                            } else if (!StringUtils.isBlank(groups.getJSONObject(i).optString("id", ""))) {
                                // The image source comes from the group id. When it is blank, no
                                // load starts but the icon container is still shown.
                                String partitionInfo = AppUtils.getPartitionInfo(groups.getJSONObject(i).optString("id", ""));
                                if (!StringUtils.isBlank(partitionInfo)) {
                                    // The placeholder serves for both loading and error. The
                                    // failure callback sets it again, and success needs no extra
                                    // work.
                                    PulseApi.loadImageOrResourceNoRetry(partitionInfo, ((GroupViewHolder) viewHolder).avatarImage, DrawableIds.group_placeholder, DrawableIds.group_placeholder, true, new DownloadCallback() {
                                        @Override
                                        public void onSuccess() {
                                        }

                                        @Override
                                        public void onFailure() {
                                            ((GroupViewHolder) viewHolder).avatarImage.setImageResource(DrawableIds.group_placeholder);
                                        }
                                    });
                                }
                                ((GroupViewHolder) viewHolder).iconContainer.setVisibility(View.VISIBLE);
                                ((GroupViewHolder) viewHolder).logoText.setVisibility(View.GONE);
                            } else {
                                ((GroupViewHolder) viewHolder).avatarImage.setImageResource(DrawableIds.group_placeholder);
                                ((GroupViewHolder) viewHolder).iconContainer.setVisibility(View.VISIBLE);
                                ((GroupViewHolder) viewHolder).logoText.setVisibility(View.GONE);
                            }
                            // Blank names set empty text, so a recycled row does not keep the
                            // previous group's name.
                            if (!StringUtils.isBlank(groups.getJSONObject(i).optString("name", ""))) {
                                ((GroupViewHolder) viewHolder).nameText.setText(groups.getJSONObject(i).optString("name", ""));
                            } else {
                                ((GroupViewHolder) viewHolder).nameText.setText("");
                            }
                            // Ticked only when the row's id is non-blank and equal to
                            // selectedGroupId. Visibility is set in both branches because holders
                            // are reused.
                            if (StringUtils.isBlank(groups.getJSONObject(i).optString("id", "")) || selectedGroupId == null || !groups.getJSONObject(i).optString("id", "").equals(selectedGroupId)) {
                                ((GroupViewHolder) viewHolder).selectedIcon.setVisibility(View.GONE);
                            } else {
                                ((GroupViewHolder) viewHolder).selectedIcon.setVisibility(View.VISIBLE);
                            }
                            ((GroupViewHolder) viewHolder).itemLayoutC.setTag(viewHolder);
                            ((GroupViewHolder) viewHolder).itemLayoutA.setTag(viewHolder);
                            ((GroupViewHolder) viewHolder).itemLayoutB.setTag(viewHolder);
                            ((GroupViewHolder) viewHolder).itemLayoutC.setOnClickListener(clickListener);
                            ((GroupViewHolder) viewHolder).itemLayoutA.setOnClickListener(clickListener);
                            ((GroupViewHolder) viewHolder).itemLayoutB.setOnClickListener(clickListener);
                        }
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }
            }

            /**
             * Every row uses the same item_group layout.
             */
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                return new GroupViewHolder(LayoutInflater.from(getContext()).inflate(ResIdsMain.item_group, viewGroup, false));
            }

            @Override
            public int getItemCount() {
                // A null array counts as zero rows.
                return groups == null ? 0 : groups.length();
            }
        }

        /**
         * Looks up each row's views once, when the holder is created, so binding only updates
         * them.
         */
        class GroupViewHolder extends RecyclerView.ViewHolder {
            CircularImageView avatarImage;
            CustomTextView logoText;
            RelativeLayout iconContainer;
            CustomTextView nameText;
            RelativeLayout itemLayoutA;
            RelativeLayout itemLayoutB;
            RelativeLayout itemLayoutC;
            ImageView selectedIcon;

            public GroupViewHolder(View view) {
                super(view);
                this.itemLayoutA = (RelativeLayout) view.findViewById(ResourceIds2.item_layout_a);
                this.itemLayoutB = (RelativeLayout) view.findViewById(ResourceIds2.item_layout_b);
                this.itemLayoutC = (RelativeLayout) view.findViewById(ResourceIds2.item_layout_c);
                this.iconContainer = (RelativeLayout) view.findViewById(ResourceIds2.icon_container);
                this.avatarImage = (CircularImageView) view.findViewById(ResourceIds2.avatar_image);
                this.logoText = (CustomTextView) view.findViewById(ResourceIds2.logo_text);
                this.nameText = (CustomTextView) view.findViewById(ResourceIds2.name_text);
                this.selectedIcon = (ImageView) view.findViewById(ResourceIds2.selected_icon);
                // requireContext throws if the fragment is detached. The tick is tinted with the
                // theme color once per holder.
                this.selectedIcon.setImageDrawable(AppUtils.tintWithColor(getResources().getDrawable(DrawableIds.selected_tick), AppUtils.getColorHex(requireContext(), ResIdsGroupD.theme_color)));
            }
        }
    }
