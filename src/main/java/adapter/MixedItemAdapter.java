/*
 * Renders a single row layout for several kinds of list entry, choosing a binding path by mode and
 * by element type. When built with the useSecondList constructor, it binds StatusModel and
 * TabGroupModel entries from secondaryItems, styling each kind differently; a TASK tab also gets
 * nestedAdapter attached to its nested list. Otherwise it binds items by the type of its first
 * element: a TaskStatusPriorityItem gets a coloured circle, a StreamAction gets a mapped icon and
 * the Function1 callback, and anything else shows its toString text. bindTextItem chooses the icon
 * and the check mark. handleItemClick keeps the three position fields in step and then forwards
 * the click to the listener.
 */
package adapter;

import app.res.DrawableIds;
import app.res.ResIdsGroupD;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.stream.StreamAction;
import app.tasks.TaskStatusPriorityItem;
import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.SnackbarHelper;
import app.util.TextUtils2;
import app.util.TypefaceCache;
import app.util.UiHelper;
import app.util.ActionMapper;
import app.util.FunctionExtensionsKt;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

import com.zoho.zohopulse.main.model.StatusModel;
import com.zoho.zohopulse.main.model.TabGroupModel;
import com.zoho.zohopulse.viewutils.CustomTextView;

import java.util.List;

import org.json.JSONObject;

public class MixedItemAdapter extends RecyclerView.Adapter {

    LayoutInflater inflater;
    private List items;
    private boolean showIcons = false;
    /**
     * Layout position of the row clicked most recently; -1 until a click happens in selectable
     * mode.
     */
    int selectedPosition = -1;
    /**
     * Row that handleItemClick redraws on the next click so it loses its check mark. The
     * selectable constructor seeds it with the initial position.
     */
    int lastSelectedPosition = -1;
    /**
     * Initial check-marked row from the selectable constructor; the first click sets it back to
     * -1, so from then on only selectedPosition marks a row.
     */
    int highlightPosition = -1;
    private boolean selectable = false;
    private UiHelper iconResolver;
    /**
     * When null, onBindViewHolder attaches no click listener, but StreamAction rows still get one
     * from bindCustomItem.
     */
    private AdapterView.OnItemClickListener itemClickListener = null;
    /**
     * Filled only by the useSecondList constructor, which stores its list argument here; the other
     * constructors leave it null.
     */
    private List secondaryItems;
    private boolean useSecondList = false;
    /**
     * Attached only to the nested list of TASK tab rows.
     */
    private MixedItemAdapter nestedAdapter = null;
    Context context;
    /**
     * Read once when the adapter is created. Keys are colour types converted to strings, and
     * values are appended to "#" to build a colour string.
     */
    private JSONObject userColors = AppUtils.getColorCodes();
    Function1 clickCallback;
    /**
     * When set, it is stored as the tag of the clicked view so the item listener can reach it from
     * that view.
     */
    private android.view.View headerView;

    /**
     * Example: built with position 2 and selectable, a click on row 5 sets selectedPosition to 5
     * and highlightPosition to -1, redraws rows 2 and 5, then sets lastSelectedPosition to 5. The
     * listener gets a null parent and getItemId(position), which is the RecyclerView default
     * because this adapter does not override it.
     */
    private void handleItemClick(ItemHolder holder, int position, View view) {
        if (headerView != null) view.setTag(headerView);
        if (selectable) {
            selectedPosition = holder.getLayoutPosition();
            highlightPosition = -1;
            if (lastSelectedPosition >= 0) notifyItemChanged(lastSelectedPosition);
            notifyItemChanged(selectedPosition);
            lastSelectedPosition = holder.getLayoutPosition();
        }
        itemClickListener.onItemClick(null, view, position, getItemId(position));
    }

    /**
     * Only the Function1 constructor sets clickCallback, so for other adapters a StreamAction
     * click does nothing.
     */
    private void dispatchCallback(StreamAction action, View view) {
        if (clickCallback != null) clickCallback.invoke(action);
    }

    /**
     * Called after onBindViewHolder may have set the item listener; this replaces it, so
     * StreamAction rows always go to clickCallback.
     */
    private void bindCustomItem(ItemHolder holder, StreamAction action) {
        holder.rowLayout.setOnClickListener(view -> dispatchCallback(action, view));

        if (showIcons) {
            holder.iconContainer.setVisibility(View.VISIBLE);
            holder.iconView.setVisibility(View.VISIBLE);
            // -1 is the default returned when ActionMapper's map has no icon for the action; in
            // that case the icon is hidden while its container stays visible.
            Integer iconRes = (Integer) FunctionExtensionsKt.getOrDefault(ActionMapper.getActionMap(), action, -1);
            if (!iconRes.equals(-1)) holder.iconView.setImageResource(iconRes);
            else holder.iconView.setVisibility(View.GONE);
        } else holder.iconContainer.setVisibility(View.GONE);

        holder.titleText.setText(ActionMapper.getActionLabel(context, action));
    }

    /**
     * The icon is chosen in this order: a WEBTAB app name, then BOARD (which hides both icon and
     * container), then an exact, case-sensitive match of the text against four localized module
     * labels, then the feed icon map, and otherwise the icon is hidden. Blank text skips this
     * choice entirely. appName may be null.
     */
    private void bindTextItem(ItemHolder holder, String text, String appName) {
        try {
            if (showIcons) {
                holder.iconContainer.setVisibility(View.VISIBLE);
                holder.iconView.setVisibility(View.VISIBLE);

                if (!TextUtils2.isBlank(text)) {
                    if (!TextUtils2.isBlank(appName) && appName.equalsIgnoreCase("WEBTAB")) {
                        holder.iconView.setImageResource(DrawableIds.webTabIcon);
                    } else if (!TextUtils2.isBlank(appName) && appName.equalsIgnoreCase("BOARD")) {
                        holder.iconView.setVisibility(View.GONE);
                        holder.iconContainer.setVisibility(View.GONE);
                    } else if (text.equals(new AppUtils().localizeModuleNames(context, ResourceIds.firstModuleLabel))) {
                        holder.iconView.setImageResource(DrawableIds.firstModuleIcon);
                    } else if (text.equals(new AppUtils().localizeModuleNames(context, ResourceIds.secondModuleLabel))) {
                        holder.iconView.setImageResource(DrawableIds.secondModuleIcon);
                    } else if (text.equals(new AppUtils().localizeModuleNames(context, ResourceIds.thirdModuleLabel))) {
                        holder.iconView.setImageResource(DrawableIds.thirdModuleIcon);
                    } else if (text.equals(new AppUtils().localizeModuleNames(context, ResourceIds.fourthModuleLabel))) {
                        holder.iconView.setImageResource(DrawableIds.fourthModuleIcon);
                    } else if (iconResolver.getFeedIconMap().get(text) != null) {
                        holder.iconView.setVisibility(View.VISIBLE);
                        holder.iconView.setImageResource((Integer) iconResolver.getFeedIconMap().get(text));
                    } else holder.iconView.setVisibility(View.GONE);
                }
            } else holder.iconContainer.setVisibility(View.GONE);

            // A row is checked when it is the current selection or the initially highlighted one.
            if (selectable) {
                // Uses the holder's layout position, which is the same value handleItemClick
                // stores.
                if ((selectedPosition >= 0 && selectedPosition == holder.getLayoutPosition()) || (highlightPosition >= 0 && highlightPosition == holder.getLayoutPosition())) {
                    holder.checkView.setVisibility(View.VISIBLE);
                } else {
                    holder.checkView.setVisibility(View.GONE);
                }
            } else holder.checkView.setVisibility(View.GONE);

            holder.titleText.setText(text);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Holders of any other type are left untouched.
        if (viewHolder instanceof ItemHolder) {
            ItemHolder holder = (ItemHolder) viewHolder;
            try {
                // Reset on every bind because holders are reused between rows.
                holder.nestedList.setVisibility(View.GONE);
                if (itemClickListener != null) {
                    // The lambda captures the position from bind time for the listener, while the
                    // selection logic reads the holder's live layout position.
                    holder.rowLayout.setOnClickListener(view -> handleItemClick(holder, position, view));
                }
                holder.rowLayout.setBackgroundColor(ContextCompat.getColor(context, ResIdsGroupD.rowBackground));
                if (useSecondList) {
                    // Restores the paddings captured when the holder was created; without this, a
                    // reused holder that last showed a BOARD row would keep its extra indentation.
                    holder.titleText.setPaddingRelative(holder.titlePadding[0], holder.titlePadding[1], holder.titlePadding[2], holder.titlePadding[3]);
                    holder.rowLayout.setPaddingRelative(holder.rowPadding[0], holder.rowPadding[1], holder.rowPadding[2], holder.rowPadding[3]);
                    // An expanded StatusModel is drawn as a section header: 14sp, all caps, no
                    // drawables, header font.
                    if (secondaryItems.get(position) instanceof StatusModel && ((StatusModel) secondaryItems.get(position)).isExpanded()) {
                        holder.titleText.setTextColor(ContextCompat.getColor(context, ResIdsGroupD.headerText));
                        holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        holder.titleText.setAllCaps(true);
                        holder.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                        holder.titleText.setTypeface(TypefaceCache.loadTypeface(context, new AppUtils().localizeModuleNames(context, ResourceIds.headerFont)));
                    } else if (secondaryItems.get(position) instanceof TabGroupModel && ((TabGroupModel) secondaryItems.get(position)).getAppName() != null && ((TabGroupModel) secondaryItems.get(position)).getAppName().equalsIgnoreCase("TASK")) {
                        ((TabGroupModel) secondaryItems.get(position)).setName(new AppUtils().localizeModuleNames(context, ResourceIds.tasksTabName));
                        // The branch condition has already replaced the TASK tab's name in the
                        // model with the localized tasks label; this must happen before
                        // bindTextItem reads getName below.
                        holder.titleText.setTextColor(ContextCompat.getColor(context, ResIdsGroupD.itemText));
                        holder.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, DrawableIds.taskRowEndIcon), null);
                        holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        holder.titleText.setAllCaps(false);
                        holder.titleText.setCompoundDrawablePadding(SnackbarHelper.dpToPx(context, 5));
                        holder.titleText.setTypeface(TypefaceCache.loadTypeface(context, new AppUtils().localizeModuleNames(context, ResourceIds.itemFont)));
                        // A new layout manager is created on each bind of a TASK row, and
                        // nestedAdapter may be null if it was never set.
                        holder.nestedList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                        holder.nestedList.setAdapter(nestedAdapter);
                    } else if (secondaryItems.get(position) instanceof TabGroupModel && ((TabGroupModel) secondaryItems.get(position)).getAppName() != null && ((TabGroupModel) secondaryItems.get(position)).getAppName().equalsIgnoreCase("BOARD")) {
                        // Example: 24dp start and end and 8dp top and bottom on the text, then
                        // 48dp start on the row, with the row's other three sides copied from the
                        // text padding just set.
                        holder.titleText.setPaddingRelative(SnackbarHelper.dpToPx(context, 24), SnackbarHelper.dpToPx(context, 8), SnackbarHelper.dpToPx(context, 24), SnackbarHelper.dpToPx(context, 8));
                        holder.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                        holder.titleText.setTextColor(ContextCompat.getColor(context, ResIdsGroupD.itemText));
                        holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        holder.titleText.setAllCaps(false);
                        holder.rowLayout.setPaddingRelative(SnackbarHelper.dpToPx(context, 48), holder.titleText.getPaddingTop(), holder.titleText.getPaddingEnd(), holder.titleText.getPaddingBottom());
                        holder.titleText.setTypeface(TypefaceCache.loadTypeface(context, new AppUtils().localizeModuleNames(context, ResourceIds.itemFont)));
                    } else {
                        // Any other secondary entry uses the plain item style: 15sp, no caps, no
                        // drawables.
                        holder.titleText.setTextColor(ContextCompat.getColor(context, ResIdsGroupD.itemText));
                        holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        holder.titleText.setAllCaps(false);
                        holder.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                        holder.titleText.setTypeface(TypefaceCache.loadTypeface(context, new AppUtils().localizeModuleNames(context, ResourceIds.itemFont)));
                    }
                    // A StatusModel shows its subtitle and passes no app name, so its icon comes
                    // from the module labels or the feed map. Entries of other types get styling
                    // but no text.
                    if (secondaryItems.get(position) instanceof StatusModel) {
                        bindTextItem(holder, ((StatusModel) secondaryItems.get(position)).getSubtitle(),null);
                    } else if (secondaryItems.get(position) instanceof TabGroupModel) {
                        bindTextItem(holder, ((TabGroupModel) secondaryItems.get(position)).getName(), ((TabGroupModel) secondaryItems.get(position)).getAppName());
                    }
                } else {
                    // The branch is chosen from element 0 only, so the list is expected to hold
                    // one type; a mixed element makes the cast throw, and the catch below logs it.
                    if (items != null && items.size() > 0 && items.get(0) instanceof TaskStatusPriorityItem) {
                        bindTextItem(holder, ((TaskStatusPriorityItem) items.get(position)).getName(),null);
                        // Set after bindTextItem because that method hides the container when
                        // showIcons is false.
                        holder.iconContainer.setVisibility(View.VISIBLE);
                        holder.actionButton.setVisibility(View.VISIBLE);
                        // The transparent image leaves only the background circle visible, drawn
                        // at 32dp with 12dp top and bottom margins.
                        holder.actionButton.setImageResource(android.R.color.transparent);
                        LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) holder.actionButton.getLayoutParams();
                        iconParams.width = SnackbarHelper.dpToPx(context, 32);
                        iconParams.height = SnackbarHelper.dpToPx(context, 32);
                        iconParams.topMargin = SnackbarHelper.dpToPx(context, 12);
                        iconParams.bottomMargin = SnackbarHelper.dpToPx(context, 12);
                        holder.actionButton.setLayoutParams(iconParams);
                        // If userColors has no key for this colour type, getString throws, and the
                        // row is left without its circle.
                        holder.actionButton.setBackground(AppUtils.createShapeDrawable("circle", 20, "#" + userColors.getString(String.valueOf(((TaskStatusPriorityItem) items.get(position)).getColorType())), null, Color.WHITE));
                    } else if (items != null && items.size() > 0 && items.get(0) instanceof StreamAction) {
                        bindCustomItem(holder, (StreamAction) items.get(position));
                    } else if (items != null) {
                        // Fallback for any other element type: toString becomes both the text and
                        // the key for the icon lookup.
                        bindTextItem(holder, items.get(position).toString(),null);
                    }
                }
            } catch (Exception e) {
                // An exception part way through leaves the row only partly bound for this pass.
                ExceptionLogger.logThrowable(e);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same layout; the view type argument is ignored.
        View v = inflater.inflate(ResIdsMain.mixedItemRow, viewGroup, false);
        return new ItemHolder(v);

    }

    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Fills the list in place, so the list passed to the constructor changes too. It does not
     * notify; the caller must. Passing the adapter's own list ends with it empty, because clear
     * runs first.
     */
    public void replaceSecondaryItems(List items) {
        secondaryItems.clear();
        secondaryItems.addAll(items);
    }

    public void setNestedAdapter(MixedItemAdapter nestedAdapter) {
        this.nestedAdapter = nestedAdapter;
    }

    public void setHeaderView(android.view.View headerView) {
        this.headerView = headerView;
    }

    /**
     * In secondary mode items is null, so the count comes from secondaryItems; with both lists
     * null it returns 0.
     */
    @Override
    public int getItemCount() {
        try {
            if (useSecondList && secondaryItems != null) {
                return secondaryItems.size();
            } else if (items != null) {
                return items.size();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return 0;
    }

    /**
     * The list argument goes to secondaryItems, not items, so this is the only constructor that
     * feeds the secondary-list path.
     */
    public MixedItemAdapter(Context context, List items, boolean showIcons, boolean useSecondList) {
        try {
            this.context = context;
            this.secondaryItems = items;
            this.showIcons = showIcons;
            this.useSecondList = useSecondList;
            inflater = ((LayoutInflater) this.context.getSystemService("layout_inflater"));
            iconResolver = new UiHelper(this.context);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Same as the three-argument form with icons off.
     */
    public MixedItemAdapter(Context context, List items) {
        this(context, items, false);
    }

    public MixedItemAdapter(Context context, List items, boolean showIcons) {
        try {
            this.context = context;
            this.items = items;
            this.showIcons = showIcons;
            inflater = ((LayoutInflater) this.context.getSystemService("layout_inflater"));
            iconResolver = new UiHelper(this.context);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * The only constructor that sets clickCallback, which StreamAction rows need.
     */
    public MixedItemAdapter(Context context, List items, boolean showIcons, Function1 onClickCallback) {
        try {
            this.context = context;
            this.items = items;
            this.showIcons = showIcons;
            this.clickCallback = onClickCallback;
            inflater = ((LayoutInflater) this.context.getSystemService("layout_inflater"));
            iconResolver = new UiHelper(this.context);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Stores position as both the highlight and the last selection, so the first click redraws
     * that row without its check mark; pass -1 for no initial mark.
     */
    public MixedItemAdapter(Context context, List items, boolean showIcons, boolean selectable, int position) {
        try {
            this.context = context;
            this.items = items;
            this.showIcons = showIcons;
            this.selectable = selectable;
            this.highlightPosition = position;
            lastSelectedPosition = position;
            inflater = ((LayoutInflater) this.context.getSystemService("layout_inflater"));
            iconResolver = new UiHelper(this.context);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }


    //============ ItemHolder ============

    class ItemHolder extends RecyclerView.ViewHolder {
        CustomTextView titleText;
        LinearLayout iconContainer;
        RelativeLayout rowLayout;
        ImageView iconView;
        android.widget.ImageView checkView;
        ImageButton actionButton;
        RecyclerView nestedList;
        /**
         * Padding as inflated from the layout, captured before any bind changes it;
         * onBindViewHolder restores both arrays in secondary mode.
         */
        int[] titlePadding;
        int[] rowPadding;

        public ItemHolder(android.view.View view) {
            super(view);
            // popupItemText: the popups' item listeners read the picked option's label from the clicked row by this id
            titleText = (CustomTextView) view.findViewById(ResourceIds2.popupItemText);
            iconContainer = (LinearLayout) view.findViewById(ResourceIds2.iconContainer);
            rowLayout = (RelativeLayout) view.findViewById(ResourceIds2.rowLayout);
            iconView = (ImageView) view.findViewById(ResourceIds2.iconView);
            checkView = view.findViewById(ResourceIds2.checkView);
            actionButton = view.findViewById(ResourceIds2.actionButton);
            nestedList = view.findViewById(ResourceIds2.nestedList);
            // Hidden at creation as well as on each bind.
            nestedList.setVisibility(View.GONE);
            titlePadding = new int[]{titleText.getPaddingStart(), titleText.getPaddingTop(), titleText.getPaddingEnd(), titleText.getPaddingBottom()};
            rowPadding = new int[]{rowLayout.getPaddingStart(), rowLayout.getPaddingTop(), rowLayout.getPaddingEnd(), rowLayout.getPaddingBottom()};
            // The button is only a coloured indicator in this adapter, so it is made non-focusable
            // and non-clickable and does not take focus or clicks itself.
            actionButton.setFocusable(false);
            actionButton.setFocusableInTouchMode(false);
            actionButton.setClickable(false);
        }
    }
}
