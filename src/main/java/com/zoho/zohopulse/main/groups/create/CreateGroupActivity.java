/*
 * Hosts the form for creating a group or, in IM and team editions, a channel. It inflates a
 * data-bound layout and wires up a GroupCreateViewModel, whose LiveData drive the form and whose
 * createGroup performs the submit. An optional image is picked through a GalleryFragment sheet,
 * and the picked file is handed to a ProfilePhotoFragment. GalleryCallback upload callbacks toggle
 * the loading bar and the uploading/submitEnabled pair, and a successful upload stores the file id
 * that submit sends. A count object returned in an activity result feeds MembersCountHandler,
 * which fills in the members and avatars.
 */
package com.zoho.zohopulse.main.groups.create;

import app.group.create.GroupCreateViewModel;

import callback.DialogCallback;
import callbacks.GalleryCallback;

import app.util.AppUtils;
import util.AppsStore;
import app.util.ExceptionLogger;
import app.util.TextUtils2;
import app.util.UiHelper;

import app.config.EditionChecks;

import app.databinding.PartitionFormBinding;

import app.decor.FileUtils;
import app.decor.GalleryFragment;
import files.MediaTypes;

import app.res.DimenIds;
import app.res.DrawableIds;
import app.res.ResIdsGroupD;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import app.network3.DownloadCallback;
import app.network3.PulseApi;

import app.attachment.CustomGallery;

import app.attachments.ProfilePhotoFragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.zoho.zohopulse.BaseActivity2;
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel;
import com.zoho.zohopulse.volley.AppController;
import com.zoho.zohopulse.volley.AppsModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import org.json.JSONObject;

/**
 * The upload callbacks post their UI work with runOnUiThread, so they can be invoked from a thread
 * other than the UI thread.
 */
public final class CreateGroupActivity extends BaseActivity2 implements GalleryCallback {

    /**
     * Assigned once in onCreate, and every other method reads it through getBinding, so none of
     * them may run before the layout is inflated.
     */
    public PartitionFormBinding binding;
    /**
     * Taken from ViewModelProvider in setupViewModel, so the same instance is returned to this
     * activity across configuration changes.
     */
    public GroupCreateViewModel groupViewModel;

    /**
     * Created lazily by the image picker click and reused afterwards; it stays null until then,
     * which is why every adapter call checks it first.
     */
    private GalleryFragment mediaSheet;


    public final PartitionFormBinding getBinding() {
        return binding;
    }

    public final GroupCreateViewModel getGroupViewModel() {
        return groupViewModel;
    }

    public final void setBinding(PartitionFormBinding partitionFormBinding) {
        this.binding = partitionFormBinding;
    }

    public final void setGroupViewModel(GroupCreateViewModel createViewModel) {
        this.groupViewModel = createViewModel;
    }

    /**
     * The two edition checks collapse into one switch. If either the IM edition or any team
     * edition is active, the channel labels are used, setLast is true, and setAdmin and
     * setSelected are false. Otherwise the group labels are used and all three flags flip.
     */
    private final void onEdition() {
        boolean flag = EditionChecks.isImEdition();
        boolean isAnyTeamEdition = EditionChecks.isAnyTeamEdition();
        getBinding().setLast(Boolean.valueOf(flag || isAnyTeamEdition));
        getBinding().setAdmin(Boolean.valueOf(!flag && !isAnyTeamEdition));
        getBinding().setSelected(Boolean.valueOf(!flag && !isAnyTeamEdition));
        getBinding().titleText.setText((flag || isAnyTeamEdition) ? new AppUtils().localizeModuleNames(this, ResourceIds.channelNameLabel) : new AppUtils().localizeModuleNames(this, ResourceIds.groupNameLabel));
        getBinding().valueText.setText((flag || isAnyTeamEdition) ? new AppUtils().localizeModuleNames(this, ResourceIds.channelDescLabel) : new AppUtils().localizeModuleNames(this, ResourceIds.groupDescLabel));
        getBinding().placeholderText.setText((flag || isAnyTeamEdition) ? new AppUtils().localizeModuleNames(this, ResourceIds.channelHintText) : new AppUtils().localizeModuleNames(this, ResourceIds.groupHintText));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates with attachToParent true, so the form sits inside the base activity's
        // contentFrame. The binding must be stored before onEdition and the later setup calls,
        // because each of them dereferences it.
        ViewDataBinding inflate = DataBindingUtil.inflate(getLayoutInflater(), ResIdsMain.createGroupLayout, this.contentFrame, true);
        setBinding((PartitionFormBinding) inflate);

        onEdition();

        setSupportActionBar(getBinding().itemBindingInclude.toolbar);
        getBinding().itemBindingInclude.titleView.setText(new AppUtils().localizeModuleNames(this, ResourceIds.createGroupTitle));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        getBinding().itemBindingInclude.actionView.setVisibility(View.VISIBLE);
        getBinding().itemBindingInclude.actionView.setText(new AppUtils().localizeModuleNames(this, ResourceIds.submitLabel));
        // Starts the bound position at 0; onUploadUpdate later writes upload progress into the
        // same property.
        getBinding().setPosition(0);

        setupViewModel();
        getBinding().optionGroup.clearCheck();
        // setFirst is true only when AppUtils allows an all-hands group and neither the IM edition
        // nor a team edition is active. For example, a team edition gets false even when all-hands
        // creation is allowed.
        getBinding().setFirst(!AppUtils.canCreateAllHandsGroup() || EditionChecks.isImEdition() || EditionChecks.isAnyTeamEdition() ? false : true);

        setupListeners();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is routed through onBackPressed, so it gets the same upload guard and
        // discard confirmation as the back key; the superclass call still runs afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        try {
            // Any result closes the media sheet first, whatever request produced it.
            if (mediaSheet != null) {
                mediaSheet.dismiss();
            }
            // Image results are handled only on RESULT_OK. Codes 1 and 3 take the URI from the
            // intent data. Code 2 prefers the camera URI held by the sheet's adapter and falls
            // back to the intent data. Each path passes the URI string and its code to
            // handleSelectedImage.
            if (resultCode == RESULT_OK) {
                if (requestCode != 1) {
                    if (requestCode != 2) {
                        if (requestCode == 3) {
                            if (intent.getData() != null) {
                                handleSelectedImage(String.valueOf(intent.getData()), requestCode);
                            }
                        }
                    } else if ((mediaSheet != null && mediaSheet.getAdapter() != null && mediaSheet.getAdapter().getCameraUri() != null) || (intent != null && intent.getData() != null)) {
                        handleSelectedImage(String.valueOf(mediaSheet != null && mediaSheet.getAdapter() != null && mediaSheet.getAdapter().getCameraUri() != null ? mediaSheet.getAdapter().getCameraUri() : intent.getData()), requestCode);
                    }
                } else {
                    if (intent.getData() != null) {
                        handleSelectedImage(String.valueOf(intent.getData()), requestCode);
                    }
                }
            }
            // Checked independently of the image codes. When the code matches the view model's
            // request code, the countObject string extra is parsed and pushed into countObject,
            // which triggers MembersCountHandler. A malformed string is only logged, and the
            // previous value stays.
            if (requestCode == getGroupViewModel().getRequestCode() && intent != null) {
                if (intent.hasExtra("countObject")) {
                    try {
                        getGroupViewModel().getCountObject().setValue(new JSONObject(intent.getStringExtra("countObject")));
                    } catch (Exception ex) {
                        ExceptionLogger.logThrowable(ex);
                    }
                }
            }
        } catch (Exception e) {
            // Any other failure is logged instead of crashing the activity.
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            // Each handled code requires every listed permission to be granted, where 0 is
            // PackageManager.PERMISSION_GRANTED. Code 1 needs two grants and launches the file
            // picker, code 2 needs three and opens the camera, and code 3 needs two and opens the
            // file chooser. Any denial shows the permission-denied toast, and unknown codes go to
            // the superclass.
            if (requestCode != 1) {
                if (requestCode != 2) {
                    if (requestCode != 3) {
                        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    } else if (grantResults[0] == 0 && grantResults[1] == 0) {
                        if (mediaSheet != null && mediaSheet.getAdapter() != null) {
                            mediaSheet.getAdapter().openFileChooser(false);
                        }
                    } else {
                        UiHelper.showShortToast(new AppUtils().localizeModuleNames(this, ResourceIds.permissionDeniedMessage));
                    }
                } else if (grantResults[0] == 0 && grantResults[1] == 0 && grantResults[2] == 0) {
                    if (mediaSheet != null && mediaSheet.getAdapter() != null) {
                        mediaSheet.getAdapter().openCamera();
                    }
                } else {
                    UiHelper.showShortToast(new AppUtils().localizeModuleNames(this, ResourceIds.permissionDeniedMessage));
                }
            } else if (grantResults[0] == 0 && grantResults[1] == 0) {
                if (mediaSheet != null && mediaSheet.getAdapter() != null) {
                    mediaSheet.getAdapter().launchFilePicker(false);
                }
            } else {
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(this, ResourceIds.permissionDeniedMessage));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // The sheet is dismissed before any branch runs, so back never leaves it showing.
            dismissImageSheet();
            // There are three outcomes. With uploading set and submit enabled, the cached user id
            // is reset to the login user id; a root task then opens the feed and finishes, while a
            // non-root task goes to the discard check. With uploading set and submit disabled, the
            // user stays and sees the upload-in-progress toast. Without uploading, it goes
            // straight to the discard check.
            if (uploading) {
                if (submitEnabled) {
                    AppController.getInstance().cachedUserId = AppController.getInstance().loginUserId;
                    if (!AppUtils.isNotRootTask(this)) {
                        AppUtils.openFeed(this);
                        finish();
                    } else {
                        confirmDiscard();
                    }
                } else {
                    UiHelper.showShortToast(new AppUtils().localizeModuleNames(this, ResourceIds.uploadInProgressMessage));
                }
            } else {
                confirmDiscard();
            }
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * The user is asked only when the title field holds text. A null or empty title finishes at
     * once with RESULT_CANCELED and the close animation. Otherwise an alert dialog does the same
     * on confirm and does nothing on cancel, leaving the form untouched.
     */
    private final void confirmDiscard() {
        CharSequence text = getBinding().titleEditText.getText();
        if ((text != null ? text.length() : 0) > 0) {
            AppUtils.showAlertDialog(this, new AppUtils().localizeModuleNames(this, ResourceIds.discardTitle), null, new AppUtils().localizeModuleNames(this, ResourceIds.discardPositive), new AppUtils().localizeModuleNames(this, ResourceIds.discardNegative), false, new DialogCallback() {
                @Override
                public void onConfirm() {
                    try {
                        setResult(RESULT_CANCELED);
                        overridePendingTransition(DimenIds.closeEnterAnim, DimenIds.closeExitAnim);
                        finish();
                    } catch (Exception ex) {
                        ExceptionLogger.logThrowable(ex);
                    }
                }

                @Override
                public void onCancel() {
                }
            });
        } else {
            setResult(RESULT_CANCELED);
            overridePendingTransition(DimenIds.closeEnterAnim, DimenIds.closeExitAnim);
            finish();
        }
    }

    /**
     * Has its own try, so a failing dismiss is only logged; the back handler and the upload
     * handlers rely on this to call it freely.
     */
    public final void dismissImageSheet() {
        try {
            if (mediaSheet != null) {
                mediaSheet.dismiss();
            }
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    @Override
    public void onCameraCancel() {
        if (mediaSheet != null && mediaSheet.getAdapter() != null) {
            mediaSheet.getAdapter().openFileChooser(false);
        }
    }

    @Override
    public void openCamera() {
        if (mediaSheet != null && mediaSheet.getAdapter() != null) {
            mediaSheet.getAdapter().openCamera();
        }
    }

    @Override
    public void onUploadUpdate(String id, int progress, int total) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getBinding().setPosition(progress);
            }
        });
    }

    /**
     * Starts true. onSessionExpired sets it to false, and it stays false until onUploadFailed or
     * an onUploadResponse that reaches the JSON handling sets it back to true.
     */
    private boolean submitEnabled = true;

    @Override
    public void onSessionExpired() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getBinding().loadingBar.setVisibility(View.VISIBLE);
            }
        });
        // uploading is only ever set to true, and only here. Once this has run, the back and
        // submit handlers decide on submitEnabled alone, and both show the upload-in-progress
        // toast until a response or a failure re-enables submit.
        uploading = true;
        setSubmitEnabled(false);
    }

    private boolean uploading;
    /**
     * Null until an upload response lists a file id. It is passed to createGroup as is, so a group
     * submitted without an uploaded image sends null.
     */
    private String uploadedFileId;
    /**
     * Path of the last picked image; handleSelectedImage writes it, and onUploadResponse reads it
     * on success to show the local file.
     */
    private String selectedImagePath = "";

    @Override
    public void onUploadResponse(String responseId, int status, String serverResponseMessage, int fileStatus) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An empty server message skips the JSON handling when the sheet's first
                    // attachment has an SD card path. In that case the image is loaded into the
                    // group view and the sheet closed, and the method returns without touching the
                    // submit state. Without a path, the code reaches the JSON parse, which throws
                    // on the empty string, so the catch hides the bar and re-enables submit.
                    if (serverResponseMessage.length() == 0) {
                        String imagePath = mediaSheet != null && mediaSheet.getAdapter() != null && mediaSheet.getAdapter().attachments != null && mediaSheet.getAdapter().attachments.get(0) != null ? ((CustomGallery) mediaSheet.getAdapter().attachments.get(0)).getSdcardPath() : null;
                        if (imagePath != null) {
                            loadGroupImage(mediaSheet != null && mediaSheet.getAdapter() != null && mediaSheet.getAdapter().attachments != null && mediaSheet.getAdapter().attachments.get(0) != null ? ((CustomGallery) mediaSheet.getAdapter().attachments.get(0)).getSdcardPath() : null);
                            dismissImageSheet();
                            return;
                        }
                    }

                    if (mediaSheet != null) {
                        mediaSheet.dismiss();
                    }

                    JSONObject obj = new JSONObject(serverResponseMessage);
                    getBinding().loadingBar.setVisibility(View.GONE);

                    // Success requires an uploadFiles object with a non-empty uploadedFiles array,
                    // and the first entry's string becomes uploadedFileId. For example,
                    // {"uploadFiles":{"uploadedFiles":["a1"]}} stores "a1". The local file at
                    // selectedImagePath is then shown. If that file no longer exists, the failure
                    // toast appears and the placeholder is restored, although the id is kept.
                    JSONObject jsonObject = obj.optJSONObject("uploadFiles");
                    if (jsonObject != null && jsonObject.getJSONArray("uploadedFiles").length() > 0) {
                        uploadedFileId = jsonObject.getJSONArray("uploadedFiles").get(0).toString();
                        UiHelper.showShortToast(new AppUtils().localizeModuleNames(CreateGroupActivity.this, ResourceIds.uploadSuccessMessage));
                        File file = new File(selectedImagePath);
                        if (file.exists()) {
                            getBinding().groupImg.setImageURI(Uri.parse(file.getAbsolutePath()));
                        } else {
                            UiHelper.showShortToast(new AppUtils().localizeModuleNames(CreateGroupActivity.this, ResourceIds.uploadFailedMessage));
                            loadGroupImage("");
                        }
                    } else {
                        UiHelper.showShortToast(new AppUtils().localizeModuleNames(CreateGroupActivity.this, ResourceIds.uploadFailedMessage));
                        loadGroupImage("");
                    }
                    // Both outcomes re-enable submit and close the sheet.
                    setSubmitEnabled(true);
                    dismissImageSheet();
                } catch (Exception ex) {
                    // A parse or view failure still hides the bar and re-enables submit, so the
                    // form is not left locked.
                    ExceptionLogger.logThrowable(ex);
                    getBinding().loadingBar.setVisibility(View.GONE);
                    setSubmitEnabled(true);
                }
            }
        });
    }

    @Override
    public void onUploadFailed(String responseId, Exception exception, int status) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Closes the sheet, hides the bar, shows the failure toast and re-enables submit;
                // any earlier uploadedFileId is kept.
                if (mediaSheet != null) {
                    mediaSheet.dismiss();
                }
                getBinding().loadingBar.setVisibility(View.GONE);
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(CreateGroupActivity.this, ResourceIds.uploadFailedMessage));
                setSubmitEnabled(true);
            }
        });
    }

    @Override
    public void onDeleteComplete() {
        // After an attachment is deleted, the file picker is relaunched from the sheet's adapter.
        if (mediaSheet != null && mediaSheet.getAdapter() != null) {
            mediaSheet.getAdapter().launchFilePicker(false);
        }
    }

    /**
     * A blank argument, including the empty string passed by the failure paths, shows the
     * placeholder directly. Otherwise PulseApi loads the image with the placeholder as both
     * fallback images, and a failed download also resets the view to the placeholder.
     */
    private final void loadGroupImage(String imageUrl) {
        try {
            if (!TextUtils2.isBlank(imageUrl)) {
                PulseApi.loadImageWithFallback(imageUrl,
                        getBinding().groupImg,
                        DrawableIds.groupPlaceholder,
                        DrawableIds.groupPlaceholder,
                        false,
                        new DownloadCallback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onFailure() {
                                getBinding().groupImg.setImageResource(DrawableIds.groupPlaceholder);
                            }
                        },
                        true);
            } else {
                getBinding().groupImg.setImageResource(DrawableIds.groupPlaceholder);
            }
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    public final void handleSelectedImage(String fileUri, int requestCode) {
        // Resolves the URI to a file path through FileUtils and records it for onUploadResponse,
        // even when the file is then rejected.
        String filePath = FileUtils.getPath(this, Uri.parse(fileUri));
        selectedImagePath = filePath;
        // A ProfilePhotoFragment is added to fragmentContainer with the path, request code and
        // original URI only when AppUtils.isFileTooLarge returns false for the limit 10. A file
        // over that limit is dropped with no message.
        if (!AppUtils.isFileTooLarge(filePath, 10)) {
            FragmentManager fragmentManager = getSupportFragmentManager();

            final FragmentTransaction transaction = fragmentManager.beginTransaction().add(
                    ResourceIds2.fragmentContainer,
                    ProfilePhotoFragment.newInstance(selectedImagePath, requestCode,
                            null, false, fileUri, true, this)
            );
            transaction.commit();
        }
    }

    private final void setupListeners() {

        // Colours the submit label active once the title has any text and inactive when the title
        // is cleared. This only changes the colour; the click handler does its own name check.
        getBinding().titleEditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    getBinding().itemBindingInclude.actionView.setTextColor(androidx.core.content.ContextCompat.getColor(CreateGroupActivity.this, ResIdsGroupD.colorActive));
                } else {
                    getBinding().itemBindingInclude.actionView.setTextColor(androidx.core.content.ContextCompat.getColor(CreateGroupActivity.this, ResIdsGroupD.colorInactive));
                }
            }
        }
        );
        getBinding().itemBindingInclude.actionView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                UiHelper.hideKeyboard(CreateGroupActivity.this);
                // Submit is refused with the upload toast while submitEnabled is false after
                // onSessionExpired. Otherwise the name is read from the view model's partition
                // model rather than the text field, so a null model or null name counts as empty
                // and shows the name-required toast.
                if (uploading && !submitEnabled) {
                    UiHelper.showShortToast(new AppUtils().localizeModuleNames(CreateGroupActivity.this, ResourceIds.uploadInProgressMessage));
                } else {
                    PartitionMainModel model = (PartitionMainModel) getGroupViewModel().getPartitionModel().getValue();
                    CharSequence name = model == null || model.getName() == null ? "" : model.getName();
                    if (name.length() == 0) {
                        UiHelper.showShortToast(new AppUtils().localizeModuleNames(CreateGroupActivity.this, ResourceIds.groupNameRequired));
                    } else if (Boolean.FALSE.equals(getGroupViewModel().getLoadingFlag().getValue()) && (!uploading || submitEnabled)) {
                        getGroupViewModel().getLoadingFlag().setValue(Boolean.TRUE);
                        getGroupViewModel().createGroup(CreateGroupActivity.this, uploadedFileId);
                    }
                }
            }
        });

        getBinding().imagePickerView.setVisibility(View.VISIBLE);
        getBinding().imagePickerView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {

                // Built on the first tap and bound to the group image view. Later taps toggle the
                // sheet: a visible sheet is dismissed, and a hidden one is shown with this class's
                // name as its tag.
                if (mediaSheet == null) {
                    mediaSheet = GalleryFragment.companion.newInstance(getBinding().groupImg, CreateGroupActivity.this, MediaTypes.FileType.IMAGE);
                }
                if (mediaSheet != null && mediaSheet.isVisible()) {
                    if (mediaSheet != null) {
                        mediaSheet.dismiss();
                    }
                } else if (mediaSheet != null) {
                    mediaSheet.show(getSupportFragmentManager(), CreateGroupActivity.class.getName());
                }

            }
        });
    }

    private final void setupViewModel() {
        setGroupViewModel(new ViewModelProvider(this).get(GroupCreateViewModel.class));
        GroupCreateViewModel viewModel = getGroupViewModel();
        AppsStore appsStore = AppsStore.INSTANCE;
        // Keep only the channel apps
        Iterable<?> apps = appsStore.getPrimaryApps();
        Collection<Object> channelApps;
        // The fallback list is used only when the primary list is null, not when it is merely
        // empty, and channelApps stays null when both lists are null. Types "CHANNELS" and
        // "CHANNEL" count as channel apps. For example, primary apps typed FEED and CHANNELS give
        // a one-item list, and setOptional becomes true.
        if (apps != null) {
            channelApps = new ArrayList<>();
            for (Object item : apps) {
                AppsModel app = (AppsModel) item;
                if (!"CHANNELS".equals(app.getType()) && !"CHANNEL".equals(app.getType())) {
                    continue;
                }
                channelApps.add(item);
            }
        } else {
            Iterable<?> fallbackApps = appsStore.getFallbackApps();
            if (fallbackApps != null) {
                channelApps = new ArrayList<>();
                for (Object item : fallbackApps) {
                    AppsModel app = (AppsModel) item;
                    if (!"CHANNELS".equals(app.getType()) && !"CHANNEL".equals(app.getType())) {
                        continue;
                    }
                    channelApps.add(item);
                }
            } else {
                channelApps = null;
            }
        }
        // A null list is treated as empty, so setOptional is true only when at least one channel
        // app was found.
        getBinding().setOptional(!(channelApps == null ? Collections.<Object>emptyList() : channelApps).isEmpty());
        PartitionMainModel partitionMainModel = new PartitionMainModel();
        // The initial partition starts private; it is stored in the view model only after the flag
        // values below are copied.
        partitionMainModel.setPrivate(Boolean.TRUE);
        // These four flags are copied once from the view model's current values, not observed, so
        // later changes to those LiveData do not reach these binding properties here.
        getBinding().setEnabled(viewModel.getPrivateFlag().getValue());
        getBinding().setChecked(viewModel.getOpenMembershipFlag().getValue());
        getBinding().setRequired(viewModel.getNetworkGroupFlag().getValue());
        getBinding().setVisible(viewModel.getRequestPrivateFlag().getValue());
        // Setting the value before observing is enough, because LiveData delivers the current
        // value to a new observer once the activity is started. Each delivery rebinds the
        // partition and colours the name label active when the name is not blank; nothing here
        // sets it back to inactive.
        getGroupViewModel().getPartitionModel().setValue(partitionMainModel);
        getGroupViewModel().getPartitionModel().observe(this, new Observer() {
            @Override
            public final void onChanged(Object it) {
                PartitionMainModel partitionMainModel = (PartitionMainModel) it;
                getBinding().setPartition(partitionMainModel);
                if (!TextUtils2.isBlank(partitionMainModel != null ? partitionMainModel.getName() : null)) {
                    getBinding().itemBindingInclude.nameLabel.setTextColor(androidx.core.content.ContextCompat.getColor(CreateGroupActivity.this, ResIdsGroupD.colorActive));
                }
            }
        });
        getGroupViewModel().getLoadingFlag().observe(this, new Observer() {
            @Override
            public final void onChanged(Object it) {
                // Mirrors the loading flag into the binding's expanded state.
                getBinding().setExpanded((Boolean) it);
            }
        });
        getGroupViewModel().getErrorFlag().observe(this, new Observer() {
            @Override
            public final void onChanged(Object it) {
                // On a TRUE error flag, the view model's message is shown when it is not blank,
                // otherwise the localized default error; FALSE or null shows nothing.
                if (Boolean.TRUE.equals(it)) {
                    if (!TextUtils2.isBlank((String) getGroupViewModel().getMessageLiveData().getValue())) {
                        UiHelper.showShortToast((String) getGroupViewModel().getMessageLiveData().getValue());
                    } else {
                        UiHelper.showShortToast(new AppUtils().localizeModuleNames(CreateGroupActivity.this, ResourceIds.defaultErrorMessage));
                    }
                }

            }
        });
        // Attached last, so a countObject set in onActivityResult updates the members and avatars
        // through this view model and this activity's binding.
        viewModel.getCountObject().observe(this, new CreateGroupActivity$MembersCountHandler(viewModel, this));
        // Exposes the view model to the layout's own binding expressions.
        getBinding().setFormModel(getGroupViewModel());
    }

    /**
     * Only the upload callbacks call this; the submit click and the back handler both read the
     * result.
     */
    private final void setSubmitEnabled(boolean enabled) {
        submitEnabled = enabled;
    }
}
