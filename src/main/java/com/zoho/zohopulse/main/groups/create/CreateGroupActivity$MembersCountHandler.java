/*
 * Observes the view model's count object. On each change it turns a non-empty userDetails array
 * into a list of UserDetailsMainModel with Gson, stores that list in the members LiveData, then
 * redraws the avatar layout.
 */
package com.zoho.zohopulse.main.groups.create;

import app.group.create.GroupCreateViewModel;

import app.util.LogUtils;

import androidx.lifecycle.Observer;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.json.JSONObject;

final class CreateGroupActivity$MembersCountHandler implements Observer {

    final GroupCreateViewModel viewModel;
    final CreateGroupActivity activity;

    public final void applyMembersResponse(JSONObject countObj) {
        try {
            LogUtils.log("count_obj=", countObj + "---");

            // When userDetails is missing or empty, the earlier member list stays and the avatars
            // are still redrawn from it. If userDetails is not an array, getJSONArray throws
            // JSONException, which sneakyThrow passes on unchanged out of onChanged.
            if (countObj.has("userDetails") && countObj.getJSONArray("userDetails").length() > 0) {
                // The TypeToken subclass keeps the generic list type that Gson needs at runtime.
                Type listType = new CreateGroupActivity$MembersCountHandler$MembersListType().getType();

                this.viewModel.getMembersLiveData().setValue(new Gson().fromJson(countObj.getJSONArray("userDetails").toString(), listType));
            }

            GroupCreateViewModel model = this.viewModel;
            FlexboxLayout layout = this.activity.getBinding().membersCustomLayout;
            model.showMemberAvatars(layout);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    CreateGroupActivity$MembersCountHandler(GroupCreateViewModel groupCreateViewModel, CreateGroupActivity createGroupActivity) {
        this.viewModel = groupCreateViewModel;
        this.activity = createGroupActivity;
    }

    @Override
    public void onChanged(Object obj) {
        applyMembersResponse((JSONObject) obj);
    }

    // Rethrows checked exceptions (such as JSONException) unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
