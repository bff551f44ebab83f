/*
 * Runs the screen where a user edits a profile: it loads editable profile data from the server,
 * has ProfileFieldRenderer draw the standard and custom fields, shows one editable row per social
 * link, and saves everything in a single request whose parameters are all in the URL. onCreate
 * sets up the toolbar, binds views, loads the photo, builds the photo AttachmentAdapter at index
 * 0, fetches the profile and wires the buttons, in that order. Photo and file-field uploads run
 * through AttachmentAdapter instances in fieldAdapters. currentAdapter records which adapter
 * receives picker, camera and permission results. The flags saveGuard, busy and saveAllowed,
 * shared across methods, decide whether saving and leaving the screen are allowed.
 */
package com.zoho.zohopulse.main.profile;

import app.callbacks.DialogCallback;
import callbacks.DialogHelper;
import callbacks.GalleryCallback;
import app.callbacks.ResponseCallback2;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.SnackbarHelper;
import app.util.TextUtils2;
import app.util.UiHelper;

import app.config.EditionChecks;
import app.config.PortalUrls;

import app.customfields.CustomFieldsModel;
import app.customfields.FieldActionListener;
import app.customfields.ProfileFieldRenderer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.BaseActivity2;
import com.zoho.zohopulse.main.model.LinkModel;
import com.zoho.zohopulse.main.model.SubItemModel;
import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import app.attachments.ProfilePhotoFragment;

import app.decor.FileUtils;
import app.decor.GalleryFragment;
import files.MediaTypes;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.res.DrawableIds;
import app.res.ResIdsGroupD;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import adapter.AttachmentAdapter;

import app.network3.ApiClient;
import app.network3.PulseApi;

/**
 * Activity that also receives GalleryCallback events from its attachment adapters: upload
 * progress, errors and finished uploads, plus requests to open a picker, a chooser or the camera
 * on the current adapter.
 */
public class EditProfile extends BaseActivity2 implements View.OnClickListener , GalleryCallback {
    /**
     * fieldsContainer is where formAdapter draws the profile fields. customFieldsContainer wraps
     * customFieldsList, which holds the inflated social-link rows.
     */
    LinearLayout fieldsContainer, customFieldsContainer, customFieldsList;
    /**
     * Created once by the first successful fetch and reused afterwards; saveProfile reads its
     * fields list and onBackPressed reads its isDirty flag.
     */
    ProfileFieldRenderer formAdapter;
    /**
     * Starts as AppUtils.getCurrentUserDisplayName() and is replaced by a non-blank "user_id"
     * intent extra in loadProfileImage; it goes into both the fetch and the save URLs and to every
     * field adapter.
     */
    String userId = AppUtils.getCurrentUserDisplayName();
    // Index 0 serves the profile photo; every file field adds its own adapter.
    AttachmentAdapter[] fieldAdapters = new AttachmentAdapter[1];
    /**
     * Target for onActivityResult and onRequestPermissionsResult; set to fieldAdapters[0] by
     * setupRecyclerView and showPhotoPicker, or to a file-field adapter by its chooser click.
     */
    AttachmentAdapter currentAdapter;
    /**
     * Holds the callback object of the latest save request; it is assigned inside the
     * requestWithTag call.
     */
    ResponseCallback2 saveCallback = null;
    /**
     * Passed to setResult by finishWithResult, so every exit through the back button reports 7.
     * onActivityResult's parameter of the same name hides this field inside that method.
     */
    int resultCode = 7;
    // 1 while a save request is in progress.
    int saveGuard = 0;
    SubItemModel profileData;
    RelativeLayout loadingLayout, savingLayout;
    /**
     * List of LinkModel social links from the profile data, the same list object given to
     * populateCustomFields; each entry's label becomes a save parameter name and its icon the
     * value. saveProfile declares a local list of the same name, so there this one is reached as
     * this.customFields.
     */
    ArrayList customFields;
    Toolbar toolbar;
    LinearLayout toolbarLayout;
    ImageView toolbarIcon;
    CustomTextView saveButton;
    RelativeLayout headerLayout;
    CustomTextView titleText;
    CircularImageView profileImage;
    ImageView photoButton;
    CustomTextView progressLabel;
    ProgressBar progressBar;
    View overlayView;
    RecyclerView fieldList;
    /**
     * busy is written by setBusy and saveAllowed by setSaveAllowed. Together they let saveProfile
     * and onBackPressed refuse while busy is true and saveAllowed is false.
     */
    boolean busy;
    boolean saveAllowed;

    /**
     * Returns true as soon as one mandatory field is empty according to isFieldEmpty, and false
     * for an empty list. Every element must be a CustomFieldsModel, otherwise the cast throws.
     */
    public boolean hasEmptyRequiredFields(ArrayList fields) {
        for (int i = 0; i < fields.size(); i++) {
            if (((CustomFieldsModel) fields.get(i)).getIsMandatory() && isFieldEmpty((CustomFieldsModel) fields.get(i))) {
                return true;
            } else if (((CustomFieldsModel) fields.get(i)).getIsMandatory() && isFieldEmpty((CustomFieldsModel) fields.get(i)) && hasFieldValue((CustomFieldsModel) fields.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tells whether a field carried a value from the server, using the original-value getter that
     * matches its type. DATE, DATE_TIME and unknown types give false. In the MULTI_SELECTBOX case
     * the original must be blank while the current selection is a non-empty JSON array; for
     * example "[{\"id\":\"a\"}]" parses to length 1 and gives true. A null type or malformed JSON
     * is logged and gives false.
     */
    public boolean hasFieldValue(CustomFieldsModel item) {
        try {
            if (item.getType().equalsIgnoreCase("TEXTAREA") || item.getType().equalsIgnoreCase("NUMBER") || item.getType().equalsIgnoreCase("TEXT")) {
                if (!TextUtils2.isBlank(item.getOriginalFieldValue())) {
                    return true;
                }
            } else if ((item.getType().equalsIgnoreCase("SELECTBOX"))) {
                if (!TextUtils2.isBlank(item.getOriginalOptionId())) {
                    return true;
                }
            } else if ((item.getType().equalsIgnoreCase("FILE"))) {
                if (!TextUtils2.isBlank(item.getOriginalUploadID())) {
                    return true;
                }
            } else if ((item.getType().equalsIgnoreCase("MULTI_SELECTBOX"))) {
                if (TextUtils2.isBlank(item.getOriginalMultiSelectedOption()) && item.getMultiSelectedOption().startsWith("[") && item.getMultiSelectedOption().endsWith("]")) {
                    JSONArray array = new JSONArray(item.getMultiSelectedOption());
                    if (array.length() > 0) {
                        return true;
                    }
                }
            }
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
        return false;
    }

    /**
     * Grows fieldAdapters by one slot and puts a new adapter for this file field at the old
     * length. After setupRecyclerView the array has length 1, so the first call stores at index 1
     * and leaves length 2. The index is stored on chooseText so that its click can find the
     * adapter again.
     */
    public void addFieldRow(RecyclerView list, CustomTextView chooseText, CustomFieldsModel field){
        AttachmentAdapter[] tempArray = fieldAdapters.clone();
        fieldAdapters = new AttachmentAdapter[tempArray.length + 1];
        for(int i = 0;i<tempArray.length;i++){
            fieldAdapters[i] = tempArray[i];
        }
        // A field record id means a file is already attached, so the choose prompt is hidden from
        // the start.
        if(!TextUtils2.isBlank(field.getFieldRecordId())){
            chooseText.setVisibility(View.GONE);
        }
        fieldAdapters[tempArray.length] = new AttachmentAdapter(this, list, new ArrayList<>(), false, this, field, new FieldActionListener() {
            @Override
            public void onUploadCompleted(String value, CustomFieldsModel item, View view) {
                chooseText.setVisibility(View.GONE);

                if (formAdapter != null && formAdapter.secondaryFields != null) {
                    item.setUploadFileId(value);
                    formAdapter.updateField(item);
                }
            }

            @Override
            public void onLimitReached() {

            }

            @Override
            public void onFileRemoved(String value, CustomFieldsModel item, View view) {

                // Clears the upload id, value and record id, so isFieldEmpty reports the FILE
                // field empty and appendFieldJson sends an empty recordValue for it.
                if (formAdapter != null && formAdapter.secondaryFields != null) {
                    item.setUploadFileId("");
                    item.setValue("");
                    item.setFieldRecordId("");
                    formAdapter.updateField(item);
                }
                chooseText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFileIdAssigned(String value, CustomFieldsModel item) {

            }
        }, userId);
        // Multiple files are allowed here and again on every chooser click through
        // setAllowMultiple.
        fieldAdapters[tempArray.length].allowMultiple = true;
        // The tag holds this field's index in fieldAdapters.
        chooseText.setTag(ResourceIds2.adapter_index, tempArray.length);
        // The chooser tap hides the keyboard and then, 100 ms later on a Handler, either shows the
        // overlay and makes this field's adapter current, or hides the overlay if it is already
        // showing.
        chooseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
            UiHelper.hideKeyboard(EditProfile.this);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the index saved by setTag above, so each row's listener picks its
                        // own adapter even though all of them share this code.
                        int index = Integer.parseInt(view.getTag(ResourceIds2.adapter_index).toString());
                        if (overlayView.getVisibility() == View.GONE) {
                            overlayView.setVisibility(View.VISIBLE);
                            if (fieldAdapters.length >= index) {
                                fieldAdapters[index].setAllowMultiple(true);
                                // From here on, picker and camera results and permission results
                                // go to this field's adapter instead of the photo adapter.
                                setCurrentAdapter(fieldAdapters[index]);
                                fieldList.smoothScrollToPosition(0);
                            }
                        } else {
                            hideOverlay();
                        }
                    }
                }, 100);
                } catch (Exception ex) {
                    ExceptionLogger.logThrowable(ex);
                }

            }
        });
    }

    /**
     * The section is shown and filled only when profileData and its items exist, getActive() is
     * false and there is at least one item. Every other case hides it: null data, null items,
     * getActive() true or an empty list.
     */
    public void showCustomFields() {
        if (profileData != null && profileData.getItems() != null) {
            if (profileData.getActive()) {
                customFieldsContainer.setVisibility(View.GONE);
            } else if (profileData.getItems().size() > 0) {
                customFieldsContainer.setVisibility(View.VISIBLE);
                populateCustomFields(profileData.getItems());
            } else {
                customFieldsContainer.setVisibility(View.GONE);
            }

        } else {
            customFieldsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Decides emptiness per type from the current value: text-like, DATE and DATE_TIME fields
     * check getValue, SELECTBOX checks getOptionID, FILE checks getUploadFileId. A MULTI_SELECTBOX
     * is empty when blank or when it parses as "[]"; a non-blank value without brackets counts as
     * filled. Unknown types, and any exception, give false, meaning not empty.
     */
    public boolean isFieldEmpty(CustomFieldsModel item) {
        try {
            if (item.getType().equalsIgnoreCase("TEXTAREA") || item.getType().equalsIgnoreCase("NUMBER") || item.getType().equalsIgnoreCase("TEXT")) {
                if (TextUtils2.isBlank(item.getValue())) {
                    return true;
                }
            } else if ((item.getType().equalsIgnoreCase("SELECTBOX"))) {
                if (TextUtils2.isBlank(item.getOptionID())) {
                    return true;
                }
            } else if (item.getType().equalsIgnoreCase("DATE_TIME") || item.getType().equalsIgnoreCase("DATE")) {
                if (TextUtils2.isBlank(item.getValue())) {
                    return true;
                }
            } else if ((item.getType().equalsIgnoreCase("FILE"))) {
                if (TextUtils2.isBlank(item.getUploadFileId())) {
                    return true;
                }
            } else if (item.getType().equalsIgnoreCase("MULTI_SELECTBOX")) {
                if (TextUtils2.isBlank(item.getMultiSelectedOption())) {
                    return true;
                } else if (item.getMultiSelectedOption() != null && item.getMultiSelectedOption().startsWith("[") && item.getMultiSelectedOption().endsWith("]")) {
                    JSONArray array = new JSONArray(item.getMultiSelectedOption());

                    if (array.length() == 0) {
                        return true;
                    }
                }
            }

        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
        return false;
    }

    @Override
    public void onUploadError(String fieldId, Exception e, int statusCode) {
        runOnUiThread(this::onImageUploadFailed);
    }

    @Override
    public void onUploadProgress(String fieldId, final int progress, int max) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progress < 100) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * The bar change is posted to the UI thread, while busy is set at once on the calling thread,
     * so the flag can change before the view does.
     */
    public void setBusy(final boolean show) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (show) {
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

        busy = show;
    }

    /**
     * Hides the progress bar whatever the argument is; only the saveAllowed flag depends on show.
     */
    public void setSaveAllowed(boolean show) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
            }
        });
        saveAllowed = show;
    }

    /**
     * Replaces the rows with one inflated row per LinkModel: url as the caption, icon as the
     * editable value, and a prefix looked up from label. Edits flow through the TextWatcher into
     * the model and updateCustomField. Because customFields is this same list, the save URL sees
     * the edits. A row whose item fails to cast or inflate is logged and skipped.
     */
    public void populateCustomFields(ArrayList items) {
        customFields = items;
        customFieldsList.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            try {
                LinkModel linkModel = (LinkModel) items.get(i);
                // Inflated against customFieldsContainer for layout parameters only (attachToRoot
                // false); the row is actually added to customFieldsList below.
                View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(ResIdsMain.item_social_link, customFieldsContainer, false);
                formAdapter.hideKeyboardOnClick(view);
                TextView itemText = (CustomTextView) view.findViewById(ResourceIds2.item_text);
                TextView prefixText = (CustomTextView) view.findViewById(ResourceIds2.prefix_text);
                CustomEditText value = (CustomEditText) view.findViewById(ResourceIds2.value_edit_text);
                // Values are capped at 100 characters.
                UiHelper.setMaxLength(value, 100);
                value.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                        // The typed text is stored in the model's icon field, which saveProfile
                        // later sends as the parameter value for this label.
                        linkModel.setIcon(editable.toString());
                        updateCustomField(linkModel);
                    }
                });
                itemText.setText(linkModel.getUrl());
                // The watcher is already attached, so setText notifies it and the model is written
                // back once with its own icon before any typing.
                value.setText(linkModel.getIcon());
                prefixText.setText(AppUtils.getSocialProfileUrlPrefix(linkModel.getLabel()));
                customFieldsList.addView(view);
            } catch (Exception ex) {
                ExceptionLogger.logThrowable(ex);
            }
        }

    }

    /**
     * Matches by label, ignoring case, and replaces the first entry found; if none matches, the
     * model is appended. With labels ["a","b"], a model labelled "B" replaces index 1. When
     * customFields is null nothing happens. newField is true when a match was found.
     */
    public void updateCustomField(LinkModel model) {
        if (customFields != null) {
            if (customFields.size() > 0) {
                boolean newField = false;
                for (int i = 0; i < customFields.size(); i++) {

                    if (model.getLabel().equalsIgnoreCase(((LinkModel) customFields.get(i)).getLabel())) {
                        customFields.set(i, model);
                        newField = true;
                        break;
                    }
                }
                if (!newField) {
                    customFields.add(model);
                }
            } else {
                customFields.add(model);
            }
        }
    }

    @Override
    public void cancelCurrentAdapter() {
        try {
            if (currentAdapter != null) {
                currentAdapter.launchFilePicker(false);
            }
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }

    }

    @Override
    public void closeCurrentAdapter() {
        if (currentAdapter != null) {
            currentAdapter.openFileChooser(false);
        }
    }

    @Override
    public void refreshCurrentAdapter() {
        if (currentAdapter != null) {
            currentAdapter.openCamera();
        }
    }

    @Override
    public void showDialog() {
        DialogHelper.show(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds2.save_button) {
            saveProfile();
        } else if (id == ResourceIds2.photo_button) {
            showPhotoPicker();
        }
    }

    /**
     * Validates the fields, builds one GET-style URL that carries every profile value as a query
     * parameter, and hands it to submitCustomFields. Every path that does not start a request
     * resets saveGuard to 0 and hides the saving views; the request callbacks reset it otherwise.
     */
    public void saveProfile() {
        // A second tap while a save is pending does nothing, because saveGuard stays 1 until the
        // request ends.
        if (saveGuard == 0) {
            // Evaluates as (busy && saveAllowed) || !busy. With busy true and saveAllowed false
            // the else branch shows the upload-in-progress toast; with busy false the save goes
            // ahead regardless of saveAllowed.
            if (busy && saveAllowed || !busy) {
                saveGuard = 1;
                // Without a renderer or its fields there is nothing to validate or send, so the
                // save quietly stops.
                if (formAdapter != null && formAdapter.fields != null) {
                    savingLayout.setVisibility(View.VISIBLE);
                    progressLabel.setVisibility(View.VISIBLE);
                    savingLayout.setBackgroundColor(getResources().getColor(ResIdsGroupD.saving_background, null));
                } else {
                    savingLayout.setVisibility(View.GONE);
                    progressLabel.setVisibility(View.GONE);
                    saveGuard = 0;
                    return;
                }
                if (!hasEmptyRequiredFields(formAdapter.fields)) {
                    // Base URL with the cached scope id and userId; userId is appended without URL
                    // encoding.
                    String editProfileUrl = PortalUrls.nativeApiUrl + "saveUserProfile?scopeID=" + AppController.getInstance().cachedUserId + "&userId=" + userId;


                    // Local list of the fields marked custom, sent later as JSON; it hides the
                    // field of the same name holding the social links.
                    ArrayList<CustomFieldsModel> customFields = new ArrayList<>();
                    for (int i = 0; i < formAdapter.fields.size(); i++) {
                        CustomFieldsModel item = (CustomFieldsModel) formAdapter.fields.get(i);
                        if (((CustomFieldsModel) formAdapter.fields.get(i)).getIsCustom()) {
                            customFields.add(item);
                        }
                        try {

                            // Each recognised field id maps to one query parameter, with the value
                            // URL-encoded as UTF-8. Fields whose getValue() is null add nothing.
                            if (item.getId().equalsIgnoreCase("displayName") && item.getValue() != null) {
                                editProfileUrl += "&displayName=" + URLEncoder.encode(item.getValue(), "UTF-8");
                            }
                            if (item.getId().equalsIgnoreCase("firstName") && item.getValue() != null) {
                                editProfileUrl += "&firstName=" + URLEncoder.encode(item.getValue(), "UTF-8");
                            }
                            if (item.getId().equalsIgnoreCase("lastName") && item.getValue() != null) {
                                editProfileUrl += "&lastName=" + URLEncoder.encode(item.getValue(), "UTF-8");
                            }
                            if (item.getId().equalsIgnoreCase("TIMEZONE") && item.getValue() != null) {
                                // The null check is on getValue(), but the sent value is
                                // getOptionID().
                                editProfileUrl += "&userTimeZone=" + URLEncoder.encode(item.getOptionID(), "UTF-8");
                            }
                            // Each comma-separated piece is encoded on its own and the commas stay
                            // raw, so "a b,c" becomes "a+b,c".
                            if ((item.getId().equalsIgnoreCase("interests") || item.getId().equalsIgnoreCase("skills")) && item.getValue() != null) {
                                String[] value = item.getValue().split(",");
                                String concat = "";
                                for (int k = 0; k < value.length; k++) {
                                    if (k != 0) {
                                        concat += ",";
                                    }
                                    concat += URLEncoder.encode(value[k], "UTF-8");
                                }

                                if (item.getId().equalsIgnoreCase("interests")) {
                                    editProfileUrl += "&interests=" + concat;
                                } else if (item.getId().equalsIgnoreCase("skills")) {
                                    editProfileUrl += "&skills=" + concat;
                                }

                            }
                            // The selection is a JSON array of objects. Their "id" values are
                            // joined with commas, the joined string is encoded, and the key
                            // "departments[]" is encoded too. For [{"id":"1"},{"id":"2"}] this
                            // appends "&departments%5B%5D=1%2C2".
                            if (item.getId().equalsIgnoreCase("departments")) {
                                if (item.getMultiSelectedOption() != null && item.getMultiSelectedOption().startsWith("[") && item.getMultiSelectedOption().endsWith("]")) {
                                    String deptIdsString = "";
                                    try {
                                        JSONArray depArray = new JSONArray(item.getMultiSelectedOption());
                                        if (depArray.length() > 0) {

                                            for (int k = 0; k < depArray.length(); k++) {
                                                // Index 0 is written without a comma and every later
                                                // id gets a leading comma.
                                                if (k == 0 || depArray.length() == k - 1) {
                                                    deptIdsString += depArray.getJSONObject(k).optString("id");
                                                } else {
                                                    deptIdsString += "," + depArray.getJSONObject(k).optString("id");
                                                }
                                            }
                                        }
                                    } catch (JSONException e) {
                                        ExceptionLogger.logThrowable(e);
                                    }
                                    String departmentKey = URLEncoder.encode("departments[]", "UTF-8");
                                    String departments = URLEncoder.encode(deptIdsString, "UTF-8");
                                    editProfileUrl += "&" + departmentKey + "=" + departments;
                                }
                            }
                            if (item.getId().equalsIgnoreCase("seatingLocation") && item.getValue() != null) {
                                editProfileUrl += "&seatingLocation=" + URLEncoder.encode(item.getValue(), "UTF-8");
                            }
                            if (item.getId().equalsIgnoreCase("workLocation") && item.getValue() != null) {
                                editProfileUrl += "&workLocation=" + URLEncoder.encode(item.getValue(), "UTF-8");
                            }
                            if (item.getId().equalsIgnoreCase("aboutMe") && item.getValue() != null) {
                                editProfileUrl += "&aboutMe=" + URLEncoder.encode(item.getValue(), "UTF-8");
                            }
                            if (item.getId().equalsIgnoreCase("workPhoneExtension") && item.getValue() != null) {
                                editProfileUrl += "&workPhoneExtension=" + URLEncoder.encode(item.getValue(), "UTF-8");
                            }
                            if (item.getId().equalsIgnoreCase("mobile") && item.getValue() != null) {
                                editProfileUrl += "&mobile=" + URLEncoder.encode(item.getValue(), "UTF-8");
                            }
                            if ((item.getId().equalsIgnoreCase("designation") || item.getId().equalsIgnoreCase("DESIGNATIONS")) && item.getValue() != null) {
                                // As with TIMEZONE, getValue() only gates the parameter and the
                                // option id is what gets sent.
                                editProfileUrl += "&designation=" + URLEncoder.encode(item.getOptionID(), "UTF-8");
                            }
                            if (item.getId().equalsIgnoreCase("birthDate") && item.getValue() != null) {
                                editProfileUrl += "&birthDate=" + URLEncoder.encode(item.getValue(), "UTF-8");
                            }
                            if (item.getId().equalsIgnoreCase("JOININGDATE") && item.getValue() != null) {
                                editProfileUrl += "&joiningDate=" + URLEncoder.encode(item.getValue(), "UTF-8");
                            }
                            if (item.getId().equalsIgnoreCase("employeeId") && item.getValue() != null) {
                                editProfileUrl += "&employeeId=" + URLEncoder.encode(item.getValue(), "UTF-8");
                            }

                        } catch (UnsupportedEncodingException e) {
                            ExceptionLogger.logThrowable(e);
                        }
                    }
                    try {
                        if (profileData != null && profileData.getLabel() != null) {
                            // The profile data's label is sent as scopeDateFormat.
                            editProfileUrl += "&scopeDateFormat=" + URLEncoder.encode(profileData.getLabel(), "UTF-8");
                        }
                        // Each custom field adds at most one object to a shared JSON array through
                        // appendFieldJson. The whole array is then encoded as one customFields
                        // parameter and left out if it ends up empty.
                        if (customFields.size() > 0) {
                            JSONArray array = new JSONArray();
                            for (int i = 0; i < customFields.size(); i++) {
                                appendFieldJson(customFields.get(i), array);
                            }

                            if (array.length() > 0) {
                                editProfileUrl += "&customFields=" + URLEncoder.encode(array.toString(), "utf-8");
                            }
                        }
                    } catch (Exception ex) {
                        ExceptionLogger.logThrowable(ex);
                    }

                    // Social links follow, each with its label as the raw parameter name and its
                    // icon encoded as the value.
                    if (this.customFields != null && this.customFields.size() > 0) {
                        for (int i = 0; i < this.customFields.size(); i++) {
                            try {
                                editProfileUrl += "&" + ((LinkModel) this.customFields.get(i)).getLabel() + "=" +
                                        URLEncoder.encode(((LinkModel) this.customFields.get(i)).getIcon(), "utf-8");
                            } catch (UnsupportedEncodingException e) {
                                ExceptionLogger.logThrowable(e);
                            }
                        }
                    }


                    submitCustomFields(editProfileUrl);

                } else {
                    // Validation failed: the request is not sent and the required-fields toast is
                    // shown.
                    savingLayout.setVisibility(View.GONE);
                    progressLabel.setVisibility(View.GONE);
                    saveGuard = 0;
                    Toast.makeText(getApplicationContext(), new AppUtils().localizeModuleNames(this, ResourceIds.required_fields_missing), Toast.LENGTH_LONG).show();
                }
            } else {
                // Busy with saving not allowed: the save is refused with the upload-in-progress
                // message.
                saveGuard = 0;
                savingLayout.setVisibility(View.GONE);
                progressLabel.setVisibility(View.GONE);
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(this, ResourceIds.upload_in_progress));
            }
        }
    }

    /**
     * Adds one JSON object for the field to the given array and returns the array's text.
     * Text-like, SELECTBOX and FILE fields become {"recordValue", "fieldId"} using the value,
     * option id or upload id. DATE and DATE_TIME become year, month, date, hour and minute fields.
     * An empty or unparsable multi-selection, or an unknown type, adds nothing. Exceptions are
     * logged and the array keeps whatever was added before the failure.
     */
    public String appendFieldJson(CustomFieldsModel item, JSONArray array) {
        try {
            if (item.getType().equalsIgnoreCase("TEXTAREA") || item.getType().equalsIgnoreCase("NUMBER") || item.getType().equalsIgnoreCase("TEXT")) {
                JSONObject object = new JSONObject();
                object = object.put("recordValue", item.getValue()).put("fieldId", item.getId());
                array.put(object);
            } else if ((item.getType().equalsIgnoreCase("SELECTBOX"))) {
                JSONObject object = new JSONObject();
                object = object.put("recordValue", item.getOptionID()).put("fieldId", item.getId());
                array.put(object);
            } else if (item.getType().equalsIgnoreCase("DATE_TIME") || item.getType().equalsIgnoreCase("DATE")) {
                JSONObject object = new JSONObject();
                object = object.put("year", item.getYear()).put("month", item.getMonth()).put("date", item.getDay()).put("hour", item.getHour()).put("minute", item.getMinute()).put("fieldId", item.getId());
                array.put(object);
            } else if ((item.getType().equalsIgnoreCase("FILE"))) {
                JSONObject object = new JSONObject();
                object = object.put("recordValue", item.getUploadFileId()).put("fieldId", item.getId());
                array.put(object);
            } else if (item.getType().equalsIgnoreCase("MULTI_SELECTBOX")) {
                try {
                    if (item.getMultiSelectedOption() != null && item.getMultiSelectedOption().startsWith("[") && item.getMultiSelectedOption().endsWith("]")) {
                        JSONArray moduleArrays = new JSONArray(item.getMultiSelectedOption());
                        if (moduleArrays.length() > 0) {
                            JSONArray optionsIds = new JSONArray();
                            for (int i = 0; i < moduleArrays.length(); i++) {
                                // Each option id is URL-encoded here before saveProfile encodes
                                // the whole array again, so ids "x y" and "z" become the string
                                // "[\"x+y\",\"z\"]" in optionIds.
                                String rowJsonValue = URLEncoder.encode(moduleArrays.optJSONObject(i).optString("id"), "utf-8");
                                optionsIds.put(rowJsonValue);
                            }
                            JSONObject object = new JSONObject();
                            // optionIds holds the array's text as a string value, not a nested
                            // JSON array.
                            object.put("optionIds", optionsIds.toString());
                            object.put("fieldId", item.getId());
                            array.put(object);
                        }
                    }
                } catch (Exception ex) {
                    ExceptionLogger.logThrowable(ex);
                }
            }
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
        return array.toString();

    }

    /**
     * Sends the save URL tagged "updateCustomFieldRecord" when the network is available. Every
     * outcome hides the saving layout and sets saveGuard back to 0: failure, success callback, no
     * network or an exception.
     */
    private void submitCustomFields(String url) {
        try {
            ApiClient apiClient = new ApiClient();
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                apiClient.requestWithTag(this, "updateCustomFieldRecord", url, saveCallback = new ResponseCallback2() {
                    @Override
                    public void onFailure(String error) {
                        savingLayout.setVisibility(View.GONE);
                        saveGuard = 0;
                        UiHelper.showShortToast(new AppUtils().localizeModuleNames(EditProfile.this, ResourceIds.request_failed));
                    }

                    @Override
                    public void onSuccess(JSONObject additionalProfileData) {
                        savingLayout.setVisibility(View.GONE);
                        saveGuard = 0;
                        try {
                            final JSONObject response = additionalProfileData;
                            // Success needs saveUserProfile.result equal to "success", ignoring
                            // case; then the toast is shown and the screen closes through
                            // finish(), so setResult is not called on this path. If either key is
                            // missing, no message is shown.
                            if (response.has("saveUserProfile")) {
                                if (response.getJSONObject("saveUserProfile").has("result")) {
                                    if (response.getJSONObject("saveUserProfile").getString("result").equalsIgnoreCase("success")) {
                                        UiHelper.showShortToast(new AppUtils().localizeModuleNames(EditProfile.this, ResourceIds.profile_updated));

                                        finish();

                                    } else {
                                        UiHelper.showShortToast(new AppUtils().localizeModuleNames(EditProfile.this, ResourceIds.request_failed));
                                    }
                                }
                            }
                        } catch (JSONException ex) {
                            ExceptionLogger.logThrowable(ex);
                        }

                    }
                });
            } else {
                savingLayout.setVisibility(View.GONE);
                saveGuard = 0;
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(this, ResourceIds.no_network));
            }
        } catch (Exception ex) {
            savingLayout.setVisibility(View.GONE);
            saveGuard = 0;
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * Hides the keyboard, clears focus, and after 200 ms either makes the photo adapter current
     * and scrolls the list to the top, or hides the overlay if it is already visible. Unlike the
     * file-field chooser, this path never makes the overlay visible itself.
     */
    private void showPhotoPicker() {
        try {
            UiHelper.hideKeyboard(this);
            clearFocusAndHideKeyboard();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (overlayView.getVisibility() == View.GONE) {
                        setCurrentAdapter(fieldAdapters[0]);
                        fieldList.smoothScrollToPosition(0);
                    } else {
                        hideOverlay();
                    }
                }
            }, 200);
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * Clearing focus as well stops a focused field from bringing the keyboard back.
     */
    private void clearFocusAndHideKeyboard() {
        UiHelper.hideKeyboard(this);
        if (getCurrentFocus() != null) {
            getCurrentFocus().clearFocus();
        }
    }

    /**
     * The photo button is registered even though bindViews hides it.
     */
    private void setClickListeners() {
        saveButton.setOnClickListener(this);
        photoButton.setOnClickListener(this);

    }

    /**
     * Must run before loadProfileImage and setupRecyclerView, which use profileImage, and before
     * setClickListeners, which needs photoButton.
     */
    private void bindViews() {
        profileImage = (CircularImageView) findViewById(ResourceIds2.profile_image);
        fieldsContainer = (LinearLayout) findViewById(ResourceIds2.fields_container);
        loadingLayout = (RelativeLayout) findViewById(ResourceIds2.loading_layout);
        savingLayout = (RelativeLayout) findViewById(ResourceIds2.saving_layout);
        progressLabel = (CustomTextView) findViewById(ResourceIds2.progress_label);
        progressBar = (ProgressBar) findViewById(ResourceIds2.progress_bar);
        photoButton = (ImageView) findViewById(ResourceIds2.photo_button);
        photoButton.setVisibility(View.GONE);

        customFieldsContainer = (LinearLayout) findViewById(ResourceIds2.custom_fields_container);
        customFieldsList = (LinearLayout) findViewById(ResourceIds2.custom_fields_list);


    }

    /**
     * Runs on the UI thread through onUploadError. It hides the overlay and bar, shows the failure
     * message and allows saving again.
     */
    private void onImageUploadFailed() {
        hideOverlay();
        progressBar.setVisibility(View.GONE);
        UiHelper.showShortToast(new AppUtils().localizeModuleNames(this, ResourceIds.upload_failed));
        setSaveAllowed(true);
    }

    void setCurrentAdapter(AttachmentAdapter adapter) {
        this.currentAdapter = adapter;
    }

    /**
     * The response is matched as raw text, not parsed: it must contain the exact characters
     * "result":"success". On success the profile image is loaded again from the server; on failure
     * showLocalImage gets an empty path, so the URI is just "file:/". Either way saveAllowed
     * becomes true.
     */
    private void handleUploadResponse(String response) {
        hideOverlay();
        progressBar.setVisibility(View.GONE);
        if (response.contains("\"result\":\"success\"")) {
            UiHelper.showShortToast(new AppUtils().localizeModuleNames(this, ResourceIds.photo_updated));
            loadProfileImage();
            setSaveAllowed(true);
        } else {
            UiHelper.showShortToast(new AppUtils().localizeModuleNames(this, ResourceIds.photo_update_failed));
            showLocalImage("");
            setSaveAllowed(true);
        }

    }

    public void showLocalImage(String tempURL) {
        try {
            String tempFileUri = "file:/" + tempURL;
            PulseApi.loadImageOrResourceNoRetry(tempFileUri, profileImage, DrawableIds.default_profile_image, DrawableIds.default_profile_image, false, null);
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }

    }

    /**
     * Every finish triggered by back navigation goes through here, so the caller receives
     * resultCode 7.
     */
    void finishWithResult() {
        this.setResult(this.resultCode);
        this.finish();
    }

    /**
     * Needs a non-empty userId, a non-empty URL and a network connection; each missing one shows a
     * toast and makes no request. The response's "editProfile" object is parsed into profileData,
     * formAdapter draws the fields, and showCustomFields builds the social rows.
     */
    void fetchProfileData() {
        try {
            if (userId != null && !userId.equalsIgnoreCase("")) {
                String editProfileUrl = PulseApi.buildUrl(this, "", "editProfile?", "userId=" + this.userId);
                if (editProfileUrl != null && !editProfileUrl.equalsIgnoreCase("")) {
                    if (NetworkUtils.isNetworkAvailable(this)) {

                        ApiClient apiClient = new ApiClient();
                        apiClient.requestWithTag(this, "editUserProfile", editProfileUrl, new ResponseCallback2() {
                            @Override
                            public void onFailure(String error) {
                                // toolbarLayout, which holds the save button, was hidden by
                                // setupToolbar and appears only when this request answers, on
                                // failure or success. On the early exits above it stays hidden.
                                loadingLayout.setVisibility(View.GONE);
                                toolbarLayout.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onSuccess(JSONObject additionalProfileData) {
                                loadingLayout.setVisibility(View.GONE);
                                toolbarLayout.setVisibility(View.VISIBLE);
                                if (additionalProfileData != null && additionalProfileData.has("editProfile")) {
                                    try {
                                        profileData = (new AppUtils()).parseUserScope(additionalProfileData.getJSONObject("editProfile"), true);
                                        // The renderer is created only once; a later fetch calls
                                        // setup again on the same instance.
                                        if (formAdapter == null) {
                                            formAdapter = new ProfileFieldRenderer();
                                            formAdapter.setup(EditProfile.this, fieldsContainer, profileData, false, true, userId);
                                        } else {
                                            formAdapter.setup(EditProfile.this, fieldsContainer, profileData, false, true, userId);
                                        }
                                        showCustomFields();
                                    } catch (Exception ex) {
                                        ExceptionLogger.logThrowable(ex);
                                    }
                                } else {
                                    // A reply without "editProfile" counts as a failed request.
                                    UiHelper.showShortToast(new AppUtils().localizeModuleNames(EditProfile.this, ResourceIds.request_failed));
                                }
                            }
                        });
                    } else {
                        UiHelper.showShortToast(new AppUtils().localizeModuleNames(this, ResourceIds.no_network));
                    }
                } else {
                    UiHelper.showShortToast(new AppUtils().localizeModuleNames(this, ResourceIds.request_failed));
                }
            } else {
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(this, ResourceIds.request_failed));
            }
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }

    }

    /**
     * Binds the toolbar views and sets a 16 dp right margin and 8/5 dp padding on the save button.
     * It hides toolbarLayout until fetchProfileData answers and installs the back arrow.
     * saveButton must be bound here before setClickListeners runs.
     */
    void setupToolbar() {
        try {
            toolbar = (Toolbar) findViewById(ResourceIds2.toolbar);
            toolbarLayout = (LinearLayout) findViewById(ResourceIds2.toolbar_layout);
            toolbarIcon = (ImageView) findViewById(ResourceIds2.toolbar_icon);
            saveButton = (CustomTextView) findViewById(ResourceIds2.save_button);

            Toolbar.LayoutParams params = (Toolbar.LayoutParams) toolbarLayout.getLayoutParams();
            params.rightMargin = SnackbarHelper.dpToPx(this,16);
            toolbarLayout.setLayoutParams(params);
            toolbarLayout.setPadding(0,0,0,0);
            saveButton.setPadding(SnackbarHelper.dpToPx(this,8),SnackbarHelper.dpToPx(this,5),SnackbarHelper.dpToPx(this,8),SnackbarHelper.dpToPx(this,5));

            headerLayout = (RelativeLayout) findViewById(ResourceIds2.header_layout);
            titleText = (CustomTextView) findViewById(ResourceIds2.title_text);
            saveButton.setText(new AppUtils().localizeModuleNames(this, ResourceIds.save));


            toolbarIcon.setVisibility(View.GONE);
            toolbarLayout.setVisibility(View.GONE);
            headerLayout.setVisibility(View.VISIBLE);
            titleText.setText(new AppUtils().localizeModuleNames(this, ResourceIds.edit_profile));


            setSupportActionBar(toolbar);
            // The home arrow ends up in onOptionsItemSelected, which routes it through
            // onBackPressed.
            getSupportActionBar().setHomeAsUpIndicator(DrawableIds.ic_back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }

    }

    /**
     * Builds the photo adapter at fieldAdapters[0] for profileImage with image files only, makes
     * it current and shows it in fieldList. Every later addFieldRow relies on index 0 being filled
     * first. If any step throws, the final hideOverlay is skipped and the overlay stays visible.
     */
    void setupRecyclerView() {
        try {
            overlayView = findViewById(ResourceIds2.overlay_view);
            overlayView.setVisibility(View.VISIBLE);
            // Any touch hides the overlay. Returning false leaves the touch unconsumed, so it
            // still reaches other handlers.
            overlayView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    overlayView.setVisibility(View.GONE);
                    return false;
                }
            });

            fieldList = (RecyclerView) findViewById(ResourceIds2.field_list);
            fieldList.setLayoutManager(new LinearLayoutManager(this));

            fieldAdapters[0] = new AttachmentAdapter(this, profileImage, new ArrayList<>(), this, MediaTypes.FileType.IMAGE);
            fieldAdapters[0].setProfileMode(true);
            setCurrentAdapter(fieldAdapters[0]);
            fieldList.setAdapter(fieldAdapters[0]);
            hideOverlay();
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && currentAdapter != null) {
            hideOverlay();
            if (requestCode == 3) {
                if (currentAdapter == fieldAdapters[0]) {
                    if (data.getData() != null) {
                        String fullPath = data.getData().toString();
                        handleSelectedFile(fullPath, requestCode);
                    }

                } else {
                    currentAdapter.handleGalleryResult(data);
                }
            } else if (requestCode == 2) {
                if (currentAdapter == fieldAdapters[0]) {
                    // The camera path uses the URI stored by the adapter rather than the returned
                    // intent, so data is not read here.
                    if(currentAdapter.getCameraUri()!=null){
                    String fullPath = currentAdapter.getCameraUri().toString();
                    handleSelectedFile(fullPath, requestCode);
                    }
                } else {
                    currentAdapter.handleCameraResult(data);
                }
            } else if (requestCode == 1) {
                if (currentAdapter == fieldAdapters[0]) {
                    if (data.getData() != null) {
                        String fullPath = data.getData().toString();
                        handleSelectedFile(fullPath, requestCode);
                    }

                } else {
                    currentAdapter.handleGalleryResult(data);
                }
            }
        }
    }

    /**
     * Turns the URI into a file path and accepts files up to 5 MB according to
     * AppUtils.isFileTooLarge(path, 5). An accepted file opens ProfilePhotoFragment in
     * fragment_container without adding it to the back stack. A larger file shows an OK dialog
     * whose placeholder token is replaced with "5 MB".
     */
    void handleSelectedFile(String originalFilePath, int requestCode) {
        String filePath = FileUtils.getPath(EditProfile.this, Uri.parse(originalFilePath));
        if (!AppUtils.isFileTooLarge(filePath, 5)) {
            getSupportFragmentManager().beginTransaction().add(                ResourceIds2.fragment_container,
                    ProfilePhotoFragment.newInstance(filePath, requestCode, userId, true, originalFilePath, false, null)).commit();
        } else {
            AppUtils.showPositiveDialog(EditProfile.this, null, new AppUtils().localizeModuleNames(this, ResourceIds.file_size_exceeded).replace(
                    "*^$@_SIZE_*^$@", "5 MB"), (new AppUtils()).localizeModuleNames(this, ResourceIds.ok), false, null);
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // The transaction is created up front but committed only when the photo fragment is
        // removed.
        FragmentTransaction ft = fm.beginTransaction();
        if (fm.findFragmentById(ResourceIds2.fragment_container) != null && fm.findFragmentById(ResourceIds2.fragment_container) instanceof ProfilePhotoFragment) {
            // The fragment is removed only when its progressLayout exists and is hidden; while it
            // is showing, back does nothing.
            if ((((ProfilePhotoFragment) fm.findFragmentById(ResourceIds2.fragment_container)).progressLayout != null) && (((ProfilePhotoFragment) fm.findFragmentById(ResourceIds2.fragment_container)).progressLayout.getVisibility() == View.GONE)) {
                ft.remove(fm.findFragmentById(ResourceIds2.fragment_container)).commit();
                fm.popBackStack();
            }
        } else if (overlayView.getVisibility() == View.VISIBLE) {
            hideOverlay();
        } else if (busy) {
            if (saveAllowed) {
                finishWithResult();
            } else {
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(this, ResourceIds.upload_in_progress));
            }
        } else {
            if (formAdapter != null && formAdapter.isDirty) {
                AppUtils.showAlertDialog(this, new AppUtils().localizeModuleNames(this, ResourceIds.discard_changes), "", new AppUtils().localizeModuleNames(this, ResourceIds.dialog_positive), new AppUtils().localizeModuleNames(this, ResourceIds.dialog_negative), false, new DialogCallback() {
                    @Override
                    public void onPositive() {
                        finishWithResult();
                    }

                    @Override
                    public void onNegative() {

                    }
                });
            } else {
                finishWithResult();
            }
        }
    }

    /**
     * If this runs before setupRecyclerView sets overlayView, the resulting exception is logged
     * instead of thrown.
     */
    public void hideOverlay() {
        try {
            overlayView.setVisibility(View.GONE);
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated into contentFrame, which comes from BaseActivity2.
        getLayoutInflater().inflate(ResIdsMain.activity_edit_profile, contentFrame);

        AppController.getInstance().setCurrentActivity(this);
        // TimeZone.getTimeZone returns GMT for an ID it does not recognise, so comparing the
        // returned ID with the stored name rejects unknown names.
        if(!TextUtils2.isBlank(AppController.getInstance().selectedOrgName) && TimeZone.getTimeZone(AppController.getInstance().selectedOrgName).getID().equals(AppController.getInstance().selectedOrgName)) {
            // This replaces the process-wide default time zone, so all code using the default zone
            // is affected. It runs only when the name is a recognised zone ID.
            TimeZone.setDefault(TimeZone.getTimeZone(AppController.getInstance().selectedOrgName));
            java.util.Calendar.getInstance().setTimeZone(java.util.TimeZone.getDefault());
        }
        // Order matters: bindViews must set profileImage before loadProfileImage and
        // setupRecyclerView use it. loadProfileImage may replace userId from the intent before
        // fetchProfileData sends it.
        setupToolbar();
        bindViews();
        loadProfileImage();
        setupRecyclerView();
        fetchProfileData();
        setClickListeners();


    }

    /**
     * Takes a non-blank "user_id" intent extra as the userId, then loads the photo. With the
     * "hasCustomImg" extra true the URL comes from AppUtils.getStoredValue for the user; otherwise
     * it comes from AppUtils.getThumbnailUrl2. Both loads fall back to the default profile
     * drawable. A successful photo upload calls this again to refresh the image.
     */
    void loadProfileImage() {
        try {
            if(getIntent()!=null && getIntent().hasExtra("user_id") && !TextUtils2.isBlank(getIntent().getStringExtra("user_id"))){
                userId = getIntent().getStringExtra("user_id");
            }
            if (!TextUtils2.isBlank(userId)) {

                if (getIntent().hasExtra("hasCustomImg") && getIntent().getBooleanExtra("hasCustomImg", false)) {
                  String profilePicUrl = AppUtils.getStoredValue(this.userId);
                    PulseApi.loadImageWithFallback(profilePicUrl, profileImage, DrawableIds.default_profile_image, DrawableIds.default_profile_image, false, null, true);
                } else {
                    String profilePicUrl = AppUtils.getThumbnailUrl2(this.userId);
                    PulseApi.loadImageWithFallback(profilePicUrl, profileImage, DrawableIds.default_profile_image, DrawableIds.default_profile_image, false, null, true);
                }
            }
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }

    }

    @Override
    public void onUploadFinished(String fieldId, int statusCode, String response, int extra) {
        runOnUiThread(() -> handleUploadResponse(response));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            if (requestCode == 1) {
                if(EditionChecks.isAndroid13OrLater()){
                    if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        currentAdapter.launchFilePicker(false);
                    } else {

                        // The denial message has APP_NAME replaced with the localised app name
                        // before the dialog opens.
                        UiHelper.showActionDialog(this,
                                    new  AppUtils().localizeModuleNames(this, ResourceIds.storage_permission_denied).replace("APP_NAME",new  AppUtils().localizeModuleNames(this, ResourceIds.app_name)),
                                    new AppUtils().localizeModuleNames(this, ResourceIds.permission_dialog_title),new AppUtils().localizeModuleNames(this, ResourceIds.permission_dialog_positive), new AppUtils().localizeModuleNames(this, ResourceIds.permission_dialog_negative)
                                );

                    }

                }else {
                    if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        currentAdapter.launchFilePicker(false);
                    } else {

                        UiHelper.showActionDialog(this,
                                    new  AppUtils().localizeModuleNames(this, ResourceIds.storage_permission_denied).replace("APP_NAME",new  AppUtils().localizeModuleNames(this, ResourceIds.app_name)),
                                    new AppUtils().localizeModuleNames(this, ResourceIds.permission_dialog_title),new AppUtils().localizeModuleNames(this, ResourceIds.permission_dialog_positive), new AppUtils().localizeModuleNames(this, ResourceIds.permission_dialog_negative)
                                );
                    }

                }

            } else if (requestCode == 3) {
                if(EditionChecks.isAndroid13OrLater()){
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        currentAdapter.openFileChooser(false);
                    } else {

                        UiHelper.showActionDialog(this,
                                    new  AppUtils().localizeModuleNames(this, ResourceIds.storage_permission_denied).replace("APP_NAME",new  AppUtils().localizeModuleNames(this, ResourceIds.app_name)),
                                    new AppUtils().localizeModuleNames(this, ResourceIds.permission_dialog_title),new AppUtils().localizeModuleNames(this, ResourceIds.permission_dialog_positive), new AppUtils().localizeModuleNames(this, ResourceIds.permission_dialog_negative)
                                );

                    }

                }else {
                    if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        currentAdapter.openFileChooser(false);
                    } else {

                        UiHelper.showActionDialog(this,
                                    new  AppUtils().localizeModuleNames(this, ResourceIds.storage_permission_denied).replace("APP_NAME",new  AppUtils().localizeModuleNames(this, ResourceIds.app_name)),
                                    new AppUtils().localizeModuleNames(this, ResourceIds.permission_dialog_title),new AppUtils().localizeModuleNames(this, ResourceIds.permission_dialog_positive), new AppUtils().localizeModuleNames(this, ResourceIds.permission_dialog_negative)
                                );
                    }

                }
            } else if (requestCode == 2) {
                if(EditionChecks.isAndroid13OrLater()){
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        currentAdapter.openCamera();
                    } else {

                        UiHelper.showActionDialog(this,
                                    new  AppUtils().localizeModuleNames(this, ResourceIds.camera_permission_denied).replace("APP_NAME",new  AppUtils().localizeModuleNames(this, ResourceIds.app_name)),
                                    new AppUtils().localizeModuleNames(this, ResourceIds.permission_dialog_title),new AppUtils().localizeModuleNames(this, ResourceIds.permission_dialog_positive), new AppUtils().localizeModuleNames(this, ResourceIds.permission_dialog_negative)
                                );

                    }

                }else {
                    // Three grants are needed here, so results such as [granted, granted, denied]
                    // show the camera denial dialog.
                    if (grantResults.length > 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                        currentAdapter.openCamera();
                    } else {

                        UiHelper.showActionDialog(this,
                                    new  AppUtils().localizeModuleNames(this, ResourceIds.camera_permission_denied).replace("APP_NAME",new  AppUtils().localizeModuleNames(this, ResourceIds.app_name)),
                                    new AppUtils().localizeModuleNames(this, ResourceIds.permission_dialog_title),new AppUtils().localizeModuleNames(this, ResourceIds.permission_dialog_positive), new AppUtils().localizeModuleNames(this, ResourceIds.permission_dialog_negative)
                                );
                    }
                }
            } else {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }

    }

}
