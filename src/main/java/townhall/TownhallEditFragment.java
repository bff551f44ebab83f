package townhall;

import android.content.Context;
import android.content.Intent;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.text.InputFilter;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import com.google.android.flexbox.FlexboxLayout;
import com.zoho.zohopulse.commonUtils.UserPartition.UserPartitionActivity;
import com.zoho.zohopulse.viewutils.CustomTextView;
import java.text.DateFormat;
import java.util.Calendar;
import app.util.UiHelper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.ViewModel;

import com.zoho.zohopulse.main.groups.GroupDetailTabActivity;
import com.zoho.zohopulse.main.model.TownhallDetailModel;
import com.zoho.zohopulse.main.profile.ProfileDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.util.ExceptionLogger;

/**
 * State of the create/edit townhall form (its detail model and selected tags), shared by the
 * form's fragments through the activity's ViewModelProvider and observed by the form's bindings.
 * Also holds the helpers the townhall avatars use to open a group, a profile or the member list.
 */
public class TownhallEditFragment extends ViewModel implements Observable {
    private final PropertyChangeRegistry changeRegistry = new PropertyChangeRegistry();
    private final TagAdapter tagAdapter = new TagAdapter();
    private TownhallDetailModel townhallDetail;

    public TownhallDetailModel getTownhallDetail() {
        return townhallDetail;
    }

    public void setTownhallDetail(TownhallDetailModel townhallDetail) {
        this.townhallDetail = townhallDetail;
        try {
            // The tag list shows the townhall's own tags when an existing townhall is edited.
            if (townhallDetail != null && townhallDetail.getTagsList() != null && townhallDetail.getTagsList().trim().startsWith("[")) {
                tagAdapter.getEnabledState().setTagsArray(new JSONArray(townhallDetail.getTagsList()));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        changeRegistry.notifyChange(this, 0);
    }

    public TagAdapter getTagAdapter() {
        return tagAdapter;
    }

    public PropertyChangeRegistry getChangeRegistry() {
        return changeRegistry;
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        changeRegistry.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        changeRegistry.remove(callback);
    }

    /**
     * The tags chosen for the townhall; refresh tells the form's bindings to redraw them.
     */
    public final class TagAdapter {
        private final TagState enabledState = new TagState();

        public TagState getEnabledState() {
            return enabledState;
        }

        public void refresh() {
            changeRegistry.notifyChange(TownhallEditFragment.this, 0);
        }
    }

    public static final class TagState {
        private JSONArray tagsArray = new JSONArray();

        public JSONArray getTagsArray() {
            return tagsArray;
        }

        public void setTagsArray(JSONArray tagsArray) {
            this.tagsArray = tagsArray != null ? tagsArray : new JSONArray();
        }
    }

    /** The form's "anonymous questions" checkbox. */
    public CompoundButton.OnCheckedChangeListener getCheckedListener() {
        return (button, checked) -> {
            if (townhallDetail != null) {
                townhallDetail.setEnableAnonymous(checked);
            }
        };
    }

    /** Everyone / panelists only (the radios write the flag themselves): the form is redrawn, so the tag input follows. */
    public RadioGroup.OnCheckedChangeListener getRadioListener() {
        return (group, checkedId) -> changeRegistry.notifyChange(this, 0);
    }

    /** Tags are single words: whitespace typed into the tag input is dropped. */
    public InputFilter getWhitespaceFilter() {
        return (source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            boolean dropped = false;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (Character.isWhitespace(c)) {
                    dropped = true;
                } else {
                    kept.append(c);
                }
            }
            return dropped ? kept.toString() : null;
        };
    }

    /** "Done" in the tag input adds the typed word as a tag, as picking a suggestion does. */
    public TextView.OnEditorActionListener getEditorListener() {
        return (view, actionId, event) -> {
            String name = view.getText().toString().trim();
            if (name.isEmpty() || townhallDetail == null) {
                return false;
            }
            addTag(name);
            view.setText("");
            return true;
        };
    }

    /** Adds {"name": name} to the townhall's tags unless a tag of that name is there already. */
    void addTag(String name) {
        try {
            JSONArray tags = townhallDetail.getTagsList() != null && !townhallDetail.getTagsList().trim().isEmpty()
                    ? new JSONArray(townhallDetail.getTagsList()) : new JSONArray();
            for (int i = 0; i < tags.length(); i++) {
                JSONObject tag = tags.optJSONObject(i);
                if (tag != null && name.equalsIgnoreCase(tag.optString("name"))) {
                    return;
                }
            }
            tags.put(new JSONObject().put("name", name));
            townhallDetail.setTagsList(tags.toString());
            townhallDetail.setHasPreference(true);
            tagAdapter.getEnabledState().setTagsArray(new JSONArray(tags.toString()));
            tagAdapter.refresh();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /** Removes the tag at index from the townhall's tags; with anyone-can-answer, no tag left means no preference. */
    void removeTag(int index) {
        try {
            JSONArray tags = new JSONArray(townhallDetail.getTagsList());
            tags.remove(index);
            townhallDetail.setTagsList(tags.toString());
            townhallDetail.setHasPreference(!townhallDetail.isAnyOneCanAnswer() || tags.length() != 0);
            tagAdapter.getEnabledState().setTagsArray(new JSONArray(tags.toString()));
            tagAdapter.refresh();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /** The tag input shows only while anyone may answer; with panelists only there is nothing to pick. */
    public static void bindVisibility(AppCompatAutoCompleteTextView input, TownhallDetailModel detail) {
        input.setVisibility(detail != null && detail.isAnyOneCanAnswer() ? View.VISIBLE : View.GONE);
    }

    public static void setEditorListener(AppCompatAutoCompleteTextView input, TextView.OnEditorActionListener listener) {
        input.setOnEditorActionListener(listener);
    }

    public static void applyFilter(AppCompatAutoCompleteTextView input, InputFilter filter) {
        input.setFilters(filter != null ? new InputFilter[]{filter} : new InputFilter[0]);
    }

    /** The chosen tags, one row each; tapping a row removes that tag. */
    public static void bindTagList(RecyclerView list, TownhallEditFragment model) {
        if (model == null) {
            return;
        }
        if (list.getLayoutManager() == null) {
            list.setLayoutManager(new LinearLayoutManager(list.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView chip = new TextView(parent.getContext());
                chip.setGravity(Gravity.CENTER);
                chip.setPadding(24, 8, 24, 8);
                return new RecyclerView.ViewHolder(chip) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                JSONObject tag = model.tagAdapter.getEnabledState().getTagsArray().optJSONObject(position);
                ((TextView) holder.itemView).setText(tag != null ? tag.optString("name") + "  \u00d7" : "");
                holder.itemView.setOnClickListener(view -> {
                    int index = holder.getBindingAdapterPosition();
                    if (index != RecyclerView.NO_POSITION) {
                        model.removeTag(index);
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return model.tagAdapter.getEnabledState().getTagsArray().length();
            }
        });
    }

    /** Request codes of the user picker started by getAddClickListener (the host passes results to applyPickedUsers). */
    public static final int PICK_ATTENDEES = 71;
    public static final int PICK_PANELISTS = 72;

    /** Whether the townhall's details may be changed (creating, or its admin editing). */
    private boolean allowEdit = true;
    /** The description as edited in the rich editor (HTML). */
    private final MutableLiveData<String> titleData = new MutableLiveData<>("");

    public boolean getAllowEdit() {
        return allowEdit;
    }

    public void setAllowEdit(boolean allowEdit) {
        this.allowEdit = allowEdit;
        changeRegistry.notifyChange(this, 0);
    }

    public MutableLiveData<String> getTitleData() {
        return titleData;
    }

    /**
     * Start / end date and time: the tapped view's tag is "start" or "end". A date picker, then a
     * time picker; a start moved past the end pushes the end to one hour after the start.
     */
    public View.OnClickListener getDateClickListener() {
        return view -> {
            if (townhallDetail == null || !allowEdit) {
                return;
            }
            final boolean start = !"end".equals(String.valueOf(view.getTag()));
            final Calendar calendar = Calendar.getInstance();
            long current = start ? townhallDetail.getStartTime() : townhallDetail.getEndTime();
            if (current > 0) {
                calendar.setTimeInMillis(current);
            }
            new DatePickerDialog(view.getContext(), (picker, year, month, day) -> {
                calendar.set(year, month, day);
                new TimePickerDialog(view.getContext(), (timePicker, hour, minute) -> {
                    calendar.set(Calendar.HOUR_OF_DAY, hour);
                    calendar.set(Calendar.MINUTE, minute);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    if (start) {
                        townhallDetail.setStartTime(calendar.getTimeInMillis());
                        if (townhallDetail.getEndTime() <= townhallDetail.getStartTime()) {
                            townhallDetail.setEndTime(townhallDetail.getStartTime() + 60 * 60 * 1000L);
                        }
                    } else {
                        townhallDetail.setEndTime(calendar.getTimeInMillis());
                    }
                    changeRegistry.notifyChange(this, 0);
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show();
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        };
    }

    /** The keyboard goes away when the editor loses focus. */
    public View.OnFocusChangeListener getFocusListener() {
        return (view, hasFocus) -> {
            if (!hasFocus) {
                UiHelper.hideKeyboardFromView(view);
            }
        };
    }

    /**
     * Adds attendees (tag "attendees") or panelists (tag "panelists") with the user picker; the
     * current ones come in selected. The host activity hands the result to applyPickedUsers.
     */
    public View.OnClickListener getAddClickListener() {
        return view -> {
            if (townhallDetail == null || !(view.getContext() instanceof Activity)) {
                return;
            }
            boolean panelists = "panelists".equals(String.valueOf(view.getTag()));
            Intent intent = new Intent(view.getContext(), UserPartitionActivity.class);
            intent.putExtra("usersListType", (panelists ? UserPartitionActivity.UsersListType.EVENT_ASSISTANTS
                    : UserPartitionActivity.UsersListType.EVENT_INVITEES).toString());
            intent.putExtra("isCreateMode", true);
            intent.putExtra("isEditMode", true);
            String current = panelists ? townhallDetail.getPanelMembersList() : townhallDetail.getInvitedMembersList();
            if (current != null && current.trim().startsWith("[")) {
                intent.putExtra("partitionMembers", current);
            }
            ((Activity) view.getContext()).startActivityForResult(intent, panelists ? PICK_PANELISTS : PICK_ATTENDEES);
        };
    }

    /** Stores the users the picker returned ("userDetails", a JSON array) as attendees or panelists. */
    public void applyPickedUsers(int requestCode, String usersJson) {
        if (townhallDetail == null || usersJson == null) {
            return;
        }
        try {
            JSONArray users = new JSONArray(usersJson);
            ArrayList<String> ids = new ArrayList<>();
            for (int i = 0; i < users.length(); i++) {
                JSONObject user = users.getJSONObject(i);
                ids.add(user.has("id") ? user.optString("id") : user.optString("zuid"));
            }
            if (requestCode == PICK_PANELISTS) {
                townhallDetail.setPanelMembersList(users.toString());
                townhallDetail.setPanelistMemberIds(ids);
            } else if (requestCode == PICK_ATTENDEES) {
                townhallDetail.setInvitedMembersList(users.toString());
                townhallDetail.setPrivateMemberIds(ids);
                townhallDetail.setPrivate(!ids.isEmpty());
            }
            changeRegistry.notifyChange(this, 0);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /** The preferences row (tags, who answers): the host brings the preferences form into view. */
    public View.OnClickListener getDetailPanelistClickedListener() {
        return view -> {
            if (view.getContext() instanceof com.zoho.zohopulse.main.townhall.TownhallCreateEditActivity) {
                ((com.zoho.zohopulse.main.townhall.TownhallCreateEditActivity) view.getContext()).showPreferences();
            }
        };
    }

    /** Lists the panelists. */
    public View.OnClickListener getPanelistClickListener() {
        return view -> {
            if (townhallDetail != null && townhallDetail.getPanelMembersList() != null && townhallDetail.getPanelMembersList().trim().startsWith("[")) {
                showMemberList(view.getContext(), townhallDetail.getPanelMembersList(), "Panelists");
            }
        };
    }

    /** Date and time of millis; nothing for 0. */
    public static void bindDate(CustomTextView view, long millis) {
        view.setText(millis > 0 ? DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(millis) : "");
    }

    public static void setVisibleIf(CustomTextView view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The townhall's tags as chips. */
    public static void bindTagChips(FlexboxLayout flow, TownhallDetailModel detail) {
        flow.removeAllViews();
        if (detail == null || detail.getTagsList() == null || !detail.getTagsList().trim().startsWith("[")) {
            return;
        }
        try {
            JSONArray tags = new JSONArray(detail.getTagsList());
            for (int i = 0; i < tags.length(); i++) {
                JSONObject tag = tags.optJSONObject(i);
                TextView chip = new TextView(flow.getContext());
                chip.setText(tag != null ? tag.optString("name") : String.valueOf(tags.get(i)));
                chip.setPadding(16, 8, 16, 8);
                flow.addView(chip);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /** Who may join: everyone, or only the invited (private). */
    public static void bindPrivacyText(CustomTextView view, TownhallDetailModel detail) {
        view.setText(detail != null && detail.isPrivate() ? "Private" : "Everyone");
    }

    public static void bindPlaceholderText(CustomTextView view, boolean hasPreference) {
        view.setText(hasPreference ? "Edit preferences" : "Add preferences");
    }

    /** The editable sections show only while the townhall may be edited. */
    public static void bindSectionVisibility(LinearLayout section, TownhallEditFragment presenter) {
        section.setVisibility(presenter != null && presenter.getAllowEdit() ? View.VISIBLE : View.GONE);
    }

    public static void setFocusListener(ConstraintLayout view, View.OnFocusChangeListener listener) {
        view.setOnFocusChangeListener(listener);
    }

    public static void openGroup(Context context, String groupId, String groupName) {
        Intent intent = new Intent(context, GroupDetailTabActivity.class);
        intent.putExtra("partitionstreamId", groupId);
        intent.putExtra("partitionstream", groupName);
        intent.putExtra("activity_type", "group");
        context.startActivity(intent);
    }

    public static void openUserProfile(Context context, String userId, String userName) {
        Intent intent = new Intent(context, ProfileDetailActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("activity_type", "userProfile");
        context.startActivity(intent);
    }

    /**
     * Lists the names of the members in membersJson (a JSON array of user objects) under the header.
     */
    public static void showMemberList(Context context, String membersJson, String header) {
        ArrayList<String> names = new ArrayList<>();
        try {
            JSONArray members = new JSONArray(membersJson);
            for (int i = 0; i < members.length(); i++) {
                JSONObject member = members.optJSONObject(i);
                if (member != null) {
                    names.add(member.optString("name", member.optString("displayName", "")));
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        new AlertDialog.Builder(context)
                .setTitle(header)
                .setItems(names.toArray(new String[0]), null)
                .show();
    }
}
