/*
 * Builds an editable or read-only profile form inside a LinearLayout from a JSON array of field
 * entries. setup must run first: it stores the context, container and flags, parses each entry
 * into a CustomFieldsModel kept in fields, and hands each model to addFieldByType, which picks one
 * row builder from the field's type and id. Each builder inflates a row, fills it from the model
 * and appends it to the container unless it returns early. Listeners on text boxes, pickers,
 * popups and chips write edits back into the same model objects and call updateField, which sets
 * isDirty.
 */
package app.customfields;

import tooltip.PopupFactory;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.SnackbarHelper;
import app.util.TextUtils2;
import app.util.UiHelper;

import app.board.model.FilterModel;

import app.config.EditionChecks;

import app.event.ui.DatePickerFragment;
import app.event.ui.TimePickerFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.ItemState;

import app.network3.ApiUrls;

import app.res.DimenIds;
import app.res.DrawableIds;
import app.res.ResIdsGroupD;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import adapter.FilterableItemAdapter;
import adapter.SelectableTaskAdapter;

import com.google.android.flexbox.FlexboxLayout;
import com.zoho.zohopulse.BaseActivity2;
import com.zoho.zohopulse.main.model.SubItemModel;
import com.zoho.zohopulse.main.model.TextFieldsModel;
import com.zoho.zohopulse.main.profile.EditProfile;
import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.viewutils.ImageViewer;
import com.zoho.zohopulse.volley.AppController;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Renders custom profile fields into a form layout.
 */
public class ProfileFieldRenderer {

    

    /**
     * Starts false in setup and turns true inside updateField on any edit, pick or chip removal,
     * so callers can tell whether the form changed since it was built.
     */
    public boolean isDirty;
    boolean isReadOnlyMode;
    /**
     * Form-wide edit switch: when false, rows render read-only, blank values are skipped and
     * applyEditability disables inputs; when true a row is still enabled only if its own model
     * allows editing.
     */
    boolean isEditable;
    private LinearLayout container;
    private Context context;

    /**
     * Holds the CustomFieldsModel objects parsed from the profile entries; parseFields appends to
     * it and returns it, and updateField later replaces or appends entries by id. It is a raw
     * list, so reads cast each element to CustomFieldsModel.
     */
    public ArrayList fields;

    public ArrayList secondaryFields;
    String memberId;
    SubItemModel profile;

    /**
     * Adapter of the most recently opened multi-select popup; that popup's Done and search
     * handlers read it through this field, so opening another popup replaces it.
     */
    SelectableTaskAdapter suggestionAdapter=null;

    /**
     * Rebuilt by updateTimeFormat just before each use in the time picker callback, so it stays
     * null until a time is first picked.
     */
    DateFormat timeFormat;



    /**
     * Must be called before any other method. It resets fields and isDirty, then parses
     * profile.getEntries() and renders each row into the container in entry order. The container
     * itself is not emptied here, so rows added by an earlier call stay in it.
     */
    public void setup(Context context, LinearLayout container, SubItemModel profile, boolean isReadOnlyMode, boolean isEditable
            , String memberId) {
        this.context = context;
        this.container =container;
        fields = new ArrayList<>();
        secondaryFields = new ArrayList<>();
        this.isReadOnlyMode = isReadOnlyMode;
        isDirty = false;
        this.isEditable=isEditable;
        this.profile = profile;
        this.memberId = memberId;
        // parseFields returns the same list it filled, or null on failure, in which case
        // addAllFields renders nothing.
        addAllFields(parseFields(profile.getEntries()));
    }
    /**
     * Turns each JSON object in entries into a CustomFieldsModel, skipping elements that are not
     * objects, appends it to the fields member and returns that same list. A null array returns
     * null; any exception stops the loop, is logged and also returns null, so setup renders
     * nothing even though the models already read remain in fields.
     */
    private ArrayList parseFields(JSONArray entries) {
        if (entries != null) {
            try {
                for (int i = 0; i < entries.length(); i++) {
                    CustomFieldsModel model = new CustomFieldsModel();
                    JSONObject object1 = entries.optJSONObject(i);
                    if (object1 != null) {
                        // org.json optString yields an empty string for a missing key, so id, type
                        // and the other text properties are never null and the equalsIgnoreCase
                        // calls below cannot fail on them.
                        model.setId(object1.optString("id"));
                        model.setName(object1.optString("name"));
                        // Missing flags default to false, so a field is optional and not editable
                        // unless its entry says otherwise.
                        model.setIsMandatory(object1.optBoolean("isMandatory", false));
                        model.setPlaceholder(object1.optString("placeholder"));
                        model.setIsEditable(object1.optBoolean("isEditable", false));
                        model.setType(object1.optString("type"));
                        model.setTypeOrder(object1.optString("typeOrd"));
                        model.setIsCanShowPastDate(object1.optBoolean("canShowPastDate"));
                        model.setPrefix(object1.optString("prefix"));
                        model.setSuffix(object1.optString("suffix"));
                        model.setValue(object1.optString("value"));
                        // The optionID source is chosen by precedence: id TIMEZONE reads
                        // timeZoneId, otherwise type SELECTBOX reads value, otherwise id
                        // DESIGNATIONS reads designationId, otherwise the entry's own id. For
                        // example a SELECTBOX entry with value "7" gets optionID "7", the same as
                        // its value.
                        if (model.getId().equalsIgnoreCase("TIMEZONE")) {
                            model.setOptionID(object1.optString("timeZoneId"));
                        }else if (model.getType().equalsIgnoreCase("SELECTBOX")){
                            model.setOptionID(object1.optString("value"));
                        }else if (model.getId().equalsIgnoreCase("DESIGNATIONS")){
                            model.setOptionID(object1.optString("designationId"));
                        }
                        else {
                            model.setOptionID(object1.optString("id"));
                        }

                        model.setIsCustom(object1.optBoolean("isCustom", false));
                        // getJSONArray throws when options is present but not an array, which
                        // lands in the catch below and ends the whole parse; absent options become
                        // an empty string.
                        model.setOptionStringArray(object1.has("options") ? object1.getJSONArray("options").toString() : "");
                        // Multi-select fields keep their current selection as a JSON array string
                        // in two copies: a working copy edited by the popup and chips, and an
                        // original that later code here does not touch.
                        if (model.getType().equalsIgnoreCase("MULTI_SELECTBOX")&&object1.has("values")){
                            model.setMultiSelectedOption(object1.optJSONArray("values").toString());
                            model.setOriginalMultiSelectedOption(object1.optJSONArray("values").toString());
                        }
                        // DEPARTMENTS keeps its selection under value as an array rather than
                        // under values; optJSONArray gives null when value is not an array, so
                        // toString throws and the parse stops in the catch.
                        if (model.getId().equalsIgnoreCase("DEPARTMENTS")&&object1.has("value")){
                            model.setMultiSelectedOption(object1.optJSONArray("value").toString());
                            model.setOriginalMultiSelectedOption(object1.optJSONArray("value").toString());
                        }
                        // An attachment overrides the field: its fileId replaces value and also
                        // fills the record id, original upload id and upload id, while contentType
                        // and name fill the upload fields; the full object is kept as a string for
                        // addAttachmentItem.
                        if (object1.has("attachment")){
                            JSONObject obj =object1.getJSONObject("attachment");
                            model.setAttachmentFile(obj.toString());
                            model.setFieldRecordId(obj.optString("fileId"));
                            model.setValue(obj.optString("fileId"));
                            model.setOriginalUploadID(obj.optString("fileId"));
                            model.setUploadContentType(obj.optString("contentType"));
                            model.setContentType(obj.optString("contentType"));
                            model.setUploadFileId(obj.optString("fileId"));
                            model.setUploadFileName(obj.optString("name"));
                        }
                        fields.add(model);
                    }

                }
                return fields;
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
        return null;
    }
    /**
     * Renders the models in list order, passing each index on as position. A null or empty list
     * renders nothing.
     */
    private void addAllFields(ArrayList fields) {
        if (fields != null) {
            if (fields.size() > 0) {
                for (int l = 0; l < fields.size(); l++) {
                    CustomFieldsModel fieldModel = (CustomFieldsModel) fields.get(l);
                    addFieldByType(fieldModel, l);
                }
            }
        }
    }
    /**
     * Chooses one builder per model by testing branches top to bottom, so order decides overlaps:
     * TEXTAREA first, then read-only SKILLS or INTERESTS as chips before the text branch that also
     * names them, then text ids, number and mobile, single selects, dates, and files.
     */
    private void addFieldByType(CustomFieldsModel model, int position) {
        if (model.getType().equalsIgnoreCase("TEXTAREA")) {

            addTextField(model, position);

        } else if (!isEditable && (model.getId().equalsIgnoreCase("SKILLS") || model.getId().equalsIgnoreCase("INTERESTS"))) {

            addSkillsField(model, position);


        } else if (model.getType().equalsIgnoreCase("TEXT") || model.getId().equalsIgnoreCase("displayName") || model.getId().equalsIgnoreCase("firstName")
                || model.getId().equalsIgnoreCase("seatingLocation")||model.getId().equalsIgnoreCase("workLocation")
                || model.getId().equalsIgnoreCase("workPhoneExtension")||model.getId().equalsIgnoreCase("lastName") || model.getId().equalsIgnoreCase("ABOUTME") || model.getId().equalsIgnoreCase("INTERESTS") || model.getId().equalsIgnoreCase("SKILLS") || model.getId().equalsIgnoreCase("EMPLOYEEID")) {

            // Matches type TEXT or a fixed set of ids regardless of type; addTextField then uses
            // the single-line layout only for type TEXT, so an id match with another type, such as
            // ABOUTME, gets the multi-line layout.
            addTextField(model, position);


        }else if (model.getType().equalsIgnoreCase("NUMBER")||model.getType().equalsIgnoreCase("MOBILE") || model.getId().equalsIgnoreCase("NUMBER")||model.getId().equalsIgnoreCase("MOBILE")){
            addPhoneField(model, position);
        }
        else if (model.getType().equalsIgnoreCase("SELECTBOX")|| model.getId().equalsIgnoreCase("TIMEZONE")||
                model.getId().equalsIgnoreCase("designation")||model.getId().equalsIgnoreCase("DESIGNATIONS")) {

            addDropdownField(model, position);

        } else if (model.getType().equalsIgnoreCase("DATE_TIME")||model.getType().equalsIgnoreCase("DATE")|| model.getId().equalsIgnoreCase("BIRTHDATE") || model.getId().equalsIgnoreCase("JOININGDATE")) {

            addDateField(model, position);


        } else if (!isEditable && model.getType().equalsIgnoreCase("FILE")){
            // A read-only FILE field shows a tappable attachment row only when parseFields found
            // an attachment object; otherwise nothing is added. Editable FILE fields take the next
            // branch instead.
            if (model.getAttachmentFile()!=null){
                addAttachmentItem(model);
            }
        } else if (model.getType().equalsIgnoreCase("FILE")){

            addAttachmentField(model,position);

        } else if (!model.getType().equalsIgnoreCase("MULTI_SELECTBOX")&&!model.getId().equalsIgnoreCase("DEPARTMENTS")||isEditable){
            if (model.getType().equalsIgnoreCase("MULTI_SELECTBOX")||model.getId().equalsIgnoreCase("DEPARTMENTS")){
                addMultiSelectField(model);
            }

        }else {

            addChipField(model, position);

        }
    }
    /**
     * Adds a single-line or multi-line text row. When the form is read-only and the value is
     * blank, the label is bound but the inflated row is dropped; a null context renders nothing at
     * all.
     */
    private void addTextField(CustomFieldsModel model, int position) {
        try {
            if (context != null) {
                View itemLayout;
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                if (model.getType().equalsIgnoreCase("TEXT")) {
                    itemLayout = inflater.inflate(ResIdsMain.profileTextField, container, false);
                } else {
                    itemLayout = inflater.inflate(ResIdsMain.profileTextAreaField, container, false);

                }
                // Taps on the row background close the soft keyboard; the EditText itself is left
                // alone by hideKeyboardOnClick.
                hideKeyboardOnClick(itemLayout);
                CustomTextView tvTitle = itemLayout.findViewById(ResourceIds2.labelTitle);
                CustomEditText etValue = itemLayout.findViewById(ResourceIds2.valueInput);
                bindLabel(model,tvTitle);

                // Read-only and blank exits before the row reaches the container, so empty fields
                // are not shown in view mode.
                if (!isEditable && TextUtils2.isBlank( model.getValue())) {
                    return;
                }
                if (!TextUtils2.isBlank(model.getPlaceholder())) {
                    etValue.setHint(model.getPlaceholder());
                }
                if (!TextUtils2.isBlank(model.getValue())) {
                    // SKILLS and INTERESTS arrive as JSON string arrays; they are joined with
                    // commas and the joined text replaces the model value, so later reads see
                    // plain text. For example ["Java","SQL"] becomes "Java,SQL". A value not
                    // wrapped in brackets leaves the box empty.
                    if (model.getId().equalsIgnoreCase("INTERESTS")||model.getId().equalsIgnoreCase("SKILLS")){
                        try {
                            if (model.getValue().startsWith("[") && model.getValue().endsWith("]")) {
                                JSONArray array = new JSONArray(model.getValue());
                                String items="";
                                for (int k=0; k<array.length(); k++){
                                    if (k==0){
                                        items+=array.getString(k);
                                    }else {
                                        items+=","+array.getString(k);
                                    }
                                }
                                model.setValue(items);
                                etValue.setText(items);
                            }
                        }catch (Exception e){
                            ExceptionLogger.logThrowable(e);
                        }

                    }else {
                        etValue.setText(model.getValue());
                    }
                }
                // Registered after setText, so filling in the initial value does not count as an
                // edit; from here on every change copies the text into the model and calls
                // updateField, which marks the form dirty.
                etValue.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int st, int c, int a) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Clearing a mandatory field only shows an inline error; the empty text is
                        // still written to the model.
                        if (s.length() == 0) {
                            if (model.getIsMandatory()) {
                                etValue.setError(new AppUtils().localizeModuleNames(context, ResourceIds.fieldRequiredError));
                            }
                        }
                        model.setValue(s.toString());
                        updateField(model);

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int st, int b, int c) {

                    }
                });
                applyEditability(etValue, model);
                container.addView(itemLayout);
                // The listener fires on every global layout of the container and stores this row's
                // current top offset in the model, so the value keeps up as rows above it are
                // added or resized.
                container.getViewTreeObserver().addOnGlobalLayoutListener(() ->
                        ProfileFieldRenderer.recordTextAreaTop(itemLayout, model)
                );
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);

        }
    }

    /**
     * Editable FILE row: a horizontal attachment list plus an upload action, both handed to the
     * hosting screen when it is an EditProfile; with any other host the row is shown without that
     * wiring.
     */
    private void addAttachmentField(CustomFieldsModel model, int position) {
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemLayout = inflater.inflate(ResIdsMain.profileFileField, container, false);
            RecyclerView recyclerView = itemLayout.findViewById(ResourceIds2.attachmentList);
            CustomTextView tvUploadAction = itemLayout.findViewById(ResourceIds2.uploadAction);
            CustomTextView tvTitle = itemLayout.findViewById(ResourceIds2.fieldTitle);
            hideKeyboardOnClick(itemLayout);
            hideKeyboardOnClick(recyclerView);
            hideKeyboardOnClick(tvTitle);
            bindLabel(model,tvTitle);
            ImageView infoimg = itemLayout.findViewById(ResourceIds2.infoIcon);
            // The info icon needs a non-empty placeholder and a max length other than -1; the
            // tooltip then adds a localized limit line only when the length is neither -1 nor 0,
            // with $value$ replaced by the number. For example maxLength 5 appends a newline and
            // the limit text carrying 5.
            if (!TextUtils.isEmpty(model.getPlaceholder()) && model.getMaxLength()!=-1) {
                infoimg.setVisibility(View.VISIBLE);
                bindInfoTooltip(model.getPlaceholder()+ (model.getMaxLength()!=-1&&model.getMaxLength()!=0? "\n "+new AppUtils().localizeModuleNames(context, ResourceIds.maxLimitText).replace("$value$", model.getMaxLength()+""):""), infoimg);
            }else {
                infoimg.setVisibility(View.GONE);
            }
            configureLinearLayout(recyclerView);
            if (context instanceof EditProfile) {
                ((EditProfile) context).addFieldRow(recyclerView, tvUploadAction, model);
            }
            // Only the upload action is enabled or disabled by editability; the attachment list is
            // not touched.
            applyEditability(tvUploadAction, model);

            container.addView(itemLayout);
            container.getViewTreeObserver().addOnGlobalLayoutListener(() ->
                    ProfileFieldRenderer.recordFileFieldTop(itemLayout, model)
            );
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);

        }

    }
    /**
     * Builds a number or mobile row with at most one affix: a non-blank suffix hides the prefix,
     * else a non-blank prefix shows alone, else both are hidden.
     */
    private void addPhoneField(CustomFieldsModel model, int position) {
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemLayout = inflater.inflate(ResIdsMain.profileNumberField, container, false);
            hideKeyboardOnClick(itemLayout);
            CustomTextView tvTitle = itemLayout.findViewById(ResourceIds2.labelTitle);
            CustomEditText etValue = itemLayout.findViewById(ResourceIds2.valueInput);
            CustomTextView tvPrefix = itemLayout.findViewById(ResourceIds2.prefixText);
            CustomTextView tvSuffix = itemLayout.findViewById(ResourceIds2.suffixText);

            bindLabel(model,tvTitle);
            if (!TextUtils2.isBlank(model.getSuffix())) {
                tvPrefix.setVisibility(View.GONE);
                tvSuffix.setVisibility(View.VISIBLE);
                tvSuffix.setText(model.getSuffix());
            } else if (!TextUtils2.isBlank(model.getPrefix())) {
                tvPrefix.setVisibility(View.VISIBLE);
                tvSuffix.setVisibility(View.GONE);
                tvPrefix.setText(model.getPrefix());
            }else {
                tvPrefix.setVisibility(View.GONE);
                tvSuffix.setVisibility(View.GONE);
            }
            if (!TextUtils2.isBlank(model.getPlaceholder())) {
                etValue.setHint(model.getPlaceholder());
            }
            // The text is set before the watcher below is attached, so the initial value does not
            // mark the form dirty.
            if (!TextUtils2.isBlank(model.getValue())) {
                etValue.setText(model.getValue());
            }
            // Read-only and blank leaves the inflated row out of the container.
            if (!isEditable&&TextUtils2.isBlank(model.getValue())){
                return;
            }
            // A read-only MOBILE field becomes a dial link. applyEditability is skipped on this
            // path so the box stays enabled, since a disabled view does not deliver clicks; the
            // dialer opens with tel: followed by the stored value, or a message shows when it is
            // blank.
            if (model.getId().equalsIgnoreCase("MOBILE")&&!isEditable){
                etValue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils2.isBlank(model.getValue())) {
                            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + model.getValue()));
                            context.startActivity(callIntent);
                        }else {
                            UiHelper.showShortToast(new AppUtils().localizeModuleNames(context,ResourceIds.noNumberMessage));
                        }


                    }
                });
            }else {
                applyEditability(etValue, model);
            }
            // Same write-back as the text rows: an empty mandatory value shows an error, and each
            // change goes into the model through updateField.
            etValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int st, int c, int a) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() == 0) {
                        if (model.getIsMandatory()) {
                            etValue.setError(new AppUtils().localizeModuleNames(context, ResourceIds.fieldRequiredError));
                        }
                    }
                    model.setValue(s.toString());
                    updateField(model);

                }

                @Override
                public void onTextChanged(CharSequence s, int st, int b, int c) {

                }
            });
            container.addView(itemLayout);
            container.getViewTreeObserver().addOnGlobalLayoutListener(() ->
                    ProfileFieldRenderer.recordTextFieldTop(itemLayout, model)
            );
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);

        }
    }
    /**
     * Editable multi-select row: current selections appear as removable chips through renderTags,
     * and tapping the value line opens a searchable checklist popup. The row is inflated without a
     * parent and then added.
     */
    private void addMultiSelectField(CustomFieldsModel model) {
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemLayout = inflater.inflate(ResIdsMain.profileSelectField, null, false);
            hideKeyboardOnClick(itemLayout);
            CustomTextView tvTitle = itemLayout.findViewById(ResourceIds2.fieldTitle);
            FlexboxLayout flexboxLayout = itemLayout.findViewById(ResourceIds2.chipView);
            CustomTextView tvValue = itemLayout.findViewById(ResourceIds2.fieldValue);
            hideKeyboardOnClick(tvTitle);
            hideKeyboardOnClick(flexboxLayout);
            bindLabel(model,tvTitle);
            flexboxLayout.setVisibility(View.VISIBLE);
            renderTags(model,flexboxLayout);
            // The arrow only signals that the field can be edited; applyEditability below decides
            // whether the tap works.
            if (isEditable && model.getIsEditable()) {
                tvValue.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, context.getResources().getDrawable(DrawableIds.multiSelectArrow), null);
            }
            // The value line is a fixed prompt, not the selection: DEPARTMENTS uses a localized
            // prompt, other fields their placeholder or, when that is empty, their name.
            if (model.getId().equalsIgnoreCase("DEPARTMENTS")){
                tvValue.setText(new AppUtils().localizeModuleNames(context,ResourceIds.selectDepartmentsLabel));
            }else {
                if (!TextUtils.isEmpty(model.getPlaceholder())) {
                    tvValue.setText(model.getPlaceholder());
                } else {

                    tvValue.setText(model.getName());
                }
            }
            // Builds the checklist fresh on each tap from the options JSON: each option's value
            // becomes the category and its id the filter type, and exclusive is set from
            // containsValue, true when that id matches a current selection. Options not wrapped in
            // brackets open nothing. The context must be an Activity for the keyboard call.
            tvValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList items = new ArrayList<>();
                    try {
                        if (model.getOptionStringArray() != null) {
                            if (model.getOptionStringArray().startsWith("[") && model.getOptionStringArray().endsWith("]")) {
                                JSONArray array = new JSONArray(model.getOptionStringArray());
                                for (int j = 0; j < array.length(); j++) {
                                    FilterModel filterModel = new FilterModel();
                                    filterModel.setPage(0);
                                    filterModel.setCategory(array.getJSONObject(j).optString("value"));
                                    filterModel.setFilterType(array.getJSONObject(j).optString("id"));
                                    filterModel.setExclusive(containsValue(array.getJSONObject(j).optString("id"),model));
                                    items.add(filterModel);
                                }
                                showMultiSelectPopup(view,items,model,flexboxLayout);
                                UiHelper.hideKeyboard((Activity) context
                                );
                            }
                        }
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }
            });
            applyEditability(tvValue, model);
            container.addView(itemLayout);
            container.getViewTreeObserver().addOnGlobalLayoutListener(() ->
                    ProfileFieldRenderer.recordMultiSelectTop(itemLayout, model)
            );
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);

        }
    }
    /**
     * Read-only chip row for a multi-select or DEPARTMENTS field, one chip per selected object's
     * value text. A blank selection, text not wrapped in brackets or an empty array returns before
     * the row is added; a parse error is logged and the row is still added with no chips.
     */
    private void addChipField(CustomFieldsModel model, int position) {

        try {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemLayout = inflater.inflate(ResIdsMain.profileChipField, container, false);
            hideKeyboardOnClick(itemLayout);
            CustomTextView tvTitle = itemLayout.findViewById(ResourceIds2.labelTitle);
            FlexboxLayout flexboxLayoutValue = itemLayout.findViewById(ResourceIds2.chipContainer);
            bindLabel(model,tvTitle);
            if (!TextUtils2.isBlank(model.getMultiSelectedOption())) {
                try {
                    if (!model.getMultiSelectedOption().startsWith("[") || !model.getMultiSelectedOption().endsWith("]")) {
                        return;
                    }
                    JSONArray jsonArray = new JSONArray(model.getMultiSelectedOption());
                    if (jsonArray.length()<=0){
                        return;
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        CustomTextView customTextView = AppUtils.createTextChip(jsonArray.getJSONObject(i).optString("value"), context);
                        flexboxLayoutValue.addView(customTextView);
                    }
                }catch (Exception e){
                    ExceptionLogger.logThrowable(e);
                }
            }else {
                return;
            }
            container.addView(itemLayout);
            container.getViewTreeObserver().addOnGlobalLayoutListener(() ->
                    ProfileFieldRenderer.recordChipFieldTop(itemLayout, model)
            );
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);


        }
    }

    /**
     * Read-only chip row for SKILLS or INTERESTS, whose value is a JSON array of plain strings
     * rather than objects. addFieldByType calls it only when the form is read-only, so a null
     * value, a value not wrapped in brackets or an empty array all return before anything is
     * inflated. For example "[]" renders nothing and ["Go"] renders one chip.
     */
    private void addSkillsField(CustomFieldsModel model, int position) {

        try {
            if (model.getValue()!=null) {
                if (model.getValue().startsWith("[") && model.getValue().endsWith("]")) {
                    JSONArray jsonArray = new JSONArray(model.getValue());
                    if (!isEditable && jsonArray.length() == 0) {
                        return;
                    }
                }else {
                    if (!isEditable) {
                        return;
                    }

                }
            }else {
                if (!isEditable) {
                    return;
                }
            }
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemLayout = inflater.inflate(ResIdsMain.profileChipField, container, false);
            hideKeyboardOnClick(itemLayout);
            CustomTextView tvTitle = itemLayout.findViewById(ResourceIds2.labelTitle);
            FlexboxLayout flexboxLayoutValue = itemLayout.findViewById(ResourceIds2.chipContainer);
            bindLabel(model,tvTitle);
            if (!TextUtils2.isBlank(model.getValue())) {
                try {
                    if (model.getValue().startsWith("[") && model.getValue().endsWith("]")) {
                        JSONArray jsonArray = new JSONArray(model.getValue());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // getString reads each element as text, unlike addChipField, which
                            // reads the value key of each object.
                            CustomTextView customTextView = AppUtils.createTextChip(jsonArray.getString(i), context);
                            flexboxLayoutValue.addView(customTextView);
                        }
                    }
                }catch (Exception e){
                    ExceptionLogger.logThrowable(e);
                }
            }
            // Unlike most rows, no layout listener records this row's offset.
            container.addView(itemLayout);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);

        }
    }

    /**
     * Single-choice row for SELECTBOX, TIMEZONE and designation fields; the current choice is
     * shown as text and tapping it opens a list of the options.
     */
    private void addDropdownField(CustomFieldsModel model, int position) {
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemLayout = inflater.inflate(ResIdsMain.profileSelectField, null, false);
            hideKeyboardOnClick(itemLayout);
            CustomTextView tvTitle = itemLayout.findViewById(ResourceIds2.fieldTitle);
            ImageView imgDropdown = itemLayout.findViewById(ResourceIds2.clearSelection);
            CustomTextView tvValue = itemLayout.findViewById(ResourceIds2.fieldValue);

            bindLabel(model,tvTitle);
            hideKeyboardOnClick(tvTitle);
            // hideKeyboardOnClick runs before the option click handler is set further down, so
            // that handler replaces it and hides the keyboard itself.
            hideKeyboardOnClick(tvValue);
            if (isEditable&&model.getIsEditable()) {
                tvValue.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, context.getResources().getDrawable(DrawableIds.dropdownArrow), null);
            }
            // DEPARTMENTS shows a localized prompt. A SELECTBOX looks up the option whose id
            // equals the stored value, ignoring case, and shows its label: value "2" with options
            // [{id "1", value "Red"}, {id "2", value "Blue"}] shows Blue, and no match leaves the
            // text unset. Other ids show the stored value as is.
            if (model.getId().equalsIgnoreCase("DEPARTMENTS")){
                tvValue.setText(new AppUtils().localizeModuleNames(context,ResourceIds.selectDepartmentLabel));
            }else {
                if (model.getType().equalsIgnoreCase("SELECTBOX")) {
                    if (model.getOptionStringArray() != null) {
                        if (model.getOptionStringArray().startsWith("[") && model.getOptionStringArray().endsWith("]")) {
                            JSONArray array = new JSONArray(model.getOptionStringArray());
                            for (int j = 0; j < array.length(); j++) {
                                JSONObject jsonObject = array.getJSONObject(j);
                                if (jsonObject.optString("id", "").equalsIgnoreCase(model.getValue())) {
                                    tvValue.setText(jsonObject.optString("value"));
                                    break;
                                }
                            }
                        }
                    }

                } else {

                    tvValue.setText(model.getValue());
                }
            }
            // Each option becomes a TextFieldsModel with the id in subtitle, the label in title
            // and the field name in url. The list is stored on the view as a tag and the click
            // handler reads it back from there. Options not wrapped in brackets leave the row
            // without a click handler.
            if (model.getOptionStringArray() != null) {
                if (model.getOptionStringArray().startsWith("[") && model.getOptionStringArray().endsWith("]")) {
                    JSONArray array = new JSONArray(model.getOptionStringArray());
                    ArrayList items = new ArrayList<>();
                    for (int j = 0; j < array.length(); j++) {
                        TextFieldsModel subModel = new TextFieldsModel();
                        subModel.setSubtitle(array.getJSONObject(j).optString("id"));
                        subModel.setTitle(array.getJSONObject(j).optString("value"));
                        subModel.setUrl(model.getName());

                        items.add(subModel);

                    }
                    tvValue.setTag(ResourceIds2.optionsTag, items);

                    tvValue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                showOptionsPopup(view, (ArrayList) view.getTag(ResourceIds2.optionsTag), tvValue, imgDropdown, model);
                                UiHelper.hideKeyboard((Activity) context
                                );
                            } catch (Exception e) {

                                ExceptionLogger.logThrowable(e);
                            }
                        }
                    });
                }
            }
            // The clear icon starts hidden; its handler puts the placeholder back in hint colour,
            // and only for fields that are not mandatory.
            imgDropdown.setVisibility(View.GONE);
            applyEditability(tvValue, model);
            imgDropdown.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!model.getIsMandatory()) {
                        imgDropdown.setVisibility(View.GONE);
                        tvValue.setText(model.getPlaceholder());
                        tvValue.setTextColor(AppUtils.getColorSafe(context,
                                ResIdsGroupD.hintTextColor));
                    }
                }
            });


            container.addView(itemLayout);
            container.getViewTreeObserver().addOnGlobalLayoutListener(() ->
                    ProfileFieldRenderer.recordSelectTop(itemLayout, model)
            );
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
    /**
     * Date or date-time row. The date view, time view and their container all open the date
     * picker; for DATE_TIME a chosen date then opens the time picker, so a time is picked only
     * after a date. Picks are written to the model as display text plus separate year, month, day,
     * hour and minute strings.
     */
    private void addDateField(CustomFieldsModel model, int position) {
        try {
            // TimeZone.getTimeZone falls back to GMT for an unknown ID, so comparing the returned
            // ID with the input confirms the org name is a real zone ID before it is applied.
            if (!TextUtils2.isBlank(AppController.getInstance().selectedOrgName) && TimeZone.getTimeZone(AppController.getInstance().selectedOrgName).getID().equals(AppController.getInstance().selectedOrgName)) {
                TimeZone default_timezone = TimeZone.getTimeZone(AppController.getInstance().selectedOrgName);
                // Changes the default time zone for the whole process, so every later Calendar and
                // SimpleDateFormat in the app uses it, not just this row. It runs only when the org
                // name is a recognised zone ID.
                TimeZone.setDefault(default_timezone);
                Calendar cal = Calendar.getInstance();
                cal.setTimeZone(TimeZone.getDefault());
            }
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemLayout = inflater.inflate(ResIdsMain.profileDateField, container, false);
            hideKeyboardOnClick(itemLayout);
            CustomTextView tvTitle = itemLayout.findViewById(ResourceIds2.fieldTitle);
            ImageView infoimg = itemLayout.findViewById(ResourceIds2.infoIcon);
            ImageView imgClose = itemLayout.findViewById(ResourceIds2.clearDate);
            tvTitle.setText(model.getName());
            if (!TextUtils.isEmpty(model.getPlaceholder())) {
                infoimg.setVisibility(View.VISIBLE);
                bindInfoTooltip(model.getPlaceholder(),infoimg);
            }else {
                infoimg.setVisibility(View.GONE);
            }
            LinearLayout layout = itemLayout.findViewById(ResourceIds2.dateLayout);
            CustomTextView tvValue = itemLayout.findViewById(ResourceIds2.dateValue);
            CustomTextView tvTime = itemLayout.findViewById(ResourceIds2.timeValue);
            // The time view shows only for rows whose type is not DATE and whose id is not
            // BIRTHDATE or JOININGDATE, which among the rows routed here leaves DATE_TIME fields.
            if (model.getType().equalsIgnoreCase("DATE")||model.getId().equalsIgnoreCase("BIRTHDATE")||model.getId().equalsIgnoreCase("JOININGDATE")){
                tvTime.setVisibility(View.GONE);
            }else {
                tvTime.setVisibility(View.VISIBLE);
            }
            hideKeyboardOnClick(layout);
            hideKeyboardOnClick(tvValue);
            hideKeyboardOnClick(tvTime);
            // Replaces the plain title set above with the version that marks mandatory fields.
            bindLabel(model,tvTitle);
            tvValue.setText(model.getValue()
            );
            // The hints show the expected date pattern and a 12-hour or 24-hour time pattern,
            // chosen by the same flag that updateTimeFormat reads.
            tvValue.setHint(EditionChecks.displayDateFormat);
            tvTime.setText(model.getTime());
            tvTime.setHint( EditionChecks.isEnabledFlag?", hh:mm aa":", hh:mm");
            // The clear icon appears only when the model has a field record id, which parseFields
            // sets from an attachment's fileId.
            if (!TextUtils2.isBlank(model.getFieldRecordId())) {
                imgClose.setVisibility(View.VISIBLE);
            }else {
                imgClose.setVisibility(View.GONE);
            }
            // Clearing is wired only for editable fields; a mandatory field refuses with a toast
            // instead of emptying the views.
            if (model.getIsEditable()){
                imgClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!model.getIsMandatory()){
                            imgClose.setVisibility(View.GONE);
                            tvTime.setText("");
                            tvValue.setText("");
                            tvValue.setHint(EditionChecks.displayDateFormat);
                            if (model.getType().equalsIgnoreCase("DATE")){
                                tvTime.setHint(EditionChecks.isEnabledFlag?", hh:mm aa":", hh:mm");
                            }
                        }else {
                            Toast.makeText(context,new AppUtils().localizeModuleNames(context, ResourceIds.mandatorySelectionMessage),Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
            DatePickerFragment newFragment = new DatePickerFragment();
            newFragment.setCancelable(false);
            TimePickerFragment time = new TimePickerFragment();
            time.setCancelable(false);
            // Past dates are blocked, counting from the moment the row is built, unless the field
            // allows them; BIRTHDATE always allows them.
            if (!model.getIsCanShowPastDate()&&!model.getId().equalsIgnoreCase("BIRTHDATE")) {
                newFragment.setMinDate(Calendar.getInstance().getTimeInMillis());
            }

            newFragment.setListener(new DatePickerListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onDateSet(Date date) {
                    // Calendar months count from zero, so one is added: a date in March gives
                    // MONTH 2 and month "3". The text is formatted with the display pattern and
                    // also becomes the model value.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH)+1;
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    model.setYear(year+"");
                    model.setMonth(month+"");
                    model.setDay(day+"");
                    SimpleDateFormat dateFormat = new SimpleDateFormat(EditionChecks.displayDateFormat);
                    tvValue.setText(dateFormat.format(date));
                    model.setValue(dateFormat.format(date));
                    tvValue.setTextColor(AppUtils.getColorSafe(context,
                            ResIdsGroupD.dateTextColor));
                    // DATE_TIME waits for the chained time picker before calling updateField; the
                    // isAdded check keeps the time fragment from being shown twice. The context
                    // must be a BaseActivity2.
                    if (model.getType().equalsIgnoreCase("DATE_TIME")) {
                        if (!time.isAdded()) {
                            time.show(((BaseActivity2) context).getSupportFragmentManager(), "Time_picker");
                        }

                    } else {
                        updateField(model);

                    }

                }
            });
            time.setCallback(new TimePickerListener() {
                @Override
                public void onTimeSet(String date) {
                    // The callback string is "hour:minute" or the word error; error and null are
                    // ignored. For "14:05" the hour is 14 and minute 5, and in an English locale
                    // the text reads ", 02:05 PM" with the 12-hour flag on or ", 14:05" with it
                    // off.
                    if (date != null) {
                        if (!date.equalsIgnoreCase("error")) {
                            int hour = Integer.parseInt(date.split(":")[0]);
                            int minute = Integer.parseInt(date.split(":")[1]);
                            model.setHour(hour+"");
                            model.setMinute(minute+"");
                            updateTimeFormat();
                            // Today's date with the picked hour and minute, used only to format
                            // the time text.
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(Calendar.MINUTE, minute);
                            calendar.set(Calendar.HOUR_OF_DAY, hour);
                            tvTime.setText(timeFormat.format(calendar.getTime()));
                            updateField(model);

                        }
                    }
                }
            });

            // The time view also opens the date picker, not the time picker, because a time is
            // reached only through a date.
            tvValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDatePicker(newFragment);
                }
            });
            tvTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDatePicker(newFragment);
                }
            });
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDatePicker(newFragment);
                }
            });
            applyEditability(tvValue, model);
            applyEditability(tvTime, model);
            container.addView(itemLayout);
            container.getViewTreeObserver().addOnGlobalLayoutListener(() ->
                    ProfileFieldRenderer.recordDateFieldTop(itemLayout, model)
            );
            // Runs after the row is added, so a stored date that does not parse with the display
            // pattern is logged by the catch while the row stays shown; on success the model gets
            // year, month and day the same way onDateSet stores them, so a March date yields month
            // "3".
            if (!TextUtils2.isBlank(model.getValue())) {
                java.text.DateFormat dateFormat = new java.text.SimpleDateFormat(EditionChecks.displayDateFormat);
                Date date = dateFormat.parse(model.getValue());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH)+1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                model.setYear(year+"");
                model.setMonth(month+"");
                model.setDay(day+"");
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);

        }
    }
    /**
     * Sets the field label, marking mandatory fields with a red asterisk.
     */
    private void bindLabel(CustomFieldsModel model, CustomTextView tvTitle) {
        if (model.getIsMandatory()) {
            // The span covers only the last character, so the name keeps its normal colour.
            SpannableString str = new SpannableString(model.getName() + " *");
            str.setSpan(new ForegroundColorSpan(Color.RED), str.length() - 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTitle.setText(str);
        } else {
            tvTitle.setText(model.getName());
        }
    }

    /**
     * Wires the info icon only for non-blank text; the tooltip is anchored to the icon, no wider
     * than the container, and closes on a touch outside it.
     */
    private void bindInfoTooltip(String text, View infoImg) {
        if (!TextUtils2.isBlank(text)) {
            infoImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new PopupFactory.PopupBuilder(context).anchorView(view).animated(true).transparentOverlay(false).dismissOnInsideTouch(false).dismissOnOutsideTouch(true).backgroundColor(ResIdsGroupD.tooltipColor).arrowColor(ResIdsGroupD.tooltipColor).maxWidth(container.getWidth()).arrowDirection(3).gravity(Gravity.TOP).text(text).build().show();
                }
            });
        }
    }

    private void configureLinearLayout(RecyclerView rvAttach) {
        try {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            // Attachments in the file row scroll sideways.
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvAttach.setLayoutManager(linearLayoutManager);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Returns the first index whose object id equals tagId ignoring case, or -1 when none matches
     * or reading fails; the chip remover tests for -1 before removing.
     */
    private int indexOfId(String tagId, JSONArray jsonArray) {

        try {
            for (int j=0; j<jsonArray.length(); j++){
                if (tagId.equalsIgnoreCase(jsonArray.getJSONObject(j).optString("id"))){
                    return j;
                }
            }
        }catch (Exception e){
        }
        return -1;
    }

    /**
     * True when any selected object's value or id equals filterType ignoring case; a null or
     * unbracketed selection, or a parse error, gives false.
     */
    private boolean containsValue(String filterType, CustomFieldsModel model) {
        try {
            if (model.getMultiSelectedOption() != null) {
                if (model.getMultiSelectedOption().startsWith("[") && model.getMultiSelectedOption().endsWith("]")) {
                    JSONArray jsonArray= new JSONArray(model.getMultiSelectedOption());
                    for (int i=0; i<jsonArray.length(); i++){
                        if (jsonArray.getJSONObject(i).optString("value","").equalsIgnoreCase(filterType)||
                                jsonArray.getJSONObject(i).optString("id","").equalsIgnoreCase(filterType)){
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return false;
    }

    /**
     * Stores the row's top edge, relative to its parent container, as the model's scroll Y with X
     * fixed at 0. The six methods below do the same for their row types.
     */
    private static void recordDateFieldTop(View view, CustomFieldsModel model) {
        int scrollY = view.getTop();
        model.setScrollY(scrollY);
        model.setScrollX(0);
    }

    private static void recordFileFieldTop(View view, CustomFieldsModel model) {
        int scrollY = view.getTop();
        model.setScrollY(scrollY);
        model.setScrollX(0);
    }

    private static void recordChipFieldTop(View view, CustomFieldsModel model) {
        int scrollY = view.getTop();
        model.setScrollY(scrollY);
        model.setScrollX(0);
    }

    private static void recordMultiSelectTop(View view, CustomFieldsModel model) {
        int scrollY = view.getTop();
        model.setScrollY(scrollY);
        model.setScrollX(0);
    }

    private static void recordTextFieldTop(View view, CustomFieldsModel model) {
        int scrollY = view.getTop();
        model.setScrollY(scrollY);
        model.setScrollX(0);
    }

    private static void recordTextAreaTop(View view, CustomFieldsModel model) {
        int scrollY = view.getTop();
        model.setScrollY(scrollY);
        model.setScrollX(0);
    }

    private static void recordSelectTop(View view, CustomFieldsModel model) {
        int scrollY = view.getTop();
        model.setScrollY(scrollY);
        model.setScrollX(0);
    }

    /**
     * Appends one removable chip per selected object and shows the flexbox, or hides it for a
     * null, unbracketed or empty selection. It only appends, so a caller redrawing after a change
     * must clear the flexbox first, as the Done handler does.
     */
    private void renderTags(CustomFieldsModel model, FlexboxLayout flexboxLayoutValue) {
        try {


            if (model.getMultiSelectedOption() != null) {
                if (model.getMultiSelectedOption().startsWith("[") && model.getMultiSelectedOption().endsWith("]")) {
                    JSONArray jsonArray = new JSONArray(model.getMultiSelectedOption());
                    if (jsonArray.length()>0){
                        flexboxLayoutValue.setVisibility(View.VISIBLE);
                    }else {
                        flexboxLayoutValue.setVisibility(View.GONE);
                        return;
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        addTagView(jsonArray.getJSONObject(i),flexboxLayoutValue,model);
                    }
                }
                else {
                    flexboxLayoutValue.setVisibility(View.GONE);
                }
            }else {
                flexboxLayoutValue.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void addTagView(JSONObject jsonObject,FlexboxLayout flexboxLayoutValue, CustomFieldsModel model) {
        try {
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    FlexboxLayout.LayoutParams.WRAP_CONTENT
            );
            // Each chip gets an 8 dp gap on its right and carries its JSON object as a tag.
            layoutParams.setMargins(0, 0, SnackbarHelper.dpToPx(context, 8), 0);

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view  = inflater.inflate(ResIdsMain.tagChipItem, null, false);
            CustomTextView tvChip = view.findViewById(ResourceIds2.chipView);
            tvChip.setTag(jsonObject);
            tvChip.setText(jsonObject.optString("value"));
            tvChip.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View touchedView, MotionEvent event) {
                    try {
                        // Index 2 of getCompoundDrawables is the right-hand drawable.
                        final int DRAWABLE_RIGHT = 2;

                        // A touch on the right-hand drawable removes the tag
                        if (tvChip.getCompoundDrawables()[DRAWABLE_RIGHT] != null) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                // The press counts when its x lies within the right drawable's
                                // width from the chip's right edge: for a 200 px chip with a 40 px
                                // icon, x of 160 or more removes. A mandatory field keeps its last
                                // chip and shows a message instead.
                                if (tvChip.getCompoundDrawables()[DRAWABLE_RIGHT] != null && event.getX() >= (tvChip.getWidth() - tvChip.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                                    if (model.getIsMandatory()&&flexboxLayoutValue.getChildCount()==1){
                                        Toast.makeText(context,new AppUtils().localizeModuleNames(context, ResourceIds.mandatorySelectionMessage),Toast.LENGTH_LONG).show();
                                        return true;
                                    }
                                    // The chip view goes first; the model's array then loses the
                                    // entry with the same id, and only a found id triggers
                                    // updateField. Returning true consumes the press so it does
                                    // not also act as a tap.
                                    flexboxLayoutValue.removeView(view);
                                    if (model.getMultiSelectedOption()!=null){
                                        if (model.getMultiSelectedOption().startsWith("[") && model.getMultiSelectedOption().endsWith("]")) {
                                            try {
                                                JSONArray jsonArray = new JSONArray(model.getMultiSelectedOption());
                                                int index = indexOfId(jsonObject.optString("id"),jsonArray);
                                                if (index!=-1){
                                                    jsonArray.remove(index);
                                                    model.setMultiSelectedOption(jsonArray.toString());
                                                    updateField(model);
                                                }
                                            }catch (Exception e){
                                                ExceptionLogger.logThrowable(e);
                                            }

                                        }
                                    }
                                    return true;
                                }
                            }
                        }
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                    return false;
                }
            });
            flexboxLayoutValue.addView(view, layoutParams);
        } catch (Exception e) {
            ExceptionLogger.logThrowable( e);
        }
    }

    /**
     * Picks the 12-hour pattern with am/pm marker or the 24-hour pattern from the flag; both start
     * with a comma, matching the time hint shown next to the date.
     */
    private void updateTimeFormat() {
        if (EditionChecks.isEnabledFlag) {
            timeFormat = new java.text.SimpleDateFormat(", hh:mm a");
        } else {
            timeFormat = new java.text.SimpleDateFormat(", HH:mm");
        }
    }
    /**
     * Marks the form dirty, then replaces the entry in fields whose id matches ignoring case, or
     * appends the model when none matches. The list already holds the parsed model objects, so a
     * replace usually stores the same object again. A null list only sets the flag.
     */
    public void updateField(CustomFieldsModel model) {
        isDirty=true;
        if (fields!=null){
            if (fields.size() > 0) {
                for (int i = 0; i < fields.size(); i++) {
                    if (model.getId().equalsIgnoreCase(((CustomFieldsModel)fields.get(i)).getId())) {
                        fields.set(i,model);
                        return;
                    }
                }
                fields.add(model);
            } else {
                fields.add(model);
            }
        }
    }
    /**
     * Opens the image viewer at the first entry of the given JSON list, with a page transition
     * when the context is an Activity.
     */
    public void openImageViewer(JSONArray jsonArray) {
        try {

            Intent intent = new Intent(context, ImageViewer.class);
            intent.putExtra("imgDetailList", jsonArray.toString());
            intent.putExtra("positionclicked", 0);
            context.startActivity(intent);
            if (context instanceof Activity)
                ((Activity) context).overridePendingTransition(DimenIds.pageTransition, DimenIds.pageTransition);

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
    /**
     * Full-screen checklist popup, shown only when there are options. Tapping the space around the
     * content dismisses it without saving; Done is the only path that writes the selection back.
     */
    private void showMultiSelectPopup(View v, ArrayList items, CustomFieldsModel model, FlexboxLayout flexboxLayoutValue) {
        if (items != null) {
            try {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View popupFilterContainer = inflater.inflate(ResIdsMain.multiSelectPopup, container, false);
                RecyclerView rvTasks = popupFilterContainer.findViewById(ResourceIds2.selectionList);
                CustomTextView tvDone = popupFilterContainer.findViewById(ResourceIds2.doneButton);
                LinearLayout outerSpaceFilter = popupFilterContainer.findViewById(ResourceIds2.outerSpace);
                CustomEditText etSearchTasks = popupFilterContainer.findViewById(ResourceIds2.searchInput);
                etSearchTasks.setHint(new AppUtils().localizeModuleNames(context, ResourceIds.searchHint));
                CustomTextView tvTitle = popupFilterContainer.findViewById(ResourceIds2.popupTitle);
                if (!TextUtils.isEmpty(model.getPlaceholder())){
                    tvTitle.setText(model.getPlaceholder());
                }
                else {
                    tvTitle.setText(model.getName());
                }
                tvTitle.setOnClickListener(null);
                final PopupWindow popup = new PopupWindow(popupFilterContainer, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);

                if (items.size() > 0) {
                    suggestionAdapter = new SelectableTaskAdapter(context, false);
                    // Mandatory fields switch the adapter to single selection.
                    suggestionAdapter.setSingleSelect(model.getIsMandatory());
                    suggestionAdapter.setItems(items);
                    rvTasks.setLayoutManager(
                            new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                    rvTasks.setAdapter(suggestionAdapter);
                    popup.setTouchable(true);
                    popup.setOutsideTouchable(false);
                    popup.setFocusable(true);
                    popup.showAtLocation(v, Gravity.CENTER, 0, 0);
                }
                outerSpaceFilter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (popup != null && popup.isShowing())
                            popup.dismiss();
                    }
                });

                tvDone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The popup closes first, then the selection is rebuilt as objects of
                        // value and id plus a comma-joined id string: ids "a" and "b" give "a,b".
                        // An empty selection on a mandatory field shows a message and leaves the
                        // model unchanged.
                        try {
                            if (popup != null && popup.isShowing())
                                popup.dismiss();
                            if (suggestionAdapter!=null&&suggestionAdapter.getSelectedItems() != null) {
                                ArrayList selectedItems = suggestionAdapter.getSelectedItems();
                                String selectedId = "";
                                JSONArray array = new JSONArray();
                                if (selectedItems.size() > 0) {
                                    for (int k = 0; k < selectedItems.size(); k++) {
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("value",((FilterModel) selectedItems.get(k)).getCategory());
                                        jsonObject.put("id",((FilterModel) selectedItems.get(k)).getFilterType());
                                        array.put(jsonObject);
                                        if (k + 1 == selectedItems.size()) {
                                            selectedId += ((FilterModel) selectedItems.get(k)).getFilterType();
                                        } else {
                                            selectedId += ((FilterModel) selectedItems.get(k)).getFilterType() + ",";
                                        }
                                    }
                                }
                                if (TextUtils2.isBlank(selectedId)&&model.getIsMandatory()) {
                                    Toast.makeText(context, new AppUtils().localizeModuleNames(context, ResourceIds.mandatorySelectionMessage), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // The id string goes into value and the object array into the
                                // working selection, then the chips are cleared and redrawn from
                                // it.
                                model.setValue(selectedId);
                                model.setMultiSelectedOption(array.toString());
                                updateField(model);
                                flexboxLayoutValue.removeAllViews();
                                renderTags(model,flexboxLayoutValue);
                            }
                        } catch (Exception e) {
                            ExceptionLogger.logThrowable(e);
                        }
                    }
                });

                etSearchTasks.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View editText, MotionEvent motionEvent) {
                        try {
                            final int DRAWABLE_RIGHT = 2;
                            // getRawX is in screen coordinates, so the field's screen x is added:
                            // at screen x 100, width 300 and a 40 px icon, a release at 360 or
                            // beyond clears the search.
                            int[] location = new int[2];
                            etSearchTasks.getLocationOnScreen(location);

                            // A tap on the right-hand clear icon empties the search
                            if (etSearchTasks.getCompoundDrawables()[DRAWABLE_RIGHT] != null) {
                                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                                    if (etSearchTasks.getCompoundDrawables()[DRAWABLE_RIGHT] != null && motionEvent.getRawX() >= (location[0] + etSearchTasks.getWidth() - etSearchTasks.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {

                                        etSearchTasks.setText("");
                                        return true;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            ExceptionLogger.logThrowable(e);
                        }
                        return false;
                    }
                });

                etSearchTasks.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        try {
                            // The clear icon shows only while there is text; the adapter
                            // re-filters on each change.
                            etSearchTasks.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.searchIcon, 0, s.length() > 0 ? DrawableIds.clearIcon : 0, 0);
                            suggestionAdapter.getFilter().filter(s);
                            suggestionAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            ExceptionLogger.logThrowable(e);
                        }

                    }
                });

            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    }
    /**
     * A view is enabled only when both the form and the field are editable; read-only forms
     * disable every view passed in.
     */
    private void applyEditability(View view, CustomFieldsModel model) {
        if (isEditable) {
            if (model.getIsEditable()) {
                view.setEnabled(true);
            } else {
                view.setEnabled(false);
            }
        } else {
            view.setEnabled(false);
        }
    }

    /**
     * Single-choice list popup, shown only when there are options; tapping the outer layout
     * dismisses it. A pick shows the option label, stores the label as value and the option id as
     * optionID, and calls updateField, so after a pick value holds display text rather than the
     * raw value parseFields read for a SELECTBOX.
     */
    private void showOptionsPopup(View v, ArrayList items, CustomTextView tvValue, ImageView imgDropdown, CustomFieldsModel model) {
        if (items != null) {
            try {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View popupFilterContainer = inflater.inflate(ResIdsMain.optionsPopup, null, false);
                RelativeLayout relativeLayout = popupFilterContainer.findViewById(ResourceIds2.outsideLayout);
                ListView listMembers = popupFilterContainer.findViewById(ResourceIds2.optionsList);
                listMembers.setDivider(null);
                final PopupWindow popup = new PopupWindow(popupFilterContainer, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
                relativeLayout.setOnClickListener(view -> dismissPopup(popup,view));

                if (items.size() > 0) {
                    FilterableItemAdapter adapter = new FilterableItemAdapter(context, ResIdsMain.optionListItem, items);
                    listMembers.setAdapter(adapter);
                    listMembers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            popup.dismiss();
                            imgDropdown.setVisibility(View.GONE);
                            tvValue.setText(((TextFieldsModel) items.get(i)).getTitle());
                            tvValue.setTextColor(AppUtils.getColorSafe(context,
                                    ResIdsGroupD.selectedTextColor));
                            model.setValue(((TextFieldsModel) items.get(i)).getTitle());
                            model.setOptionID(((TextFieldsModel) items.get(i)).getSubtitle());
                            updateField(model);




                        }
                    });
                    popup.setTouchable(true);
                    popup.setFocusable(true);
                    popup.setOutsideTouchable(false);
                    popup.showAtLocation(v, Gravity.CENTER, 0, 0);
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    }
        /**
         * Dismisses the popup only when it exists and is showing.
         */
        private static void dismissPopup(PopupWindow popupWindow, View clickedView) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }

    /**
     * Resets the picker's starting date to now on every open, so it opens on today rather than on
     * the stored date; the isAdded check stops a second show while one is open. The context must
     * be a BaseActivity2.
     */
    public void showDatePicker(DatePickerFragment dialogFragment) {
        try {
            dialogFragment.setInitialDate(Calendar.getInstance().getTimeInMillis());
            if (!dialogFragment.isAdded())
                dialogFragment.show(((BaseActivity2) context).getSupportFragmentManager(), "Date_picker");
            UiHelper.hideKeyboard((Activity) context
            );
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Replaces any click listener on a non-EditText view with one that hides the keyboard, so it
     * must run before a row sets its own click handler, as the builders do; called afterwards it
     * would drop that handler. The context must be an Activity.
     */
    public void hideKeyboardOnClick(View container) {
        // Non-text views hide the keyboard when clicked.
        if (!(container instanceof EditText)) {
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UiHelper.hideKeyboard((Activity) context
                    );
                }
            });
        }
    }
    /**
     * Read-only attachment row built from the stored attachment JSON: name and size appear only
     * when present, a size containing -1 is hidden, and the icon comes from the name and content
     * type. A missing name or contentType makes getString throw, so the error is logged and no row
     * is added.
     */
    public void addAttachmentItem(CustomFieldsModel model) {
        try {
            JSONObject object = new JSONObject(model.getAttachmentFile());
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            try {
                View view = inflater.inflate(ResIdsMain.profileAttachmentItem, null, false);
                ImageView imgFile= view.findViewById(ResourceIds2.fileIcon);
                TextView tvTitle=  view.findViewById(ResourceIds2.labelTitle);
                CustomTextView tvFileName=view.findViewById(ResourceIds2.fileName);
                CustomTextView tvfileSize=view.findViewById(ResourceIds2.fileSize);
                tvTitle.setText(model.getName());
                if (object.has("name")&&!TextUtils2.isBlank(object.getString("name"))){
                    tvFileName.setVisibility(View.VISIBLE);
                    tvFileName.setText(object.getString("name"));
                }else {
                    tvFileName.setVisibility(View.GONE);
                }
                if (object.has("size")&&!TextUtils2.isBlank(object.getString("size"))&&!object.getString("size").contains("-1")){
                    tvfileSize.setVisibility(View.VISIBLE);
                    tvfileSize.setText(object.getString("size"));
                }else {
                    tvfileSize.setVisibility(View.GONE);
                }
                int imgPlaceholder = AppUtils.getFileType(object.getString("name"), object.getString("contentType"));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // A 16 dp top margin separates the row from the one above it.
                params.setMargins(0,SnackbarHelper.dpToPx(context,16),0,0);
                view.setLayoutParams(params);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Image content types open the image viewer on a download URL built
                            // from the current user id, this field's id and memberId; any other
                            // type goes to the file preview, with the fileId, URL, name and
                            // content type carried in the ItemState setters.
                            if (object.optString("contentType").contains("image")){
                                JSONObject obj =new JSONObject();
                                Bundle args = new Bundle();
                                args.putString("scopeID", AppController.getInstance().getCurrentUserId());
                                args.putString("fieldId", model.getId());
                                args.putString("memberId", memberId);
                                obj.put("url", ApiUrls.instance.downloadCustomFieldFileUrl(args));
                                obj.put("contentType", object.optString("contentType"));
                                obj.put("name",object.optString("name"));
                                obj.put("isFromProfileField",object.optString("name"));
                                openImageViewer(new JSONArray().put(obj));
                            }else {
                                Bundle args = new Bundle();
                                args.putString("scopeID", AppController.getInstance().getCurrentUserId());
                                args.putString("fieldId", model.getId());
                                args.putString("memberId", memberId);
                                ItemState state =new ItemState(null);
                                state.setProjectName(object.optString("fileId"));
                                state.setStatus(ApiUrls.instance.downloadCustomFieldFileUrl(args));
                                state.setBoardId(object.optString("name"));
                                state.setBoardName( object.optString("contentType"));
                                AppUtils.previewFile(state,context);

                            }
                        }catch (Exception e){
                            ExceptionLogger.logThrowable(e);
                        }
                    }
                });
                imgFile.setImageResource(imgPlaceholder);
                container.addView(view);
            }catch (Exception e){
                ExceptionLogger.logThrowable(e);
            }
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }
}
