/*
 * Builds an editable form of custom-field rows inside a LinearLayout from a JSON array of field
 * definitions and a JSON object of saved values. bind must run first: it stores the context,
 * container and task id, parses each definition into a CustomFieldsModel, and renderFields hands
 * each model to a type-specific add method that inflates a row and wires its listeners. Every
 * local edit goes through saveFieldValue, which rewrites the field's entry in formValues (keyed by
 * field id), keeps one entry per field in changedFields, and copies formValues into the task held
 * by the hosting activity's view model. When a task id is set, edits are also sent to the server
 * through sendFieldUpdate, and the response handlers update the models only after the server
 * reports success.
 */
package app.customfields;

import tooltip.PopupFactory;

import app.callbacks.ResponseCallback;
import app.callback.ResponseCallback2;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.SnackbarHelper;
import app.util.TextUtils2;
import app.util.UiHelper;

import app.board.model.FilterModel;

import com.google.gson.reflect.TypeToken;

import app.config.EditionChecks;

import app.event.ui.DatePickerFragment;
import app.event.ui.TimePickerFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.tasks.TaskStatusPriorityItem;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.zoho.zohopulse.BaseActivity2;
import com.zoho.zohopulse.main.model.ConnectSingleStreamModel;
import com.zoho.zohopulse.main.model.TextFieldsModel;
import com.zoho.zohopulse.main.tasks.ConnectSingleTaskActivity;
import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResIdsGroupD;
import app.res.DrawableIds;
import app.res.ResourceIds2;

import adapter.FilterableItemAdapter;
import adapter.SelectableTaskAdapter;

import app.network3.ApiClient;
import app.network3.ApiUrls;

public class CustomFieldFormBuilder {

    /**
     * Set only by bind. Different paths cast it to Activity, BaseActivity2 or
     * ConnectSingleTaskActivity, so it must be an activity; server requests from the select,
     * multi-select and text rows are only built when it is a ConnectSingleTaskActivity.
     */
    private Context context;
    /**
     * Rows are appended here in field order. The same view also gets the focus-clearing click
     * listener and a global layout listener for each row.
     */
    private LinearLayout container;
    /**
     * A blank task id means the form only keeps values locally. A non-blank id makes each
     * confirmed edit also produce an add, update or delete request for that task.
     */
    private String taskId;
    /**
     * Filled in place by parseFieldModels. removeFieldRecord searches it for the multi-select
     * array that holds a removed option id.
     */
    ArrayList<CustomFieldsModel> fieldModels;
    /**
     * Holds at most one model per field id, matched case-insensitively, because saveFieldValue
     * replaces an existing entry rather than appending. The model object itself is stored, so
     * later changes to it show up here. saveFieldValue does nothing to formValues while this is
     * null.
     */
    public ArrayList<CustomFieldsModel> changedFields;
    /**
     * JSON object keyed by field id whose per-type shape is set by saveFieldValue.
     * parseFieldModels starts it as a copy of the saved values, and saveFieldValue creates it when
     * it is still null. Its whole content is pushed into the task model after each save.
     */
    public JSONObject formValues;
    /**
     * Read when rows are built and when chips change. It decides the enabled state, the dropdown
     * icons, the chip remove icons and whether the expand and collapse arrows show.
     */
    boolean editable;
    /**
     * Stays null until refreshDateFormat runs. The date and time listeners rebuild it before every
     * use, so it follows the current 12/24-hour flag.
     */
    DateFormat dateFormat;
    /**
     * Attached to the container, number rows and date labels. A tap outside an input drops focus
     * from the focused EditText and hides its keyboard.
     */
    View.OnClickListener clickListener = CustomFieldFormBuilder.this::clearEditTextFocus;
    /**
     * Adapter of the multi-select popup that was opened last; it is replaced whenever
     * showMultiSelectPopup has options to show. onMultiSelectDone reads the chosen items from it,
     * so it must belong to the same popup whose Done button was pressed.
     */
    SelectableTaskAdapter optionAdapter = null;
    /**
     * Returns false so the touch still reaches the edit text for focus and cursor placement. Its
     * only side effect is the hideBanner call in refreshTaskActivity.
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent motionEvent) {
            refreshTaskActivity();
            return false;
        }
    };


    /**
     * Opens the single-choice popup with the option list stored on the tapped view under
     * option_data_tag by addSelectBoxField. Any exception, including a failed Activity cast in
     * hideKeyboard, is logged instead of thrown. The value text view uses this guarded form; the
     * expand arrow uses the unguarded one below.
     */
    private void showOptionsPopupSafe(CustomTextView optionTextView, ImageView clearIcon, CustomFieldsModel field, View v) {
        try {
            showOptionPickerPopup(v, (ArrayList) v.getTag(ResourceIds2.option_data_tag), optionTextView, clearIcon, field);
            refreshTaskActivity();
            UiHelper.hideKeyboard((Activity) context);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Same steps as showOptionsPopupSafe without the try block, so an exception here propagates to
     * the click dispatcher.
     */
    private void showOptionsPopup(CustomTextView optionTextView, ImageView clearIcon, CustomFieldsModel field, View v) {
        showOptionPickerPopup(v, (ArrayList) v.getTag(ResourceIds2.option_data_tag), optionTextView, clearIcon, field);
        refreshTaskActivity();
        UiHelper.hideKeyboard((Activity) context);
    }

    /**
     * Clears the whole local value only when the response contains deleteCustomFieldRecord with
     * result exactly "success" and a non-blank fieldId. A null response is ignored. A
     * JSONException is logged and leaves the model unchanged.
     */
    private void handleDeleteResponse(CustomFieldsModel field, String s) {

        if (s != null) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.has("deleteCustomFieldRecord") &&
                        jsonObject.getJSONObject("deleteCustomFieldRecord").optString("result", "").equals("success")) {
                    if (!TextUtils2.isBlank(jsonObject.getJSONObject("deleteCustomFieldRecord").optString("fieldId", ""))) {
                        removeFieldRecord(field, null);
                    }
                }
            } catch (JSONException e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    }

    /**
     * Mandatory fields cannot be cleared and only get the alert. The row is reset to its
     * placeholder at once. With a taskId, the model and formValues change only after
     * handleDeleteResponse sees a successful delete; without one they are cleared at once.
     */
    private void clearFieldValue(CustomFieldsModel field, ImageView clearIcon, CustomTextView optionTextView, View v) {
        if (!field.getIsMandatory()) {
            clearIcon.setVisibility(View.GONE);
            optionTextView.setText("");
            optionTextView.setHint(field.getPlaceholder());
            int placeHolderColor = AppUtils.getColorSafe(context, ResIdsGroupD.placeholder_color);
            optionTextView.setTextColor(placeHolderColor);
            // The recordId sent to the server is the field's optionID. parseFieldModels fills it
            // from the saved "value", and handleAddOrDeleteResponse replaces it with the new
            // record id after an add.
            if (!TextUtils2.isBlank(taskId)) {
                Bundle requestBundle = new Bundle();
                requestBundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                requestBundle.putString("fieldId", field.getId());
                requestBundle.putString("recordId", field.getOptionID());
                requestBundle.putString("taskId", taskId);
                String url = ApiUrls.instance.deleteCustomFieldRecordUrl(requestBundle);
                sendFieldUpdate(url, (ResponseCallback) s -> handleDeleteResponse(field, s));
            } else {
                removeFieldRecord(field, null);
            }
        } else
            UiHelper.showShortToast(new AppUtils().localizeModuleNames(context, ResourceIds.mandatory_field_alert));
    }

    /**
     * Stores the row's top offset in the model as its scroll position, with X always 0. It is
     * registered as a global layout listener and never removed, so every layout pass of the
     * container rewrites it; addSelectBoxField uses it.
     */
    private static void recordPositionForDate(View v, CustomFieldsModel field) {
        field.setScrollY(v.getTop());
        field.setScrollX(0);
    }

    /**
     * Acts only when the activity's focused view is an EditText. In that case it hides that view's
     * keyboard and then clears its focus.
     */
    private void clearEditTextFocus(View v) {
        if (context != null && context instanceof Activity && (((Activity) context).getCurrentFocus() instanceof EditText)) {
            UiHelper.hideKeyboardForText((Activity) context, (EditText) ((Activity) context).getCurrentFocus());
            ((Activity) context).getCurrentFocus().clearFocus();
        }
    }

    /**
     * Shows the text in a non-modal tooltip with an arrow above the anchor. An outside touch
     * dismisses it; a touch on the tooltip itself does not.
     */
    private void showInfoTooltip(String tipText, View anchor) {
        new PopupFactory.PopupBuilder(context).anchorView(anchor).dismissOnOutsideTouch(true).dismissOnInsideTouch(false).modal(false).showArrow(true).backgroundColor(ResIdsGroupD.tooltip_color).arrowColor(ResIdsGroupD.tooltip_color).animated(true).maxWidth(-2).margin(3).gravity(Gravity.TOP).text((CharSequence) tipText).build()
                .show();
    }

    private void hideKeyboardOnClick(View v) {
        UiHelper.hideKeyboard((Activity) context);
    }

    /**
     * The null and isShowing checks make a repeated tap on the backdrop harmless once the popup is
     * already gone.
     */
    private static void dismissPopupWindow(PopupWindow p, View v) {
        if (p != null && p.isShowing())
            p.dismiss();
    }

    private static void dismissPopupWindowOnClick(PopupWindow p, View v) {
        if (p != null && p.isShowing())
            p.dismiss();
    }

    /**
     * The brace check rejects blank or non-object responses before parsing, so they cause no
     * JSONException. After a successful add, the server's record id replaces optionID and the
     * field is saved again, so a later clear sends that id as recordId. A successful delete only
     * drops the field's key from formValues.
     */
    private void handleAddOrDeleteResponse(CustomFieldsModel field, String response) {
        try {
            if (TextUtils2.isBlank(response) || !response.startsWith("{") || !response.endsWith("}"))
                return;
            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.has("addCustomFieldRecord")) {
                if (jsonObject.optJSONObject("addCustomFieldRecord").optString("result").equalsIgnoreCase("success")) {
                    field.setOptionID(jsonObject.optJSONObject("addCustomFieldRecord").optJSONObject("customRecord").optString("id"));
                    saveFieldValue(field);
                }
            } else if (jsonObject.has("deleteCustomFieldRecord")) {
                if (jsonObject.optJSONObject("deleteCustomFieldRecord").optString("result").equalsIgnoreCase("success"))
                    formValues.remove(field.getId());
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Each list item is a TextFieldsModel built in addSelectBoxField, with subtitle = option id
     * and title = option name. For example, picking {title "High", subtitle "o2"} sets optionID
     * and value to "o2" and optionName to "High". The local save runs before any request, so the
     * row and formValues change at once. The server is called only inside
     * ConnectSingleTaskActivity with a task id.
     */
    private void onOptionSelected(PopupWindow p, CustomFieldsModel field, ImageView clearIcon, CustomTextView optionTextView, ArrayList mapData, AdapterView<?> parent, View view, int position, long id) {
        p.dismiss();
        // The clear icon appears only when isMandatory is explicitly false; a null flag hides it
        // like a mandatory one does.
        if (field.getIsMandatory() != null && !field.getIsMandatory())
            clearIcon.setVisibility(View.VISIBLE);
        else
            clearIcon.setVisibility(View.GONE);

        optionTextView.setText(((TextFieldsModel) mapData.get(position)).getTitle());
        int placeHolderColor = AppUtils.getColorSafe(context, ResIdsGroupD.text_color);
        optionTextView.setTextColor(placeHolderColor);
        field.setOptionID(((TextFieldsModel) mapData.get(position)).getSubtitle());
        field.setOptionName(((TextFieldsModel) mapData.get(position)).getTitle());
        field.setValue(((TextFieldsModel) mapData.get(position)).getSubtitle());
        saveFieldValue(field);
        if (context instanceof ConnectSingleTaskActivity && !TextUtils2.isBlank(taskId)) {
            Bundle requestBundle = new Bundle();
            requestBundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
            requestBundle.putString("taskId", taskId);
            requestBundle.putString("fieldId", field.getId());
            requestBundle.putString("recordValue", field.getOptionID());
            String url = ApiUrls.instance.addCustomFieldRecordUrl(requestBundle);
            sendFieldUpdate(url, (ResponseCallback) s -> handleAddOrDeleteResponse(field, s));
        }
    }

    /**
     * Clears the search text when ACTION_UP lands on the end drawable, which is index 2 of the
     * relative compound drawables; my receives the view's screen position. In a left-to-right
     * layout the hit zone is the last drawable width: a view at x=100 and width 400 with a 48px
     * icon reacts from raw x 452. In a right-to-left layout the end icon sits on the left, so the
     * zone runs from the left edge through paddingEnd, the icon width and 10dp. It returns true
     * only when it cleared the text, so other touches still reach the edit text.
     */
    private boolean onClearIconTouch(View v, CustomEditText et, View view, MotionEvent motionEvent) {

        boolean onClearClick = false;
        int[] my = new int[2];
        try {
            view.getLocationOnScreen(my);
            if ((motionEvent.getAction() == MotionEvent.ACTION_UP) && ((CustomEditText) view).getCompoundDrawablesRelative()[2] != null) {
                if (AppUtils.isRtlLocale()) {
                    if (motionEvent.getRawX() <= (my[0] + view.getPaddingEnd() + ((CustomEditText) view).getCompoundDrawablesRelative()[2].getBounds().width() + SnackbarHelper.dpToPx(view.getContext(), 10))) {
                        et.setText("");
                        onClearClick = true;
                    }
                } else if (motionEvent.getRawX() >= (my[0] + view.getWidth() - ((CustomEditText) view).getCompoundDrawablesRelative()[2].getBounds().width())) {
                    et.setText("");
                    onClearClick = true;
                }
            }

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return onClearClick;

    }

    /**
     * v is the Done button. Its tag, set in showMultiSelectPopup, is the view that opened the
     * popup, and it is used as the placeholder text view only when it is a CustomTextView. The
     * popup is dismissed first so it closes even if the steps below throw.
     */
    private void onMultiSelectDone(PopupWindow p, CustomFieldsModel field, FlexboxLayout fl, View tv, View v) {
        try {
            CustomTextView optionTextView = null;
            if (v.getTag() instanceof CustomTextView) {
                optionTextView = (CustomTextView) v.getTag();
            }
            if (p != null && p.isShowing())
                p.dismiss();

            if (optionAdapter != null && optionAdapter.getSelectedItems() != null) {
                ArrayList<FilterModel> mtSelectedItems = optionAdapter.getSelectedItems();
                String selectedOptionIds = "";
                JSONArray optionsJsonArray = new JSONArray();
                // Each chosen item becomes {value, id, optionName}, with id written to both value
                // and id so isOptionSelected matches it later. The ids are also joined with
                // commas: items "7" and "9" give "7,9".
                if (mtSelectedItems.size() > 0)
                    for (int i = 0; i < mtSelectedItems.size(); i++) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("value", mtSelectedItems.get(i).getId());
                        jsonObject.put("id", mtSelectedItems.get(i).getId());
                        jsonObject.put("optionName", mtSelectedItems.get(i).getName());
                        optionsJsonArray.put(jsonObject);
                        if (i == mtSelectedItems.size() - 1)
                            selectedOptionIds = selectedOptionIds + mtSelectedItems.get(i).getId();
                        else
                            selectedOptionIds = selectedOptionIds + mtSelectedItems.get(i).getId() + ",";
                    }

                // The URL stays empty outside ConnectSingleTaskActivity. In that activity: a
                // stored non-empty JSON array means update, no array or an empty one means add,
                // and an empty selection overrides both with delete.
                String url = "";
                if (context instanceof ConnectSingleTaskActivity) {
                    Bundle requestBundle = new Bundle();
                    requestBundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                    requestBundle.putString("taskId", taskId);
                    requestBundle.putString("fieldId", field.getId());

                    if (!TextUtils2.isBlank(selectedOptionIds))
                        requestBundle.putString("optionIds", selectedOptionIds);
                    // Checking the brackets first avoids a JSONException on a value that is not an
                    // array, for example the one parseFieldModels leaves unset.
                    if (field.getMultiSelectedOption() != null && field.getMultiSelectedOption().startsWith("[") && field.getMultiSelectedOption().endsWith("]")) {
                        if (new JSONArray(field.getMultiSelectedOption()).length() > 0)
                            url = ApiUrls.instance.updateCustomFieldRecordUrl(requestBundle);
                        else
                            url = ApiUrls.instance.addCustomFieldRecordUrl(requestBundle);
                    } else {
                        url = ApiUrls.instance.addCustomFieldRecordUrl(requestBundle);

                    }

                    if (TextUtils2.isBlank(selectedOptionIds))
                        url = ApiUrls.instance.deleteCustomFieldRecordUrl(requestBundle);
                }

                // A mandatory field with nothing selected only gets the alert. The model, chips
                // and server stay unchanged, although the popup has already closed.
                if (TextUtils2.isBlank(selectedOptionIds) && field.getIsMandatory()) {
                    Toast.makeText(context, new AppUtils().localizeModuleNames(context, ResourceIds.mandatory_field_alert), Toast.LENGTH_SHORT).show();
                } else {
                    // The model and formValues are updated before the request. Chips, the
                    // placeholder and the arrows switch between the selected and empty states
                    // based on the new array length.
                    field.setMultiSelectedOption(optionsJsonArray.toString());
                    saveFieldValue(field);
                    if (optionsJsonArray.length() > 0) {
                        fl.setVisibility(View.VISIBLE);
                        tv.setVisibility(View.GONE);
                        // The arrows are looked up in tv's parent only when that parent is a
                        // ConstraintLayout; otherwise their visibility is left as it was.
                        if (tv.getParent() != null && tv.getParent() instanceof ConstraintLayout) {
                            View collapseOption = ((ConstraintLayout) tv.getParent()).findViewById(ResourceIds2.collapse_option);
                            View expandOption = ((ConstraintLayout) tv.getParent()).findViewById(ResourceIds2.expand_option);
                            if (editable)
                                collapseOption.setVisibility(View.VISIBLE);
                            else
                                collapseOption.setVisibility(View.GONE);
                            expandOption.setVisibility(View.GONE);
                        }
                    } else {
                        tv.setVisibility(View.VISIBLE);
                        fl.setVisibility(View.GONE);
                        if (tv.getParent() != null && tv.getParent() instanceof ConstraintLayout) {
                            View collapseOption = ((ConstraintLayout) tv.getParent()).findViewById(ResourceIds2.collapse_option);
                            View expandOption = ((ConstraintLayout) tv.getParent()).findViewById(ResourceIds2.expand_option);
                            if (editable) {
                                collapseOption.setVisibility(View.GONE);
                                expandOption.setVisibility(View.VISIBLE);
                            } else {
                                collapseOption.setVisibility(View.GONE);
                                expandOption.setVisibility(View.GONE);
                            }
                        }
                    }
                    // renderSelectedChips only appends, so the old chips are removed first to
                    // avoid duplicates.
                    fl.removeAllViews();
                    renderSelectedChips(field, fl, optionTextView);
                    // The request goes out only with a task id. Without one, the local save above
                    // is the whole effect.
                    if (!TextUtils2.isBlank(taskId)) {
                        String finalUrl = url;
                        CustomTextView finalOptionTextView = optionTextView;
                        sendFieldUpdate(finalUrl, (ResponseCallback) s -> handleUpdateResponse(field, fl, finalOptionTextView, s));
                    }
                }
            }

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * An update success replaces the stored array with the server's customRecord array and
     * rebuilds the chips, so each chip tag carries the server's record ids. An add success stores
     * the array but keeps the existing chips; their tags are replaced by position only when the
     * server array and the chip count have equal length. For example, two chips and two records
     * means chip 0 gets record 0 and chip 1 gets record 1. That id is what a later chip removal
     * sends as recordId.
     */
    private void handleUpdateResponse(CustomFieldsModel field, FlexboxLayout fl, CustomTextView optionTextView, String response) {
        try {
            if (TextUtils2.isBlank(response) || !response.startsWith("{") || !response.endsWith("}")) {
                return;
            }
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("updateCustomFieldRecord")) {
                if (jsonObject.optJSONObject("updateCustomFieldRecord").optString("result").equalsIgnoreCase("success")) {
                    field.setMultiSelectedOption(jsonObject.optJSONObject("updateCustomFieldRecord").optJSONArray("customRecord").toString());
                    saveFieldValue(field);
                    fl.removeAllViews();
                    renderSelectedChips(field, fl, optionTextView);
                }
            } else if (jsonObject.has("addCustomFieldRecord")) {
                if (jsonObject.optJSONObject("addCustomFieldRecord").optString("result").equalsIgnoreCase("success")) {
                    field.setMultiSelectedOption(jsonObject.optJSONObject("addCustomFieldRecord").optJSONArray("customRecord").toString());
                    saveFieldValue(field);
                    if (fl.getChildCount() > 0 && jsonObject.optJSONObject("addCustomFieldRecord").optJSONArray("customRecord").length() == fl.getChildCount())
                        for (int i = 0; i < fl.getChildCount(); i++) {
                            View flView = fl.getChildAt(i);
                            if (flView != null)
                                flView.setTag(jsonObject.optJSONObject("addCustomFieldRecord").optJSONArray("customRecord").getJSONObject(i));
                        }
                }
            } else if (jsonObject.has("deleteCustomFieldRecord")) {
                if (jsonObject.optJSONObject("deleteCustomFieldRecord").optString("result").equalsIgnoreCase("success"))
                    formValues.remove(field.getId());
            }

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Same position recording as the other row types, for multi-select rows.
     */
    private static void recordPositionForMultiSelect(View v, CustomFieldsModel field) {
        field.setScrollY(v.getTop());
        field.setScrollX(0);
    }

    /**
     * Discards the response; text and number saves do not change local state when the server
     * answers.
     */
    private static void ignoreSocketResponse(String s) {
    }

    private static void ignoreUpdateResponse(String s) {
    }

    /**
     * Runs after any delete response and drops the field's key whatever the response says; the
     * response argument is not read.
     */
    private void removeFieldValue(CustomFieldsModel field, String it) {

        formValues.remove(field.getId());

    }

    /**
     * On focus loss inside ConnectSingleTaskActivity with a task id: a non-blank value is sent as
     * an add, a blank value on a non-mandatory field is sent as a delete, and a blank mandatory
     * field sends nothing. The mandatory flag comes from the model stored as the view's tag, which
     * addNumberField sets to the same field object.
     */
    private void onFocusChanged(CustomFieldsModel field, View v, boolean hasFocus) {

        if (v instanceof EditText && v.getTag() instanceof CustomFieldsModel) {
            CustomFieldsModel fieldModel = (CustomFieldsModel) v.getTag();

            if (!hasFocus) {
                if (context instanceof ConnectSingleTaskActivity && !TextUtils2.isBlank(taskId)) {
                    if (!TextUtils2.isBlank(field.getValue())) {
                        Bundle requestBundle = new Bundle();
                        requestBundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                        requestBundle.putString("fieldId", field.getId());
                        requestBundle.putString("taskId", taskId);
                        requestBundle.putString("recordValue", field.getValue());
                        String url = ApiUrls.instance.addCustomFieldRecordUrl(requestBundle);
                        sendFieldUpdate(url, (ResponseCallback) CustomFieldFormBuilder::ignoreSocketResponse);
                    } else if (!fieldModel.getIsMandatory()) {
                        Bundle requestBundle = new Bundle();
                        requestBundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                        requestBundle.putString("fieldId", field.getId());
                        requestBundle.putString("taskId", taskId);
                        String url = ApiUrls.instance.deleteCustomFieldRecordUrl(requestBundle);
                        sendFieldUpdate(url, (ResponseCallback) s -> removeFieldValue(field, s));
                    }
                }
            }
        }
    }

    /**
     * Clears focus and hides the keyboard only for the Done action. It returns true for every
     * action id, so every editor action is consumed. Losing focus then triggers the server save in
     * onFocusChanged.
     */
    private boolean onEditorDone(TextView view, int actionId, KeyEvent keyEvent) {

        if (actionId == EditorInfo.IME_ACTION_DONE) {
            view.clearFocus();
            UiHelper.hideKeyboardForText((Activity) context, (EditText) view);

        }
        return true;
    }

    /**
     * Position recording for text rows; it runs on every layout pass of the container.
     */
    private static void recordPositionForText(View v, CustomFieldsModel field) {

        field.setScrollY(v.getTop());
        field.setScrollX(0);
    }

    /**
     * Same handling as onEditorDone, for text rows. Clearing focus is what triggers the save in
     * onTextFocusChanged.
     */
    private boolean onEditorActionDone(TextView view, int actionId, KeyEvent keyEvent) {

        if (actionId == EditorInfo.IME_ACTION_DONE) {
            view.clearFocus();
            UiHelper.hideKeyboardForText((Activity) context, (EditText) view);

        }
        return true;
    }

    /**
     * Position recording for number rows.
     */
    private static void recordPositionForNumber(View v, CustomFieldsModel field) {
        field.setScrollY(v.getTop());
        field.setScrollX(0);
    }

    /**
     * Position recording used by date and date-time rows.
     */
    private static void recordPositionForTimeField(View v, CustomFieldsModel field) {
        field.setScrollY(v.getTop());
        field.setScrollX(0);
    }

    /**
     * Position recording for file rows.
     */
    private static void recordPositionForFile(View v, CustomFieldsModel field) {
        field.setScrollY(v.getTop());
        field.setScrollX(0);
    }

    /**
     * Same as removeFieldValue; used by text rows after a delete response.
     */
    private void removeFieldValueAlt(CustomFieldsModel field, String it) {

        formValues.remove(field.getId());

    }

    /**
     * Same save rules as onFocusChanged. The text is turned into clickable links first, on every
     * focus loss, whether or not a request follows.
     */
    private void onTextFocusChanged(CustomEditText et, CustomFieldsModel field, View v, boolean hasFocus) {

        if (v instanceof EditText && v.getTag() instanceof CustomFieldsModel) {
            CustomFieldsModel fieldModel = (CustomFieldsModel) v.getTag();
            if (!hasFocus) {
                linkifyUrls(et);
                if (context instanceof ConnectSingleTaskActivity && !TextUtils2.isBlank(taskId)) {
                    if (!TextUtils2.isBlank(field.getValue())) {
                        Bundle requestBundle = new Bundle();
                        requestBundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                        requestBundle.putString("fieldId", field.getId());
                        requestBundle.putString("taskId", taskId);
                        requestBundle.putString("recordValue", field.getValue());
                        String url = ApiUrls.instance.addCustomFieldRecordUrl(requestBundle);
                        sendFieldUpdate(url, (ResponseCallback) CustomFieldFormBuilder::ignoreUpdateResponse);
                    } else if (!fieldModel.getIsMandatory()) {
                        Bundle requestBundle = new Bundle();
                        requestBundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                        requestBundle.putString("fieldId", field.getId());
                        requestBundle.putString("taskId", taskId);
                        String url = ApiUrls.instance.deleteCustomFieldRecordUrl(requestBundle);
                        sendFieldUpdate(url, (ResponseCallback) s -> removeFieldValueAlt(field, s));
                    }
                }
            }
        }
    }

    /**
     * Replaces URLSpans in text fields so that a tap opens the link through UiHelper.openUrl with
     * the builder's context cast to Activity.
     */
    private class UrlClickSpan extends ClickableSpan {
        private String url;

        public UrlClickSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            new UiHelper(widget.getContext()).openUrl(url, (Activity) context);
        }
    }

    /**
     * The picker always opens on the current time, not on the stored date. The isAdded check keeps
     * a second tap from adding the same fragment twice. The context must be a BaseActivity2 for
     * the fragment manager; any exception is logged.
     */
    public void showDatePicker(DatePickerFragment datePickerFragment) {
        try {
            Calendar calender = Calendar.getInstance();
            datePickerFragment.setInitialDate(calender.getTimeInMillis());
            if (!datePickerFragment.isAdded()) {
                datePickerFragment.show(((BaseActivity2) context).getSupportFragmentManager(), "Date_picker");
            }
            UiHelper.hideKeyboard((Activity) context);
            refreshTaskActivity();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void openDatePicker(DatePickerFragment datePickerFragment, View v) {
        showDatePicker(datePickerFragment);
    }

    /**
     * Clears a field locally after the server confirmed a delete. optionId is the record id of one
     * removed multi-select chip, or null when the whole value is cleared. If a multi-select entry
     * in changedFields holds that option, only that option is dropped; if it no longer holds it,
     * nothing more is changed. Otherwise the field's
     * values are nulled and a blank copy is saved.
     */
    public void removeFieldRecord(CustomFieldsModel field, String optionId) {

        // Set once the option is found in a multi-select entry. A true value stops the full clear
        // in the changedFields loop and the blank-model save below.
        boolean isMultiSelectHandled = false;
        if (changedFields != null && changedFields.size() > 0)
            for (int i = 0; i < changedFields.size(); i++) {
                if (field.getId().equalsIgnoreCase(changedFields.get(i).getId())) {
                    if (changedFields.get(i).getType() != null && changedFields.get(i).getType().equals("MULTI_SELECTBOX") &&
                            !TextUtils2.isBlank(changedFields.get(i).getMultiSelectedOption()) && changedFields.get(i).getMultiSelectedOption().startsWith("[")
                            && changedFields.get(i).getMultiSelectedOption().endsWith("]")) {
                        try {
                            JSONArray multiSelectArray = new JSONArray(changedFields.get(i).getMultiSelectedOption());
                            for (int j = 0; j < multiSelectArray.length(); j++) {
                                // Option ids are compared exactly here, unlike indexOfOptionId,
                                // which ignores case.
                                if (!TextUtils2.isBlank(multiSelectArray.getJSONObject(j).optString("id", "")) && optionId.equals(multiSelectArray.getJSONObject(j).optString("id", ""))) {
                                    isMultiSelectHandled = true;
                                    multiSelectArray.remove(j);


                                    if (multiSelectArray.length() > 0) {
                                        changedFields.get(i).setMultiSelectedOption(multiSelectArray.toString());
                                    } else {

                                        changedFields.get(i).setMultiSelectedOption(new JSONArray().toString());
                                    }

                                    break;
                                }

                            }
                        } catch (JSONException e) {
                            ExceptionLogger.logThrowable(e);
                        }

                    }
                    // If optionId is given for a multi-select entry that no longer holds it, the
                    // entry counts as handled. The whole value is then left alone instead of being
                    // wiped.
                    if (!isMultiSelectHandled && optionId != null && "MULTI_SELECTBOX".equals(changedFields.get(i).getType()))
                        isMultiSelectHandled = true;
                    // For other types, or when optionId is null, the entry is blanked in place:
                    // its value, date, time, file name and option name are nulled and its key
                    // leaves formValues.
                    if (!isMultiSelectHandled) {
                        CustomFieldsModel newField = changedFields.get(i);
                        newField.setValue(null);
                        newField.setDate(null);
                        newField.setTime(null);
                        newField.setFileName(null);
                        newField.setOptionName(null);
                        changedFields.set(i, newField);
                        formValues.remove(newField.getId());
                    }
                }
            }


        // This branch also runs after a blanked entry was found. In that case the fresh blank
        // model replaces that entry through saveFieldValue's id match. If changedFields is still
        // null, a new list is created so the save is not skipped.
        if (!isMultiSelectHandled) {
            if (changedFields == null) {
                changedFields = new ArrayList<>();
            }
            CustomFieldsModel newField = new CustomFieldsModel();
            newField.setId(field.getId());
            newField.setType(field.getType());
            newField.setValue(null);
            newField.setDate(null);
            newField.setTime(null);
            newField.setOptionName(null);
            newField.setFileName(null);
            formValues.remove(newField.getId());

            // Only for chip removals: every multi-select entry in fieldModels is scanned. The
            // first array holding optionId gives the new field its remaining options, or "[]" when
            // none are left.
            if (optionId != null)
                for (int i = 0; i < fieldModels.size(); i++) {
                    if (fieldModels.get(i).getType().equals("MULTI_SELECTBOX") &&
                            !TextUtils2.isBlank(fieldModels.get(i).getMultiSelectedOption()) && fieldModels.get(i).getMultiSelectedOption().startsWith("[")
                            && fieldModels.get(i).getMultiSelectedOption().endsWith("]")) {
                        try {
                            JSONArray multiSelectArray = new JSONArray(fieldModels.get(i).getMultiSelectedOption());
                            for (int j = 0; j < multiSelectArray.length(); j++) {
                                if (!TextUtils2.isBlank(multiSelectArray.getJSONObject(j).optString("id", "")) && optionId.equals(multiSelectArray.getJSONObject(j).optString("id", ""))) {
                                    isMultiSelectHandled = true;
                                    multiSelectArray.remove(j);

                                    if (multiSelectArray.length() > 0) {
                                        newField.setMultiSelectedOption(multiSelectArray.toString());
                                    } else {

                                        newField.setMultiSelectedOption(new JSONArray().toString());
                                    }

                                    break;
                                }
                            }
                        } catch (JSONException e) {
                            ExceptionLogger.logThrowable(e);
                        }

                    }
                    if (isMultiSelectHandled)
                        break;
                }

            saveFieldValue(newField);
        }
    }

    /**
     * For example, a TEXT field "f1" holding "abc" becomes formValues {"f1":{"value":"abc"}}. A
     * SELECTBOX becomes {optionName, id, value} and a MULTI_SELECTBOX becomes its raw array. A
     * null getter is left out because JSONObject.put with a null value removes the key. A blank
     * option name or multi-select string, or an unknown type, leaves formValues unchanged for that
     * field.
     */
    public void saveFieldValue(CustomFieldsModel field) {
        try {

            boolean containsStatusUpdates = false;
            // Before bind has created changedFields, nothing is recorded. The task model is still
            // synced with whatever formValues holds.
            if (changedFields != null) {
                if (formValues == null)
                    formValues = new JSONObject();
                JSONObject fieldJson = new JSONObject();
                if (field.getType() != null) {
                    if (field.getType().equals("DATE") || field.getType().equals("DATE_TIME")) {
                        fieldJson.put("date", field.getDate());
                        fieldJson.put("time", field.getTime());
                        fieldJson.put("year", field.getYear());
                        fieldJson.put("month", field.getMonth());
                        fieldJson.put("day", field.getDay());
                        fieldJson.put("hour", field.getHour());
                        fieldJson.put("minute", field.getMinute());
                        formValues.put(field.getId(), fieldJson);
                    } else if (field.getType().equals("FILE")) {
                        fieldJson.put("value", field.getUploadFileId());
                        fieldJson.put("fileName", field.getFileName());
                        fieldJson.put("uploadFileId", field.getUploadFileId());
                        formValues.put(field.getId(), fieldJson);
                    } else if (field.getType().equals("MULTI_SELECTBOX") && !TextUtils2.isBlank(field.getMultiSelectedOption())) {
                        // Throws a JSONException when the stored string is not an array; it is
                        // caught below, so the save and the sync both stop.
                        formValues.put(field.getId(), new JSONArray(field.getMultiSelectedOption()));
                    } else if (field.getType().equals("SELECTBOX")) {
                        if (!TextUtils2.isBlank(field.getOptionName())) {
                            JSONObject optionJsonObject = new JSONObject();
                            optionJsonObject.put("optionName", field.getOptionName());
                            optionJsonObject.put("id", field.getOptionID());
                            optionJsonObject.put("value", field.getValue());
                            formValues.put(field.getId(), optionJsonObject);
                        }
                    } else if (field.getType().equals("TEXTAREA") || field.getType().equals("TEXT") || field.getType().equals("NUMBER")) {
                        fieldJson.put("value", field.getValue());
                        formValues.put(field.getId(), fieldJson);
                    }


                }

                // Ids are compared case-insensitively. A match is replaced in place and the loop
                // stops, so the list keeps one entry per field.
                if (changedFields.size() > 0) {
                    for (int i = 0; i < changedFields.size(); i++) {
                        if (field.getId().equalsIgnoreCase(changedFields.get(i).getId())) {
                            changedFields.set(i, field);
                            containsStatusUpdates = true;
                            break;
                        }
                    }
                    if (!containsStatusUpdates)
                        changedFields.add(field);
                } else
                    changedFields.add(field);
            }

            // Pushes the whole formValues into the task after every save, so the activity's task
            // always reflects the latest local edits.
            syncToTaskModel();
        } catch (JSONException e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Builds TEXT and TEXTAREA rows. bindFieldLabel runs before the listeners are attached, so the
     * stored value is on screen and mandatory fields are saved once before any watcher can fire.
     */
    private void addTextField(CustomFieldsModel field, int position) {
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View addFields = inflater.inflate(ResIdsMain.custom_field_text, container, false);
            setHideKeyboardOnClick(addFields);
            CustomTextView fieldLabelTextView = addFields.findViewById(ResourceIds2.field_label);
            CustomEditText fieldCustomEditText = addFields.findViewById(ResourceIds2.field_value);
            View mandatoryDot = addFields.findViewById(ResourceIds2.mandatory_dot);
            fieldCustomEditText.setOnTouchListener(touchListener);
            bindFieldLabel(field, fieldLabelTextView, mandatoryDot);
            if (field.getMaxLength().intValue() != -1)
                UiHelper.setMaxLength((EditText) fieldCustomEditText, field.getMaxLength());
            if (!TextUtils2.isBlank(field.getPlaceholder()))
                fieldCustomEditText.setHint(field.getPlaceholder());
            // A stored value is shown with one trailing space and then linkified, so URLs in saved
            // text are clickable right away.
            if (!TextUtils2.isBlank(field.getValue())) {
                fieldCustomEditText.setText(field.getValue() + " ");
                linkifyUrls(fieldCustomEditText);
            }
            // A one-element array lets the anonymous watcher change a flag captured from this
            // method. It limits the URL rewrite to the first time the text becomes a valid URL for
            // this row.
            final boolean[] urlUpdate = {false};
            fieldCustomEditText.setTag(field);
            fieldCustomEditText.setOnFocusChangeListener((v, hasFocus) -> onTextFocusChanged(fieldCustomEditText, field, v, hasFocus));
            fieldCustomEditText.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                // Only updates the local model on each change; the server request waits for focus
                // loss in onTextFocusChanged.
                public void afterTextChanged(Editable editable) {

                    // Going over maxLength only shows a toast; the text and the save below are
                    // unchanged.
                    if (field.getMaxLength().intValue() != -1 && editable.length() > field.getMaxLength().intValue()) {
                        String errorMsg = new AppUtils().localizeModuleNames(getContext(CustomFieldFormBuilder.this), ResourceIds.max_length_exceeded).replace("$value$", "" + field.getMaxLength());
                        Toast.makeText(getContext(CustomFieldFormBuilder.this), errorMsg, Toast.LENGTH_SHORT).show();
                    }


                    // An empty value on a mandatory field shows an inline error, and the field's
                    // key is dropped from formValues before the save below runs.
                    if (editable.length() == 0) {
                        if (field != null && field.getIsMandatory()) {
                            String errorMsg = new AppUtils().localizeModuleNames(getContext(CustomFieldFormBuilder.this), ResourceIds.field_required);
                            fieldCustomEditText.setError(errorMsg);
                        }
                        if (formValues.has(field.getId()))
                            formValues.remove(field.getId());
                    }
                    field.setValue(editable.toString());
                    saveFieldValue(field);
                    // The flag is set before setText because setText runs this watcher again. The
                    // nested call then skips this branch instead of appending spaces without end.
                    if (!urlUpdate[0] && AppUtils.isValidUrl2(editable.toString())) {
                        urlUpdate[0] = true;
                        fieldCustomEditText.setText(fieldCustomEditText.getText() + " ");
                        linkifyUrls(fieldCustomEditText);
                    }
                }
            });

            fieldCustomEditText.setOnEditorActionListener(this::onEditorActionDone);
            styleFieldView(fieldCustomEditText);
            container.addView(addFields);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = SnackbarHelper.dpToPx(context, 32);
            addFields.setLayoutParams(params);
            // Registered once per row and never removed, so every later layout pass refreshes this
            // row's stored top offset.
            container.getViewTreeObserver().addOnGlobalLayoutListener(() -> recordPositionForText(addFields, field));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Same flow as text rows without link handling. The server save runs through onFocusChanged
     * and the editor action through onEditorDone.
     */
    private void addNumberField(CustomFieldsModel field, int position) {
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View addFields = inflater.inflate(ResIdsMain.custom_field_number, container, false);
            setHideKeyboardOnClick(addFields);
            CustomTextView fieldLabelTextView = addFields.findViewById(ResourceIds2.field_label);
            EditText fieldCustomEditText = addFields.findViewById(ResourceIds2.field_value);
            View mandatoryDot = addFields.findViewById(ResourceIds2.mandatory_dot);
            fieldCustomEditText.setOnTouchListener(touchListener);
            fieldCustomEditText.setTag(field);
            CustomTextView tvError = addFields.findViewById(ResourceIds2.prefix_text);
            CustomTextView tvPrefix = addFields.findViewById(ResourceIds2.suffix_text);
            bindFieldLabel(field, fieldLabelTextView, mandatoryDot);
            // Tapping the row outside the input clears focus, which triggers the server save for a
            // field that was being edited.
            addFields.setOnClickListener(clickListener);
            if (field.getMaxLength().intValue() != -1)
                UiHelper.setMaxLength(fieldCustomEditText, field.getMaxLength());
            // A suffix wins over a prefix: with both set, only the suffix is shown. Note that the
            // view named tvError holds the prefix and tvPrefix holds the suffix. With only a
            // prefix such as "$", the prefix view shows "$"; with neither, both are hidden.
            if (!TextUtils2.isBlank(field.getSuffix())) {
                tvError.setVisibility(View.GONE);
                tvPrefix.setVisibility(View.VISIBLE);
                tvPrefix.setText(field.getSuffix());
            } else if (!TextUtils2.isBlank(field.getPrefix())) {
                tvError.setVisibility(View.VISIBLE);
                tvPrefix.setVisibility(View.GONE);
                tvError.setText(field.getPrefix());
            } else {
                tvError.setVisibility(View.GONE);
                tvPrefix.setVisibility(View.GONE);
            }

            if (!TextUtils2.isBlank(field.getPlaceholder()))
                fieldCustomEditText.setHint(field.getPlaceholder());

            if (!TextUtils2.isBlank(field.getValue()))
                fieldCustomEditText.setText(field.getValue());
            fieldCustomEditText.setOnFocusChangeListener((v, hasFocus) -> onFocusChanged(field, v, hasFocus));
            fieldCustomEditText.setOnEditorActionListener(this::onEditorDone);
            fieldCustomEditText.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                public void afterTextChanged(Editable editable) {
                    if (field.getMaxLength().intValue() != -1 && editable.length() > field.getMaxLength().intValue()) {
                        String errorMsg = new AppUtils().localizeModuleNames(getContext(CustomFieldFormBuilder.this), ResourceIds.max_length_exceeded).replace("$value$", "" + field.getMaxLength());
                        Toast.makeText(getContext(CustomFieldFormBuilder.this), errorMsg, Toast.LENGTH_SHORT).show();
                    }

                    if (editable.length() == 0) {
                        if (field != null && field.getIsMandatory()) {
                            String errorMsg = new AppUtils().localizeModuleNames(getContext(CustomFieldFormBuilder.this), ResourceIds.field_required);
                            fieldCustomEditText.setError(errorMsg);
                        }
                        if (formValues.has(field.getId()))
                            formValues.remove(field.getId());
                    }
                    field.setValue(editable.toString());
                    saveFieldValue(field);
                }
            });
            styleFieldView(fieldCustomEditText);
            container.addView(addFields);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = SnackbarHelper.dpToPx(context, 32);
            addFields.setLayoutParams(params);
            container.getViewTreeObserver().addOnGlobalLayoutListener(() -> recordPositionForNumber(addFields, field));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * File rows only build the label, the info tooltip and a horizontal attachment list. The list
     * is filled only through bindAttachmentView inside ConnectSingleTaskActivity; in any other
     * context the row shows no attachments.
     */
    private void addFileField(CustomFieldsModel field, int position) {
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View addFields = inflater.inflate(ResIdsMain.custom_field_file, container, false);
            RecyclerView attachmentRecyclerView = addFields.findViewById(ResourceIds2.attachment_list);
            View mandatoryDot = addFields.findViewById(ResourceIds2.mandatory_dot);
            CustomTextView fieldValueTextView = addFields.findViewById(ResourceIds2.field_value);
            CustomTextView fieldLabelTextView = addFields.findViewById(ResourceIds2.field_label);
            setHideKeyboardOnClick(addFields);
            setHideKeyboardOnClick(attachmentRecyclerView);
            setHideKeyboardOnClick(fieldLabelTextView);
            bindFieldLabel(field, fieldLabelTextView, mandatoryDot);

            ImageView infoBtn = addFields.findViewById(ResourceIds2.info_button);
            String tipText = "";
            // Tooltip text is the placeholder on its own line followed by the localized limit
            // message with $value$ replaced. For example, placeholder "PDF only" and maxLength 5
            // give "PDF only\n" plus the message containing 5. With neither part set, the text
            // stays blank and the info button gets no listener.
            if (!TextUtils2.isBlank(field.getPlaceholder()))
                tipText = tipText + field.getPlaceholder() + "\n";
            if (field.getMaxLength().intValue() != -1)
                tipText = tipText + new AppUtils().localizeModuleNames(context, ResourceIds.max_limit_info).replace("$value$", "" + field.getMaxLength());
            bindFileLink(tipText, infoBtn);
            setHorizontalLayout(attachmentRecyclerView);
            if (context instanceof ConnectSingleTaskActivity) {
                ((ConnectSingleTaskActivity) context).bindAttachmentView(addFields, editable, field);
            }
            // styleFieldView is used here only to set the enabled state. The next line removes the
            // dropdown icon it adds when editable, so the label shows no drawable.
            styleFieldView(fieldLabelTextView);
            fieldLabelTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = SnackbarHelper.dpToPx(context, 32);
            addFields.setLayoutParams(params);
            container.addView(addFields);
            container.getViewTreeObserver().addOnGlobalLayoutListener(() -> recordPositionForFile(addFields, field));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Lays the attachments out in one horizontal row; a failure is logged and leaves the list
     * without a layout manager.
     */
    private void setHorizontalLayout(RecyclerView recyclerView) {
        try {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Builds DATE and DATE_TIME rows. A DATE pick is saved at once. A DATE_TIME pick opens the
     * time picker, and the save happens only in onTimeSelected.
     */
    private void addDateField(CustomFieldsModel field, int position) {
        try {
            // Sets the JVM-wide default time zone to the app's configured zone. Every later
            // Calendar and SimpleDateFormat in the process uses it, including the ones built
            // below.
            if (!TextUtils2.isBlank(AppController.getInstance().timeZoneId)) {
                TimeZone timeZone = TimeZone.getTimeZone(AppController.getInstance().timeZoneId);
                TimeZone.setDefault(timeZone);
                Calendar mcurrentTime = Calendar.getInstance();
                mcurrentTime.setTimeZone(TimeZone.getDefault());
            }

            DatePickerFragment datePickerFragment = new DatePickerFragment();
            TimePickerFragment timePickerFragment = new TimePickerFragment();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View addFields = inflater.inflate(ResIdsMain.custom_field_date, container, false);
            setHideKeyboardOnClick(addFields);
            CustomTextView fieldLabelTextView = addFields.findViewById(ResourceIds2.field_label);
            CustomTextView fieldCustomTextView = addFields.findViewById(ResourceIds2.field_value);
            View mandatoryDot = addFields.findViewById(ResourceIds2.mandatory_dot);
            ImageView infoBtn = addFields.findViewById(ResourceIds2.info_button);
            String fileText = "";

            // The info button shows the placeholder as a tooltip and is hidden when there is no
            // placeholder.
            if (!TextUtils2.isBlank(field.getPlaceholder())) {
                infoBtn.setVisibility(View.VISIBLE);
                bindFileLink(field.getPlaceholder(), infoBtn);
            } else
                infoBtn.setVisibility(View.GONE);
            setHideKeyboardOnClick(fieldCustomTextView);
            bindFieldLabel(field, fieldLabelTextView, mandatoryDot);

            // Display text is the stored date, then ", " and the time when a time exists and
            // neither part already has a comma. For example, date "D" and time "T" show "D, T".
            if (field.getDate() != null)
                fileText = field.getDate();
            if (field.getTime() != null && !TextUtils2.isBlank(field.getTime().trim())) {
                if (!fileText.contains(",") && !field.getTime().contains(",")) {
                    fileText = fileText + ", ";
                }
                fileText = fileText + field.getTime();
            }
            fieldCustomTextView.setText(fileText);
            // The hint is the display pattern, with a time part added for DATE_TIME: 12-hour when
            // the flag is set, 24-hour otherwise.
            if (field.getType().equalsIgnoreCase("DATE"))
                fieldCustomTextView.setHint(EditionChecks.displayDateFormat);
            else
                fieldCustomTextView.setHint(EditionChecks.displayDateFormat.concat(EditionChecks.isEnabledFlag ? ", hh:mm aa" : ", hh:mm"));
            mandatoryDot.setOnClickListener(clickListener);
            fieldLabelTextView.setOnClickListener(clickListener);


            // When past dates are not allowed, the earliest pickable moment is the time this row
            // was built.
            if (!field.getIsCanShowPastDate())
                datePickerFragment.setMinDate(Calendar.getInstance().getTimeInMillis());
            // The neutral button is enabled only for a stored record on a non-mandatory field; the
            // response handlers enable it after the server confirms a new value.
            if (!TextUtils2.isBlank(field.getFieldRecordId()) && !field.getIsMandatory())
                datePickerFragment.setNeutralButtonEnabled(true);
            else
                datePickerFragment.setNeutralButtonEnabled(false);
            datePickerFragment.setListener(new DatePickerListener() {

                @Override
                public void onDateSelected(Date date) {
                    // Clearing the focused edit text first lets a text or number field in progress
                    // send its own save on focus loss.
                    if (getContext(CustomFieldFormBuilder.this) != null && getContext(CustomFieldFormBuilder.this) instanceof Activity && (((Activity) getContext(CustomFieldFormBuilder.this)).getCurrentFocus() instanceof EditText)) {
                        ((Activity) getContext(CustomFieldFormBuilder.this)).getCurrentFocus().clearFocus();
                    }
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    // Calendar.MONTH counts from 0, so January is stored as "1". onTimeSelected
                    // subtracts 1 again.
                    month++;
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    field.setYear(year + "");
                    field.setMonth(month + "");
                    field.setDay(day + "");

                    refreshDateFormat();
                    // DATE_TIME shows the full formatted value. DATE keeps only the part before
                    // the first comma of the "pattern, time" format.
                    if (field.getType().equalsIgnoreCase("DATE_TIME"))
                        fieldCustomTextView.setText(dateFormat.format(date));
                    else
                        fieldCustomTextView.setText(dateFormat.format(date).split(",")[0]);
                    if (field.getType().equalsIgnoreCase("DATE_TIME")) {
                        if (!timePickerFragment.isAdded())
                            timePickerFragment.show(((BaseActivity2) getContext(CustomFieldFormBuilder.this)).getSupportFragmentManager(), "Time_picker");
                    } else {


                        // With a task id, the date is sent as year, month and day, and the model's
                        // date text comes from the server's response. Without one, the date text
                        // is taken from the formatted string. Either way the local save below runs
                        // before any response arrives.
                        if (!TextUtils2.isBlank(getTaskId(CustomFieldFormBuilder.this))) {
                            Bundle requestBundle = new Bundle();
                            requestBundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                            requestBundle.putString("fieldId", field.getId());
                            requestBundle.putString("taskId", getTaskId(CustomFieldFormBuilder.this));
                            requestBundle.putString("year", field.getYear());
                            requestBundle.putString("month", field.getMonth());
                            requestBundle.putString("date", field.getDay());
                            String url = ApiUrls.instance.addCustomFieldRecordUrl(requestBundle);
                            sendUpdateRequest(CustomFieldFormBuilder.this, url, (ResponseCallback) it -> handleDateResponse(field, datePickerFragment, it));
                        } else
                            field.setDate(dateFormat.format(date).split(",")[0]);

                        saveFieldValue(field);
                    }
                }

                // On a successful add, copies the server's value, date and record id into the
                // model and saves it again. The neutral button is enabled because there is now a
                // record that can be deleted.
                private void handleDateResponse(CustomFieldsModel field, DatePickerFragment datePickerFragment, String it) {

                    try {
                        if (TextUtils2.isBlank(it) || !it.startsWith("{") || !it.endsWith("}"))
                            return;
                        JSONObject jsonObject = new JSONObject(it);
                        if (jsonObject.has("addCustomFieldRecord")) {
                            if (jsonObject.optJSONObject("addCustomFieldRecord").optString("result").equalsIgnoreCase("success")) {


                                field.setValue(jsonObject.optJSONObject("addCustomFieldRecord").optJSONObject("customRecord").optString("value"));
                                field.setDate(jsonObject.optJSONObject("addCustomFieldRecord").optJSONObject("customRecord").optString("date"));
                                field.setFieldRecordId(jsonObject.optJSONObject("addCustomFieldRecord").optJSONObject("customRecord").optString("id"));
                                saveFieldValue(field);
                                datePickerFragment.setNeutralButtonEnabled(true);
                            }
                        } else if (jsonObject.has("addCustomFieldRecord")) {
                            formValues.remove(field.getId());
                        }
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }

                // Nothing happens when the form is not editable. A mandatory field only shows the
                // alert. Otherwise the text is cleared, and with a task id a delete for the stored
                // record id is sent; handleDeleteResponse resets the model only after success.
                // Without a task id, only the text is cleared.
                @Override
                public void onCancelled() {
                    if (editable) {
                        if (!field.getIsMandatory()) {
                            datePickerFragment.setNeutralButtonEnabled(false);
                            fieldCustomTextView.setText("");
                            if (!TextUtils2.isBlank(getTaskId(CustomFieldFormBuilder.this))) {
                                Bundle requestBundle = new Bundle();
                                requestBundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                                requestBundle.putString("fieldId", field.getId());
                                requestBundle.putString("recordId", field.getFieldRecordId());
                                requestBundle.putString("taskId", getTaskId(CustomFieldFormBuilder.this));
                                String url = ApiUrls.instance.deleteCustomFieldRecordUrl(requestBundle);
                                sendUpdateRequest(CustomFieldFormBuilder.this, url, (ResponseCallback) it -> handleDeleteResponse(field, it));
                            }
                        } else
                            Toast.makeText(getContext(CustomFieldFormBuilder.this), new AppUtils().localizeModuleNames(getContext(CustomFieldFormBuilder.this), ResourceIds.mandatory_field_alert), Toast.LENGTH_LONG).show();
                    }
                }
            });
            timePickerFragment.setCallback(new TimePickerListener() {

                @Override
                public void onTimeSelected(String timePeriod) {
                    if (getContext(CustomFieldFormBuilder.this) != null && getContext(CustomFieldFormBuilder.this) instanceof Activity && (((Activity) getContext(CustomFieldFormBuilder.this)).getCurrentFocus() instanceof EditText)) {
                        ((Activity) getContext(CustomFieldFormBuilder.this)).getCurrentFocus().clearFocus();
                    }
                    // The picker passes "H:M" text or the marker "error"; null and "error" are
                    // ignored. For example, "14:05" gives hour 14 and minute 5.
                    if (timePeriod != null && !timePeriod.equalsIgnoreCase("error")) {
                        int hour = Integer.parseInt(timePeriod.split(":")[0]);
                        int minute = Integer.parseInt(timePeriod.split(":")[1]);
                        field.setHour(hour + "");
                        field.setMinute(minute + "");
                        refreshDateFormat();
                        // Rebuilds the chosen moment from the year, month and day stored by
                        // onDateSelected; the time picker is only opened from there. The month is
                        // moved back to Calendar's 0-based scale.
                        Calendar todayCalendar = Calendar.getInstance();
                        todayCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(field.getDay()));
                        todayCalendar.set(Calendar.MONTH, Integer.parseInt(field.getMonth()) - 1);
                        todayCalendar.set(Calendar.YEAR, Integer.parseInt(field.getYear()));
                        todayCalendar.set(Calendar.MINUTE, minute);
                        todayCalendar.set(Calendar.HOUR_OF_DAY, hour);

                        fieldCustomTextView.setText(dateFormat.format(todayCalendar.getTime()));
                        Bundle requestBundle = new Bundle();
                        requestBundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                        requestBundle.putString("fieldId", field.getId());
                        requestBundle.putString("taskId", getTaskId(CustomFieldFormBuilder.this));
                        requestBundle.putString("year", field.getYear());
                        requestBundle.putString("month", field.getMonth());
                        requestBundle.putString("date", field.getDay());
                        requestBundle.putString("hour", field.getHour());
                        requestBundle.putString("minute", field.getMinute());
                        String url = ApiUrls.instance.addCustomFieldRecordUrl(requestBundle);
                        // With a task id, the request carries the date and time parts and the
                        // response supplies the stored strings. Without one, the formatted value
                        // is split at its comma: the date is the part before it and the time the
                        // part after it with spaces removed. For example, "…, 02:05 PM" gives the
                        // time "02:05PM".
                        if (!TextUtils2.isBlank(getTaskId(CustomFieldFormBuilder.this))) {
                            sendUpdateRequest(CustomFieldFormBuilder.this, url, (ResponseCallback) it -> handleTimeResponse(field, datePickerFragment, it));
                        } else {
                            Calendar todayTimeCalendar = Calendar.getInstance();
                            todayTimeCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(field.getDay()));
                            todayTimeCalendar.set(Calendar.MONTH, Integer.parseInt(field.getMonth()) - 1);
                            todayTimeCalendar.set(Calendar.YEAR, Integer.parseInt(field.getYear()));
                            todayTimeCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(field.getHour()));
                            todayTimeCalendar.set(Calendar.MINUTE, Integer.parseInt(field.getMinute()));
                            field.setDate(dateFormat.format(todayTimeCalendar.getTime()).split(",")[0]);
                            field.setTime(dateFormat.format(todayTimeCalendar.getTime()).split(",")[1].replace(" ", ""));
                        }
                        saveFieldValue(field);
                    }


                }

                // On a successful add, copies the record id, date, time and value from
                // customRecord, saves again and enables the neutral button so the value can be
                // cleared.
                private void handleTimeResponse(CustomFieldsModel field, DatePickerFragment datePickerFragment, String it) {

                    try {
                        if (TextUtils2.isBlank(it) || !it.startsWith("{") || !it.endsWith("}"))
                            return;
                        JSONObject jsonObject = new JSONObject(it);
                        if (jsonObject.has("addCustomFieldRecord")) {
                            if (jsonObject.optJSONObject("addCustomFieldRecord").optString("result").equalsIgnoreCase("success")) {
                                field.setFieldRecordId(jsonObject.optJSONObject("addCustomFieldRecord").optJSONObject("customRecord").optString("id"));
                                field.setDate(jsonObject.optJSONObject("addCustomFieldRecord").optJSONObject("customRecord").optString("date"));
                                field.setTime(jsonObject.optJSONObject("addCustomFieldRecord").optJSONObject("customRecord").optString("time"));

                                field.setValue(jsonObject.optJSONObject("addCustomFieldRecord").optJSONObject("customRecord").optString("value"));
                                saveFieldValue(field);
                                datePickerFragment.setNeutralButtonEnabled(true);
                            }
                        }
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }
            });
            // The row has no click action of its own beyond the date picker; the time picker only
            // follows a date pick.
            fieldCustomTextView.setOnClickListener(clickedView -> openDatePicker(datePickerFragment, clickedView));
            styleFieldView(fieldCustomTextView);
            container.addView(addFields);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = SnackbarHelper.dpToPx(context, 32);
            addFields.setLayoutParams(params);
            container.getViewTreeObserver().addOnGlobalLayoutListener(() -> recordPositionForTimeField(addFields, field));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Inflated without a parent, so its layout params are set explicitly after it is added to the
     * container.
     */
    private void addSelectBoxField(CustomFieldsModel field, int position) {
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View addFields = inflater.inflate(ResIdsMain.custom_field_select, null, false);
            CustomTextView fieldLabelTextView = addFields.findViewById(ResourceIds2.field_label);
            ImageView clearIcon = addFields.findViewById(ResourceIds2.clear_icon);
            ImageView expandOption = addFields.findViewById(ResourceIds2.expand_option);
            ImageView collapseOption = addFields.findViewById(ResourceIds2.collapse_option);
            CustomTextView optionTextView = addFields.findViewById(ResourceIds2.field_value);
            View mandatoryDot = addFields.findViewById(ResourceIds2.mandatory_dot);
            FlexboxLayout fl = addFields.findViewById(ResourceIds2.selected_options);
            fl.setVisibility(View.GONE);
            collapseOption.setVisibility(View.GONE);
            bindFieldLabel(field, fieldLabelTextView, mandatoryDot);
            setHideKeyboardOnClick(addFields);
            setHideKeyboardOnClick(fieldLabelTextView);
            optionTextView.setHint(field.getPlaceholder());
            optionTextView.setVisibility(View.VISIBLE);
            styleFieldView(optionTextView);
            optionTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            styleFieldView(clearIcon);
            if (editable) {
                expandOption.setVisibility(View.VISIBLE);
            } else {
                expandOption.setVisibility(View.GONE);
            }
            ArrayList mapData = null;
            // Options go through Gson to JSON, then each becomes a TextFieldsModel: subtitle = id,
            // title and label = name, url = field name. getString throws when an option has no id
            // or name; the exception is logged and the row is never added. Without options, no
            // click listeners are set, so the row cannot open a list.
            if (field.getOptions() != null && field.getOptions().size() > 0) {
                JSONArray jsonArray = new JSONArray(new Gson().toJson(field.getOptions()));
                mapData = new ArrayList<TextFieldsModel>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    //create Textfieldsmodel object and push into arraylist
                    TextFieldsModel pojo = new TextFieldsModel();
                    pojo.setSubtitle(jsonArray.getJSONObject(i).getString("id"));
                    pojo.setTitle(jsonArray.getJSONObject(i).getString("name"));
                    pojo.setLabel(jsonArray.getJSONObject(i).getString("name"));
                    pojo.setUrl(field.getName());
                    mapData.add(pojo);
                }

                // The list travels as a view tag under option_data_tag because the popup methods
                // read it back from whichever view was tapped.
                optionTextView.setTag(ResourceIds2.option_data_tag, mapData);
                optionTextView.setOnClickListener(view -> showOptionsPopupSafe(optionTextView, clearIcon, field, view));
                expandOption.setTag(ResourceIds2.option_data_tag, mapData);
                expandOption.setOnClickListener(view -> showOptionsPopup(optionTextView, clearIcon, field, view));
            }
            // A stored option name is shown in normal text color. The clear icon appears only when
            // the form is editable and the field is optional; otherwise the placeholder color is
            // used.
            if (!TextUtils2.isBlank(field.getOptionName())) {
                int colorId = AppUtils.getColorSafe(context, ResIdsGroupD.text_color);
                optionTextView.setTextColor(colorId);
                optionTextView.setText(field.getOptionName());
                optionTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                if (editable && !field.getIsMandatory())
                    clearIcon.setVisibility(View.VISIBLE);
                else
                    clearIcon.setVisibility(View.GONE);
            } else {
                clearIcon.setVisibility(View.GONE);
                int colorId = AppUtils.getColorSafe(context, ResIdsGroupD.placeholder_color);
                optionTextView.setTextColor(colorId);
            }

            // The listener is always attached; on read-only forms the icon is hidden, so it cannot
            // be tapped.
            clearIcon.setOnClickListener(view -> clearFieldValue(field, clearIcon, optionTextView, view));
            container.addView(addFields);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = SnackbarHelper.dpToPx(context, 32);
            addFields.setLayoutParams(params);
            container.getViewTreeObserver().addOnGlobalLayoutListener(() -> recordPositionForDate(addFields, field));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Any non-empty stored string, including "[]", shows the chip area and hides the placeholder
     * text. The arrows follow the same state: collapse when chips show and the form is editable,
     * expand when empty and editable, neither when read-only.
     */
    private void addMultiSelectField(CustomFieldsModel field) {
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View addFields = inflater.inflate(ResIdsMain.custom_field_select, null, false);
            setHideKeyboardOnClick(addFields);
            CustomTextView fieldLabelTextView = addFields.findViewById(ResourceIds2.field_label);
            FlexboxLayout fl = addFields.findViewById(ResourceIds2.selected_options);
            CustomTextView optionTextView = addFields.findViewById(ResourceIds2.field_value);
            View mandatoryDot = addFields.findViewById(ResourceIds2.mandatory_dot);
            ImageView collapseOption = addFields.findViewById(ResourceIds2.collapse_option);
            ImageView expandOption = addFields.findViewById(ResourceIds2.expand_option);
            setHideKeyboardOnClick(fieldLabelTextView);
            setHideKeyboardOnClick(fl);

            bindFieldLabel(field, fieldLabelTextView, mandatoryDot);

            if (field.getMultiSelectedOption() != null && field.getMultiSelectedOption().length() > 0) {
                fl.setVisibility(View.VISIBLE);
                optionTextView.setVisibility(View.GONE);
                if (editable) {
                    collapseOption.setVisibility(View.VISIBLE);
                    expandOption.setVisibility(View.GONE);
                } else {
                    collapseOption.setVisibility(View.GONE);
                    expandOption.setVisibility(View.GONE);
                }
            } else {
                fl.setVisibility(View.GONE);
                optionTextView.setVisibility(View.VISIBLE);
                if (editable) {
                    collapseOption.setVisibility(View.GONE);
                    expandOption.setVisibility(View.VISIBLE);
                } else {
                    collapseOption.setVisibility(View.GONE);
                    expandOption.setVisibility(View.GONE);
                }
            }

            // The collapse arrow, the expand arrow and the placeholder text all open the same
            // popup, through three methods with the same body.
            renderSelectedChips(field, fl, optionTextView);
            optionTextView.setHint(field.getPlaceholder());

            collapseOption.setOnClickListener(view -> collapseOptions(field, fl, view));
            expandOption.setOnClickListener(view -> expandOptions(field, fl, view));
            optionTextView.setOnClickListener(view -> showOptionsList(field, fl, view));
            styleFieldView(optionTextView);
            optionTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            container.addView(addFields);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = SnackbarHelper.dpToPx(context, 32);
            addFields.setLayoutParams(params);
            container.getViewTreeObserver().addOnGlobalLayoutListener(() -> recordPositionForMultiSelect(addFields, field));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * flView is the chip's text view; its plain tag is the option JSON and its option_data_tag tag
     * is the row's placeholder text view. It reacts on ACTION_DOWN inside the end icon, whose zone
     * reaches 10dp further in. For example, a chip at x=200 with width 300, a 40px icon and 10dp =
     * 30px reacts from x 430. It returns true only for touches in that zone.
     */
    private boolean onChipTouch(CustomFieldsModel field, FlexboxLayout fl, View chipView, View flView, MotionEvent motionEvent) {
        try {
            CustomTextView optionTextView = null;
            if (flView.getTag(ResourceIds2.option_data_tag) instanceof CustomTextView)
                optionTextView = (CustomTextView) flView.getTag(ResourceIds2.option_data_tag);
            JSONObject jsonObject = new JSONObject();
            if (flView.getTag() != null && flView.getTag() instanceof JSONObject) {
                jsonObject = (JSONObject) flView.getTag();
            }
            int[] my = new int[2];
            flView.getLocationOnScreen(my);

            if (((CustomTextView) flView).getCompoundDrawablesRelative()[2] != null) {

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (((CustomTextView) flView).getCompoundDrawablesRelative()[2] != null) {
                        if (AppUtils.isRtlLocale()) {
                            if (motionEvent.getRawX() <= (my[0] + flView.getPaddingEnd() + ((CustomTextView) flView).getCompoundDrawablesRelative()[2].getBounds().width() + SnackbarHelper.dpToPx(flView.getContext(), 10))) {
                                // The mandatory check counts chip views, not the stored array. The
                                // last chip of a mandatory field cannot be removed.
                                if (field.getIsMandatory() && fl.getChildCount() == 1) {
                                    Toast.makeText(context, new AppUtils().localizeModuleNames(context, ResourceIds.mandatory_field_alert), Toast.LENGTH_LONG).show();
                                } else {
                                    // The chip leaves the screen and the model at once. The server
                                    // delete, sent only with a task id, uses the option's "id" as
                                    // recordId, and removeFieldRecord runs only after a success
                                    // response.
                                    fl.removeView(chipView);
                                    Bundle requestBundle = new Bundle();
                                    requestBundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                                    requestBundle.putString("fieldId", field.getId());
                                    requestBundle.putString("recordId", jsonObject.optString("id"));
                                    requestBundle.putString("taskId", taskId);
                                    String url = ApiUrls.instance.deleteCustomFieldRecordUrl(requestBundle);
                                    if (field.getMultiSelectedOption() != null && field.getMultiSelectedOption().startsWith("[") && field.getMultiSelectedOption().endsWith("]")) {

                                        try {
                                            JSONArray multiSelectJsonArray = new JSONArray(field.getMultiSelectedOption());
                                            int removeIndex = indexOfOptionId(jsonObject.optString("id"), multiSelectJsonArray);
                                            if (removeIndex != -1) {
                                                JSONArray selectedMultiSelectedOption = AppUtils.removeArrayItem(multiSelectJsonArray, removeIndex);

                                                // With options left the chips stay visible. When the
                                                // last one goes, the placeholder and the expand
                                                // arrow come back; the arrows are shown only when
                                                // the form is editable.
                                                if (selectedMultiSelectedOption != null && selectedMultiSelectedOption.length() > 0) {
                                                    fl.setVisibility(View.VISIBLE);
                                                    if (flView.getParent() != null && flView.getParent() instanceof ConstraintLayout) {
                                                        View collapseOption = ((ConstraintLayout) flView.getParent()).findViewById(ResourceIds2.collapse_option);
                                                        View expandOption = ((ConstraintLayout) flView.getParent()).findViewById(ResourceIds2.expand_option);
                                                        if (editable) {
                                                            collapseOption.setVisibility(View.VISIBLE);
                                                            expandOption.setVisibility(View.GONE);
                                                        } else {
                                                            collapseOption.setVisibility(View.GONE);
                                                            expandOption.setVisibility(View.GONE);
                                                        }
                                                    }
                                                    if (optionTextView != null)
                                                        optionTextView.setVisibility(View.GONE);
                                                } else {
                                                    if (optionTextView != null)
                                                        optionTextView.setVisibility(View.VISIBLE);
                                                    fl.setVisibility(View.GONE);
                                                    if (optionTextView != null && optionTextView.getParent() != null && flView.getParent() instanceof ConstraintLayout) {
                                                        View collapseOption = ((ConstraintLayout) flView.getParent()).findViewById(ResourceIds2.collapse_option);
                                                        View expandOption = ((ConstraintLayout) flView.getParent()).findViewById(ResourceIds2.expand_option);
                                                        if (editable) {
                                                            collapseOption.setVisibility(View.GONE);
                                                            expandOption.setVisibility(View.VISIBLE);
                                                        } else {
                                                            collapseOption.setVisibility(View.GONE);
                                                            expandOption.setVisibility(View.GONE);
                                                        }
                                                    }
                                                }
                                                field.setMultiSelectedOption(selectedMultiSelectedOption.toString());
                                                saveFieldValue(field);
                                            }
                                        } catch (Exception e) {
                                            ExceptionLogger.logThrowable(e);
                                        }

                                    }
                                    if (!TextUtils2.isBlank(taskId)) {
                                        String finalUrl = url;
                                        JSONObject finalJsonObject = jsonObject;
                                        sendFieldUpdate(finalUrl, (ResponseCallback) it -> handleChipDeleteResponse(field, finalJsonObject, it));
                                    }
                                }

                                return true;
                            }
                        } else {
                            // Mirror of the right-to-left branch for left-to-right layouts, with
                            // the same removal and request steps.
                            if (motionEvent.getRawX() >= (my[0] + flView.getWidth() - ((CustomTextView) flView).getCompoundDrawablesRelative()[2].getBounds().width() - SnackbarHelper.dpToPx(flView.getContext(), 10))) {
                                if (field.getIsMandatory() && fl.getChildCount() == 1) {
                                    Toast.makeText(context, new AppUtils().localizeModuleNames(context, ResourceIds.mandatory_field_alert), Toast.LENGTH_LONG).show();
                                } else {
                                    fl.removeView(chipView);
                                    Bundle requestBundle = new Bundle();
                                    requestBundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                                    requestBundle.putString("fieldId", field.getId());
                                    requestBundle.putString("recordId", jsonObject.optString("id"));
                                    requestBundle.putString("taskId", taskId);
                                    String url = ApiUrls.instance.deleteCustomFieldRecordUrl(requestBundle);
                                    if (field.getMultiSelectedOption() != null && field.getMultiSelectedOption().startsWith("[") && field.getMultiSelectedOption().endsWith("]")) {

                                        try {
                                            JSONArray multiSelectJsonArray = new JSONArray(field.getMultiSelectedOption());
                                            int removeIndex = indexOfOptionId(jsonObject.optString("id"), multiSelectJsonArray);
                                            if (removeIndex != -1) {
                                                JSONArray selectedMultiSelectedOption = AppUtils.removeArrayItem(multiSelectJsonArray, removeIndex);

                                                if (selectedMultiSelectedOption != null && selectedMultiSelectedOption.length() > 0) {
                                                    fl.setVisibility(View.VISIBLE);
                                                    if (optionTextView != null)
                                                        optionTextView.setVisibility(View.GONE);
                                                    if (optionTextView != null && optionTextView.getParent() != null && flView.getParent() instanceof ConstraintLayout) {
                                                        View collapseOption = ((ConstraintLayout) flView.getParent()).findViewById(ResourceIds2.collapse_option);
                                                        View expandOption = ((ConstraintLayout) flView.getParent()).findViewById(ResourceIds2.expand_option);
                                                        if (editable) {
                                                            collapseOption.setVisibility(View.VISIBLE);
                                                            expandOption.setVisibility(View.GONE);
                                                        } else {
                                                            collapseOption.setVisibility(View.GONE);
                                                            expandOption.setVisibility(View.GONE);
                                                        }
                                                    }

                                                } else {
                                                    if (optionTextView != null)
                                                        optionTextView.setVisibility(View.VISIBLE);
                                                    fl.setVisibility(View.GONE);
                                                    if (optionTextView != null && optionTextView.getParent() != null && flView.getParent() instanceof ConstraintLayout) {
                                                        View collapseOption = ((ConstraintLayout) flView.getParent()).findViewById(ResourceIds2.collapse_option);
                                                        View expandOption = ((ConstraintLayout) flView.getParent()).findViewById(ResourceIds2.expand_option);
                                                        if (editable) {
                                                            collapseOption.setVisibility(View.GONE);
                                                            expandOption.setVisibility(View.VISIBLE);
                                                        } else {
                                                            collapseOption.setVisibility(View.GONE);
                                                            expandOption.setVisibility(View.GONE);
                                                        }
                                                    }
                                                }
                                                field.setMultiSelectedOption(selectedMultiSelectedOption.toString());
                                                saveFieldValue(field);
                                            }
                                        } catch (Exception e) {
                                            ExceptionLogger.logThrowable(e);
                                        }

                                    }
                                    if (!TextUtils2.isBlank(taskId)) {
                                        String finalUrl = url;
                                        JSONObject finalJsonObject1 = jsonObject;
                                        sendFieldUpdate(finalUrl, (ResponseCallback) it -> handleChipDeleteResponseAlt(field, finalJsonObject1, it));
                                    }
                                }

                                return true;
                            }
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
     * Compares ids without regard to case and returns the first match's index. It returns -1 when
     * nothing matches, and also when an entry is not an object, since that exception ends the
     * loop.
     */
    private int indexOfOptionId(String optionId, JSONArray multiSelectJsonArray) {

        int index = -1;
        try {
            for (int i = 0; i < multiSelectJsonArray.length(); i++) {
                if (optionId.equalsIgnoreCase(multiSelectJsonArray.getJSONObject(i).optString("id"))) {
                    index = i;
                    break;
                }
            }
        } catch (Exception ignored) {

        }
        return index;

    }

    /**
     * After a confirmed chip delete, removes only that option id, so the changedFields entry keeps
     * the remaining options.
     */
    private void handleChipDeleteResponse(CustomFieldsModel field, JSONObject jsonObject, String it) {
        if (it != null) {
            try {
                JSONObject responseJsonObject = new JSONObject(it);
                if (responseJsonObject.has("deleteCustomFieldRecord") &&
                        responseJsonObject.getJSONObject("deleteCustomFieldRecord").optString("result", "").equals("success")) {
                    if (!TextUtils2.isBlank(responseJsonObject.getJSONObject("deleteCustomFieldRecord").optString("fieldId", ""))) {
                        removeFieldRecord(field, jsonObject.optString("id"));
                    }
                }
            } catch (JSONException e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    }

    /**
     * Same confirmation rules as handleChipDeleteResponse; the left-to-right chip branch uses it.
     */
    private void handleChipDeleteResponseAlt(CustomFieldsModel field, JSONObject jsonObject, String it) {
        if (it != null) {
            try {
                JSONObject responseJsonObject = new JSONObject(it);
                if (responseJsonObject.has("deleteCustomFieldRecord") &&
                        responseJsonObject.getJSONObject("deleteCustomFieldRecord").optString("result", "").equals("success")) {
                    if (!TextUtils2.isBlank(responseJsonObject.getJSONObject("deleteCustomFieldRecord").optString("fieldId", ""))) {
                        removeFieldRecord(field, jsonObject.optString("id"));
                    }
                }
            } catch (JSONException e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    }

    /**
     * Opens a full-screen, focusable popup with a searchable checklist. The popup is shown only
     * when there are options, though its listeners are wired either way. The field's mandatory
     * flag is passed to setSingleSelect.
     */
    private void showMultiSelectPopup(View v, ArrayList<FilterModel> mapData, CustomFieldsModel field, FlexboxLayout fl) {
        if (mapData != null) {
            try {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View popupView = inflater.inflate(ResIdsMain.multi_select_popup, container, false);
                RecyclerView mtSelectRecycler = popupView.findViewById(ResourceIds2.multi_select_list);
                CustomTextView tvDone = popupView.findViewById(ResourceIds2.done_button);
                LinearLayout llRoot = popupView.findViewById(ResourceIds2.popup_root);
                CustomEditText etSearch = popupView.findViewById(ResourceIds2.search_field);
                etSearch.setHint(new AppUtils().localizeModuleNames(context, ResourceIds.search_hint));
                CustomTextView tvTitle = popupView.findViewById(ResourceIds2.popup_title);
                tvTitle.setText(field.getPlaceholder());
                tvTitle.setOnClickListener(null);
                PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                if (mapData.size() > 0) {
                    optionAdapter = new SelectableTaskAdapter(context, false);
                    optionAdapter.setSingleSelect(field.getIsMandatory());
                    optionAdapter.setItems(mapData);
                    mtSelectRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                    mtSelectRecycler.setAdapter(optionAdapter);

                    popupWindow.setTouchable(true);
                    popupWindow.setOutsideTouchable(false);
                    popupWindow.setFocusable(true);
                    popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                }

                // A tap on the popup background closes it without applying the selection; only
                // Done writes it.
                llRoot.setOnClickListener(v1 -> dismissPopupWindowOnClick(popupWindow, v1));

                // The view that opened the popup rides along on Done so onMultiSelectDone can find
                // the placeholder text view.
                tvDone.setTag(v);
                tvDone.setOnClickListener(v1 -> onMultiSelectDone(popupWindow, field, fl, v, v1));
                etSearch.setOnTouchListener((view, motionEvent) -> onClearIconTouch(v, etSearch, view, motionEvent));

                etSearch.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        try {
                            // The clear icon is shown only while the search text is non-empty.
                            // Each change re-filters the adapter; onClearIconTouch empties the
                            // text, which runs this watcher again and brings back the full list.
                            etSearch.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_search, 0, s.length() > 0 ? DrawableIds.ic_clear_text : 0, 0);
                            optionAdapter.getFilter().filter(s);
                            optionAdapter.notifyDataSetChanged();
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
     * With blank text the view gets no listener, so tapping it does nothing.
     */
    private void bindFileLink(String tipText, View btn) {
        if (!TextUtils2.isBlank(tipText)) {
            btn.setOnClickListener(view -> showInfoTooltip(tipText, view));
        }
    }

    /**
     * A mandatory field is saved once when its row is built. It therefore enters changedFields and
     * formValues even if the user never edits it.
     */
    private void bindFieldLabel(CustomFieldsModel field, CustomTextView fieldLabelTextView, View mandatoryDot) {
        fieldLabelTextView.setText(field.getName());

        if (field.getIsMandatory()) {
            saveFieldValue(field);
            mandatoryDot.setVisibility(View.VISIBLE);
        } else mandatoryDot.setVisibility(View.GONE);
    }

    /**
     * Builds one FilterModel per option, marked selected when the stored array holds its id, and
     * opens the checklist. Nothing happens when the field has no options.
     */
    private void expandOptions(CustomFieldsModel field, FlexboxLayout fl, View v) {

        ArrayList<FilterModel> mapData = new ArrayList<>();
        try {
            if (field.getOptions() != null && field.getOptions().size() > 0) {
                JSONArray jsonArray = new JSONArray(new Gson().toJson(field.getOptions()));
                for (int i = 0; i < jsonArray.length(); i++) {
                    FilterModel pojo = new FilterModel();
                    pojo.setViewType(0);
                    pojo.setName(jsonArray.getJSONObject(i).optString("name"));
                    pojo.setId(jsonArray.getJSONObject(i).optString("id"));
                    pojo.setSelected(isOptionSelected(jsonArray.getJSONObject(i).optString("id"), field));
                    mapData.add(pojo);
                }
                showMultiSelectPopup(v, mapData, field, fl);
                UiHelper.hideKeyboard((Activity) context);
                refreshTaskActivity();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Same list building and popup as expandOptions, used by the collapse arrow.
     */
    private void collapseOptions(CustomFieldsModel field, FlexboxLayout fl, View v) {
        ArrayList<FilterModel> mapData = new ArrayList<>();
        try {
            if (field.getOptions() != null && field.getOptions().size() > 0) {
                JSONArray jsonArray = new JSONArray(new Gson().toJson(field.getOptions()));
                for (int i = 0; i < jsonArray.length(); i++) {
                    FilterModel pojo = new FilterModel();
                    pojo.setViewType(0);
                    pojo.setName(jsonArray.getJSONObject(i).optString("name"));
                    pojo.setId(jsonArray.getJSONObject(i).optString("id"));
                    pojo.setSelected(isOptionSelected(jsonArray.getJSONObject(i).optString("id"), field));
                    mapData.add(pojo);
                }
                showMultiSelectPopup(v, mapData, field, fl);
                UiHelper.hideKeyboard((Activity) context);
                refreshTaskActivity();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Same list building and popup as expandOptions, used by the placeholder text.
     */
    private void showOptionsList(CustomFieldsModel field, FlexboxLayout fl, View v) {
        ArrayList<FilterModel> mapData = new ArrayList<>();
        try {
            if (field.getOptions() != null && field.getOptions().size() > 0) {
                JSONArray jsonArray = new JSONArray(new Gson().toJson(field.getOptions()));
                for (int i = 0; i < jsonArray.length(); i++) {
                    FilterModel pojo = new FilterModel();
                    pojo.setViewType(0);
                    pojo.setName(jsonArray.getJSONObject(i).optString("name"));
                    pojo.setId(jsonArray.getJSONObject(i).optString("id"));
                    pojo.setSelected(isOptionSelected(jsonArray.getJSONObject(i).optString("id"), field));
                    mapData.add(pojo);
                }
                showMultiSelectPopup(v, mapData, field, fl);
                UiHelper.hideKeyboard((Activity) context);
                refreshTaskActivity();

            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Matches on each stored entry's "value", ignoring case. onMultiSelectDone writes value = id,
     * so ids match. A string that is not an array, or an array with no match, gives false.
     */
    private boolean isOptionSelected(String optionId, CustomFieldsModel field) {
        try {
            if (field.getMultiSelectedOption() != null && field.getMultiSelectedOption().startsWith("[") &&
                    field.getMultiSelectedOption().endsWith("]")) {


                JSONArray optionsArray = new JSONArray(field.getMultiSelectedOption());
                for (int i = 0; i < optionsArray.length(); i++) {
                    if (optionsArray.getJSONObject(i).optString("value") != null && optionsArray.getJSONObject(i).optString("value").equalsIgnoreCase(optionId)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return false;
    }

    /**
     * Adds one chip per entry in stored order and never removes existing chips. Callers that
     * rebuild clear the layout first. A value that is not bracketed is skipped without error.
     */
    private void renderSelectedChips(CustomFieldsModel field, FlexboxLayout fl, CustomTextView optionTextView) {
        try {

            if (field.getMultiSelectedOption() == null || !field.getMultiSelectedOption().startsWith("[") ||
                    !field.getMultiSelectedOption().endsWith("]"))
                return;
            JSONArray optionsArray = new JSONArray(field.getMultiSelectedOption());
            for (int i = 0; i < optionsArray.length(); i++) {
                addSelectedChip(optionsArray.getJSONObject(i), fl, field, optionTextView);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * The option JSON and the placeholder text view are kept on the chip so onChipTouch can build
     * the delete request and update the placeholder. On read-only forms the chip gets no remove
     * icon and no touch handler.
     */
    private void addSelectedChip(JSONObject multiSelectOption, FlexboxLayout fl, CustomFieldsModel field, CustomTextView optionTextView) {
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View chipView = inflater.inflate(ResIdsMain.multi_select_chip, null, false);
            CustomTextView optionNameTextView = chipView.findViewById(ResourceIds2.selected_options);
            optionNameTextView.setTag(multiSelectOption);
            optionNameTextView.setTag(ResourceIds2.option_data_tag, optionTextView);
            optionNameTextView.setText(multiSelectOption.optString("optionName"));
            if (editable) {
                optionNameTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, DrawableIds.ic_remove_chip, 0);
                optionNameTextView.setOnTouchListener((View v, MotionEvent motionEvent) -> onChipTouch(field, fl, chipView, v, motionEvent));
            } else {
                optionNameTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }
            fl.addView(chipView);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Reads the given instance's context for the anonymous listener classes in addDateField.
     */
    private static Context getContext(CustomFieldFormBuilder customFieldFormBuilder) {
        return customFieldFormBuilder.context;
    }

    /**
     * Reads the given instance's task id at call time, so the date listeners see the current
     * value.
     */
    private static String getTaskId(CustomFieldFormBuilder customFieldFormBuilder) {
        return customFieldFormBuilder.taskId;
    }

    /**
     * Routes the date listeners' requests through sendFieldUpdate on the given instance.
     */
    private static void sendUpdateRequest(CustomFieldFormBuilder customFieldFormBuilder, String url, ResponseCallback updateCallback) {
        customFieldFormBuilder.sendFieldUpdate(url, updateCallback);
    }

    /**
     * The flag picks a 12-hour "hh:mm a" or 24-hour "HH:mm" time after ", ". The date listeners
     * split the formatted text at that comma. The format uses the default locale and the default
     * time zone at the moment it is built.
     */
    private void refreshDateFormat() {
        if (EditionChecks.isEnabledFlag) {
            dateFormat = new SimpleDateFormat(EditionChecks.displayDateFormat.concat(", hh:mm a"));
        } else {
            dateFormat = new SimpleDateFormat(EditionChecks.displayDateFormat.concat(", HH:mm"));
        }
    }

    private void syncToTaskModel() {

        // Acts only when the whole chain from the activity's view model down to its task exists.
        // Otherwise formValues is kept locally and not pushed.
        if (formValues != null && context instanceof ConnectSingleTaskActivity && ((ConnectSingleTaskActivity) context).viewModel != null
                && ((ConnectSingleTaskActivity) context).viewModel.getStreamData() != null && ((ConnectSingleTaskActivity) context).viewModel.getStreamData().getValue() != null
                && ((ConnectSingleTaskActivity) context).viewModel.getStreamData().getValue().getTask() != null) {
            // Gson turns formValues into a HashMap that replaces the task's custom records as a
            // whole. By Gson's default rules, JSON numbers become Double values in that map.
            Type typeObject = new TypeToken<HashMap<String, Object>>() {
            }.getType();
            ((ConnectSingleTaskActivity) context).viewModel.getStreamData().getValue().getTask().setCustomRecords((HashMap) new Gson().fromJson(formValues.toString(), typeObject));
        }
    }

    /**
     * Opens a full-screen list of options. A tap on the backdrop layout closes it, and picking a
     * row goes to onOptionSelected. The popup is shown only for a non-empty list; a null list does
     * nothing.
     */
    private void showOptionPickerPopup(View view, ArrayList mapData, CustomTextView optionTextView, ImageView clearIcon, CustomFieldsModel field) {
        if (mapData != null)
            try {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View popupView = inflater.inflate(ResIdsMain.option_picker_popup, null, false);
                RelativeLayout rlTouchExit = popupView.findViewById(ResourceIds2.touch_exit_layout);
                ListView lvOptions = popupView.findViewById(ResourceIds2.options_list);
                lvOptions.setDivider(null);
                PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                rlTouchExit.setOnClickListener(v1 -> dismissPopupWindow(popupWindow, v1));
                if (mapData.size() > 0) {
                    FilterableItemAdapter cityListAdapter = new FilterableItemAdapter(context, ResIdsMain.option_list_item, mapData);
                    lvOptions.setAdapter(cityListAdapter);
                    lvOptions.setOnItemClickListener((parent, itemView, position, id) -> onOptionSelected(popupWindow, field, clearIcon, optionTextView, mapData, parent, itemView, position, id));
                    popupWindow.setTouchable(true);
                    popupWindow.setFocusable(true);
                    popupWindow.setOutsideTouchable(false);
                    popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
    }

    /**
     * Calls hideBanner on the task activity whenever the user starts working with a field; other
     * contexts are left alone.
     */
    private void refreshTaskActivity() {
        if (context instanceof ConnectSingleTaskActivity) {
            ((ConnectSingleTaskActivity) context).hideBanner();
        }
    }

    /**
     * Resets fieldModels and changedFields, but does not remove views already in the container.
     * The local list returned by parseFieldModels is the same object as the fieldModels field, or
     * null when parsing failed.
     */
    public void bind(Context context, LinearLayout container, String taskId, JSONArray fields, JSONObject valueJsonObject, boolean isEditable) {
        this.context = context;
        this.container = container;
        this.taskId = taskId;
        fieldModels = new ArrayList<>();
        changedFields = new ArrayList<>();
        editable = isEditable;
        ArrayList fieldModels = parseFieldModels(fields, valueJsonObject);
        renderFields(fieldModels);

    }

    /**
     * Only asks the container to redraw; no rows are rebuilt and no values are re-read.
     */
    public void refreshView() {

        try {
            container.invalidate();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * A null or empty list adds no rows. Rows keep the order of the definitions array.
     */
    private void renderFields(ArrayList fieldModels) {
        if (fieldModels != null && fieldModels.size() > 0) {
            for (int i = 0; i < fieldModels.size(); i++) {
                addFieldByType((CustomFieldsModel) fieldModels.get(i), i);
            }
        }
    }

    /**
     * Appends one model per definition to fieldModels. It returns null on null input or on any
     * parse error; models added before the error stay in the list, but no row is rendered.
     */
    private ArrayList parseFieldModels(JSONArray fields, JSONObject valueJsonObject) {
        if (fields != null)
            try {
                for (int i = 0; i < fields.length(); i++) {
                    CustomFieldsModel field = new CustomFieldsModel();
                    JSONObject fieldObj = fields.getJSONObject(i);
                    field.setId(fieldObj.optString("id"));
                    field.setName(fieldObj.optString("name"));
                    field.setIsMandatory(fieldObj.optBoolean("isMandatory", false));
                    field.setPlaceholder(fieldObj.optString("placeholder"));
                    field.setType(fieldObj.optString("type"));
                    field.setTypeOrder(fieldObj.optString("typeOrd"));
                    field.setIsCanShowPastDate(fieldObj.optBoolean("canShowPastDate"));
                    field.setPrefix(fieldObj.optString("prefix"));
                    field.setSuffix(fieldObj.optString("suffix"));
                    field.setMaxLength(fieldObj.optInt("maxLength"));
                    // Options are parsed only when a non-empty array is present; otherwise
                    // getOptions stays unset and select rows get no click handling.
                    if (fieldObj.has("options") && fieldObj.optJSONArray("options") != null && fieldObj.getJSONArray("options").length() > 0) {
                        Type mapType = new TypeToken<ArrayList<TaskStatusPriorityItem>>() {
                        }.getType();
                        ArrayList mapData = new Gson().fromJson(fieldObj.optJSONArray("options").toString(), mapType);

                        field.setOptions(mapData);
                    }
                    // formValues is replaced by a new copy of the saved values for each
                    // definition, so edits never touch the caller's object. Without saved values
                    // it keeps its earlier content, which starts as null.
                    if (valueJsonObject != null) {
                        formValues = new JSONObject(valueJsonObject.toString());
                        // A multi-select value must be a JSON array; it is stored as both the
                        // current and the original selection.
                        if (field.getType().equalsIgnoreCase("MULTI_SELECTBOX") && valueJsonObject.has(field.getId()) && valueJsonObject.optJSONArray(field.getId()) != null) {
                            field.setMultiSelectedOption(valueJsonObject.getJSONArray(field.getId()).toString());
                            field.setOriginalMultiSelectedOption(valueJsonObject.getJSONArray(field.getId()).toString());

                        } else if (valueJsonObject.has(field.getId()) && valueJsonObject.optJSONObject(field.getId()) != null) {
                            JSONObject valueObject = valueJsonObject.getJSONObject(field.getId());
                            field.setValue(valueObject.optString("value"));
                            field.setOptionName(valueObject.optString("optionName"));
                            field.setFieldRecordId(valueObject.optString("id"));
                            field.setUploadFileId(valueObject.optString("value"));
                            field.setOptionID(valueObject.optString("value"));
                            field.setFileName(valueObject.optString("fileName"));
                            field.setContentType(valueObject.optString("contentType"));
                            field.setDate(valueObject.optString("date"));
                            field.setTime(valueObject.optString("time"));
                            field.setYear(valueObject.optString("year"));
                            field.setMonth(valueObject.optString("month"));
                            field.setDay(valueObject.optString("day"));
                            field.setSdcardPath(valueObject.optString("sdcardPath"));
                        }
                    }

                    fieldModels.add(field);
                }
                return fieldModels;
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
                return null;
            }
        return null;
    }

    /**
     * Types are matched without regard to case. TEXT and TEXTAREA share one builder, and an
     * unknown type adds no row. The container's click listener is set again on every call, which
     * leaves it unchanged.
     */
    private void addFieldByType(CustomFieldsModel field, int position) {
        container.setOnClickListener(clickListener);
        if (field.getType().equalsIgnoreCase("TEXTAREA")) {
            addTextField(field, position);
        } else if (field.getType().equalsIgnoreCase("TEXT")) {
            addTextField(field, position);
        } else if (field.getType().equalsIgnoreCase("NUMBER"))
            addNumberField(field, position);
        else if (field.getType().equalsIgnoreCase("SELECTBOX")) {
            addSelectBoxField(field, position);
        } else if (field.getType().equalsIgnoreCase("DATE_TIME") || field.getType().equalsIgnoreCase("DATE")) {
            addDateField(field, position);
        } else if (field.getType().equalsIgnoreCase("FILE")) {
            addFileField(field, position);
        } else if (field.getType().equalsIgnoreCase("MULTI_SELECTBOX")) {
            addMultiSelectField(field);
        }
    }

    /**
     * Edit texts are skipped so taps keep placing the cursor instead of closing the keyboard.
     */
    public void setHideKeyboardOnClick(View view) {
        if (!(view instanceof EditText)) {
            view.setOnClickListener(v -> hideKeyboardOnClick(v));
        }
    }

    /**
     * Text views get a dropdown end icon only when editable, and every view is enabled or disabled
     * to match the form. Callers that need no icon remove it afterwards.
     */
    private void styleFieldView(View view) {
        if (view instanceof CustomTextView) {
            if (editable) {
                ((CustomTextView) view).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, DrawableIds.ic_dropdown, 0);
            } else {
                ((CustomTextView) view).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
        if (editable) {
            view.setEnabled(true);
        } else {
            view.setEnabled(false);
        }
    }

    /**
     * Nothing is sent and no callback runs when the network is unavailable. Failures are ignored
     * too. In both cases local changes made before the call stay without server confirmation.
     * Every request uses the tag "updateCustomFieldRecord", and the response object is passed on
     * as text for the handlers to parse again.
     */
    private void sendFieldUpdate(String url, ResponseCallback updateCallback) {
        try {
            ApiClient apiClient = new ApiClient();

            if (NetworkUtils.isNetworkAvailable(context)) {
                apiClient.requestWithTag(context, "updateCustomFieldRecord", url, new ResponseCallback2() {
                    @Override
                    public void onFailure(String message) {
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        if (updateCallback != null) {
                            updateCallback.onResponse(response.toString());
                        }
                    }
                });
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Turns every URLSpan already in the text into a UrlClickSpan over the same range. clearSpans
     * removes all other spans, and text without URLSpans gets no links. setText runs the field's
     * text watchers, so in text rows this also saves the value again.
     */
    private void linkifyUrls(EditText editText) {
        editText.setLinksClickable(true);
        editText.setMovementMethod(LinkMovementMethod.getInstance());

        // Make existing text clickable
        Editable text = editText.getText();
        if (text instanceof Spannable) {
            URLSpan[] spans = ((Spannable) text).getSpans(0, text.length(), URLSpan.class);
            SpannableStringBuilder sb = new SpannableStringBuilder(text);
            sb.clearSpans();
            for (URLSpan span : spans) {
                sb.setSpan(new UrlClickSpan(span.getURL()), text.getSpanStart(span), text.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            editText.setText(sb);

        }
    }
}
