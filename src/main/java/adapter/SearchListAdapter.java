/*
 * Shows a list of JSONObject entries in a RecyclerView, mixing header rows with selectable rows
 * that can be searched by text. getItemViewType picks the row kind from "isHeader". Binding fills
 * a header's title, or a row's name plus one of three avatar looks: an image, an initials circle
 * or a round default icon. Each row carries its object as a tag, so one shared click handler can
 * pass a copy to the listener, the hosting activity or a visible fragment. items is what is shown,
 * allItems is the full set, and the Filter rebuilds items from allItems.
 */
package adapter;

import app.customapp.CustomAppsFragment;
import app.event.ItemSelectionListener;
import app.files.GroupFilesFragment;
import app.network3.PulseApi;
import app.res.DrawableIds;
import app.res.ResIdsGroupD;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ViewIds2;
import app.survey.ui.SurveyListFragment;
import app.util.AppUtils;
import app.util.ExceptionLogger;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.main.BoardSectionsActivity;
import com.zoho.zohopulse.main.EventsListFragment;
import com.zoho.zohopulse.main.ForumListFragment;
import com.zoho.zohopulse.main.NewPollActivity;
import com.zoho.zohopulse.main.StatusActivity;
import com.zoho.zohopulse.socialcampaign.CreateSocialCampaign;
import com.zoho.zohopulse.viewutils.CustomTextView;

import java.util.ArrayList;

import org.json.JSONObject;

public class SearchListAdapter extends RecyclerView.Adapter implements Filterable {
    Context context;
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder: 0 inflates
     * the header layout, 1 the item layout.
     */
    final int viewTypeHeader = 0;
    final int viewTypeItem = 1;
    /**
     * List currently shown; getItemCount, getItemViewType and every bind method read positions
     * from it, and the filter replaces it.
     */
    private ArrayList items = new ArrayList<>();
    /**
     * Set to true by the first non-blank search and never cleared here; publishResults only swaps
     * in results once it is true.
     */
    boolean filtering;
    /**
     * Full, unfiltered list that searches run over; the constructor and updateItems make it the
     * same list object as items.
     */
    ArrayList allItems = new ArrayList();
    /**
     * Custom font applied to every row name; stays null if loading it from assets fails.
     */
    Typeface typeface;
    /**
     * When set, it receives every click before any routing by host activity is tried.
     */
    ItemSelectionListener listener;
    String query = "";

    public SearchListAdapter(Context context, int position, String searchText, ArrayList items) {
        try {
            this.context = context;
            this.items = items;
            allItems = items;
            // The font file name comes from the localized custom-font resource under the assets
            // fonts folder. It is loaded after the list fields are set, so a failure here only
            // leaves typeface null and the rows still show.
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + new AppUtils().localizeModuleNames(SearchListAdapter.this.context, ResourceIds.customFont));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public SearchListAdapter(Context context, ArrayList items) {
        this(context, -1, "", items);
    }

    /**
     * Chains through the two-argument constructor, then stores the listener, which then takes
     * precedence over every activity-specific route in the click handler.
     */
    public SearchListAdapter(Context context, ArrayList items, ItemSelectionListener listener) {
        this(context, items);
        this.listener = listener;
    }

    /**
     * Shared by every item row. bindItem puts the row's JSONObject on selectableLayout as its tag,
     * and onClick builds a separate JSONObject from the tag's string form, so receivers get a copy
     * rather than the list entry.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                JSONObject jsonObject = new JSONObject(view.getTag().toString());
                // Routes are tried in order and only the first match runs: the listener first,
                // then the context's type. A context that matches none of the listed types ignores
                // the click.
                if(listener != null){
                    listener.onItemSelected(jsonObject);
                }else if(context instanceof BoardSectionsActivity){
                    try {
                        ((BoardSectionsActivity) context).onSectionCreated(jsonObject);
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }else if(context instanceof BaseActivity){
                    try {
                        // Every visible fragment is checked, and each one whose class is exactly
                        // one of the five listed gets the selection; classes are compared by name,
                        // so subclasses don't match. A host showing two such fragments notifies
                        // both.
                        FragmentManager fm = ((BaseActivity) context).getSupportFragmentManager();
                        if(fm.getFragments() != null) {
                            for (int i = 0; i < fm.getFragments().size(); i++) {
                                if (fm.getFragments().get(i).isVisible()) {
                                    if(fm.getFragments().get(i).getClass().getName().equals(ForumListFragment.class.getName())) {
                                        ((ForumListFragment) fm.getFragments().get(i)).onCategorySelected(jsonObject);
                                    }else if(fm.getFragments().get(i).getClass().getName().equals(EventsListFragment.class.getName())){
                                        ((EventsListFragment) fm.getFragments().get(i)).selectPartition(jsonObject);
                                    }else if(fm.getFragments().get(i).getClass().getName().equals(CustomAppsFragment.class.getName())){
                                        ((CustomAppsFragment) fm.getFragments().get(i)).onPartitionChanged(jsonObject);
                                    }else if(fm.getFragments().get(i).getClass().getName().equals(GroupFilesFragment.class.getName())){
                                        ((GroupFilesFragment) fm.getFragments().get(i)).onPartitionSelected(jsonObject);
                                    }else if(fm.getFragments().get(i).getClass().getName().equals(SurveyListFragment.class.getName())){
                                        ((SurveyListFragment) fm.getFragments().get(i)).onPartitionSelected(jsonObject);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                } else if(context instanceof NewPollActivity){
                    try {
                        ((NewPollActivity) context).onPollObjectSelected(jsonObject);
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }else if(context instanceof StatusActivity){
                    try {
                        if(listener != null){
                            listener.onItemSelected(jsonObject);
                        }else{
                            ((StatusActivity) context).setObjectDetails(jsonObject);
                        }
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }else if(context instanceof CreateSocialCampaign){
                    try {
                        ((CreateSocialCampaign) context).selectGroup(jsonObject);
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 0 gets the item layout, matching getItemViewType's fallback to
        // 1.
        if (viewType == viewTypeHeader) {
            View view = LayoutInflater.from(parent.getContext()).inflate(ResIdsMain.listHeaderLayout, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(ResIdsMain.listItemLayout, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // The holder's class, which onCreateViewHolder chose from the view type, decides which
            // binder runs.
            if (holder instanceof ItemViewHolder) {
                ItemViewHolder rowViewHolder = (ItemViewHolder) holder;
                bindDataRow(rowViewHolder, position);
            } else {
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                bindHeader(headerViewHolder, position);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public int getItemViewType(int position) {
        try {
            // Entries must be JSONObjects. A missing or false "isHeader" means an item, and an
            // out-of-range position or a non-JSON entry is logged and also treated as an item.
            JSONObject object = (JSONObject) items.get(position);

            if (object.optBoolean("isHeader")) {
                return viewTypeHeader;
            }
            return viewTypeItem;

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return viewTypeItem;
    }

    @Override

    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        try {
            // A null list counts as empty.
            return (items != null) ? items.size() : 0;
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return 0;
    }

    void bindDataRow(ItemViewHolder holder, int position) {
        // bound becomes true only after all three steps return. Because bindName and bindItem
        // catch their own exceptions, it stays false only when the checkView call, items.get or
        // the cast throws.
        boolean bound = false;
        try {
            // The check mark view is hidden on every bind; nothing in this adapter shows it.
            holder.checkView.setVisibility(View.GONE);
            bindName(holder, (JSONObject) items.get(position));
            bindItem(holder, position);
            bound = true;
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        // the row's icon views are hidden only when binding failed
        try {
            if (!bound) hideRow(holder);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Called in this class only from bindDataRow after a failed bind; it hides the avatar layout,
     * avatar image, initials text and icon button.
     */
    void hideRow(ItemViewHolder holder) {
        try {
            hideViews(holder);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    void hideViews(ItemViewHolder holder) {
        try {
            holder.avatarLayout.setVisibility(View.GONE);
            holder.avatarImage.setVisibility(View.GONE);
            holder.initialsText.setVisibility(View.GONE);
            holder.iconButton.setVisibility(View.GONE);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void bindHeader(HeaderViewHolder holder, int position) {
        try {
            // Uses the holder's current adapter position rather than the position argument. Only a
            // header at the very top loses its divider, so a list that starts with a header shows
            // no line above it.
            if (holder.getBindingAdapterPosition() == 0) {
                holder.headerDivider.setVisibility(View.GONE);
            } else {
                holder.headerDivider.setVisibility(View.VISIBLE);
            }
            // A header without "name" throws here and is logged, and its title keeps whatever text
            // the recycled holder last showed.
            JSONObject object = (JSONObject) items.get(position);
            holder.titleText.setText(object.getString("name"));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    void bindItem(ItemViewHolder holder, int position) {
        try {
            JSONObject object = (JSONObject) items.get(position);
            // This tag is the object the click listener reads back through toString.
            holder.selectableLayout.setTag(object);
            holder.selectableLayout.setOnClickListener(itemClickListener);
            // An entry is a default row when its type is "default", or its name is "all" or the
            // localized all-modules label, all compared ignoring case. For example, {"name":"ALL"}
            // goes to bindDefault, while {"type":"GROUP","name":"Design"} goes to bindContent.
            if ((object.has("type") && object.getString("type").equalsIgnoreCase("default")) || (object.has("name") && (object.getString("name").equalsIgnoreCase("all") || object.getString("name").equalsIgnoreCase(new AppUtils().localizeModuleNames(SearchListAdapter.this.context, ResourceIds.allModules))))) {
                bindDefault(holder, object);
            } else {
                // Colour 0 is transparent, which clears any background colour left on the avatar
                // image by an earlier bind of this holder.
                holder.avatarImage.setBackgroundColor(0);
                bindContent(holder, object);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    void bindDefault(ItemViewHolder holder, JSONObject object) {
        try {
            // The icon is set before the visibility switch, so the row appears with its icon
            // already in place.
            bindDefaultIcon(holder, object);
            showDefaultRow(holder, object);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    void showTextRow(ItemViewHolder holder) {
        try {
            // Each of the three show methods sets all four avatar views, since a recycled holder
            // may still carry the visibility of any earlier row type; in this variant only the
            // initials circle is visible.
            holder.avatarLayout.setVisibility(View.VISIBLE);
            holder.avatarImage.setVisibility(View.GONE);
            holder.initialsText.setVisibility(View.VISIBLE);
            holder.iconButton.setVisibility(View.GONE);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    void showImageRow(ItemViewHolder holder) {
        try {
            holder.avatarLayout.setVisibility(View.VISIBLE);
            // Image variant: the avatar image shows inside avatarLayout, and the initials and icon
            // button are hidden.
            holder.avatarImage.setVisibility(View.VISIBLE);
            holder.initialsText.setVisibility(View.GONE);
            holder.iconButton.setVisibility(View.GONE);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    void showDefaultRow(ItemViewHolder holder, JSONObject object) {
        try {
            // Default variant: the whole avatar area is hidden and only the round icon button
            // shows.
            holder.avatarLayout.setVisibility(View.GONE);
            holder.avatarImage.setVisibility(View.GONE);
            holder.initialsText.setVisibility(View.GONE);
            holder.iconButton.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    void bindName(ItemViewHolder holder, JSONObject object) {
        try {
            // A missing "name" throws before the font is applied, which leaves the recycled name
            // text in place.
            holder.nameText.setText(object.getString("name"));
            holder.nameText.setTypeface(typeface);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }


    void bindContent(ItemViewHolder holder, JSONObject object) {
        try {
            // An entry is a group when its type is exactly "GROUP" (case-sensitive, unlike the
            // "default" check) or isGroup is true. Otherwise only entries with "zuid" are bound as
            // users, and an entry with neither leaves the avatar views as the recycled holder had
            // them.
            if ((object.has("type") && object.getString("type").contentEquals("GROUP")) || (object.has("isGroup") && object.getBoolean("isGroup"))) {
                bindGroup(holder, object);
            } else if (object.has("zuid")) {
                bindUser(holder, object);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    void bindUser(ItemViewHolder holder, JSONObject object) {
        try {
            showImageRow(holder);
            // A missing hasCustomImg counts as false. When it is true the address comes from
            // AppUtils.getStoredValue for the zuid, and otherwise from AppUtils.getThumbnailUrl2
            // for the zuid.
            String imgUrl = object.optBoolean("hasCustomImg", false) ? AppUtils.getStoredValue(object.getString("zuid")) : AppUtils.getThumbnailUrl2(object.getString("zuid"));
            loadImage(holder, imgUrl, DrawableIds.placeholderIcon);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    void bindGroup(ItemViewHolder holder, JSONObject object) {
        try {
            // Priority: a non-empty logoUrl loads that image; otherwise a non-empty logo is shown
            // as text in the initials circle; otherwise the placeholder drawable is used. For
            // example, {"logoUrl":"","logo":"DS"} shows the text DS, because the empty logoUrl is
            // skipped.
            if (object.has("logoUrl") && object.getString("logoUrl") != null && object.getString("logoUrl").length() > 0) {
                showImageRow(holder);
                loadImage(holder, object.getString("logoUrl"), DrawableIds.placeholderIcon);
            } else if (object.has("logo") && object.getString("logo") != null && object.getString("logo").length() > 0) {
                showTextRow(holder);
                bindLogoText(holder, object);
            } else {
                showImageRow(holder);
                loadDefaultImage(holder, DrawableIds.placeholderIcon);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    void loadImage(ItemViewHolder holder, String imgUrl, int localDrawable) {
        try {
                // The same placeholder drawable is passed for both drawable arguments.
                PulseApi.loadImageOrResourceNoRetry(imgUrl, holder.avatarImage, localDrawable, localDrawable, false, null);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    void loadDefaultImage(ItemViewHolder holder, int localDrawable) {
        try {
            // Passes null in place of an address, with the placeholder for both drawable
            // arguments.
            PulseApi.loadImageOrResourceNoRetry(null, holder.avatarImage, localDrawable, localDrawable, false, null);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    void bindLogoText(ItemViewHolder holder, JSONObject object) {
        try {
            // Shows the "logo" text when that key exists, and otherwise initials that
            // AppUtils.getInitials derives from "name". bindGroup only calls this for a non-empty
            // logo, so from there the logo text is always used.
            holder.initialsText.setText((object.has("logo")) ? object.getString("logo") : AppUtils.getInitials(object.getString("name")));
            applyBackground(holder, object);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    void applyBackground(ItemViewHolder holder, JSONObject object) {
        try {
            if (object.has("bgColor") && object.getString("bgColor") != null && object.getString("bgColor").length() > 0) {
                // mutate() gives this view its own drawable state, so tinting one row's circle
                // does not recolour other views that share the same drawable. Without a non-empty
                // bgColor, the background is left as it was.
                holder.initialsText.setBackground(AppUtils.tintGradientDrawable(context, holder.initialsText.getBackground().mutate(), object.getString("bgColor")));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    void bindDefaultIcon(ItemViewHolder holder, JSONObject object) {
        try {
            // A round background filled with the circleFill colour is set on every default row
            // before the icon is chosen.
            holder.iconButton.setBackground(AppUtils.createShapeDrawable("circle", 0, AppUtils.getColorHex(context, ResIdsGroupD.circleFill), "", -1));

            // The name test runs first, so {"name":"All","type":"default"} gets the all icon
            // without the tint; only the default-type branch tints its icon.
            if (object.has("name") && (object.getString("name").equalsIgnoreCase("all") || object.getString("name").equalsIgnoreCase(new AppUtils().localizeModuleNames(SearchListAdapter.this.context, ResourceIds.allModules)))) {
                holder.iconButton.setImageResource(DrawableIds.allIcon);
            } else if (object.has("type") && object.getString("type").equalsIgnoreCase("default")) {
                holder.iconButton.setImageResource(DrawableIds.defaultIcon);
                AppUtils.setViewTint(holder.iconButton, AppUtils.getColorHex(context, ResIdsGroupD.iconTint), null);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public Filter getFilter() {
        try {
            // A new Filter is built on each call, and it reads allItems and writes items and
            // filtering on this adapter. Null is returned only if building it throws.
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence query) {
                    ArrayList filteredList = new ArrayList<>();
                    // A null, empty or whitespace-only query yields the allItems list object
                    // itself, headers included. Any other query builds a new list that leaves out
                    // header rows.
                    if (query != null && query.length() != 0 && !query.toString().trim().isEmpty()) {
                        filtering = true;
                        for (int i = 0; i < allItems.size(); i++) {
                            try {
                                if (((JSONObject) allItems.get(i)).optBoolean("isHeader")) {
                                    continue;
                                }
                                // An item matches when its name or mail address contains the query, ignoring case;
                                // for example, "an" matches both "Anna" and "Daniel". An item
                                // without "name" throws, is logged and is skipped.
                                if (!(((JSONObject) allItems.get(i)).getString("name").toLowerCase().startsWith(query.toString().toLowerCase()) || ((JSONObject) allItems.get(i)).getString("name").toLowerCase().startsWith(query.toString().toLowerCase()) || ((JSONObject) allItems.get(i)).getString("name").toLowerCase().contains(query.toString().toLowerCase()) || (((JSONObject) allItems.get(i)).has("mailId") && (((JSONObject) allItems.get(i)).getString("mailId").toLowerCase().contains(query.toString().toLowerCase()))))) {
                                    continue;
                                }
                                filteredList.add(allItems.get(i));
                            } catch (Exception e) {
                                ExceptionLogger.logThrowable(e);
                            }
                        }
                    }else{
                        filteredList = allItems;
                    }
                    FilterResults filteredResults = new FilterResults();
                    filteredResults.values = filteredList;
                    filteredResults.count = (filteredList != null) ? filteredList.size() : 0;

                    return filteredResults;
                }

                @Override
                protected void publishResults(CharSequence query, FilterResults filteredResults) {
                    // Android's Filter runs performFiltering on a worker thread and this method on
                    // the main thread. Results are dropped until a non-blank query has set
                    // filtering, so an initial empty query leaves items untouched; after that,
                    // clearing the query restores allItems.
                    if (filtering) {
                        applyResults(filteredResults);
                    }
                }

                void applyResults(FilterResults filteredResults) {
                    try {
                        // Zero matches install a fresh empty list rather than the result object.
                        // notifyDataSetChanged then redraws every row, since any position may have
                        // changed.
                        if (filteredResults != null && filteredResults.count > 0) {
                            items = (ArrayList) filteredResults.values;
                        } else {
                            items = new ArrayList<>();
                        }
                        notifyDataSetChanged();
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }
            };
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return null;
    }

    /**
     * Points both fields at the same new list, so a later empty search shows all of it. It calls
     * no notify method and leaves filtering as it was.
     */
    public void updateItems(ArrayList list) {
        try {
            items = list;
            allItems = list;
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Inner class, so it can read the adapter's context for the row background colour. The lookups
     * run in order, so if one throws (a failed cast or a missing view being used), the exception
     * is logged and every later field stays null.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        CustomTextView nameText, initialsText;
        ImageButton iconButton;
        ImageView avatarImage, badgeImage;
        RelativeLayout selectableLayout, avatarLayout, statusLayout, actionLayout;

        View checkView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            try {
                nameText = (CustomTextView) itemView.findViewById(ViewIds2.nameText);
                iconButton = (ImageButton) itemView.findViewById(ViewIds2.iconButton);
                initialsText = (CustomTextView) itemView.findViewById(ViewIds2.initialsText);
                avatarLayout = (RelativeLayout) itemView.findViewById(ViewIds2.avatarLayout);
                avatarImage = (ImageView) itemView.findViewById(ViewIds2.avatarImage);
                badgeImage = (ImageView) itemView.findViewById(ViewIds2.badgeImage);
                // The badge is hidden once at creation, and no bind method shows it again.
                badgeImage.setVisibility(View.GONE);
                statusLayout = (RelativeLayout) itemView.findViewById(ViewIds2.rowLayout);
                actionLayout = (RelativeLayout) itemView.findViewById(ViewIds2.actionLayout);
                selectableLayout = (RelativeLayout) itemView.findViewById(ViewIds2.selectableLayout);
                selectableLayout.setBackgroundColor(AppUtils.getColorSafe(context, ResIdsGroupD.rowBackground));
                checkView = itemView.findViewById(ViewIds2.checkView);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    }

    /**
     * Follows the same pattern for header rows. If headerLayout is missing, setting its colour
     * throws and titleText and headerDivider stay null, so bindHeader's calls on them fail and are
     * logged.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        CustomTextView titleText;
        LinearLayout headerLayout;
        View headerDivider;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            try {
                headerLayout = (LinearLayout) itemView.findViewById(ViewIds2.headerLayout);
                headerLayout.setBackgroundColor(AppUtils.getColorSafe(context, ResIdsGroupD.rowBackground));
                titleText = (CustomTextView) itemView.findViewById(ViewIds2.headerTitle);
                headerDivider = itemView.findViewById(ViewIds2.headerDivider);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    }
}
