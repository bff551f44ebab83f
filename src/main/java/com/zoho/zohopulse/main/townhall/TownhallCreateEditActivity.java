/*
 * Builds a townhall form in code (title, multi-line description, a container for the preferences
 * fragment and a save button), seeded from the intent's model or, when none is passed, from a
 * blank one-hour townhall starting now. The model lives in the TownhallEditFragment view model, so
 * the preferences form, users picked in onActivityResult and the invite choice all edit the same
 * object, and it survives recreation. saveTownhall copies the typed text into that model and sends
 * it as query parameters. A reply that is not a failure returns the same model and closes the
 * screen; a failure re-enables saving and shows the reason.
 */
package com.zoho.zohopulse.main.townhall;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.android.volley.Request;
import com.zoho.zohopulse.BaseActivity2;
import com.zoho.zohopulse.main.model.TownhallDetailModel;
import com.zoho.zohopulse.volley.AppController;

import org.json.JSONObject;

import java.util.ArrayList;

import app.callback.ResponseCallback2;
import app.network3.ApiClient;
import app.network3.ApiUrls;
import app.util.ExceptionLogger;
import app.util.TextUtils2;
import townhall.TownhallEditFragment;
import townhall.TownhallPreferenceFragment;

/**
 * Creates or edits a townhall (TownhallListFragment's create button, extra "createMode"; an edit
 * passes the townhall as "townhalldetailmodel"). The form: title, description, who may join
 * (InviteTypeFragment calls setInviteType with the tapped option, whose tag is the type) and the
 * preferences form (TownhallPreferenceFragment: tags, anyone can answer, anonymous questions),
 * which shares townhallViewModel through this activity. Save sends editTownhall (with townhallId
 * when editing) and returns the townhall as "townhallViewModel" with RESULT_OK.
 */
public class TownhallCreateEditActivity extends BaseActivity2 {
    /** Shared with the preferences form and TagListViewModel (townhallDetail, changeRegistry). */
    public TownhallEditFragment townhallViewModel;
    /**
     * Read from the "createMode" extra and true when it is absent; only when it is false and the
     * model has an id does save add townhallId to the request.
     */
    boolean createMode;
    /** EVERYONE unless the invite form picked another type (GROUP, CUSTOM ...). */
    String inviteType = "EVERYONE";
    EditText titleInput;
    EditText descInput;
    Button saveButton;
    FrameLayout preferenceContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            createMode = getIntent().getBooleanExtra("createMode", true);
            TownhallDetailModel model = getIntent().getParcelableExtra("townhalldetailmodel");
            if (model == null) {
                // With no model passed, a placeholder with empty texts is used whose end is 60 *
                // 60 * 1000 = 3,600,000 ms after its start, the current time.
                long start = System.currentTimeMillis();
                model = new TownhallDetailModel(null, "", "", start, start + 60 * 60 * 1000L, "", "", "", "", "",
                        false, true, false, true, null, null, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
            }
            // The view model outlives configuration changes, so after recreation it already holds
            // the model being edited and the intent's copy is dropped; only the first creation
            // seeds it.
            townhallViewModel = new ViewModelProvider(this).get(TownhallEditFragment.class);
            if (townhallViewModel.getTownhallDetail() == null) {
                townhallViewModel.setTownhallDetail(model);
            } else {
                model = townhallViewModel.getTownhallDetail();
            }

            LinearLayout column = new LinearLayout(this);
            column.setOrientation(LinearLayout.VERTICAL);
            titleInput = new EditText(this);
            titleInput.setHint("Title");
            titleInput.setText(model.getTitle());
            descInput = new EditText(this);
            descInput.setHint("Description");
            descInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            descInput.setText(model.getDesc());
            preferenceContainer = new FrameLayout(this);
            preferenceContainer.setId(View.generateViewId());
            saveButton = new Button(this);
            saveButton.setText(android.R.string.ok);
            saveButton.setOnClickListener(view -> saveTownhall());
            column.addView(titleInput, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            column.addView(descInput, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Height 0 with weight 1 lets the preferences container take whatever height the
            // title, description and save button leave.
            column.addView(preferenceContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            column.addView(saveButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // contentFrame comes from BaseActivity2; when it exists the form goes inside it,
            // otherwise the form becomes the whole content.
            if (contentFrame != null) {
                contentFrame.addView(column);
            } else {
                setContentView(column);
            }
            // After recreation the fragment manager restores the preferences fragment itself, so
            // replacing it here would swap the restored one for a fresh copy.
            if (savedInstanceState == null) {
                TownhallPreferenceFragment preferences = new TownhallPreferenceFragment();
                Bundle args = new Bundle();
                args.putParcelable("townhalldetailmodel", model);
                preferences.setArguments(args);
                getSupportFragmentManager().beginTransaction().replace(preferenceContainer.getId(), preferences).commit();
            }
        } catch (Exception e) {
            // Any exception while building the form is only logged, which can leave the screen
            // partly built.
            ExceptionLogger.logThrowable(e);
        }
    }

    /** Brings the preferences form (tags, who answers) into view. */
    public void showPreferences() {
        if (preferenceContainer != null) {
            preferenceContainer.requestFocus();
            // Naming the container as the parent's focused child passes the request up the view
            // tree, where a scrolling ancestor can bring it into view.
            preferenceContainer.getParent().requestChildFocus(preferenceContainer, preferenceContainer);
        }
    }

    /** Users picked for attendees or panelists (TownhallEditFragment.getAddClickListener) go into the townhall. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick carrying "userDetails" is applied; the request code is passed on
        // unchanged so the view model can tell which list the users were picked for.
        if (resultCode == RESULT_OK && data != null && data.hasExtra("userDetails")) {
            townhallViewModel.applyPickedUsers(requestCode, data.getStringExtra("userDetails"));
        }
    }

    /** The invite option tapped in InviteTypeFragment; its tag names the type. Anything but EVERYONE makes the townhall private. */
    public void setInviteType(View view) {
        // A view without a tag is ignored and the previous invite type stays.
        if (view == null || view.getTag() == null) {
            return;
        }
        inviteType = view.getTag().toString();
        TownhallDetailModel model = townhallViewModel.getTownhallDetail();
        if (model != null) {
            // The comparison ignores case, so a tag of "everyone" also keeps the townhall public;
            // any other tag, e.g. "GROUP", sets private to true.
            model.setPrivate(!"EVERYONE".equalsIgnoreCase(inviteType));
            // Notifying the shared registry lets observers of the view model, such as the
            // preferences form, redraw with the new privacy.
            townhallViewModel.getChangeRegistry().notifyChange(townhallViewModel, 0);
        }
    }

    void saveTownhall() {
        try {
            TownhallDetailModel model = townhallViewModel.getTownhallDetail();
            String title = titleInput.getText().toString().trim();
            // A blank or whitespace-only title stops the save before anything is sent; the trimmed
            // title is what gets stored and sent.
            if (TextUtils2.isBlank(title)) {
                titleInput.setError("Title");
                return;
            }
            // The model is changed before the request, so its title and description keep the typed
            // values even if the save later fails.
            model.setTitle(title);
            model.setDesc(descInput.getText().toString());
            Bundle params = new Bundle();
            params.putString("scopeID", AppController.getInstance().getCurrentScopeId());
            if (!createMode && !TextUtils2.isBlank(model.getId())) {
                params.putString("townhallId", model.getId());
            }
            // typed values go into the query as they are (ApiUrls.toQueryString), so they are encoded here
            params.putString("title", java.net.URLEncoder.encode(title, "UTF-8"));
            params.putString("desc", java.net.URLEncoder.encode(descInput.getText().toString(), "UTF-8"));
            // Start and end go out as the model's millisecond values in decimal, e.g. 3600000
            // apart for a new townhall.
            params.putString("startTime", String.valueOf(model.getStartTime()));
            params.putString("endTime", String.valueOf(model.getEndTime()));
            // A null tag list is sent as an empty value rather than left out.
            params.putString("tags", model.getTagsList() != null ? java.net.URLEncoder.encode(model.getTagsList(), "UTF-8") : "");
            params.putString("isAnyOneCanAnswer", String.valueOf(model.isAnyOneCanAnswer()));
            params.putString("enableAnonymous", String.valueOf(model.isEnableAnonymous()));
            params.putString("inviteType", inviteType);
            // Disabled until a reply arrives so repeated taps do not send the request twice; both
            // failure paths enable it again.
            saveButton.setEnabled(false);
            final TownhallDetailModel saved = model;
            new ApiClient().requestWithBody(this, "editTownhall", new JSONObject(), Request.Method.POST,
                    ApiUrls.instance.editTownhallUrl(params), new ResponseCallback2() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            // A reply without an editTownhall object, or with any result other
                            // than "failure", is treated as success.
                            JSONObject result = response != null ? response.optJSONObject("editTownhall") : null;
                            if (result != null && "failure".equals(result.optString("result"))) {
                                saveButton.setEnabled(true);
                                Toast.makeText(TownhallCreateEditActivity.this, result.optString("reason"), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The extra returned to the caller is the local model with the typed
                            // values, not data read from the reply.
                            setResult(RESULT_OK, new Intent().putExtra("townhallViewModel", saved));
                            finish();
                        }

                        @Override
                        public void onFailure(String message) {
                            saveButton.setEnabled(true);
                            Toast.makeText(TownhallCreateEditActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception e) {
            // This catch also covers the checked exception URLEncoder.encode declares for a named
            // charset.
            ExceptionLogger.logThrowable(e);
        }
    }
}
