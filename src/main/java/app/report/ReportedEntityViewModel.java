/*
 * Backs a screen for handling one reported entity. It holds the entity's id and type, the selected
 * entry and the stream type in LiveData, builds the paged list of report entries shown by the
 * shared adapter, and sends approve, delete or disable-user requests through Retrofit. Callers
 * must fill the entity id and type before any request, because each request reads them when it is
 * sent. A successful approval posts the entity id to resultLiveData; a successful delete or
 * disable posts it to deleteResultLiveData. Click handlers open a profile, or the detail screen
 * that matches the selected entry's stream type.
 */
package app.report;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;

import app.config.ContentPatterns;
import app.dialog.DialogCallback;
import app.network3.AuthErrorHandler;
import app.res.ResourceIds;
import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.JsonUtils;
import app.util.NetworkUtils;
import app.util.UiHelper;

import com.zoho.zohopulse.main.blog.ForumDetailActivity;
import com.zoho.zohopulse.main.event.ConnectEventSingleViewActivity;
import com.zoho.zohopulse.main.event.ConnectMeetingEventActivity;
import com.zoho.zohopulse.main.event.ConnectShowtimeEventActivity;
import com.zoho.zohopulse.main.feedconversation.ConversationActivity;
import com.zoho.zohopulse.main.profile.ProfileDetailActivity;
import com.zoho.zohopulse.main.streamquestion.StreamQuestionActivity;
import com.zoho.zohopulse.main.tasks.ConnectSingleTaskActivity;
import com.zoho.zohopulse.main.townhall.TownhallQuestionActivity;
import com.zoho.zohopulse.retrofit.ApiInterface;
import com.zoho.zohopulse.volley.AppController;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import report.ReportEntityModel;
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlinx.coroutines.flow.Flow;

import api.result.ApiClient;

public final class ReportedEntityViewModel extends ViewModel {
    /**
     * Retrofit service created once in the constructor and used by all three moderation requests.
     */
    private ApiInterface api;
    private MutableLiveData<Boolean> progressLiveData;
    private MutableLiveData<Object> reloadLiveData;
    /**
     * Receives the entity id after a successful approval.
     */
    private MutableLiveData<String> resultLiveData;
    /**
     * Receives the entity id after a successful delete or user disable, so a single observer
     * covers both outcomes.
     */
    private MutableLiveData<String> deleteResultLiveData;
    private MutableLiveData<UserDetailsMainModel> loadingLiveData;
    private MutableLiveData<Boolean> refreshLiveData;
    private MutableLiveData<String> reasonLiveData;
    /**
     * Read by every request and by the success handlers. Nothing in this class sets it; callers
     * fill it through getEntityId.
     */
    private MutableLiveData<String> entityIdLiveData;
    /**
     * Decides the type sent with a request, the dialog texts, and whether a report action disables
     * a user or deletes content. It is always compared case-sensitively, and callers fill it
     * through getEntityTypeLiveData.
     */
    private MutableLiveData<String> entityTypeLiveData;
    private MutableLiveData<String> streamTypeLiveData;
    private MutableLiveData<Object> statusLiveData;
    /**
     * Entry last chosen in the list; onSelectedItemClicked and the question branch of
     * openEntityDetail read it.
     */
    private MutableLiveData<ReportEntityModel> selectedItemLiveData;

    /**
     * Created with this ViewModel, so the adapter and the model reference each other and the
     * adapter lives as long as the model.
     */
    private final ReportEntityAdapter adapter;

    public ReportedEntityViewModel() {
        // ApiClient supplies the shared Retrofit client. A null result from create makes the check
        // on the next line throw.
        ApiInterface created = ApiClient.Companion.getClient().create(ApiInterface.class);
        Intrinsics.checkNotNullExpressionValue(created, "create(...)");
        api = created;
        statusLiveData = new MutableLiveData<>();
        entityIdLiveData = new MutableLiveData<>();
        entityTypeLiveData = new MutableLiveData<>();
        reasonLiveData = new MutableLiveData<>();
        reloadLiveData = new MutableLiveData<>();
        streamTypeLiveData = new MutableLiveData<>();
        selectedItemLiveData = new MutableLiveData<>();
        loadingLiveData = new MutableLiveData<>();
        // The adapter only stores this reference, so the LiveData fields assigned after it exist
        // before any row can bind.
        adapter = new ReportEntityAdapter(this);
        refreshLiveData = new MutableLiveData<>();
        progressLiveData = new MutableLiveData<>();
        resultLiveData = new MutableLiveData<>();
        deleteResultLiveData = new MutableLiveData<>();
    }

    /**
     * Starts ProfileDetailActivity with the user id and activity_type userProfile. An empty or
     * null id starts nothing.
     */
    private void openProfile(Context mContext, String id) {
        if (!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(mContext, ProfileDetailActivity.class);
            intent.putExtra("user_id", id);
            intent.putExtra("activity_type", "userProfile");
            if (mContext != null)
                mContext.startActivity(intent);
        }
    }

    /**
     * Offline, this only shows the localized no-network toast and sends nothing. Online, it sends
     * the scope id, entity id and entity type and handles the reply asynchronously.
     */
    public final void approveEntity() {
        if (NetworkUtils.isConnected(AppController.getInstance().getApplicationContext())) {
            // The scope id comes from AppController; a null value throws at the check, before any
            // request is sent.
            String scopeId = AppController.getInstance().getCurrentScopeId();
            Intrinsics.checkNotNullExpressionValue(scopeId, "getCurrentScopeId(...)");
            api.approveReportedEntity(scopeId, entityIdLiveData.getValue(), entityTypeLiveData.getValue())
                    .enqueue((new Callback() {
                        // A transport failure with no reply at all shows the generic error toast
                        // and leaves all LiveData untouched.
                        @Override
                        public void onFailure(
                                @NotNull Call call, @NotNull Throwable t) {
                            Intrinsics.checkNotNullParameter(call, "call");
                            Intrinsics.checkNotNullParameter(t, "t");
                            UiHelper.showShortToast(AppController.getInstance().getApplicationContext().getString(ResourceIds.error_message));
                        }

                        @Override
                        public void onResponse(
                                @NotNull Call call, @NotNull Response response) {
                            Intrinsics.checkNotNullParameter(call, "call");
                            Intrinsics.checkNotNullParameter(response, "response");
                            // On Android, Retrofit delivers this callback on the main thread,
                            // which the setValue call below requires.
                            try {
                                if (response.isSuccessful()) {
                                    // the reply is {"approveReportedEntity": {"result": ...}}
                                    JSONObject reply = JsonUtils.INSTANCE.toJsonObject(response.body()) != null ? JsonUtils.INSTANCE.toJsonObject(response.body()).optJSONObject("approveReportedEntity") : null;
                                    // The result must equal success exactly, including case. For
                                    // example, {"approveReportedEntity":{"result":"success"}}
                                    // succeeds, while "SUCCESS", a missing result or a missing
                                    // wrapper object takes the error branch.
                                    if (StringsKt.equals(reply != null ? reply.optString("result", null) : null, "success", false)) {
                                        // The shared AppController counters are reset before
                                        // observers are notified, so observers already see zero.
                                        AppController.pageSize = 0;
                                        AppController.unreadCount = 0;
                                        // Posts the entity id as it is when the reply arrives,
                                        // which may differ from the id that was sent.
                                        getResultLiveData().setValue(getEntityId().getValue());
                                    } else {
                                        // The reply object, possibly null, goes to
                                        // AuthErrorHandler before the toast is shown.
                                        JSONObject errorObject = reply;
                                        new AuthErrorHandler(AppController.getInstance()).handleErrorResponse(errorObject);
                                        UiHelper.showShortToast(AppController.getInstance().getApplicationContext().getString(ResourceIds.error_message));
                                    }
                                } else {
                                    // The HTTP status was outside the 2xx range.
                                    UiHelper.showShortToast(AppController.getInstance().getApplicationContext().getString(ResourceIds.error_message));
                                }
                            } catch (Exception e) {
                                // Parsing or handler errors are only logged; no toast or LiveData
                                // update follows.
                                ExceptionLogger.logThrowable(e);
                            }
                        }
                    }));
        } else {
            UiHelper.showShortToast(new AppUtils().localizeModuleNames(AppController.getInstance(),ResourceIds.no_network_message));
        }
    }

    /**
     * The confirmation dialog's texts depend on the entity type. USERS gets the user title, action
     * and note; COMMENT gets the comment title with the content action and note; any other type
     * gets all content texts. Confirming runs onReportAction, and cancelling does nothing.
     */
    public final void showReportOptions(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        AppUtils.showAlertDialog(view.getContext(), (StringsKt.equals(entityTypeLiveData.getValue(), ContentPatterns.ItemTypeKind.USERS.value, false)) ?
                new AppUtils().localizeModuleNames(view.getContext(),ResourceIds.user_dialog_title) : ((StringsKt.equals(entityTypeLiveData.getValue(), ContentPatterns.ItemTypeKind.COMMENT.value, false)) ?
                new AppUtils().localizeModuleNames(view.getContext(),ResourceIds.comment_dialog_title) : new AppUtils().localizeModuleNames(view.getContext(),ResourceIds.content_dialog_title)), new AppUtils().localizeModuleNames(view.getContext(),ResourceIds.report_dialog_text),
                (StringsKt.equals(entityTypeLiveData.getValue(), ContentPatterns.ItemTypeKind.USERS.value, false)) ? new AppUtils().localizeModuleNames(view.getContext(),ResourceIds.user_dialog_action) :  new AppUtils().localizeModuleNames(view.getContext(),ResourceIds.content_dialog_action)
                , (StringsKt.equals(entityTypeLiveData.getValue(), ContentPatterns.ItemTypeKind.USERS.value, false)) ?
                        new AppUtils().localizeModuleNames(view.getContext(),ResourceIds.user_dialog_note): new AppUtils().localizeModuleNames(view.getContext(),ResourceIds.content_dialog_note), false
                , new DialogCallback() {
                    @Override
                    public void onConfirm() {
                        onReportAction();
                    }
                    @Override
                    public void onCancel() {
                    }
                });

    }

    /**
     * An exact USERS match disables the user; any other type deletes the reported entity.
     */
    final public void onReportAction() {
        if (StringsKt.equals(entityTypeLiveData.getValue(), ContentPatterns.ItemTypeKind.USERS.value, false))
            disableUsersInNetwork();
        else
            deleteReportedEntity();
    }

    /**
     * Follows the same request and reply flow as approveEntity, but success posts to
     * deleteResultLiveData. The outer try also covers building the request, so a null scope id
     * throws at its check and is only logged.
     */
    public final void deleteReportedEntity() {
        try {
            if (NetworkUtils.isConnected(AppController.getInstance().getApplicationContext())) {
                String scopeId = AppController.getInstance().getCurrentScopeId();
                Intrinsics.checkNotNullExpressionValue(scopeId, "getCurrentScopeId(...)");
                api.deleteReportedEntity(scopeId, entityIdLiveData.getValue(), entityTypeLiveData.getValue())
                        .enqueue((new Callback() {
                            @Override
                            public void onFailure(
                                    @NotNull Call call, @NotNull Throwable t) {

                                Intrinsics.checkNotNullParameter(call, "call");
                                Intrinsics.checkNotNullParameter(t, "t");
                                UiHelper.showShortToast(AppController.getInstance().getApplicationContext().getString(ResourceIds.error_message));
                            }

                            @Override
                            public void onResponse(
                                    @NotNull Call call, @NotNull Response response) {
                                Intrinsics.checkNotNullParameter(call, "call");
                                Intrinsics.checkNotNullParameter(response, "response");
                                try {
                                    if (response.isSuccessful()) {
                                        // the reply is {"deleteReportedEntity": {"result": ...}}
                                        JSONObject reply = JsonUtils.INSTANCE.toJsonObject(response.body()) != null ? JsonUtils.INSTANCE.toJsonObject(response.body()).optJSONObject("deleteReportedEntity") : null;
                                        if (StringsKt.equals(reply != null ? reply.optString("result", null) : null, "success", false)) {
                                            AppController.pageSize = 0;
                                            AppController.unreadCount = 0;
                                            // Success posts to the delete result, which
                                            // disableUsersInNetwork also uses.
                                            getDeleteResultLiveData().setValue(getEntityId().getValue());
                                        } else {
                                            JSONObject errorObject = reply;
                                            new AuthErrorHandler(AppController.getInstance()).handleErrorResponse(errorObject);
                                            UiHelper.showShortToast(AppController.getInstance().getApplicationContext().getString(ResourceIds.error_message));
                                        }
                                    } else {
                                        UiHelper.showShortToast(AppController.getInstance().getApplicationContext().getString(ResourceIds.error_message));
                                    }
                                } catch (Exception e) {
                                    ExceptionLogger.logThrowable(e);
                                }
                            }
                        }));
            } else {
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(AppController.getInstance(),ResourceIds.no_network_message));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Disables the reported user instead of deleting content. It sends the entity id with the
     * DISABLE action and a true flag, and sends no entity type. Success is reported through
     * deleteResultLiveData, the same as a delete.
     */
    public final void disableUsersInNetwork() {
        try {
            if (NetworkUtils.isConnected(AppController.getInstance().getApplicationContext())) {
                String scopeId = AppController.getInstance().getCurrentScopeId();
                Intrinsics.checkNotNullExpressionValue(scopeId, "getCurrentScopeId(...)");
                api.manageUsersInNetwork(scopeId, entityIdLiveData.getValue(), "DISABLE", true)
                        .enqueue((new Callback() {
                            @Override
                            public void onFailure(
                                    @NotNull Call call, @NotNull Throwable t) {

                                Intrinsics.checkNotNullParameter(call, "call");
                                Intrinsics.checkNotNullParameter(t, "t");
                                UiHelper.showShortToast(AppController.getInstance().getApplicationContext().getString(ResourceIds.error_message));
                            }

                            @Override
                            public void onResponse(
                                    @NotNull Call call, @NotNull Response response) {
                                Intrinsics.checkNotNullParameter(call, "call");
                                Intrinsics.checkNotNullParameter(response, "response");
                                try {
                                    if (response.isSuccessful()) {
                                        // the reply is {"manageUsersInNetwork": {"result": ...}}
                                        JSONObject reply = JsonUtils.INSTANCE.toJsonObject(response.body()) != null ? JsonUtils.INSTANCE.toJsonObject(response.body()).optJSONObject("manageUsersInNetwork") : null;
                                        if (StringsKt.equals(reply != null ? reply.optString("result", null) : null, "success", false)) {
                                            AppController.pageSize = 0;
                                            AppController.unreadCount = 0;
                                            getDeleteResultLiveData().setValue(getEntityId().getValue());
                                        } else {
                                            JSONObject errorObject = reply;
                                            new AuthErrorHandler(AppController.getInstance()).handleErrorResponse(errorObject);
                                            UiHelper.showShortToast(AppController.getInstance().getApplicationContext().getString(ResourceIds.error_message));
                                        }
                                    } else {
                                        UiHelper.showShortToast(AppController.getInstance().getApplicationContext().getString(ResourceIds.error_message));
                                    }
                                } catch (Exception e) {
                                    ExceptionLogger.logThrowable(e);
                                }
                            }
                        }));
            } else {
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(AppController.getInstance(),ResourceIds.no_network_message));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    final public ReportEntityAdapter getAdapter() {
        return adapter;
    }

    public final MutableLiveData<String> getEntityId() {
        return entityIdLiveData;
    }

    public final MutableLiveData<String> getResultLiveData() {
        return resultLiveData;
    }

    public final MutableLiveData<Boolean> getRefreshLiveData() {
        return refreshLiveData;
    }

    public final MutableLiveData<String> getDeleteResultLiveData() {
        return deleteResultLiveData;
    }

    /**
     * Returns a new Pager flow on each call. PagingConfig(10, 5, false) means pages of 10 items
     * and a further load once the user is within 5 items of the loaded end, with no null
     * placeholders. The first load asks for 30 items, three pages by the library default. Pager
     * calls the factory again on each invalidation, so every refresh gets a new
     * ReportedEntityUseCase.
     */
    final public Flow<PagingData<ReportEntityModel>> loadReportedEntities(String entityType, String entityId) {
        // setValue must run on the main thread, so this method must be called from it.
        progressLiveData.setValue(true);
        return (new Pager(new PagingConfig(
                10,5,false)
                , null, new ReportEntitySourceFactory(entityType, entityId, this))).getFlow();
    }

    public final MutableLiveData<ReportEntityModel> getSelectedItemLiveData() {
        return selectedItemLiveData;
    }

    public final MutableLiveData<UserDetailsMainModel> getLoadingLiveData() {
        return loadingLiveData;
    }

    public final MutableLiveData<Object> getStatusLiveData() {
        return statusLiveData;
    }

    public final MutableLiveData<String> getStreamTypeLiveData() {
        return streamTypeLiveData;
    }

    public final MutableLiveData<String> getEntityTypeLiveData() {
        return entityTypeLiveData;
    }

    public final MutableLiveData<Boolean> getProgressLiveData() {
        return progressLiveData;
    }

    final public void onApproveClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        approveEntity();
    }

    /**
     * Only signals true; whatever observes refreshLiveData performs the reload.
     */
    final public void refresh() {
        refreshLiveData.setValue(true);
    }

    final public void onReportClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        showReportOptions(view);
    }

    /**
     * The id must be non-null or the check throws. An empty id opens nothing.
     */
    final public void onProfileClicked(View view, String id) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(id, "id");
        openProfile(view.getContext(), id);
    }

    /**
     * Nothing happens without a selected entry. String.valueOf turns a missing stream type, stream
     * id or comment id into the text null, so the non-null checks in openEntityDetail pass and a
     * missing comment id still counts as non-empty there.
     */
    final public void onSelectedItemClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (selectedItemLiveData.getValue() != null) {
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            ReportEntityModel typeItem = selectedItemLiveData.getValue();
            String streamType = String.valueOf(typeItem != null ? typeItem.getStreamType() : null);
            ReportEntityModel idItem = selectedItemLiveData.getValue();
            String streamId = String.valueOf(idItem != null ? idItem.getStreamId() : null);
            ReportEntityModel commentItem = selectedItemLiveData.getValue();
            openEntityDetail(context, streamType, streamId, String.valueOf(commentItem != null ? commentItem.getCommentId() : null));
        }
    }

    /**
     * An empty type opens nothing. Types are matched ignoring case, in the order task, QUESTION,
     * Blog, Event, MEETING_EVENT, SHOWTIME_EVENT, and any other type opens ConversationActivity.
     * Each test compares the whole string, so "event" opens ConnectEventSingleViewActivity while
     * "meeting_event" opens ConnectMeetingEventActivity.
     */
    public final void openEntityDetail(Context mContext, String type, String id, String commentId) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(commentId, "commentId");
        if (!TextUtils.isEmpty(type)) {
            Intent intent;
            // A task opens in view mode as a non-board task; the comment id is not passed.
            if (StringsKt.equals(type, "task", true)) {
                intent = (new Intent(mContext, ConnectSingleTaskActivity.class)).putExtra("createMode", false).putExtra("streamId", id).putExtra("isBoardTask", false);
                mContext.startActivity(intent);
            } else if (StringsKt.equals(type, "QUESTION", true)) {
                // A question of the selected item's TOWNHALL partition (an exact, case-sensitive
                // comparison) opens the town hall question screen; any other opens the stream
                // question screen.
                ReportEntityModel partitionItem = selectedItemLiveData.getValue();
                if (partitionItem != null && Intrinsics.areEqual(partitionItem.getPartitionType(), "TOWNHALL")) {
                    intent = (new Intent(mContext, TownhallQuestionActivity.class)).putExtra("streamId", id);
                    if (!TextUtils.isEmpty(commentId))
                        intent.putExtra("commentId", commentId);
                    mContext.startActivity(intent);
                } else {
                    intent = new Intent(mContext, StreamQuestionActivity.class);
                    try {
                        if (false) {
                            throw (JSONException) null;
                        }
                        // The stream question screen takes the comment under singleStreamId, while
                        // the town hall screen takes it under commentId.
                        intent.putExtra("streamId", id);
                        if (!TextUtils.isEmpty(commentId))
                            intent.putExtra("singleStreamId", commentId);
                    } catch (JSONException e) {
                        ExceptionLogger.logThrowable(e);
                    }
                    // Inside an Activity, the question screen starts for a result with request
                    // code 108, delivered to that activity's onActivityResult. Any other context
                    // simply starts it.
                    if (mContext instanceof Activity) {
                        ((Activity) mContext).startActivityForResult(intent, 108);
                    } else {
                        mContext.startActivity(intent);
                    }
                }
            } else if (StringsKt.equals(type, "Blog", true)) {
                // Blogs pass their id under blogId rather than streamId, and a comment id also
                // sets loadRecentlyCommentedItem. The blog and event branches all add from My
                // feed.
                intent = (new Intent(mContext, ForumDetailActivity.class)).putExtra("blogId", id);
                if (!TextUtils.isEmpty(commentId))
                    intent.putExtra("loadRecentlyCommentedItem", true).putExtra("singleStreamId", commentId);
                mContext.startActivity(intent.putExtra("from", "My feed"));
            } else if (StringsKt.equals(type, "Event", true)) {
                intent = new Intent(mContext, ConnectEventSingleViewActivity.class);
                intent.putExtra("streamId", id);
                if (!TextUtils.isEmpty(commentId))
                    intent.putExtra("singleStreamId", commentId);
                mContext.startActivity(intent.putExtra("from", "My feed"));
            } else if (StringsKt.equals(type, "MEETING_EVENT", true)) {
                intent = new Intent(mContext, ConnectMeetingEventActivity.class);
                intent.putExtra("streamId", id);
                if (!TextUtils.isEmpty(commentId))
                    intent.putExtra("singleStreamId", commentId);
                mContext.startActivity(intent.putExtra("from", "My feed"));
            } else if (StringsKt.equals(type, "SHOWTIME_EVENT", true)) {
                intent = new Intent(mContext, ConnectShowtimeEventActivity.class);
                intent.putExtra("streamId", id);
                if (!TextUtils.isEmpty(commentId))
                    intent.putExtra("singleStreamId", commentId);
                mContext.startActivity(intent.putExtra("from", "My feed"));
            } else {
                // For any remaining type, besides the ids this passes the current value of
                // streamTypeLiveData as singleStreamType, or null when it is unset.
                intent = new Intent(mContext, ConversationActivity.class);
                intent.putExtra("streamId", id);
                if (!TextUtils.isEmpty(commentId))
                    intent.putExtra("loadRecentlyCommentedItem", true).putExtra("singleStreamId", commentId);
                Object streamType = streamTypeLiveData.getValue();
                intent.putExtra("singleStreamType", streamType != null ? streamType.toString() : null);
                mContext.startActivity(intent);
            }
        }
    }

}
