/*
 * Shows a folder's files and subfolders in a RecyclerView, as list rows, folder rows or grid
 * cells, with an optional loading footer after the last item. setup stores the list and the
 * context, getItemViewType picks a layout from showFooter, isListLayout and listMode, and
 * onBindViewHolder fills each row and attaches its click handlers. A row tap either opens a folder
 * or sends a file to a viewer or an external app, chosen by its path and extension. A tap on the
 * menu button stores selectedPosition and shows a popup; the popup listener, the rename and delete
 * dialogs and executeFileAction all read that stored position later, so the menu tap must come
 * first. When canMove or canCopy is set, the adapter acts as a folder picker: menus are hidden and
 * rows that are not folders are disabled.
 */
package com.zoho.zohopulse.files;

import app.config.ContentPatterns;
import app.model2.ItemState;
import app.network3.ApiUrls;
import app.network3.DownloadHelper;
import app.network3.PulseApi;
import app.res.DrawableIds;
import app.res.ResIdsExtra;
import app.res.ResIdsGroupD;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.share.SheetLauncher;
import app.share.WriterLauncher;
import callback.DialogCallback;
import callback.ResponseCallback2;
import app.filebrowser.FileBrowserFragment;
import app.files.GroupFilesFragment;
import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.SnackbarHelper;
import app.util.UiHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.commonUtils.PDFViewerActivity;
import com.zoho.zohopulse.files.comment.CommentActivity;
import com.zoho.zohopulse.files.viewallfiles.DownloadPreviewScreen;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.viewutils.ImageViewer;
import com.zoho.zohopulse.volley.AppController;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Serves as both the RecyclerView adapter and the click listener for the per-row menu buttons;
 * ContentPatterns supplies the extension lists used to route file taps.
 */
public class FileListAdapter extends RecyclerView.Adapter implements View.OnClickListener , ContentPatterns {

    /**
     * Last item tapped in a row; the folder branches read it back through getSelectedItem to build
     * breadcrumbs or start a new folder screen.
     */
    ItemState selectedItem;
    /**
     * Id of the file being moved or copied; it is passed on to the next folder screen or to
     * updateFolder while a target folder is being picked.
     */
    String currentFileId;
    String partitionId;
    boolean canMove, canCopy;
    Activity activity;
    private ArrayList<ItemState> items;
    private Context context;
    /**
     * listMode 2 gives folder rows, 1 makes a successful unfavorite remove the row, 3 allows Make
     * a copy outside FolderListActivity, and it is also passed to setPendingTab.
     */
    int listMode;
    /**
     * Cached 22dp menu icon, built once by loadDefaultIcon and then shared by every holder.
     */
    Drawable defaultIcon;
    /**
     * Fragment told to reload its files after a successful copyFile call; null skips the reload.
     */
    FileBrowserFragment actionCallback;
    /**
     * When false, every non-footer position becomes a grid cell (type 3), whatever listMode is.
     */
    boolean isListLayout = true;
    /**
     * Position whose menu was opened last; the popup actions and dialogs use it instead of their
     * own arguments.
     */
    int selectedPosition;
    /**
     * When true, getItemCount reports one extra slot at index items.size(), which is shown as the
     * loading footer.
     */
    public boolean showFooter = false;

    /**
     * Popup view and window are rebuilt on every menu tap by createPopupWindow.
     */
    View popupView;
    PopupWindow popupWindow;

    /**
     * The context must be an Activity, because setup casts it; any other Context throws
     * ClassCastException there.
     */
    public FileListAdapter(ArrayList<ItemState> items, Context context, int listMode, String partitionId, boolean canMove, boolean canCopy, String currentFileId, FileBrowserFragment callback) {
        this.actionCallback = callback;
        setup(items, context, listMode, partitionId, canMove,  canCopy, currentFileId);
    }

    /**
     * Holder for the loading footer (type 0), which only shows an indeterminate progress bar.
     */
    class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        public ProgressViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(ResourceIds2.loadingProgress);
        }
    }

    /**
     * Holder shared by list, folder and grid rows; a failure while finding views is logged, so a
     * holder can come back with some fields still null.
     */
    public class FileViewHolder extends RecyclerView.ViewHolder {
        CustomTextView nameText, detailsText;
        ImageView iconView, badgeView,menuButton;
        View divider;

        public FileViewHolder(View itemView, int type) {
            super(itemView);
            try {
                // Types 1 and 2 share the list layout; type 3 also has a badge view. Any other
                // type leaves all view fields null.
                if (type == 1 || type == 2) {
                    FileListAdapter.this.initViews(this,itemView);
                }else if (type == 3) {
                    FileListAdapter.this.initViews(this,itemView);
                    badgeView = itemView.findViewById(ResourceIds2.badgeIcon);
                }

            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }

    }

    // 0: loading footer, 1: list row, 2: folder row, 3: grid cell
    @Override
    public int getItemViewType(int position) {
        // The footer check comes first, then grid before folder mode, so grid layout overrides
        // listMode 2.
        return (showFooter && position >= items.size()) ? 0 : (!isListLayout ? 3 : listMode == 2 ? 2 : 1);
    }

    /**
     * loadDefaultIcon runs before the icon is set, so the shared drawable exists even for the
     * first holder created.
     */
    private void initViews(FileViewHolder holder , View itemView)
    {
        holder.iconView = itemView.findViewById(ResourceIds2.fileIcon);
        holder.menuButton = itemView.findViewById(ResourceIds2.fileMenu);
        loadDefaultIcon();
        holder.menuButton.setImageDrawable(defaultIcon);
        holder.nameText = itemView.findViewById(ResourceIds2.fileName);
        holder.detailsText = itemView.findViewById(ResourceIds2.fileDetails);
        holder.divider = itemView.findViewById(ResourceIds2.itemDivider);
    }

    /**
     * Fills a file row or grid cell. getBoardId is shown as the name, and the details line joins
     * getLabel and getOwner with a comma. Nothing is bound when the list is null or empty.
     */
    private void bindItemView(FileViewHolder h, int position)
    {
        if (items != null && items.size() > 0) {
            h.nameText.setText(items.get(position).getBoardId());
            h.detailsText.setText(items.get(position).getLabel() + ", " + items.get(position).getOwner());

            // The icon resource comes from AppUtils.getFileType, based on the name and the path
            // value.
            int textDesign = AppUtils.getFileType(items.get(position).getBoardId(), items.get(position).getPath());
            // updateItemState greys out non-folders in picker mode, and updateMenuButton shows or
            // hides the menu for the same mode.
            updateItemState(h,position);
            updateMenuButton(h,position);
            h.iconView.setImageResource(textDesign);
            h.iconView.setTag(position);
            h.iconView.setOnClickListener(this);

            // Archived items get a 16dp tinted favorite badge after the name. The else branch
            // clears it because holders are recycled: a row that once showed an archived item
            // would otherwise keep the badge.
            if (items.get(position).getArchived()) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) AppUtils.getDrawable(context, DrawableIds.favoriteBadge);
                Bitmap bitmap = bitmapDrawable.getBitmap();
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, SnackbarHelper.dpToPx(context,16), SnackbarHelper.dpToPx(context,16), true);
                BitmapDrawable drawable = new BitmapDrawable(context.getResources(), scaledBitmap);
                h.nameText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
                h.nameText.setCompoundDrawablePadding(20);
                ColorStateList tintList = ColorStateList.valueOf(AppUtils.getColorSafe(context, ResIdsGroupD.favoriteTint));
                h.nameText.setCompoundDrawableTintList(tintList);
            } else {
                h.nameText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }

            // The position tag is what the click listener reads back to find the tapped item.
            h.itemView.setTag(position);

            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int selectedPosition = (int) v.getTag();
                    ItemState selectedItem = items.get(selectedPosition);
                    setSelectedItem(selectedItem);

                    // A folder path either adds a breadcrumb in the current FolderListActivity or
                    // opens a new folder screen with setfolderID true.
                    if (items.get(selectedPosition).getPath().equalsIgnoreCase("folder")) {
                        if (context instanceof FolderListActivity) {
                            ((FolderListActivity) context).addBreadcrumb(getSelectedItem());
                        } else {
                            startFolderListActivity(getSelectedItem(), partitionId, false,false,true);
                        }

                    } else {


                        // Replaces this thread's StrictMode policy with one that permits
                        // everything, so the file lookups below run on the click thread without
                        // policy penalties.
                        StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                        StrictMode.setThreadPolicy(threadPolicy);
                        // For a file already on the device, Sheet or Writer items open in their
                        // installed app and stop here. Otherwise the local copy is opened if a
                        // path is found. If none is found, control falls through to the type
                        // routing below.
                        if (!TextUtils.isEmpty(selectedItem.getProjectName()) && AppUtils.isFileDownloaded(selectedItem.getProjectName(), context)) {

                            if (!TextUtils.isEmpty(selectedItem.getPath()) && selectedItem.getPath().equalsIgnoreCase("zohosheet") && SheetLauncher.isSheetInstalled(context)) {
                                SheetLauncher.openSheet((Activity) context, AppUtils.isViewableFile(selectedItem.getPath(), selectedItem.getBoardName()), selectedItem.getProjectName(), "");
                                return;
                            }else{

                                if (!TextUtils.isEmpty(selectedItem.getPath()) && selectedItem.getPath().equalsIgnoreCase("writer") && WriterLauncher.isWriterInstalled(context)) {

                                    WriterLauncher.openWriter(context, selectedItem.getProjectName(), "");
                                    return;
                                }

                            }

                            String path = AppUtils.findDownloadedFile(selectedItem.getProjectName(), context);

                            if (!TextUtils.isEmpty(path)) {
                                AppUtils.openFile(new File(path), context);
                                return;
                            }

                        }

                        // The branches are tested in order (image path, audio/video, document,
                        // word or writer, code, previewable, spreadsheet or sheet, fallback), so a
                        // name that matches several extension lists takes the first branch it
                        // matches.
                        if (selectedItem.getPath().equalsIgnoreCase("image")) {
                            new AppUtils().loadImage(selectedItem, context,null);
                        } else if (AppUtils.containsIgnoreCase(videoExtensions,selectedItem.getBoardName())||AppUtils.containsIgnoreCase(audioExtensions,selectedItem.getBoardName())) {
                            Intent intent = new Intent(context, ImageViewer.class);
                            intent.putExtra("fileModel", selectedItem);
                            intent.putExtra("from", "docs");
                            context.startActivity(intent);
                        }
                        else if(AppUtils.containsIgnoreCase(documentExtensions,selectedItem.getBoardName())){
                            Intent intent = new Intent(context,PDFViewerActivity.class);

                            intent.putExtra("fileModel",selectedItem);
                            context.startActivity(intent);
                        }
                        else if(AppUtils.containsIgnoreCase(wordExtensions,selectedItem.getBoardName()) || selectedItem.getPath().equalsIgnoreCase("writer")){

                            // Word files go to the Writer app when it is installed, otherwise to
                            // the download preview screen.
                            if (WriterLauncher.isWriterInstalled(context))
                            {
                                WriterLauncher.openWriter(context, selectedItem.getProjectName(), "");

                            }else{
                                Intent intent = new Intent(context,DownloadPreviewScreen.class);
                                intent.putExtra("fileModel",selectedItem);
                                context.startActivity(intent);
                            }

                        }
                        else if (AppUtils.containsIgnoreCase(codeExtensions,selectedItem.getBoardName())) {
                            Intent intent = new Intent(context, ViewFilesInWebView.class);
                            intent.putExtra("fileModel", selectedItem);
                            context.startActivity(intent);
                        } else {
                            // canPreview is checked before the spreadsheet test, so a previewable
                            // spreadsheet opens in the image loader rather than Sheet.
                            if (AppUtils.canPreview(context, selectedItem.getTitle(), selectedItem.getPath())) {
                                new AppUtils().loadImage(selectedItem, context, null);
                            } else {
                                if (AppUtils.containsIgnoreCase(spreadsheetExtensions,selectedItem.getBoardName())||(selectedItem.getPath().equalsIgnoreCase("zohosheet")))
                                {
                                    if (SheetLauncher.isSheetInstalled(context))
                                    {
                                        SheetLauncher.openSheet((Activity) context, AppUtils.isViewableFile(selectedItem.getPath(), selectedItem.getBoardName()), selectedItem.getProjectName(), "");
                                    }else{
                                        Intent intent = new Intent(context,DownloadPreviewScreen.class);
                                        intent.putExtra("fileModel",selectedItem);
                                        context.startActivity(intent);
                                    }


                                }
                                else{
                                    Intent intent = new Intent(context,DownloadPreviewScreen.class);
                                    intent.putExtra("fileModel",selectedItem);
                                    context.startActivity(intent);
                                }
                            }
                        }
                    }
                }
            });

            // Called after the click setup, once the item is bound.
            updateDividerVisibility(h,position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1 and 2 inflate the same list layout, and only the binding step tells them apart.
        // Unknown types return null, which onBindViewHolder guards against.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(ResIdsMain.fileListItem, parent, false);
            return new FileViewHolder(view, viewType);
        }else if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(ResIdsMain.fileGridItem, parent, false);
            return new FileViewHolder(view, viewType);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(ResIdsMain.fileListItem, parent, false);
            return new FileViewHolder(view, viewType);
        } else if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(ResIdsMain.loadingFooter, parent, false);
            return new ProgressViewHolder(view);
        } else {
            return null;
        }
    }

    /**
     * Types 1 and 3 share bindItemView. Type 2 is bound here with the details hidden and a fixed
     * folder icon. Type 2 never calls updateItemState, so folder rows are never greyed out.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder fw, int position) {

        if(fw != null)
        {
            if (getItemViewType(position) == 1)
            {
                FileViewHolder holder = (FileViewHolder) fw;
                bindItemView(holder,position);

            }else if (getItemViewType(position) == 3) {
                FileViewHolder holder = (FileViewHolder) fw;
                bindItemView(holder,position);

            } else if (getItemViewType(position) == 2) {

                // The row contents are guarded by the empty-list check, but the click listener and
                // divider below are attached either way.
                if (items != null && items.size() > 0) {
                    FileViewHolder h = (FileViewHolder) fw;
                    h.nameText.setText(items.get(position).getBoardId());
                    h.detailsText.setVisibility(View.GONE);
                    h.iconView.setImageResource(DrawableIds.folderIcon);
                    h.iconView.setTag(position);
                    h.iconView.setOnClickListener(this);
                    updateMenuButton(h,position);
                }

                FileViewHolder h = (FileViewHolder) fw;
                h.itemView.setTag(position);
                h.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int selectedPosition = (int) v.getTag();
                        ItemState selectedItem = items.get(selectedPosition);
                        setSelectedItem(selectedItem);
                        // The outcome depends on where the tap happens. Inside a
                        // FolderListActivity whose sourceFrom is not "folders", it adds a
                        // breadcrumb. In picker mode inside FolderListActivity, it calls
                        // updateFolder with the tapped folder as the target. Otherwise it opens a
                        // new folder screen.
                        if (((context instanceof FolderListActivity) && !((FolderListActivity) context).sourceFrom.equalsIgnoreCase("folders"))) {
                            ((FolderListActivity) context).addBreadcrumb(getSelectedItem());
                        } else {
                            if (canMove || canCopy) {
                                if (context instanceof FolderListActivity) {
                                    FolderListActivity folderListActivity = ((FolderListActivity)context);
                                    // The arguments are the target folder id, the file being moved
                                    // or copied, the folder name, the partition, and whether this
                                    // is a move.
                                    folderListActivity.updateFolder(selectedItem.getProjectName(), currentFileId, selectedItem.getBoardId(), partitionId, canMove);
                                }
                            } else {
                                startFolderListActivity(getSelectedItem(), partitionId, canMove,false,true);
                            }
                        }
                    }
                });

                updateDividerVisibility(h,position);

            }else if (getItemViewType(position) == 0)
            {
                ((ProgressViewHolder) fw).progressBar.setIndeterminate(true);
            }

        }
    }

    /**
     * Hides the divider under the last item only. Example: with 4 items, position 3 hides it and
     * positions 0 to 2 show it. Layouts without a divider leave the field null and are skipped.
     */
    private void updateDividerVisibility(FileViewHolder holder , int position)
    {
        try{
            if(holder.divider != null)
            {
                if(position == items.size()-1)
                {
                    holder.divider.setVisibility(View.GONE);
                }else{
                    holder.divider.setVisibility(View.VISIBLE);
                }
            }

        }catch(Exception e)
        {
            ExceptionLogger.logThrowable(e);
        }
    }

    public void setSelectedItem(ItemState selectedItem) {
        this.selectedItem = selectedItem;
    }

    public ItemState getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Acts only when the context is a BaseActivity and the fragment in the container is exactly
     * GroupFilesFragment (class-name equality, so subclasses do not match). It then passes
     * listMode to setPendingTab.
     */
    public void refreshParentFragment() {

        Context mContext = this.context;
        if (context instanceof BaseActivity) {
            FragmentManager fragmentManager = ((BaseActivity) mContext).getSupportFragmentManager();
            if (fragmentManager != null) {
                if ((fragmentManager.getFragments() != null && fragmentManager.getFragments().size() > 0)
                        && ((fragmentManager.findFragmentById(ResourceIds2.fragmentContainer).getClass().getName().equals(GroupFilesFragment.class.getName())))) {
                    ((GroupFilesFragment) fragmentManager.findFragmentById(ResourceIds2.fragmentContainer)).setPendingTab(listMode);
                }
            }
        }
    }


    /**
     * Returns true only when the "response" field equals "success", ignoring case. A null object,
     * a missing key or a JSON error gives false.
     */
    private boolean isSuccessResponse(JSONObject response) {

        try {
            if (response != null) {
                if (response.has("response") && response.getString("response").equalsIgnoreCase("success")) {
                    return true;
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

        return false;
    }

    /**
     * With setfolderID true it browses into itemState: folderID and folderName come from the item,
     * and fileId is added only while moving or copying. With false it picks a destination for
     * itemState itself, sending its id as fileId with from="folders". partitionId, canMove and
     * canCopy are always sent.
     */
    private void startFolderListActivity(ItemState itemState, String partitionId, boolean canMove, boolean canCopy, boolean setfolderID) {
        Intent intent = new Intent(context, FolderListActivity.class);
        if(setfolderID)
        {
            intent.putExtra("folderID", itemState.getProjectName());
            if (canMove || canCopy ) {
                intent.putExtra("fileId", this.currentFileId);
            }
            intent.putExtra("folderName", itemState.getBoardId());
        }
        else
        {
            intent.putExtra("fileId", itemState.getProjectName());
            intent.putExtra("from", "folders");
        }

        intent.putExtra("partitionId", partitionId);
        intent.putExtra("canMove", canMove);
        intent.putExtra("canCopy", canCopy);
        context.startActivity(intent);
    }


    /**
     * Stores the list reference itself and does not notify, so a caller that rebinds with new data
     * must refresh the view.
     */
    public void setup(ArrayList<ItemState> items, Context context, int listMode, String partitionId, boolean canMove,  boolean canCopy, String currentFileId) {
        this.items = items;
        this.context = context;
        this.listMode = listMode;
        this.partitionId = partitionId;
        this.canMove = canMove;
        this.canCopy = canCopy;
        this.currentFileId = currentFileId;
        activity = (Activity) context;
    }

    /**
     * Flips between list and grid without notifying; existing holders keep their old type until
     * the view is refreshed.
     */
    public boolean toggleListLayout() {

        isListLayout = !isListLayout;

        return isListLayout;
    }

    /**
     * Swaps in the new list reference and partition, then redraws every row.
     */
    public void updateData(ArrayList<ItemState> items,String PartitionId) {
        this.partitionId = PartitionId;
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * With the footer on, the count is items.size() + 1; example: 5 items give 6 slots, and slot 5
     * is the footer.
     */
    @Override
    public int getItemCount() {
        if(showFooter)
        {
            return (items.size()+1);
        }else{
            return (items != null ? items.size() : 0);
        }
    }

    public void setPartitionId(String partitionId) {
        this.partitionId = partitionId;
    }

    /**
     * Acts only for the menu button id. The popup is rebuilt before it is shown, and the tag set
     * in updateMenuButton becomes selectedPosition, which the popup actions read after this method
     * returns.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == ResourceIds2.fileMenu) {

            createPopupWindow();
            setSelectedPosition((int) v.getTag());
            UiHelper.showListPopup((Activity) context, v, getPopupWindow(), popupView, buildMenuOptions((int) v.getTag()), null, popupItemClickListener, true);

        }

    }

    /**
     * Inflates a new popup list view each time. If inflation fails, the previous popupWindow and
     * popupView stay in place.
     */
    public void createPopupWindow() {
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            popupView = inflater.inflate(ResIdsMain.popupList, null, false);
            popupWindow = UiHelper.createPopupWindow(context, popupView);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /**
     * Builds the menu labels in display order. Favorite and unfavorite are mutually exclusive.
     * Rename, move and copy need getCompleted. Make a copy also needs FolderListActivity or
     * listMode 3. Delete needs getVisible. Download is always present; comments follow it for
     * files (not folders).
     */
    private List buildMenuOptions(int position) {
        // Labels are localized here and matched by text in popupItemClickListener. Example: a
        // non-archived, completed, visible file inside FolderListActivity gets Favorite, Rename,
        // Move to, Copy to, Make a copy, Download, Comments and Delete.
        List<String> options = new ArrayList<>();
        ItemState selectedItem = items.get(position);

        if (selectedItem.getArchived()) {
            options.add(new AppUtils().localizeModuleNames(context, ResourceIds.unfavorite));
        } else {
            options.add(new AppUtils().localizeModuleNames(context, ResourceIds.favorite));
        }
        if (selectedItem.getCompleted()) {
            options.add(new AppUtils().localizeModuleNames(context, ResourceIds.rename));
            options.add(new AppUtils().localizeModuleNames(context, ResourceIds.moveTo));
            options.add(new AppUtils().localizeModuleNames(context, ResourceIds.copyTo));

            if (context instanceof FolderListActivity || listMode == 3) {
                options.add(new AppUtils().localizeModuleNames(context, ResourceIds.makeCopy));
            }
        }

        options.add(new AppUtils().localizeModuleNames(context,ResourceIds.download));
        if (!"folder".equalsIgnoreCase(selectedItem.getPath())) {
            options.add(new AppUtils().localizeModuleNames(context, ResourceIds.comments));
        }

        if (selectedItem.getVisible()) {
            options.add(new AppUtils().localizeModuleNames(context, ResourceIds.delete));
        }

        return options;
    }

    /**
     * Dismisses the popup, then finds the action by comparing the tapped row's trimmed text with
     * the same localized labels built in buildMenuOptions. The two places must stay in step, and
     * if two labels localize to the same text the earlier branch wins. The position argument is
     * the popup row, so the item comes from selectedPosition instead.
     */
    AdapterView.OnItemClickListener popupItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {

                if (getPopupWindow() != null && getPopupWindow().isShowing()) {
                    getPopupWindow().dismiss();
                }

                String itemText = ((TextView) view.findViewById(ResourceIds2.popupItemText)).getText().toString().trim();

                if (itemText.equalsIgnoreCase(new AppUtils().localizeModuleNames(context, ResourceIds.favorite))) {
                    executeFileAction(view, "favoriteFile", getSelectedPosition(), "");
                } else if (itemText.equalsIgnoreCase(new AppUtils().localizeModuleNames(context, ResourceIds.unfavorite))) {
                    executeFileAction(view, "unfavoriteFile", getSelectedPosition(), "");
                } else if (itemText.equalsIgnoreCase(new AppUtils().localizeModuleNames(context, ResourceIds.delete))) {

                    confirmDelete(items.get(selectedPosition));
                } else if (itemText.equalsIgnoreCase(new AppUtils().localizeModuleNames(context, ResourceIds.rename))) {

                    showRenameDialog(items.get(selectedPosition));
                } else if (itemText.equalsIgnoreCase(new AppUtils().localizeModuleNames(context,ResourceIds.download))) {
                    DownloadHelper downloadHelper = new DownloadHelper();
                    // The download is given the item's project name, status and display name.
                    downloadHelper.downloadWithPermissionCheck(items.get(selectedPosition).getProjectName(),items.get(selectedPosition).getStatus(),items.get(selectedPosition).getBoardId(),context);
                } else if (itemText.equalsIgnoreCase(new AppUtils().localizeModuleNames(context, ResourceIds.comments))) {

                    context.startActivity(new Intent(context, CommentActivity.class).putExtra("fileId", items.get(selectedPosition).getProjectName()));
                } else if (itemText.equalsIgnoreCase(new AppUtils().localizeModuleNames(context, ResourceIds.moveTo))) {

                    // Move to and Copy to open a folder picker for this item with setfolderID
                    // false, differing only in the canMove and canCopy flags.
                    startFolderListActivity(items.get(selectedPosition), partitionId, true, false,false);
                } else if (itemText.equalsIgnoreCase(new AppUtils().localizeModuleNames(context, ResourceIds.copyTo))) {

                    startFolderListActivity(items.get(selectedPosition), partitionId, false, true,false);
                } else if (itemText.equalsIgnoreCase(new AppUtils().localizeModuleNames(context, ResourceIds.makeCopy))) {


                    // Inside FolderListActivity the copy is handled by the activity; elsewhere it
                    // is handled by this adapter's copyFile.
                    if (context instanceof FolderListActivity) {
                        ((FolderListActivity) context).copyFile(items.get(selectedPosition));
                    } else {
                        copyFile(items.get(selectedPosition));
                    }
                }


            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };

    /**
     * Posts a copy action for the item under the tag "fileAction" when the device is online; an
     * item with an empty project name is skipped without a message. The list is not edited here:
     * on success the callback fragment reloads its files. A reply without a "fileAction" key shows
     * nothing.
     */
    public void copyFile(ItemState item) {
        if (NetworkUtils.isConnected(activity)) {
            if (!TextUtils.isEmpty(item.getProjectName())) {
                Bundle bundle = new Bundle();
                // The scope comes from the cached user id field, while executeFileAction uses
                // getCurrentUserId.
                bundle.putString("scopeID", AppController.getInstance().cachedUserId);
                bundle.putString("partitionId", partitionId);
                bundle.putString("fileId", item.getProjectName());
                bundle.putString("action", "copy");
                String url = ApiUrls.instance.fileActionUrl(bundle);
                PulseApi.postRaw(context, "fileAction", url, new app.callbacks.ResponseCallback2() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            if (response.has("fileAction")) {
                                JSONObject responceObject = response.getJSONObject("fileAction");

                                // Success is read from the nested fileAction object; any other
                                // value, a JSON error or a network error shows the action-failed
                                // toast.
                                if (responceObject.has("response") && responceObject.getString("response").equalsIgnoreCase("success")) {

                                    if (actionCallback != null) {
                                        actionCallback.reloadFiles();
                                    }

                                } else {

                                    Toast.makeText(activity, new AppUtils().localizeModuleNames(activity, ResourceIds.actionFailed), Toast.LENGTH_SHORT).show();
                                }
                            }

                        } catch (Exception e) {
                            ExceptionLogger.logThrowable(e);
                            Toast.makeText(activity, new AppUtils().localizeModuleNames(activity, ResourceIds.actionFailed), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(String message) {
                        Toast.makeText(activity, new AppUtils().localizeModuleNames(activity, ResourceIds.actionFailed), Toast.LENGTH_SHORT).show();
                    }
                });

            }

        } else {
            Toast.makeText(activity, new AppUtils().localizeModuleNames(activity, ResourceIds.noNetwork), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Sends favorite, unfavorite, rename or delete for the item at position. Any other action
     * leaves the URL empty. The position is also used as the request tag and is reused unchanged
     * when the response arrives, except that a delete removes the item it was sent for.
     */
    private void executeFileAction(View view, String action, int position, String name) {

        try {
            ItemState selectedItem = items.get(position);
            Bundle bundle = new Bundle();

            // Every action sends the scope and file id; rename and delete add the extra fields
            // below.
            bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
            bundle.putString("fileId", selectedItem.getProjectName());

            if (action.equalsIgnoreCase("renameFile")) {
                // The new name is trimmed and URL-encoded as UTF-8; example: " Q3 plan " becomes
                // "Q3+plan".
                bundle.putString("fileName", URLEncoder.encode(name.trim(),"utf-8"));
            }

            if (action.equalsIgnoreCase("deleteFile")) {
                // The partition is sent only for delete, and only when it is non-empty.
                if (!TextUtils.isEmpty(partitionId)) {
                    bundle.putString("partitionId", partitionId);
                }
            }

            String url = "";

            if (action.equalsIgnoreCase("favoriteFile")) {

                url = ApiUrls.instance.favoriteFileUrl(bundle);
            } else if (action.equalsIgnoreCase("unfavoriteFile")) {

                url = ApiUrls.instance.unfavoriteFileUrl(bundle);
            } else if (action.equalsIgnoreCase("renameFile")) {

                url = ApiUrls.instance.renameFileUrl(bundle);
            } else if (action.equalsIgnoreCase("deleteFile")) {

                url = ApiUrls.instance.deleteFileUrl(bundle);
            }

            // The position string is the request tag, and the callback closes over the same
            // position and selectedItem captured here.
            PulseApi.postRaw(context, position + "", url, new app.callbacks.ResponseCallback2() {

                @Override
                public void onSuccess(JSONObject response) {
                    JSONObject reponseObject;

                    try {

                        // The action is identified by which top-level key the reply carries. For
                        // unfavorite, success clears the flag, and in listMode 1 it also removes
                        // the row at the captured position.
                        if ((response != null && response.has("unfavoriteFile"))) {
                            reponseObject = response.getJSONObject("unfavoriteFile");

                            if (isSuccessResponse(reponseObject)) {

                                items.get(position).setArchived(false);
                                if (listMode == 1) {
                                    items.remove(position);
                                }

                                refreshParentFragment();
                            }

                        } else if ((response != null && response.has("favoriteFile"))) {
                            // For favorite, the parent fragment is refreshed before success is
                            // checked; only a success sets the archived flag.
                            reponseObject = response.getJSONObject("favoriteFile");
                            refreshParentFragment();
                            if (isSuccessResponse(reponseObject)) {

                                items.get(position).setArchived(true);
                            }
                        } else if ((response != null && response.has("renameFile"))) {
                            refreshParentFragment();

                            reponseObject = response.getJSONObject("renameFile");

                            if (isSuccessResponse(reponseObject)) {
                                // For rename, showRenameDialog stored the new name in the
                                // description before the request. A successful reply copies it
                                // into the displayed name, so the row changes only after the
                                // server confirms.
                                if (!TextUtils.isEmpty(items.get(position).getDescription())) {

                                    items.get(position).setBoardId(items.get(position).getDescription());
                                }
                            }
                        } else if ((response != null && response.has("deleteFile"))) {
                            refreshParentFragment();
                            reponseObject = response.getJSONObject("deleteFile");

                            // For delete, the captured item is removed by object identity, not by
                            // index.
                            if (isSuccessResponse(reponseObject)) {
                                items.remove(selectedItem);
                            }
                        }


                        // Redraws after every reply, including one that matches no known key.
                        notifyDataSetChanged();
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }

                @Override
                public void onError(String error) {
                    // On a network error, the toast is shown and the rows are redrawn with their
                    // old names and flags.
                    Toast.makeText(context, new AppUtils().localizeModuleNames(context, ResourceIds.actionFailed), Toast.LENGTH_SHORT).show();
                    notifyDataSetChanged();
                }
            });

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * The title and message come from localized templates, with the marker string replaced by the
     * file label and the item name; the title uses the lowercased label. On confirm, the delete
     * targets getSelectedPosition, and itemState only supplies the name shown.
     */
    public void confirmDelete(ItemState itemState) {
        try {

            AppUtils.showAlertDialog(context,
                    new AppUtils().localizeModuleNames(context, ResourceIds.deleteConfirmTitle).
                            replace("*^$@_APPTYPE_*^$@", new AppUtils().localizeModuleNames(context, ResourceIds.fileLabel).toLowerCase() + " " + itemState.getBoardId())
                    ,
                    new AppUtils().localizeModuleNames(context, ResourceIds.deleteConfirmMessage).
                            replace("*^$@_APPTYPE_*^$@", new AppUtils().localizeModuleNames(context, ResourceIds.fileLabel) + " " + itemState.getBoardId())
                    ,
                    new AppUtils().localizeModuleNames(context, ResourceIds.delete)
                    ,
                    new AppUtils().localizeModuleNames(context, ResourceIds.cancel)
                    , false, new DialogCallback() {
                @Override
                public void onConfirm() {
                    executeFileAction(null, "deleteFile", getSelectedPosition(), "");
                }

                @Override
                public void onCancel() {

                }
            });

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * Builds a dialog with one single-line field, prefilled with the current name and fully
     * selected, with 24dp side margins and a 10dp top margin.
     */
    public void showRenameDialog(ItemState itemState) {
        try {
            AlertDialog.Builder dialog = new AlertDialog.Builder(context, ResIdsExtra.alertDialogStyle);

            final LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams editTextParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            editTextParam.setMargins(SnackbarHelper.dpToPx(context,24),SnackbarHelper.dpToPx(context,10),SnackbarHelper.dpToPx(context,24),0);
            final EditText input = new EditText(context);

            input.setMaxLines(1);
            input.setSingleLine();
            input.setGravity(Gravity.LEFT);
            input.setText(itemState.getBoardId());
            input.setSelection(0,input.getText().length());

            dialog.setTitle(new AppUtils().localizeModuleNames(context, ResourceIds.rename) + " " + new AppUtils().localizeModuleNames(context, ResourceIds.fileLabel).toLowerCase());
            UiHelper.toggleKeyboard(activity, input);

            layout.addView(input, editTextParam);
            dialog.setView(layout);

            dialog.setNegativeButton(new AppUtils().localizeModuleNames(context, ResourceIds.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogCancel, int which) {
                    UiHelper.hideKeyboardForText(activity, input);
                    dialogCancel.dismiss();
                }
            });
            // Handled below so the dialog stays open on empty input
            dialog.setPositiveButton(new AppUtils().localizeModuleNames(context, ResourceIds.rename), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogOk, int which) {

                }
            });

            final AlertDialog dialogInstance = dialog.create();
            // AlertDialog buttons exist only after show(), so the positive button's real listener
            // is attached after this call. That listener replaces the default one, which would
            // close the dialog.
            dialogInstance.show();
            dialogInstance.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(ResIdsGroupD.dialogButtonText));

            dialogInstance.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String value = input.getText().toString();

                    // A non-empty value closes the dialog and sends the rename for
                    // selectedPosition; an empty one keeps the dialog open and shows the
                    // empty-name toast.
                    if (!TextUtils.isEmpty(value)) {
                        UiHelper.hideKeyboardForText(activity, input);
                        items.get(selectedPosition).setDescription(value);
                        dialogInstance.dismiss();
                        executeFileAction(null, "renameFile", getSelectedPosition(), value);
                    } else {
                        Toast.makeText(context, new AppUtils().localizeModuleNames(context, ResourceIds.emptyNameError), Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Builds the 22dp menu icon only on the first call and reuses it afterwards. The resource must
     * be a bitmap drawable, because it is cast to BitmapDrawable.
     */
    public void loadDefaultIcon() {
        if (defaultIcon == null) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) AppUtils.getDrawable(context, DrawableIds.moreOptions);
            Bitmap bitmap = bitmapDrawable.getBitmap();
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, SnackbarHelper.dpToPx(context,22), SnackbarHelper.dpToPx(context,22), true);
             defaultIcon = new BitmapDrawable(context.getResources(), scaledBitmap);
        }
    }

    /**
     * Does not notify; the extra footer slot appears only after the caller refreshes.
     */
    public void setShowFooter(boolean show) {
        showFooter = show;
    }

    /**
     * In picker mode the menu is hidden and no position tag is set. Otherwise the tag holds the
     * row position that onClick reads to open the menu.
     */
    public void updateMenuButton(FileViewHolder h,int pos) {

        h.menuButton.setVisibility(View.VISIBLE);

        if (canMove  || canCopy) {
            h.menuButton.setVisibility(View.GONE);
            h.menuButton.setOnClickListener(this);
        } else {
            h.menuButton.setVisibility(View.VISIBLE);
            h.menuButton.setTag(pos);
            h.menuButton.setOnClickListener(this);

        }

    }


    /**
     * Both branches set the foreground and the enabled state explicitly, because a recycled holder
     * may have been greyed out for an earlier item. Example: in copy mode a file row is disabled
     * and greyed out, while a folder row stays enabled.
     */
    public void updateItemState(FileViewHolder h , int pos)
    {
        // While picking a move/copy target only folders stay selectable
        if ((canMove  || canCopy ) && !(items.get(pos).getPath().equalsIgnoreCase("folder")))
        {
            h.itemView.setEnabled(false);
            ColorDrawable foregroundDrawable = new ColorDrawable(context.getColor(ResIdsGroupD.disabledForeground));
            h.itemView.setForeground(foregroundDrawable);

        } else
        {
            ColorDrawable foregroundDrawable = new ColorDrawable(context.getColor(ResIdsGroupD.itemForeground));
            h.itemView.setForeground(foregroundDrawable);
            h.itemView.setEnabled(true);
        }

    }
}
