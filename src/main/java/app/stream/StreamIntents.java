/*
 * Static helpers that prepare screens for a single stream post: the liked-members list, editing
 * the post, creating a task from it and the share fragment. The edit and share paths both turn a
 * model into a JSONObject with JsonUtils and run it through
 * StreamJsonParser.convertStreamWithFlag. The result is passed on as the "selectedObj" string.
 * Edit and task screens start through a caller's ActivityResultLauncher so their results return to
 * that caller, while the fragment goes to a caller callback.
 */
package app.stream;

import app.comments2.ShareStreamFragment;
import app.network3.StreamJsonParser;
import app.util.FunctionExtensionsKt;
import app.util.JsonUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.functions.Function2;

import com.zoho.zohopulse.main.NewPollActivity;
import com.zoho.zohopulse.main.ReactionLikedListActivity;
import com.zoho.zohopulse.main.StatusActivity;
import com.zoho.zohopulse.main.model.ConnectSingleStreamModel;
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel;
import com.zoho.zohopulse.main.tasks.ConnectSingleTaskActivity;
import com.zoho.zohopulse.socialcampaign.CreateSocialCampaign;

import kotlin.jvm.internal.Intrinsics;

import androidx.activity.result.ActivityResultLauncher;

import java.util.Locale;

import kotlin.text.StringsKt;

import org.json.JSONObject;

public abstract class StreamIntents {
    /**
     * Only builds the intent and does not start it; action_type is always "streamLikedMembers",
     * next to the given stream id.
     */
    public static final Intent likedMembersIntent(Context context, String streamId) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(streamId, "streamId");
        Intent intent = new Intent(context, ReactionLikedListActivity.class);
        intent.putExtra("streamId", streamId);
        intent.putExtra("action_type", "streamLikedMembers");
        return intent;
    }

    /**
     * Picks an activity_type name and a target screen from the post type, fills the edit extras,
     * then launches through the given launcher.
     */
    public static final void startUpdateActivity(Activity activity, ActivityResultLauncher<Intent> activityResultLauncher, ConnectSingleStreamModel.EditableContent editableContent) {
        String lowerType;
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(activityResultLauncher, "activityResultLauncher");
        Intrinsics.checkNotNullParameter(editableContent, "editableContent");
        JSONObject contentObject = JsonUtils.INSTANCE.toJsonObjectOrNull(editableContent);
        // Its string form is sent below as the selectedObj extra.
        JSONObject streamObject = new StreamJsonParser().convertStreamWithFlag(true, editableContent.getType(), contentObject, null, 1);
        String type2 = editableContent.getType();
        String partitionName = null;
        // A null type leaves lowerType null, which matches none of the names below, so
        // activityType ends up as "".
        if (type2 != null) {
            lowerType = type2.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerType, "toLowerCase(...)");
        } else {
            lowerType = null;
        }
        // Each candidate name is lowered with Locale.ROOT like the type, so matching ignores case.
        // For example, a type of "ANNOUNCEMENT" becomes "announcement", matches the third test and
        // yields "updateAnnouncement".
        String activityType = "status".toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(activityType, "toLowerCase(...)");
        boolean isShared = false;
        if (Intrinsics.areEqual(lowerType, activityType)) {
            activityType = "Update_Status";
        } else {
            String typeName = "shared".toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(typeName, "toLowerCase(...)");
            // Shared posts reuse "Update_Status" and also set isShared, which is sent as
            // isSharedType.
            if (Intrinsics.areEqual(lowerType, typeName)) {
                activityType = "Update_Status";
                isShared = true;
            } else {
                typeName = "Announcement".toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(typeName, "toLowerCase(...)");
                if (Intrinsics.areEqual(lowerType, typeName)) {
                    activityType = "updateAnnouncement";
                } else {
                    typeName = "QUESTION".toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(typeName, "toLowerCase(...)");
                    if (Intrinsics.areEqual(lowerType, typeName)) {
                        activityType = "updateQuestion";
                    } else {
                        typeName = "IDEA".toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(typeName, "toLowerCase(...)");
                        if (Intrinsics.areEqual(lowerType, typeName)) {
                            activityType = "updateIDEA";
                        } else {
                            typeName = "POLL".toLowerCase(Locale.ROOT);
                            Intrinsics.checkNotNullExpressionValue(typeName, "toLowerCase(...)");
                            if (Intrinsics.areEqual(lowerType, typeName)) {
                                activityType = "Update_poll";
                            } else {
                                // Every other type, including "CAMPAIGN", gets an empty name.
                                activityType = "";
                            }
                        }
                    }
                }
            }
        }
        // The screen is chosen separately from activityType, ignoring case: POLL opens
        // NewPollActivity, CAMPAIGN opens CreateSocialCampaign, and anything else opens
        // StatusActivity. A null type does not equal either name, so it also opens StatusActivity.
        Intent intent = StringsKt.equals(editableContent.getType(), "POLL", true) ? new Intent(activity, NewPollActivity.class) : StringsKt.equals(editableContent.getType(), "CAMPAIGN", true) ? new Intent(activity, CreateSocialCampaign.class) : new Intent(activity, StatusActivity.class);
        intent.putExtra("UPDATE", true);
        intent.putExtra("selectedObj", streamObject.toString());
        // activityType is now either one of the names above or empty; this check decides whether
        // the extra is sent.
        if (FunctionExtensionsKt.isNotBlank(activityType)) {
            intent.putExtra("activity_type", activityType);
        }
        PartitionMainModel partitionStreamObj = editableContent.getPartition();
        // Without a partition, both partitionId and partitionName are still put, with null values.
        intent.putExtra("partitionId", partitionStreamObj != null ? partitionStreamObj.getId() : null);
        PartitionMainModel partitionStreamObj2 = editableContent.getPartition();
        if (partitionStreamObj2 != null) {
            partitionName = partitionStreamObj2.getName();
        }
        intent.putExtra("partitionName", partitionName);
        // The same post id goes out under both "id" and "streamId".
        intent.putExtra("id", editableContent.getId());
        intent.putExtra("streamId", editableContent.getId());
        intent.putExtra("isSharedType", isShared);
        activityResultLauncher.launch(intent);
    }

    /**
     * Opens the task screen in create mode, carrying the post's url and id as streamBaseUrl and
     * streamBaseId.
     */
    public static final void startCreateTask(Activity activity, ActivityResultLauncher<Intent> activityResultLauncher, String streamUrl, String streamId) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(activityResultLauncher, "activityResultLauncher");
        Intrinsics.checkNotNullParameter(streamUrl, "streamUrl");
        Intrinsics.checkNotNullParameter(streamId, "streamId");
        Intent taskActIntent = new Intent(activity, ConnectSingleTaskActivity.class);
        taskActIntent.putExtra("streamBaseUrl", streamUrl);
        taskActIntent.putExtra("streamBaseId", streamId);
        taskActIntent.putExtra("createMode", true);
        activityResultLauncher.launch(taskActIntent);
    }

    /**
     * Wraps the converted post in a ShareStreamFragment and hands it to the caller; canMove is the
     * inverse of moveDisabled.
     */
    public static final void openStreamFragment(ConnectSingleStreamModel connectSingleStreamModel, boolean moveDisabled, Function2 openFragment) {
        Intrinsics.checkNotNullParameter(connectSingleStreamModel, "<this>");
        Intrinsics.checkNotNullParameter(openFragment, "openFragment");
        Bundle bundle = new Bundle();
        bundle.putBoolean("canMove", !moveDisabled);
        JSONObject streamJson = JsonUtils.INSTANCE.toJsonObjectOrNull(connectSingleStreamModel);
        JSONObject convertToJsonObject = new StreamJsonParser().convertStreamWithFlag(true, connectSingleStreamModel.getType(), streamJson, null, 1);
        bundle.putString("selectedObj", convertToJsonObject.toString());
        ShareStreamFragment fragment = new ShareStreamFragment();
        fragment.setArguments(bundle);
        // The second argument is always null here; how the fragment is shown is left to
        // openFragment.
        openFragment.invoke(fragment, null);
    }
}
