package townhall;

import android.content.Context;
import android.content.Intent;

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
