/*
 * Hosts a folder browser screen. Intent extras pick the folder, the partition and whether the
 * screen runs in move or copy mode, and each navigation puts a FileBrowserFragment built from the
 * current fields into the fileListParent container, replacing any fragment already there. The
 * fields folderId, fileId, partitionId, canMove, canCopy and sourceFrom are shared state read by
 * refreshFileList, updateHeader and the network calls, so they must be set before those run. A
 * breadcrumb row records visited folders, and tapping a crumb trims the later crumbs and reloads
 * that folder. Creating folders, copying files and uploading picked files post to the server and
 * reload the list on success, with uploads going through a storage-permission request and a picker
 * result under request code 18.
 */
package com.zoho.zohopulse.files;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.UiHelper;

import app.config.EditionChecks;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.flexbox.FlexboxLayout;
import com.zoho.zohopulse.BaseActivity2;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import java.net.URLEncoder;

import org.json.JSONObject;

import com.zoho.zohopulse.R;
import app.res.ResourceIds;

import app.network3.ApiUrls;
import app.network3.PulseApi;

import app.share.FileUploadTask;
import app.filebrowser.FileBrowserFragment;
import app.model2.ItemState;

import callbacks.ResponseCallback2;
import dialogs.CommentCallback;

public class FolderListActivity extends BaseActivity2 implements View.OnClickListener{

    ImageView uploadButton;
    ImageView backButton;
    ImageView createFolderButton;
    HorizontalScrollView breadcrumbScrollView;
    FlexboxLayout breadcrumbLayout;
    CustomTextView titleView3;
    /**
     * Folder currently listed. It is overwritten by addBreadcrumb, by crumb taps and by
     * updateFolder, and it is sent as the target folder in the create, copy and upload requests.
     */
    String folderId ;
    String fileId ;
    String partitionId ;
    String folderName ;
    /**
     * When equal to "folders" (ignoring case), the screen lists folders directly with no
     * breadcrumb. Any other value, including the empty default, uses the folderFiles list type and
     * starts a breadcrumb.
     */
    String sourceFrom;
    /**
     * canMove and canCopy hide the create and upload buttons in updateHeader and reach the
     * fragment as move mode and picker mode.
     */
    boolean canMove;
    boolean canCopy;
    LayoutInflater layoutInflater;
    CustomTextView doneButton;
    RelativeLayout loadingLayout;
    /**
     * Latest fragment built by refreshFileList, which the done button forwards to. It stays null
     * until the first refresh.
     */
    FileBrowserFragment fileListFragment;

    /**
     * Absent extras become empty strings or false, so the later isEmpty and equalsIgnoreCase
     * checks do not meet null because a key is missing.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        folderId = intent.hasExtra("folderID") ? intent.getStringExtra("folderID") : "";
        fileId = intent.hasExtra("fileId") ? intent.getStringExtra("fileId") : "";
        partitionId = intent.hasExtra("partitionId") ? intent.getStringExtra("partitionId") : "";
        folderName = intent.hasExtra("folderName") ? intent.getStringExtra("folderName") : "";
        sourceFrom = intent.hasExtra("from") ? intent.getStringExtra("from") : "";
        canMove = intent.hasExtra("canMove") ? intent.getBooleanExtra("canMove",false) :false;
        canCopy = intent.hasExtra("canCopy") ? intent.getBooleanExtra("canCopy",false) :false;
    }

    private void setClickListeners() {

        backButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        createFolderButton.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
    }

    private void findViews() {

        backButton = findViewById(R.id.fileActivityBackButton);
        breadcrumbLayout = findViewById(R.id.custom_breadcrumb);
        breadcrumbScrollView = findViewById(R.id.horizontalFileScrollView);
        titleView3 = findViewById(R.id.titleView3);
        createFolderButton = findViewById(R.id.createFolderButton);
        uploadButton = findViewById(R.id.uploadButton);
        loadingLayout = findViewById(R.id.loadingLayout);
        doneButton = findViewById(R.id.fileListDoneButton);
    }

    /**
     * For a non-folders source, the loading layout is shown and a root crumb is added;
     * addBreadcrumb sets folderId and triggers the first refresh itself. For the folders source
     * there is no crumb, so the list is refreshed directly and the loading layout hidden.
     */
    private void initContent() {
        if(!sourceFrom.equalsIgnoreCase("folders")){
            loadingLayout.setVisibility(View.VISIBLE);
            // ItemState serves as a carrier here: its project name holds the folder id and its
            // board id holds the label shown in the crumb.
            ItemState tempModel = new ItemState(null);
            tempModel.setProjectName(folderId);
            tempModel.setBoardId(folderName);
            addBreadcrumb(tempModel);
        }else {
            refreshFileList();
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_folder_list, contentFrame);
        // Registered again in onResume, so the app-wide current activity points back here after
        // returning from another screen.
        AppController.getInstance().setCurrentActivity(this);
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Extras must be read first, because updateHeader and initContent branch on the fields
        // they fill.
        readIntentExtras();
        findViews();
        updateHeader();
        // Runs after updateHeader, so the create and upload buttons start hidden even when
        // updateHeader made them visible; showActionButtons is the way to reveal them.
        hideActionButtons();
        setClickListeners();
        initContent();
    }

    @Override
    protected void onResume(){
        super.onResume();
        AppController.getInstance().setCurrentActivity(this);
    }

    /**
     * Shows a no-network toast when offline and sends nothing when folderId is empty. Example: the
     * name "  Q3 Reports " is trimmed to "Q3 Reports" and URL-encoded as "Q3+Reports" before going
     * into the request parameters.
     */
    public void createFolder(String folderName){
        if(NetworkUtils.isNetworkAvailable(this)){
            if(!TextUtils.isEmpty(folderId)){
                try {
                    String encodedFolderName;
                    Bundle params = new Bundle();
                    params.putString("scopeID", AppController.getInstance().cachedUserId);
                    params.putString("partitionId", partitionId);
                    encodedFolderName = URLEncoder.encode(folderName.trim(), "utf-8");
                    params.putString("folderName",encodedFolderName);
                    params.putString("folderId", folderId);

                    // A fileAction.response of "success" rebuilds the list. A fileAction with any
                    // other response shows the failure toast, and a reply without fileAction shows
                    // nothing.
                    PulseApi.postRaw(this, "createFolder", ApiUrls.instance.createFolderUrl(params), new app.callbacks.ResponseCallback2() {
                        @Override
                        public void onResponse(JSONObject resultObject) {
                            try{
                                UiHelper.hideKeyboard(FolderListActivity.this);
                                if(resultObject.has("fileAction")){
                                    JSONObject fileAction = resultObject.getJSONObject("fileAction");
                                    if(fileAction.has("response") && fileAction.getString("response").equalsIgnoreCase("success")){
                                        refreshFileList();
                                    }else{
                                        Toast.makeText(getApplicationContext(),new AppUtils().localizeModuleNames(FolderListActivity.this, ResourceIds.actionFailedMessage),
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }catch(Exception e){
                                ExceptionLogger.logThrowable(e);
                            }
                        }

                        @Override
                        public void onError(String resp) {

                            UiHelper.hideKeyboard(FolderListActivity.this);
                            Toast.makeText(getApplicationContext(),new AppUtils().localizeModuleNames(FolderListActivity.this, ResourceIds.actionFailedMessage),
                                    Toast.LENGTH_SHORT).show();                        }
                    });

                }catch (Exception e){
                    // An encoding or URL-building failure is only logged, and no request is sent.
                    ExceptionLogger.logThrowable(e);
                }
            }
        } else {
            Toast.makeText(getApplicationContext(),new AppUtils().localizeModuleNames(FolderListActivity.this, ResourceIds.noNetworkMessage),
                    Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Appends a crumb, points folderId at the given folder, reloads it and then scrolls the row to
     * its right end. Each crumb carries a 1-based position tag: with two crumbs already present,
     * the new one is tagged 3.
     */
    public void addBreadcrumb(ItemState fileModel){
        try {
            View resultView = layoutInflater.inflate(R.layout.ze_breadcrumb,null ,false);

            if(breadcrumbLayout!=null) {
                resultView.setTag(R.id.index, breadcrumbLayout.getChildCount() + 1);
            }
            resultView.setTag(R.id.model, fileModel);

            CustomTextView nameView = resultView.findViewById(R.id.nameView);
            nameView.setText(fileModel.getBoardId());
            resultView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The tag set at creation tells how many crumbs to keep; the model tag
                        // gives the folder to reload.
                        int childIndex = (int) v.getTag(R.id.index);
                        ItemState tempModel = (ItemState) v.getTag(R.id.model);
                        folderId = tempModel.getProjectName();
                        refreshFileList();
                        // Tapping the last crumb removes nothing but still reloads its folder.
                        if(childIndex < breadcrumbLayout.getChildCount()){
                            // Example: with 4 crumbs and crumb 2 tapped, i runs 4 then 3, removing
                            // children at indices 3 and 2 and leaving 2 crumbs.
                            for(int i=breadcrumbLayout.getChildCount();i>childIndex;i--){
                                breadcrumbLayout.removeViewAt(i-1);
                            }
                            breadcrumbLayout.requestLayout();
                        }
                        updateBreadcrumbStyles(breadcrumbLayout);
                    }catch (Exception e){
                        ExceptionLogger.logThrowable(e);
                    }
                }
            });
            breadcrumbLayout.addView(resultView);
            updateBreadcrumbStyles(breadcrumbLayout);
            folderId = fileModel.getProjectName();
            refreshFileList();

            // The short delay lets the row lay out the new crumb before scrolling, so the full
            // scroll can reach it.
            breadcrumbScrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    breadcrumbScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                }
            }, 100L);

        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    public void hideActionButtons(){
        try {
            createFolderButton.setVisibility(View.GONE);
            uploadButton.setVisibility(View.GONE);
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Copies the file whose id sits in the model's project name into the current folderId, and
     * sends nothing when either value is empty. Success reloads the list, while a non-success
     * fileAction or a request error shows the failure toast.
     */
    public void copyFile(ItemState fileModel){
        if(NetworkUtils.isNetworkAvailable(this)){
            if(!TextUtils.isEmpty(fileModel.getProjectName()) && !TextUtils.isEmpty(folderId)){
                    Bundle params = new Bundle();
                    params.putString("scopeID", AppController.getInstance().cachedUserId);
                    params.putString("partitionId", partitionId);
                    params.putString("fileId", fileModel.getProjectName());
                    params.putString("folderId", folderId);
                    params.putString("action","copy");

                    PulseApi.postRaw(this, "fileAction", ApiUrls.instance.fileActionUrl(params), new app.callbacks.ResponseCallback2() {
                        @Override
                        public void onResponse(JSONObject resultObject) {
                            try{
                                if(resultObject.has("fileAction")){
                                    JSONObject fileAction = resultObject.getJSONObject("fileAction");
                                    if(fileAction.has("response") && fileAction.getString("response").equalsIgnoreCase("success")){
                                        refreshFileList();
                                    }else{
                                        Toast.makeText(getApplicationContext(),new AppUtils().localizeModuleNames(FolderListActivity.this, ResourceIds.actionFailedMessage),
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }catch(Exception e){
                                ExceptionLogger.logThrowable(e);
                            }
                        }

                        @Override
                        public void onError(String resp) {
                            Toast.makeText(getApplicationContext(),new AppUtils().localizeModuleNames(FolderListActivity.this, ResourceIds.actionFailedMessage),
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                }

        }else {
            Toast.makeText(getApplicationContext(),new AppUtils().localizeModuleNames(FolderListActivity.this, ResourceIds.noNetworkMessage),
                    Toast.LENGTH_SHORT).show();
        }
    }

    public void showActionButtons(){
        try {
            createFolderButton.setVisibility(View.VISIBLE);
            uploadButton.setVisibility(View.VISIBLE);
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Builds a fresh fragment on every call from the current fields instead of updating the old
     * one, so any field change must happen before this call to take effect.
     */
    public void refreshFileList(){
        fileListFragment = new FileBrowserFragment();
        if(sourceFrom.equalsIgnoreCase("folders")){
            fileListFragment.setListType("folders");
        }else{
            fileListFragment.setListType("folderFiles");
        }
        fileListFragment.setFolderId(folderId);
        fileListFragment.setFileId(fileId);
        fileListFragment.setPartitionId(partitionId);
        fileListFragment.setMoveMode(canMove);
        fileListFragment.setPickerMode(canCopy);
        showFileListFragment(fileListFragment);
    }

    /**
     * Retargets the screen without starting a new activity. Clearing sourceFrom forces the
     * folderFiles list type and makes initContent add a crumb for the new folder, and that crumb
     * sets folderId and reloads. canCopy keeps its old value.
     */
    public void updateFolder(String folderId, String fileId, String folderName, String partitionId, boolean canMove){
        this.folderId = folderId;
        this.fileId = fileId;
        this.partitionId = partitionId;
        this.folderName = folderName;
        this.canMove = canMove;
        this.sourceFrom = "";
        updateHeader();
        initContent();
    }

    public void setDoneButtonText(String actionText, boolean showButton) {
        doneButton.setText(actionText);
        doneButton.setVisibility(showButton ? View.VISIBLE : View.GONE);
    }

    /**
     * In move or copy mode, the choose-folder title shows when either folderId or fileId is empty,
     * and the files title shows otherwise. Outside those modes, both action buttons are shown with
     * the files title.
     */
    public void updateHeader(){
        if(canMove || canCopy){
            uploadButton.setVisibility(View.GONE);
            createFolderButton.setVisibility(View.GONE);
            if(TextUtils.isEmpty(folderId) || TextUtils.isEmpty(fileId)){
                titleView3.setText(new AppUtils().localizeModuleNames(this, ResourceIds.chooseFolderTitle));
            }else {
                titleView3.setText(new AppUtils().localizeModuleNames(this, ResourceIds.filesTitle));
            }
        } else {
            uploadButton.setVisibility(View.VISIBLE);
            createFolderButton.setVisibility(View.VISIBLE);
            titleView3.setText(new AppUtils().localizeModuleNames(this, ResourceIds.filesTitle));
        }
    }

    /**
     * Restyles every crumb after each append or trim. The first crumb hides its divider arrow, the
     * last crumb uses the text colour, and all earlier crumbs use the lighter colour, so the
     * current folder is the highlighted one.
     */
    public void updateBreadcrumbStyles(FlexboxLayout breadcrumbLayout){
        try {
            for(int i=0;i<breadcrumbLayout.getChildCount();i++){
                CustomTextView nameView = breadcrumbLayout.getChildAt(i).findViewById(R.id.nameView);
                ImageView homeIcon = breadcrumbLayout.getChildAt(i).findViewById(R.id.homeIcon);
                ImageView divIcon = breadcrumbLayout.getChildAt(i).findViewById(R.id.rightArrow);
                if(i == 0){
                    divIcon.setVisibility(View.GONE);
                }else{
                    divIcon.setVisibility(View.VISIBLE);
                }
                if(i == breadcrumbLayout.getChildCount() - 1) {
                    nameView.setTextColor(AppUtils.getColorSafe(this, R.color.text));
                    AppUtils.setViewTint(homeIcon,AppUtils.getColorHex(this, R.color.text),null);
                    AppUtils.setViewTint(divIcon,AppUtils.getColorHex(this, R.color.text),null);
                } else {
                    nameView.setTextColor(AppUtils.getColorSafe(this, R.color.TextLight));
                    AppUtils.setViewTint(homeIcon,AppUtils.getColorHex(this, R.color.TextLight),null);
                    AppUtils.setViewTint(divIcon,AppUtils.getColorHex(this, R.color.TextLight),null);
                }

            }
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Adds the fragment when the container is empty and replaces it otherwise, so one list
     * fragment occupies fileListParent. The transaction is not put on the back stack.
     */
    public void showFileListFragment(FileBrowserFragment fileListFragment) {
        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (getSupportFragmentManager().findFragmentById(R.id.fileListParent) == null)
            {
                ft.add(R.id.fileListParent, fileListFragment);
            }
            else
            {
                ft.replace(R.id.fileListParent, fileListFragment);
            }
            ft.commit();
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Code 18 is the same code used by requestStoragePermission and openFilePicker in this class.
     * On Android 13 and later, three grants open the picker directly. Any other result there falls
     * to the last branch, which also opens the picker. The permission dialog is shown only below
     * 13, when the results are empty or any of the first two is denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {

        if (requestCode == 18) {
            if(EditionChecks.isAndroid13OrLater() && grantResults.length > 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                AppUtils.getInstance().openFilePicker(true, this, 18);
            }else if(!EditionChecks.isAndroid13OrLater() && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED
                    || grantResults.length > 1 && grantResults[1] != PackageManager.PERMISSION_GRANTED)) {
                UiHelper.showActionDialog(this,new AppUtils().localizeModuleNames(this, ResourceIds.permissionRequiredMessage)
                                .replace("APP_NAME",new AppUtils().localizeModuleNames(this, ResourceIds.appName)),
                        new AppUtils().localizeModuleNames(this, ResourceIds.permissionDialogTitle),
                        new AppUtils().localizeModuleNames(this, ResourceIds.permissionDialogPositive),
                        new AppUtils().localizeModuleNames(this, ResourceIds.permissionDialogNegative));
            } else {
                // Example below 13: results holding only [granted] reach this branch, because
                // index 1 is read only when the length exceeds 1.
                AppUtils.getInstance().openFilePicker(true, this, 18);
            }
        }
        // The superclass runs for every request code, including 18, after the handling above.
        super.onRequestPermissionsResult(requestCode, perms, grantResults);
    }


    /**
     * Each call builds the upload URL from the current partitionId and folderId and starts its own
     * FileUploadTask, so several picked files upload as separate tasks, each announced by a toast.
     * No network check is made here.
     */
    public void uploadFile(Uri fileUri) {
        String url;
        Bundle params = new Bundle();
        params.putString("scopeID", AppController.getInstance().cachedUserId);
        params.putString("partitionId", partitionId);
        params.putString("folderId", folderId);
        url = ApiUrls.instance.uploadFileUrl(params);

        FileUploadTask fileUploadTask = new FileUploadTask(this, fileUri);
        fileUploadTask.execute(url);
        Toast.makeText(getApplicationContext(),new AppUtils().localizeModuleNames(this, ResourceIds.uploadStartedMessage), Toast.LENGTH_LONG).show();
        UiHelper.hideKeyboard(this);
    }

    /**
     * Multi-select results in ClipData take priority over getData. More than 10 items are rejected
     * as a whole with a toast and nothing uploads, while 10 or fewer upload one by one, skipping
     * items without a URI. A single pick without ClipData uses getData.
     */
    public void handleSelectedFiles(Intent data){
        if(data!=null) {
            Uri uri = data.getData();
            try {
                if (data.getClipData() != null) {
                    ClipData cd = data.getClipData();
                    int count = cd.getItemCount();
                    if (count > 10) {
                        Toast.makeText(getApplicationContext(),new AppUtils().localizeModuleNames(this, ResourceIds.fileLimitExceededMessage), Toast.LENGTH_LONG).show();
                    } else {
                        for (int i = 0; i < count; i++) {
                            ClipData.Item cdi = cd.getItemAt(i);
                            uri = cdi.getUri();
                            if (uri != null) {
                                uploadFile(uri);
                            }
                        }
                    }
                } else if (uri != null) {
                    uploadFile(uri);
                }
            }catch (Exception e){
                ExceptionLogger.logThrowable(e);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Only successful results for code 18, the picker opened after the permission request, are
        // handled; the superclass still receives every result.
        if(resultCode == Activity.RESULT_OK && requestCode == 18){
            try {
                handleSelectedFiles(data) ;
            }catch (Exception e){
                ExceptionLogger.logThrowable(e);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The done button asks the current fragment to show its filter menu, and create folder opens a
     * name dialog whose confirmed text goes to createFolder. Upload passes code 18, the code that
     * onRequestPermissionsResult and onActivityResult handle.
     */
    @Override
    public void onClick(View v){
        int id = v.getId();
        if(id == R.id.fileActivityBackButton){
            onBackPressed();
        }else if (id == R.id.fileListDoneButton) {
            if (fileListFragment != null) {
                fileListFragment.showFilterMenu();
            }
        }else if (id == R.id.createFolderButton) {
            AppUtils.getInstance().showRenameDialog(this, new CommentCallback() {
                @Override
                public void onSuccess(String result) {
                    UiHelper.hideKeyboard(FolderListActivity.this);
                    createFolder(result);
                }

                @Override
                public void onError(String message, String details) {
                    UiHelper.hideKeyboard(FolderListActivity.this);
                }
            });
        }else if (id == R.id.uploadButton) {
            AppUtils.getInstance().requestStoragePermission(this,18,true);
        }
    }


}
