/*
 * Declares the server endpoints the app calls over HTTP as a Retrofit service interface, and
 * Retrofit generates the implementation at runtime from the annotations. Each method names a path
 * relative to the Retrofit base URL. Its arguments become URL query parameters, or a form-encoded
 * body for the three @FieldMap methods. Most endpoints are keyed by a scopeID query. Results come
 * back in four styles: a Retrofit Call that the caller enqueues or executes, an RxJava Observable,
 * an RxJava Single, or a Kotlin suspend signature (a trailing Continuation with an Object return)
 * that Retrofit runs as a coroutine. The interface holds no state, and the nested defaults class
 * only rewrites arguments before calling back into the instance it is given.
 */
package com.zoho.zohopulse.retrofit;

import api.response.AddChildDependencyModel;
import api.response.AddParentDependencyModel;
import api.response.AddTaskLinkModel;
import api.response.AddTaskRepetitionParser;
import api.response.AllCommentsParser;
import api.response.BestCommentParser;
import api.response.BoardSectionsOuterModel;
import api.response.BookmarkStreamParser;
import api.response.BroadcastUserDetailsParser;
import api.response.ChangeGroupModerationStatusModel;
import api.response.ChangeUserRoleInPartition;
import api.response.ClientPortalDetailsModel;
import api.response.CustomAuthConfDetailsParser;
import api.response.DeleteCommentParser;
import api.response.DeleteTaskReminderParser;
import api.response.DeleteTaskRepetitionParser;
import api.response.EnableAnonymousCommentsParser;
import api.response.EnablePollParser;
import api.response.EnableStreamNotificationParser;
import api.response.FollowStreamParser;
import api.response.GeneralApiResponseParser;
import api.response.GetGroupTabsParser;
import api.response.GroupMembersParser;
import api.response.InfoAboutPartitionParser;
import api.response.JoinGroupParser;
import api.response.LeaveGroupParser;
import api.response.LikeCommentParser;
import api.response.LockStreamParser;
import api.response.MarkAsMustReadParser;
import api.response.MarkAsReadLaterParser;
import api.response.MarkStreamAsReadParser;
import api.response.MyBoardsParser;
import api.response.PartitionAdvancedInfoModel;
import api.response.PartitionMembersModel;
import api.response.PartitionModerationDetails;
import api.response.PartitionPermissionDetailsModel;
import api.response.PartitionPrivilegeOfUserParser;
import api.response.PartitionStreamsParser;
import api.response.RemoveTaskTagParser;
import api.response.RemoveUserFromPartition;
import api.response.ScheduledEntitiesCountParser;
import api.response.SetTaskReminderParser;
import api.response.SingleStreamParser;
import api.response.StartBroadcastParser;
import api.response.TaskLinkSuggestionMainModel;
import api.response.UnPinCommentParser;
import api.response.UpdateScheduledPostTimeParser;
import api.response.UpdateTaskParser;
import api.response.UpdateTaskRepetitionParser;

import app.schedule.ScheduledEntitiesMainModel;

import kotlin.coroutines.Continuation;

import com.zoho.zohopulse.audioRecord.renameAduioFile.RenameModel;
import com.zoho.zohopulse.langualgesettings.AccountPrefModel;
import com.zoho.zohopulse.main.exportaspdf.ExportModel;
import com.zoho.zohopulse.main.translate.TranslateModel;
import com.zoho.zohopulse.volley.AcceptAllGroupJoinRequestParser;
import com.zoho.zohopulse.volley.AcceptGroupJoinRequestParser;
import com.zoho.zohopulse.volley.AddGroupParser;
import com.zoho.zohopulse.volley.AddTaskFollowersParser;
import com.zoho.zohopulse.volley.AddTaskTimerParser;
import com.zoho.zohopulse.volley.AddTimeLogParser;
import com.zoho.zohopulse.volley.AllScopesModel;
import com.zoho.zohopulse.volley.AppEnabledGroupsParser;
import com.zoho.zohopulse.volley.AppLeftMenuParser;
import com.zoho.zohopulse.volley.CancelGroupJoinRequest;
import com.zoho.zohopulse.volley.ChecklistsAssignedToMeParser;
import com.zoho.zohopulse.volley.DeleteGroupJoinRequestParser;
import com.zoho.zohopulse.volley.DeleteTaskLinkModel;
import com.zoho.zohopulse.volley.DeleteTaskParser;
import com.zoho.zohopulse.volley.DeleteTimeLogParser;
import com.zoho.zohopulse.volley.FavoriteManualsParser;
import com.zoho.zohopulse.volley.FeaturedManualsParser;
import com.zoho.zohopulse.volley.FollowingManualsParser;
import com.zoho.zohopulse.volley.GetGroupJoinRequestsParser;
import com.zoho.zohopulse.volley.GetTaskFollowersParser;
import com.zoho.zohopulse.volley.GroupManualsParser;
import com.zoho.zohopulse.volley.GroupsListMainModel;
import com.zoho.zohopulse.volley.ManualDashboardParser;
import com.zoho.zohopulse.volley.ModerationItemsParser;
import com.zoho.zohopulse.volley.MyFavouritesParser;
import com.zoho.zohopulse.volley.MyTasksCountParser;
import com.zoho.zohopulse.volley.OtherManualsParser;
import com.zoho.zohopulse.volley.RejectAllGroupJoinRequestParser;
import com.zoho.zohopulse.volley.RemoveTaskFollowersParser;
import com.zoho.zohopulse.volley.ReportedEntitiesMainModel;
import com.zoho.zohopulse.volley.RequestToJoinGroupModel;
import com.zoho.zohopulse.volley.SharedArticlesParser;
import com.zoho.zohopulse.volley.SharedBoardsParser;
import com.zoho.zohopulse.volley.TaskTimeSheetParser;
import com.zoho.zohopulse.volley.TasksIFollowParser;
import com.zoho.zohopulse.volley.TasksListingParser;
import com.zoho.zohopulse.volley.UpdateTimeLogParser;
import com.zoho.zohopulse.volley.UserPartitionsParser;
import com.zoho.zohopulse.volley.UserPartitionsWithCategoryParser;
import com.zoho.zohopulse.volley.UserScopeMetaDetailsModel;

import io.reactivex.Observable;
import io.reactivex.Single;


import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Tag;

import api.result.ApiResult;
import org.jetbrains.annotations.NotNull;

import app.partition2.PartitionHolder;
import partition.PartitionTypeResult;
import app.partition2.SavePartitionDetails;


public interface ApiInterface {

    /**
     * POSTs with nothing but query parameters, so Retrofit sends an empty request body and both
     * ids travel in the URL. Each returned Call runs only once, through execute or enqueue, so
     * retrying means calling clone on it first.
     */
    @POST("boardSections")
    @NotNull
    public Call<BoardSectionsOuterModel> boardSectionsApi(@Query("scopeID") String scopeID,
                                                          @Query("boardId") String boardId);

    /**
     * All ten date and time parts are primitive ints, so every one of them is always sent. A log
     * from 9:05 to 10:40 adds startHour=9&startMin=5&endHour=10&endMin=40, and the year, month and
     * date parts pass through unchanged beside them.
     */
    @POST("addTimeLog")
    @NotNull
    public Call<AddTimeLogParser> addTimeLog(@Query("scopeID") String scopeID,
                                             @Query("taskId") String taskId,
                                             @Query("userId") String userId,
                                             @Query("startYear") int startYear,
                                             @Query("startMonth") int startMonth,
                                             @Query("startDate") int startDate,
                                             @Query("startHour") int startHour,
                                             @Query("startMin") int startMin,
                                             @Query("endYear") int endYear,
                                             @Query("endMonth") int endMonth,
                                             @Query("endDate") int endDate,
                                             @Query("endHour") int endHour,
                                             @Query("endMin") int endMin);

    @POST("deleteTimeLog")
    @NotNull
    public Call<DeleteTimeLogParser> deleteTimeLog(@Tag String tag,
                                                   @Query("scopeID") String scopeID,
                                                   @Query("taskId") String taskId,
                                                   @Query("timeSheetId") String timeSheetId);

    /**
     * Uses the same ten primitive time parts as addTimeLog, and all of them are always sent. The
     * entry is chosen by timeSheetId, so unlike addTimeLog there is no userId argument.
     */
    @POST("updateTimeLog")
    @NotNull
    public Call<UpdateTimeLogParser> updateTimeLog(@Query("scopeID") String scopeID,
                                                @Query("taskId") String taskId,
                                                @Query("timeSheetId") String timeSheetId,
                                                @Query("startYear") int startYear,
                                                @Query("startMonth") int startMonth,
                                                @Query("startDate") int startDate,
                                                @Query("startHour") int startHour,
                                                @Query("startMin") int startMin,
                                                @Query("endYear") int endYear,
                                                @Query("endMonth") int endMonth,
                                                @Query("endDate") int endDate,
                                                @Query("endHour") int endHour,
                                                @Query("endMin") int endMin);


    /**
     * A GET with fourteen query arguments, all object types, so each one passed as null is dropped
     * from the URL. A call with only scopeID and pageIndex set produces just those two keys. The
     * date range travels as six separate string parts: from and to, each split into date, month
     * and year.
     */
    @GET("tasksIFollow")
    @NotNull
    public Call<TasksIFollowParser> tasksIFollow(@Query("scopeID") String scopeID,
                                                 @Query("pageIndex") Integer pageIndex,
                                                 @Query("boardIds") String boardIds,
                                                 @Query("priorities") String priorities,
                                                 @Query("percentages") Integer percentages,
                                                 @Query("assignees") String assignees,
                                                 @Query("customFields") String customFields,
                                                 @Query("query") String query,
                                                 @Query("fromDate") String fromDate,
                                                 @Query("toDate") String toDate,
                                                 @Query("fromMonth") String fromMonth,
                                                 @Query("toMonth") String toMonth,
                                                 @Query("fromYear") String fromYear,
                                                 @Query("toYear") String toYear);

    /**
     * Reads the time sheet of one task. A null userId is omitted, leaving only scopeID and taskId
     * in the query.
     */
    @GET("taskTimeSheet")
    @NotNull
    public Call<TaskTimeSheetParser> taskTimeSheet(@Query("scopeID") String scopeID,
                                                   @Query("taskId") String taskId,
                                                   @Query("userId") String userId);

    /**
     * This is a Kotlin suspend signature seen from Java. Retrofit spots the trailing Continuation,
     * runs the GET as a coroutine and resumes cb with the converted FavoriteManualsParser body, or
     * with an HttpException for a non-2xx reply. The Object return is either that result or the
     * coroutine suspension marker, so a Java caller cannot simply cast it to the model.
     */
    @GET("favoriteManuals")
    @NotNull
    public Object getFavoriteManuals(@Query("scopeID") String scopeID,
                                                 @Query("pageIndex") Integer pageIndex,
                                                 @Query("searchByPartName") String searchByPartName, Continuation<? super FavoriteManualsParser> cb);


    /**
     * Fetches one custom authentication configuration by configurationId. A null id is left out of
     * the query, not sent as an empty value.
     */
    @GET("customAuthConfDetails")
    public Call<CustomAuthConfDetailsParser> getCustomAuthConfDetails(@Query("scopeID") String scopeID,
                                                                      @Query("configurationId") String configurationId);

    /**
     * The only query key in this interface spelled scopeId in that case, and it sits beside
     * scopeUrl. Either may be null and is then omitted, which clientPortalDetailsWithDefaults
     * relies on when it masks them.
     */
    @GET("clientPortalDetails")
     Call<ClientPortalDetailsModel> clientPortalDetails (@Query("scopeUrl") String scopeUrl,
                                                         @Query("scopeId") String scopeId);

    /**
     * The portal a sign-in URL or an authorization code belongs to (LoginActivity.fetchLoginAccount).
     * One of the two is given and the other is null; Retrofit leaves null queries out.
     */
    @GET("portalInfo")
    Call<model.PortalInfoResponse> fetchByUrl(@Query("url") String url, @Query("authcode") String authcode);


    /**
     * Has the same suspend shape and the same three queries as getFavoriteManuals, and resumes cb
     * with an OtherManualsParser body instead.
     */
    @GET("otherManuals")
    @NotNull
    public Object getOtherManuals(@Query("scopeID") String scopeID,
                                                 @Query("pageIndex") Integer pageIndex,
                                                 @Query("searchByPartName") String searchByPartName, Continuation<? super OtherManualsParser> cb);


    /**
     * Adds a limit query to the pageIndex paging. A null limit or a null searchByPartName is
     * dropped from the URL, while the other non-null values are percent-encoded into it.
     */
    @GET("sharedArticles")
    @NotNull
    public Object getSharedArticles(@Query("scopeID") String scopeID,
                                  @Query("pageIndex") Integer pageIndex,
                                  @Query("limit") Integer limit,
                                  @Query("searchByPartName") String searchByPartName, Continuation<? super SharedArticlesParser> cb);

    /**
     * The group can be given by partitionId, by partitionUrl or by both, and whichever is null is
     * left out. isAscSort is a boxed Boolean, so null omits the key while FALSE sends
     * isAscSort=false.
     */
    @GET("groupManuals")
    @NotNull
    public Object getGroupManuals(@Query("scopeID") String scopeID,
                                  @Query("partitionId") String partitionId,
                                  @Query("partitionUrl") String partitionUrl,
                                  @Query("pageIndex") Integer pageIndex,
                                  @Query("limit") Integer limit,
                                  @Query("sortBy") String sortBy,
                                  @Query("isAscSort") Boolean isAscSort,
                                  @Query("searchByPartName") String searchByPartName, Continuation<? super GroupManualsParser> cb);

    /**
     * includeChapters joins the paging and sort options. Like every boxed argument here it is sent
     * only when non-null, so Boolean.TRUE becomes includeChapters=true and null sends nothing.
     */
    @GET("getFollowingManuals")
    @NotNull
    public Object getFollowingManuals(@Query("scopeID") String scopeID,
                                  @Query("pageIndex") Integer pageIndex,
                                  @Query("limit") Integer limit,
                                  @Query("sortBy") String sortBy,
                                  @Query("isAscSort") Boolean isAscSort,
                                  @Query("includeChapters") Boolean includeChapters,
                                  @Query("searchByPartName") String searchByPartName, Continuation<? super FollowingManualsParser> cb);


    /**
     * Same three queries as getFavoriteManuals, resuming cb with a FeaturedManualsParser body.
     */
    @GET("featuredManuals")
    @NotNull
    public Object getFeaturedManuals(@Query("scopeID") String scopeID,
                                  @Query("pageIndex") Integer pageIndex,
                                  @Query("searchByPartName") String searchByPartName, Continuation<? super FeaturedManualsParser> cb);


    // Bits in i mark the arguments that fall back to their default value (null).
    public abstract class ApiInterfaceDefaults {
        /**
         * Mirrors a Kotlin default-argument bridge. Bit value 1 of i resets scopeUrl and bit value
         * 2 resets scopeId to null before the real call. With i = 3 both are nulled and the GET
         * goes out with no query at all; with i = 2 only scopeUrl survives; any other bits are
         * ignored.
         */
        public static Call clientPortalDetailsWithDefaults(ApiInterface inst, String scopeUrl, String scopeId, int i, Object obj) {
            // A non-null obj is refused with UnsupportedOperationException, so callers must pass
            // null for it.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: clientPortalDetails");
            }
            // Bit value 1 stands for the first argument. Nulling it makes Retrofit omit the
            // scopeUrl query entirely.
            if (!((i & 1) == 0)) {
                scopeUrl = null;
            }
            // Tested independently of bit 1, so both resets can apply in one call.
            if (!((i & 2) == 0)) {
                scopeId = null;
            }
            // Delegates to the given proxy with the possibly nulled arguments. The returned Call
            // has not run yet; the caller still executes or enqueues it.
            return inst.clientPortalDetails(scopeUrl, scopeId);
        }

        /**
         * Only channelId, the third argument, has a default. Bit value 4 nulls it, so i = 4 sends
         * just scopeID and partitionId. Bits 1 and 2 are never tested here, so scopeID and
         * partitionId always pass through as given.
         */
        public static Object partitionMembersWithDefaults(ApiInterface inst, String scopeID, String partitionId, String channelId, Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: partitionMembers");
            }
            // Value 4 matches the third argument position, just as 1 and 2 match the first and
            // second positions in the method above.
            if (!((i & 4) == 0)) {
                channelId = null;
            }
            // The Continuation is handed through untouched, so the return is whatever the suspend
            // method yields: its result or the suspension marker.
            return inst.partitionMembers(scopeID, partitionId, channelId, continuation);
        }
    }


    /**
     * Lists tasks that could be linked to taskId, one page per pageIndex. A null pageIndex is
     * omitted from the query.
     */
    @GET("taskLinkSuggestion")
    @NotNull
    public Call<TaskLinkSuggestionMainModel> getTaskLinkSuggestion(@Query("scopeID") String scopeID,
                                                                   @Query("taskId") String taskId,
                                                                   @Query("pageIndex") Integer pageIndex);

    /**
     * Here the task is named by a streamId query, while the follower add and remove calls below
     * name it by taskId.
     */
    @GET("getTaskFollowers")
    @NotNull
    public Call<GetTaskFollowersParser> getTaskFollowers(@Query("scopeID") String scopeID,
                                                         @Query("streamId") String streamId);

    /**
     * Removes one memberId per call. It shares its three query keys with addTaskFollower and
     * differs only in path and result model.
     */
    @POST("removeTaskFollower")
    @NotNull
    public Call<RemoveTaskFollowersParser> removeTaskFollower(@Query("scopeID") String scopeID,
                                                              @Query("taskId") String taskId,
                                                              @Query("memberId") String memberId);

    /**
     * Counterpart of removeTaskFollower, with the same scopeID, taskId and memberId keys.
     */
    @POST("addTaskFollower")
    @NotNull
    public Call<AddTaskFollowersParser> addTaskFollower(@Query("scopeID") String scopeID,
                                                        @Query("taskId") String taskId,
                                                        @Query("memberId") String memberId);

    /**
     * Returns a cold RxJava Observable: the POST is issued on each subscribe, then the Observable
     * emits one DeleteTaskLinkModel and completes, or signals an HttpException for a non-2xx
     * status. The Retrofit instance must have an RxJava 2 call adapter factory for this return
     * type.
     */
    @POST("deleteTaskLink")
    @NotNull
    public Observable<DeleteTaskLinkModel> deleteTaskLinkApi(@Query("scopeID") String scopeID,
                                                             @Query("parentTaskId") String parentTaskId,
                                                             @Query("childTaskId") String childTaskId);

    /**
     * The third argument is sent under the key parentTaskIds whatever its Java name is, so the
     * value passed here fills the parent list.
     */
    @POST("addParentDependency")
    @NotNull
    public Call<AddParentDependencyModel> addParentDependency(@Query("scopeID") String scopeID,
                                                              @Query("taskId") String taskId,
                                                              @Query("parentTaskIds") String childTaskId);


    /**
     * Links tasks by a parentTaskId and childTaskId pair, the same two keys deleteTaskLinkApi
     * takes to remove the link.
     */
    @POST("addTaskLink")
    @NotNull
    public Call<AddTaskLinkModel> addTaskLink(@Query("scopeID") String scopeID,
                                              @Query("parentTaskId") String parentTaskId,
                                              @Query("childTaskId") String childTaskId);

    /**
     * Here the third argument fills childTaskIds, which mirrors addParentDependency.
     */
    @POST("addChildDependency")
    @NotNull
    public Call<AddChildDependencyModel> addChildDependency(@Query("scopeID") String scopeID,
                                                            @Query("taskId") String taskId,
                                                            @Query("childTaskIds") String childTaskId);

    /**
     * Sends nothing but scopeID, so there is no paging and no filter.
     */
    @POST("myTasksCount")
    @NotNull
    public Call<MyTasksCountParser> myTasksCount(@Query("scopeID") String scopeID);

    /**
     * Names the post by streamId; broadcastUserDetails below takes the same two keys but uses GET.
     */
    @POST("startBroadcast")
    @NotNull
    Call<StartBroadcastParser> startBroadcast(@Query("scopeID") String scopeID,
                                              @Query("streamId") String streamId);

    @GET("broadcastUserDetails")
    @NotNull
    Call<BroadcastUserDetailsParser> broadcastUserDetails(@Query("scopeID") String scopeID,
                                                          @Query("streamId") String streamId);

    /**
     * Observable<Object> means the body is converted to a plain Object by whichever converter the
     * Retrofit instance uses, so callers must inspect its shape themselves.
     */
    @GET("leftMenuSecondaryTabs")
    @NotNull
    Observable<Object> leftMenuSecondaryTabsApi(@Query("scopeID") String scopeID);

    /**
     * A null favouriteItemType is dropped from the query, leaving only scopeID.
     */
    @GET("myFavourites")
    @NotNull
    Call<MyFavouritesParser> getMyFavorites(@Query("scopeID") String scopeID,
                                            @Query("favouriteItemType") String favouriteItemType);

    /**
     * Pages the allTasks endpoint by pageIndex but parses the reply with MyFavouritesParser, the
     * same model getMyFavorites returns.
     */
    @GET("allTasks")
    @NotNull
    Call<MyFavouritesParser> getAllTasks(@Query("scopeID") String scopeID,
                                         @Query("pageIndex") Integer pageIndex);

    /**
     * Relative paths resolve against the base URL, so v1/myBoards here and myBoards below reach
     * two different endpoints. Both take the same single query and parse into MyBoardsParser.
     */
    @POST("v1/myBoards")
    @NotNull
    Call<MyBoardsParser> myBoardsApi(@Query("scopeID") String scopeID);

    @POST("myBoards")
    @NotNull
    Call<MyBoardsParser> myBoardsApiWithoutCategories(@Query("scopeID") String scopeID);

    /**
     * Undoes markAsMustReadApi using only the post's streamId. Neither the button text nor the
     * color is sent.
     */
    @POST("unMarkAsMustRead")
    @NotNull
    Call<MarkAsMustReadParser> unMarkAsMustReadApi(@Query("scopeID") String scopeID,
                                                   @Query("streamId") String streamId);

    /**
     * color is a primitive int written with Integer.toString, so it is always sent and a value
     * with the top bit set goes out negative; for example, 0xFFFF0000 is sent as color=-65536.
     * buttonText and description are percent-encoded into the query string.
     */
    @POST("markAsMustRead")
    @NotNull
    Call<MarkAsMustReadParser> markAsMustReadApi(@Query("scopeID") String scopeID,
                                                 @Query("streamId") String streamId,
                                                 @Query("buttonText") String buttonText,
                                                 @Query("color") int color,
                                                 @Query("description") String description);

    /**
     * Shares its five created-prefixed time keys and its UpdateScheduledPostTimeParser result with
     * updateScheduledPostTimeApi. Every time part is a primitive int and is always sent.
     */
    @POST("setPostReminder")
    @NotNull
    Call<UpdateScheduledPostTimeParser> setPostReminderApi(@Query("scopeID") String scopeID,
                                                           @Query("streamId") String streamId,
                                                           @Query("createdYear") int year,
                                                           @Query("createdMonth") int month,
                                                           @Query("createdDate") int date,
                                                           @Query("createdHour") int hour,
                                                           @Query("createdMin") int min);

    /**
     * Same query layout and result model as setPostReminderApi, under a different path.
     */
    @POST("updateScheduledPostTime")
    @NotNull
    Call<UpdateScheduledPostTimeParser> updateScheduledPostTimeApi(@Query("scopeID") String scopeID,
                                                                   @Query("streamId") String streamId,
                                                                   @Query("createdYear") int year,
                                                                   @Query("createdMonth") int month,
                                                                   @Query("createdDate") int date,
                                                                   @Query("createdHour") int hour,
                                                                   @Query("createdMin") int min);

    /**
     * isSelfReminder is a primitive boolean, so it is always sent as true or false. The reminder
     * time uses rem-prefixed keys, and the day key is remDay where the post scheduling calls use
     * createdDate.
     */
    @POST("setTaskReminder")
    @NotNull
    Call<SetTaskReminderParser> setTaskReminderApi(@Query("scopeID") String scopeID,
                                                   @Query("taskId") String taskId,
                                                   @Query("isSelfReminder") boolean isSelfReminder,
                                                   @Query("remYear") int year,
                                                   @Query("remMonth") int month,
                                                   @Query("remDay") int day,
                                                   @Query("remHour") int hour,
                                                   @Query("remMin") int min);

    /**
     * Clears the task's reminder using just the task id; no time parts are needed.
     */
    @POST("deleteTaskReminder")
    @NotNull
    Call<DeleteTaskReminderParser> deleteTaskReminderApi(@Query("scopeID") String scopeID,
                                                         @Query("taskId") String taskId);

    /**
     * markAsReadLaterApi and unMarkAsReadLaterApi take identical queries and share
     * MarkAsReadLaterParser.
     */
    @POST("markAsReadLater")
    @NotNull
    Call<MarkAsReadLaterParser> markAsReadLaterApi(@Query("scopeID") String scopeID,
                                                   @Query("streamId") String streamId);

    @POST("unMarkAsReadLater")
    @NotNull
    Call<MarkAsReadLaterParser> unMarkAsReadLaterApi(@Query("scopeID") String scopeID,
                                                     @Query("streamId") String streamId);

    /**
     * Another cold Observable, so every subscription issues a fresh POST and gets its own count.
     */
    @POST("scheduledEntitiesCount")
    @NotNull
    Observable<ScheduledEntitiesCountParser> scheduledEntitiesCountApi(@Query("scopeID") String scopeID);

    /**
     * Form-encoded POST: each map entry becomes one field of the body instead of a URL query, and
     * scopeID must be put inside the map because there is no separate argument for it. Retrofit
     * rejects a null map, key or value with IllegalArgumentException, so an absent option has to
     * be left out of the map rather than set to null.
     */
    @FormUrlEncoded
    @POST("v1/singleStream")
    @NotNull
    Call<SingleStreamParser> singleStreamWithUrlApi(@FieldMap HashMap<String, String> params);

    /**
     * Same path, encoding, map rule and model as singleStreamWithUrlApi. The two methods differ
     * only in name, so the map contents alone decide what is fetched.
     */
    @FormUrlEncoded
    @POST("v1/singleStream")
    @NotNull
    Call<SingleStreamParser> singleStreamApi(@FieldMap HashMap<String, String> params);

    /**
     * The bookmark and unbookmark calls take the same two keys and share BookmarkStreamParser.
     */
    @POST("bookmarkStream")
    @NotNull
    Call<BookmarkStreamParser> bookmarkStreamApi(@Query("scopeID") String scopeID,
                                                 @Query("streamId") String streamId);

    @POST("unbookmarkStream")
    @NotNull
    Call<BookmarkStreamParser> unbookmarkStreamApi(@Query("scopeID") String scopeID,
                                                   @Query("streamId") String streamId);

    /**
     * Disabling and enabling notifications for a post use the same two keys and share
     * EnableStreamNotificationParser.
     */
    @POST("disableStreamNotification")
    @NotNull
    Call<EnableStreamNotificationParser> disableStreamNotificationApi(@Query("scopeID") String scopeID,
                                                                      @Query("streamId") String streamId);

    @POST("enableStreamNotification")
    @NotNull
    Call<EnableStreamNotificationParser> enableStreamNotificationApi(@Query("scopeID") String scopeID,
                                                                     @Query("streamId") String streamId);

    /**
     * enablePollAPI and disablePollAPI differ only in path and share EnablePollParser.
     */
    @POST("enablePoll")
    @NotNull
    Call<EnablePollParser> enablePollAPI(@Query("scopeID") String scopeID,
                                         @Query("streamId") String streamId);

    @POST("disablePoll")
    @NotNull
    Call<EnablePollParser> disablePollAPI(@Query("scopeID") String scopeID,
                                          @Query("streamId") String streamId);

    /**
     * Turning anonymous comments on and off uses the same two keys and shares
     * EnableAnonymousCommentsParser.
     */
    @POST("enableAnonymousComments")
    @NotNull
    Call<EnableAnonymousCommentsParser> enableAnonymousComments(@Query("scopeID") String scopeID,
                                                                @Query("streamId") String streamId);

    @POST("disableAnonymousComments")
    @NotNull
    Call<EnableAnonymousCommentsParser> disableAnonymousComments(@Query("scopeID") String scopeID,
                                                                 @Query("streamId") String streamId);

    /**
     * followStreamApi and unfollowStreamApi share FollowStreamParser.
     */
    @POST("followStream")
    @NotNull
    Call<FollowStreamParser> followStreamApi(@Query("scopeID") String scopeID,
                                             @Query("streamId") String streamId);

    @POST("unfollowStream")
    @NotNull
    Call<FollowStreamParser> unfollowStreamApi(@Query("scopeID") String scopeID,
                                               @Query("streamId") String streamId);

    @POST("markStreamAsRead")
    @NotNull
    Call<MarkStreamAsReadParser> markStreamAsRead(@Query("scopeID") String scopeID,
                                                  @Query("streamId") String streamId);

    /**
     * likeType is a primitive int and is always sent, while unlikeStream below needs no type. Post
     * likes and comment likes both parse into LikeCommentParser.
     */
    @POST("likeStream")
    @NotNull
    Call<LikeCommentParser> likeStream(@Query("scopeID") String scopeID,
                                       @Query("streamId") String streamId,
                                       @Query("likeType") int likeType);

    @POST("unlikeStream")
    @NotNull
    Call<LikeCommentParser> unlikeStream(@Query("scopeID") String scopeID,
                                         @Query("streamId") String streamId);

    /**
     * Comment likes are keyed by commentId alone, so the post itself is not named.
     */
    @POST("unlikeComment")
    @NotNull
    Call<LikeCommentParser> unlikeComment(@Query("scopeID") String scopeID,
                                          @Query("commentId") String commentId);

    /**
     * Four optional switches, each dropped when null. For example, setting only isThread to TRUE
     * gives scopeID, streamId and isThread=true. The read is made as a POST, so an empty body
     * accompanies the query.
     */
    @POST("allComments")
    @NotNull
    Call<AllCommentsParser> allComments(@Query("scopeID") String scopeID,
                                        @Query("streamId") String streamId,
                                        @Query("isThread") Boolean isThread,
                                        @Query("isRecent") Boolean isRecent,
                                        @Query("commentType") String commentType,
                                        @Query("isActivities") Boolean isActivities);

    /**
     * isSelected is a primitive boolean, so both true and false are always sent, one optionId per
     * call. Call<Object> leaves the body's shape to the configured converter.
     */
    @POST("addVoting")
    @NotNull
    Call<Object> addVoting(@Query("scopeID") String scopeID,
                           @Query("streamId") String streamId,
                           @Query("optionId") String optionId,
                           @Query("isSelected") boolean isSelected);

    /**
     * Mirrors likeStream for a comment: the commentId plus an always-sent int likeType.
     */
    @POST("likeComment")
    @NotNull
    Call<LikeCommentParser> likeComment(@Query("scopeID") String scopeID,
                                        @Query("commentId") String commentId,
                                        @Query("likeType") int likeType);

    /**
     * deleteComment and deleteUnapprovedComment send identical queries and share
     * DeleteCommentParser; only the path differs.
     */
    @POST("deleteComment")
    @NotNull
    Call<DeleteCommentParser> deleteComment(@Query("scopeID") String scopeID,
                                            @Query("commentId") String commentId);

    @POST("deleteUnapprovedComment")
    @NotNull
    Call<DeleteCommentParser> deleteUnapprovedComment(@Query("scopeID") String scopeID,
                                                      @Query("commentId") String commentId);

    /**
     * Needs both the post and the comment, unlike the other comment calls, which take commentId
     * alone.
     */
    @POST("updateBestComment")
    @NotNull
    Call<BestCommentParser> updateBestComment(@Query("scopeID") String scopeID,
                                              @Query("streamId") String streamId,
                                              @Query("commentId") String commentId);

    /**
     * Unpins by commentId alone.
     */
    @POST("unPinComment")
    @NotNull
    Call<UnPinCommentParser> unPinComment(@Query("scopeID") String scopeID,
                                          @Query("commentId") String commentId);

    /**
     * The form body is built from params, under the same null-free map rule as
     * singleStreamWithUrlApi; scopeID has to be in the map.
     */
    @FormUrlEncoded
    @POST("unPinPost")
    @NotNull
    Call<Object> unPinPostApi(@FieldMap HashMap<String, String> params);

    /**
     * A GET that returns the same AllCommentsParser model as the POST allComments.
     */
    @GET("streamPrivateComments")
    @NotNull
    Call<AllCommentsParser> streamPrivateComments(@Query("scopeID") String scopeID,
                                                  @Query("streamId") String streamId);

    /**
     * streamId, commentId and articleId are all optional, and each null one is dropped. The caller
     * sets whichever identifies the content.
     */
    @GET("detectContentLanguage")
    @NotNull
    Call<TranslateModel> detectContentLanguage(@Query("scopeID") String scopeID,
                                               @Query("streamId") String streamId,
                                               @Query("commentId") String commentId,
                                               @Query("articleId") String articleId);

    /**
     * Same path, keys and Call<Object> result as translateArticleContent below; the two methods
     * differ only in name.
     */
    @GET("translateContent")
    @NotNull
    Call<Object> translateContent(@Query("scopeID") String scopeID,
                                  @Query("streamId") String streamId,
                                  @Query("commentId") String commentId,
                                  @Query("articleId") String articleId,
                                  @Query("language") String language);

    /**
     * Identical to translateContent in path and queries, so what is translated depends only on
     * which id arguments are non-null.
     */
    @GET("translateContent")
    @NotNull
    Call<Object> translateArticleContent(@Query("scopeID") String scopeID,
                                         @Query("streamId") String streamId,
                                         @Query("commentId") String commentId,
                                         @Query("articleId") String articleId,
                                         @Query("language") String language);

    /**
     * Sends the article id and zipPassword as query parameters and parses the reply into
     * ExportModel.
     */
    @POST("exportArticleAsPDF")
    @NotNull
    Call<ExportModel> exportArticleAsPDF(@Query("scopeID") String scopeID,
                                         @Query("articleId") String articleId,
                                         @Query("zipPassword") String zipPassword);

    /**
     * Takes only scopeID; userPartitionWithCategory adds a partitionType filter.
     */
    @GET("userPartitions")
    @NotNull
    Call<UserPartitionsParser> userPartitions(@Query("scopeID") String scopeID);

    /**
     * partitionType is boxed, so null omits it and the query carries scopeID alone.
     */
    @GET("userPartitionsWithCategory")
    @NotNull
    Call<UserPartitionsWithCategoryParser> userPartitionWithCategory(@Query("scopeID") String scopeID,
                                                                     @Query("partitionType") Integer partitionType);


    /**
     * ismanageapps is a primitive boolean, so false is still sent explicitly as
     * ismanageapps=false.
     */
    @POST("getGroupTabs")
    @NotNull
    Call<GetGroupTabsParser> getGroupTabsApi(@Query("scopeID") String scopeID,
                                             @Query("partitionId") String partitionId,
                                             @Query("ismanageapps") boolean ismanageapps);

    /**
     * Lists members by partitionId with a plain Call; partitionMembers further down is the suspend
     * variant with a channelId.
     */
    @POST("groupMembers")
    @NotNull
    Call<GroupMembersParser> groupMembersApi(@Query("scopeID") String scopeID,
                                             @Query("partitionId") String partitionId);

    /**
     * A GET keyed by partitionId, unlike the POST lookups around it.
     */
    @GET("infoAboutPartition")
    @NotNull
    Call<InfoAboutPartitionParser> infoAboutPartitionApi(@Query("scopeID") String scopeID,
                                                         @Query("partitionId") String partitionId);

    /**
     * joinGroupApi and leaveGroupApi take the same two keys and differ in path and model.
     */
    @POST("joinGroup")
    @NotNull
    Call<JoinGroupParser> joinGroupApi(@Query("scopeID") String scopeID,
                                       @Query("partitionId") String partitionId);

    @POST("leaveGroup")
    @NotNull
    Call<LeaveGroupParser> leaveGroupApi(@Query("scopeID") String scopeID,
                                         @Query("partitionId") String partitionId);

    /**
     * All eleven queries are object types, so any argument passed as null is dropped from the URL.
     * dayOfWeek is the only string among the nine schedule fields; the rest are Integers.
     */
    @POST("addTaskRepetition")
    @NotNull
    Call<AddTaskRepetitionParser> addTaskRepetitionApi(@Query("scopeID") String scopeID,
                                                       @Query("streamId") String streamId, @Query("frequency") Integer frequency, @Query("howOftenRepetition") Integer howOftenRepetition,
                                                       @Query("dayOfWeek") String dayOfWeek, @Query("dayOfMonth") Integer dayOfMonth, @Query("monthOfYear") Integer monthOfYear,
                                                       @Query("repeatEndYear") Integer repeatEndYear, @Query("repeatEndMonth") Integer repeatEndMonth, @Query("repeatEndDate") Integer repeatEndDate,
                                                       @Query("repeatWeekType") Integer repeatWeekType);

    /**
     * Removes the repetition using only the streamId.
     */
    @POST("deleteTaskRepetition")
    @NotNull
    Call<DeleteTaskRepetitionParser> deleteTaskRepetitionApi(@Query("scopeID") String scopeID,
                                                             @Query("streamId") String streamId);

    /**
     * Same eleven keys and types as addTaskRepetitionApi under another path, with the same rule
     * that null values are left out.
     */
    @POST("updateTaskRepetition")
    @NotNull
    Call<UpdateTaskRepetitionParser> updateTaskRepetitionApi(@Query("scopeID") String scopeID,
                                                             @Query("streamId") String streamId, @Query("frequency") Integer frequency, @Query("howOftenRepetition") Integer howOftenRepetition,
                                                             @Query("dayOfWeek") String dayOfWeek, @Query("dayOfMonth") Integer dayOfMonth, @Query("monthOfYear") Integer monthOfYear,
                                                             @Query("repeatEndYear") Integer repeatEndYear, @Query("repeatEndMonth") Integer repeatEndMonth, @Query("repeatEndDate") Integer repeatEndDate,
                                                             @Query("repeatWeekType") Integer repeatWeekType);

    /**
     * Fetches meta details for the scope from scopeID alone.
     */
    @GET("userScopeMetaDetails")
    @NotNull
    Call<UserScopeMetaDetailsModel> userScopeMetaDetails(@Query("scopeID") String scopeID);

    /**
     * A cold Observable, like deleteTaskLinkApi, so nothing is sent until a subscriber arrives.
     */
    @POST("removeTaskTag")
    @NotNull
    Observable<RemoveTaskTagParser> removeTaskTagApi(@Query("scopeID") String scopeID,
                                                     @Query("streamId") String streamId,
                                                     @Query("tagId") String tagId);

    /**
     * Both flags are boxed, so a null one is left out. fileName is percent-encoded into the query
     * string.
     */
    @POST("updateAttachFileName")
    @NotNull
    Call<RenameModel> updateAttachFileName(@Query("scopeID") String scopeID,
                                           @Query("fileId") String fileId,
                                           @Query("fileName") String fileName,
                                           @Query("isTempAttachment") Boolean isTempAttachment,
                                           @Query("isCommentAttachment") Boolean isCommentAttachment);

    /**
     * Parses with DeleteTaskParser, the same model deleteStream uses.
     */
    @POST("deleteStreamFile")
    @NotNull
    Call<DeleteTaskParser> deleteStreamFile(@Query("scopeID") String scopeID,
                                            @Query("fileId") String fileId);

    /**
     * Reads preferences with scopeID alone and returns the same AccountPrefModel that
     * saveAccountPreferences returns.
     */
    @POST("getAccountPreferences")
    @NotNull
    Call<AccountPrefModel> getAccountPreferences(@Query("scopeID") String scopeID);

    /**
     * The key is spelled userid here, unlike the userId used elsewhere; query keys go out exactly
     * as written in the annotation.
     */
    @POST("saveAccountPreferences")
    @NotNull
    Call<AccountPrefModel> saveAccountPreferences(@Query("scopeID") String scopeID,
                                                  @Query("userid") String userid,
                                                  @Query("language") String language);

    /**
     * Cold Observable<Object>; the reply's shape depends on the configured converter.
     */
    @POST("moderationCount")
    @NotNull
    Observable<Object> moderationCountApi(@Query("scopeID") String scopeID);

    /**
     * manualEnabledGroups is sent as one string. groupIndex is boxed and dropped when null.
     */
    @POST("getManualDashboard")
    @NotNull
    Call<ManualDashboardParser> getManualDashboard(@Query("scopeID") String scopeID,
                                                   @Query("groupIndex") Integer groupIndex,
                                                   @Query("manualEnabledGroups") String manualEnabledGroups);

    /**
     * appType is a String here but an Integer in getAppEnabledGroups; either way it is written
     * into the query with toString.
     */
    @GET("appLeftMenu")
    @NotNull
    Call<AppLeftMenuParser> appLeftMenu(@Query("scopeID") String scopeID,
                                        @Query("appType") String appType);


    /**
     * modifiedTime is passed as a string, and a null value omits it, leaving only scopeID.
     */
    @POST("moderationItems")
    @NotNull
    Call<ModerationItemsParser> getModerationItems(@Query("scopeID") String scopeID,
                                                   @Query("modifiedTime") String modifiedTime);

    /**
     * Suspend signature whose cb resumes with a ReportedEntitiesMainModel body or an exception.
     */
    @POST("reportedEntities")
    @NotNull
    public Object getReportedEntities(@Query("scopeID") String scopeID,
                                   @Query("type") String type,
                                   @Query("pageIndex") Integer pageIndex,
                                   Continuation<? super ReportedEntitiesMainModel> cb);

    /**
     * Continuation<Object> means the reply is converted to whatever Object the converter produces,
     * not a typed model.
     */
    @POST("reportedEntity")
    @NotNull
    public Object reportedEntity(@Query("scopeID") String scopeID,
                                                     @Query("itemId") String itemId,
                                                     @Query("type") String type,
                                                     @Query("pageIndex") Integer pageIndex,
                                                     Continuation<Object> cb);


    /**
     * itemId plus type identify the reported entity. deleteReportedEntity, approveReportedEntity
     * and canAllowReportSpam all send exactly these three keys.
     */
    @POST("deleteReportedEntity")
    @NotNull
    public Call<Object> deleteReportedEntity(@Query("scopeID") String scopeID,
                                             @Query("itemId") String itemId,
                                             @Query("type") String type);

    @POST("approveReportedEntity")
    @NotNull
    public Call<Object> approveReportedEntity(@Query("scopeID") String scopeID,
                                              @Query("itemId") String itemId,
                                              @Query("type") String type);

    @POST("canAllowReportSpam")
    @NotNull
    public Call<Object> canAllowReportSpam(@Query("scopeID") String scopeID,
                                           @Query("itemId") String itemId,
                                           @Query("type") String type);

    /**
     * message travels percent-encoded in the URL query, not in a request body.
     */
    @POST("reportEntity")
    @NotNull
    public Call<Object> reportEntity(@Query("scopeID") String scopeID,
                                     @Query("itemId") String itemId,
                                     @Query("type") String type,
                                     @Query("message") String message);

    /**
     * blockUser and unBlockUser take the same two keys and both return an untyped Call<Object>.
     */
    @POST("blockUser")
    @NotNull
    public Call<Object> blockUser(@Query("scopeID") String scopeID,
                                  @Query("userId") String userId);

    @POST("unblockUser")
    @NotNull
    public Call<Object> unBlockUser(@Query("scopeID") String scopeID,
                                    @Query("userId") String userId);

    /**
     * The only PUT in this interface. Its userId argument fills the plural key userIds, and the
     * boxed isFromReport is dropped when null.
     */
    @PUT("manageUsersInNetwork")
    @NotNull
    public Call<Object> manageUsersInNetwork(@Query("scopeID") String scopeID,
                                             @Query("userIds") String userId,
                                             @Query("actionType") String actionType,
                                             @Query("isFromReport") Boolean isFromReport);

    /**
     * Twenty-one queries, all object types, so an update sends only its non-null arguments. For
     * example, with only status set the URL carries scopeID, taskId and status. Due-date parts are
     * e-prefixed and start parts s-prefixed, and isClearDueDate and isClearStartDate are separate
     * keys from those parts.
     */
    @POST("updateTask")
    @NotNull
    public Call<UpdateTaskParser> updateTaskApi(@Query("scopeID") String scopeID,
                                                @Query("taskId") String taskId,
                                                @Query("status") String status,
                                                @Query("isCustom") Boolean isCustom,
                                                @Query("taskPriority") String taskPriority,
                                                @Query("title") String title,
                                                @Query("desc") String desc,
                                                @Query("eyear") Integer eyear,
                                                @Query("emonth") Integer emonth,
                                                @Query("edate") Integer edate,
                                                @Query("ehour") Integer ehour,
                                                @Query("eminute") Integer eminute,
                                                @Query("syear") Integer syear,
                                                @Query("smonth") Integer smonth,
                                                @Query("sdate") Integer sdate,
                                                @Query("shour") Integer shour,
                                                @Query("sminute") Integer sminute,
                                                @Query("isClearDueDate") Boolean isClearDueDate,
                                                @Query("isClearStartDate") Boolean isClearStartDate,
                                                @Query("removeAssigneeId") String removeAssigneeId,
                                                @Query("assigneeId") String assigneeId);

    /**
     * isStop is boxed, so a null value sends only scopeID and taskId.
     */
    @POST("addTaskTimer")
    @NotNull
    public Call<AddTaskTimerParser> addTaskTimer(@Query("scopeID") String scopeID,
                                                 @Query("taskId") String taskId,
                                                 @Query("isStop") Boolean isStop);

    /**
     * Unlike deleteStream, which uses DeleteTaskParser, this parses into GeneralApiResponseParser.
     */
    @POST("deleteTask")
    @NotNull
    public Call<GeneralApiResponseParser> deleteTask(@Query("scopeID") String scopeID,
                                                     @Query("taskId") String taskId);


    /**
     * lockStreamApi and unlockStreamApi send identical queries and share LockStreamParser.
     */
    @POST("lockStream")
    @NotNull
    Call<LockStreamParser> lockStreamApi(@Query("scopeID") String scopeID,
                                         @Query("streamId") String streamId);

    @POST("unlockStream")
    @NotNull
    Call<LockStreamParser> unlockStreamApi(@Query("scopeID") String scopeID,
                                           @Query("streamId") String streamId);

    /**
     * Shares DeleteTaskParser with deleteStreamFile.
     */
    @POST("deleteStream")
    @NotNull
    Call<DeleteTaskParser> deleteStream(@Query("scopeID") String scopeID,
                                        @Query("streamId") String streamId);

    /**
     * One page per pageIndex; a null pageIndex omits it.
     */
    @POST("checklistsAssignedToMe")
    @NotNull
    Call<ChecklistsAssignedToMeParser> checklistsAssignedToMe(@Query("scopeID") String scopeID,
                                                              @Query("pageIndex") Integer pageIndex);

    /**
     * The plural key partitionIds takes a single string value, and pageIndex pages the result.
     */
    @GET("getGroupJoinRequests")
    @NotNull
    Call<GetGroupJoinRequestsParser> getGroupJoinRequests(@Query("scopeID") String scopeID,
                                                          @Query("partitionIds") String partitionIds,
                                                          @Query("pageIndex") Integer pageIndex);

    /**
     * Accepting and deleting one join request both need the group's partitionId and the requesting
     * userId.
     */
    @POST("acceptGroupJoinRequest")
    @NotNull
    Call<AcceptGroupJoinRequestParser> acceptGroupJoinRequest(@Query("scopeID") String scopeID,
                                                              @Query("partitionId") String partitionId,
                                                              @Query("userId") String userId);

    @POST("deleteGroupJoinRequest")
    @NotNull
    Call<DeleteGroupJoinRequestParser> deleteGroupJoinRequest(@Query("scopeID") String scopeID,
                                                              @Query("partitionId") String partitionId,
                                                              @Query("userId") String userId);

    /**
     * The Java name says delete, but the path is rejectAllGroupJoinRequest, and the server sees
     * only the path.
     */
    @POST("rejectAllGroupJoinRequest")
    @NotNull
    Call<RejectAllGroupJoinRequestParser> deleteAllGroupJoinRequest(@Query("scopeID") String scopeID,
                                                                    @Query("partitionIds") String partitionIds);

    /**
     * Like the reject-all call, it takes the groups as one partitionIds string.
     */
    @POST("acceptAllGroupJoinRequest")
    @NotNull
    Call<AcceptAllGroupJoinRequestParser> acceptAllGroupJoinRequest(@Query("scopeID") String scopeID,
                                                                    @Query("partitionIds") String partitionIds);

    /**
     * Despite the get prefix, this is a POST to cancelGroupJoinRequest.
     */
    @POST("cancelGroupJoinRequest")
    @NotNull
    Call<CancelGroupJoinRequest> getCancelGroupJoinRequest(@Query("scopeID") String scopeID,
                                                           @Query("partitionId") String partitionId);

    /**
     * Despite the get prefix, this is a POST that sends the join request.
     */
    @POST("requestToJoinGroup")
    @NotNull
    Call<RequestToJoinGroupModel> getRequestToJoinGroup(@Query("scopeID") String scopeID,
                                                        @Query("partitionId") String partitionId);

    /**
     * Eleven queries; the six Boolean flags are boxed and dropped when null. userIds is one
     * string, and fileId is omitted when null.
     */
    @POST("addGroup")
    @NotNull
    Call<AddGroupParser> getAddGroup(@Query("scopeID") String scopeID,
                                     @Query("name") String name,
                                     @Query("desc") String desc,
                                     @Query("userIds") String userIds,
                                     @Query("isPrivate") Boolean isPrivate,
                                     @Query("isOpenMembership") Boolean isOpenMembership,
                                     @Query("fileId") String fileId,
                                     @Query("createChannel") Boolean createChannel,
                                     @Query("isRequestPublic") Boolean isRequestPublic,
                                     @Query("isRequestPrivate") Boolean isRequestPrivate,
                                     @Query("isNetworkGroup") Boolean isNetworkGroup);

    /**
     * publicGroups, discoverGroups and userGroups all parse into GroupsListMainModel. Two of them
     * take the same pair of boxed sort flags.
     */
    @POST("publicGroups")
    @NotNull
    Call<GroupsListMainModel> getPublicGroups(@Query("scopeID") String scopeID,
                                              @Query("isAscSort") Boolean isAscSort,
                                              @Query("isRecentSort") Boolean isRecentSort);

    /**
     * Only scopeID is sent, with no sort options.
     */
    @POST("discoverGroups")
    @NotNull
    Call<GroupsListMainModel> getDiscoverGroups(@Query("scopeID") String scopeID);

    @POST("userGroups")
    @NotNull
    Call<GroupsListMainModel> getUserGroups(@Query("scopeID") String scopeID,
                                            @Query("isAscSort") Boolean isAscSort,
                                            @Query("isRecentSort") Boolean isRecentSort);

    /**
     * appType is an Integer here, so null omits it.
     */
    @GET("appEnabledGroups")
    @NotNull
    Call<AppEnabledGroupsParser> getAppEnabledGroups(@Query("scopeID") String scopeID,
                                                     @Query("appType") Integer appType);

    /**
     * Pages shared boards by pageIndex, dropped when null.
     */
    @GET("sharedBoards")
    @NotNull
    Call<SharedBoardsParser> getSharedBoards(@Query("scopeID") String scopeID,
                                             @Query("pageIndex") Integer pageIndex);

    /**
     * Three boxed filters, each dropped when left null; pageIndex follows the same rule.
     */
    @POST("tasks")
    @NotNull
    Call<TasksListingParser> myTasks(@Query("scopeID") String scopeID,
                                     @Query("pageIndex") Integer pageIndex,
                                     @Query("noDueDateTasks") Boolean noDueDateTasks,
                                     @Query("isCompleted") Boolean isCompleted,
                                     @Query("isArchived") Boolean isArchived);

    /**
     * Sends no query at all, not even scopeID, and resumes cb with an ApiResult wrapping
     * AllScopesModel.
     */
    @POST("allScopes")
    @NotNull
    Object allScopesParser(Continuation<? super ApiResult<AllScopesModel>> cb);

    /**
     * partitionId and channelId are both passed, and either one may be null and is then dropped.
     * The suspend result wraps ChangeUserRoleInPartition in ApiResult.
     */
    @POST("changeUserRoleInPartition")
    @NotNull
    public Object changeUserRoleInPartition(@Query("scopeID") String scopeID,
                                            @Query("partitionId") String partitionID,
                                            @Query("channelId") String channelId,
                                            @Query("userId") String userId,
                                            @Query("role") String role,
                                            Continuation<? super ApiResult<ChangeUserRoleInPartition>> dispatcher);

    /**
     * The path is spelled removeuserfromPartition, and Retrofit sends it exactly as written.
     */
    @POST("removeuserfromPartition")
    @NotNull
    public Object removeUserFromPartition(@Query("scopeID") String scopeID,
                                          @Query("partitionId") String partitionID,
                                          @Query("channelId") String channelId,
                                          @Query("userId") String userId,
                                          Continuation<? super ApiResult<RemoveUserFromPartition>> dispatcher);

    /**
     * A plain Call rather than a suspend method, keyed by partitionId.
     */
    @POST("partitionPrivilegeOfUser")
    @NotNull
    public Call<PartitionPrivilegeOfUserParser> partitionPrivilegeOfUserApi(@Query("scopeID") String scopeID,
                                                                            @Query("partitionId") String partitionId);

    /**
     * Same partition and channel keys as removeUserFromPartition, resuming with an ApiResult of
     * GeneralApiResponseParser.
     */
    @POST("deletePartition")
    @NotNull
    public Object deletePartition(@Query("scopeID") String scopeID,
                                  @Query("partitionId") String partitionID,
                                  @Query("channelId") String channelId,
                                  Continuation<? super ApiResult<GeneralApiResponseParser>> dispatcher);


    /**
     * channelId can be defaulted to null through partitionMembersWithDefaults above, which then
     * leaves it out of the query.
     */
    @POST("partitionMembers")
    @NotNull
    public Object partitionMembers(@Query("scopeID") String scopeID,
                                   @Query("partitionId") String partitionID,
                                   @Query("channelId") String channelId,
                                   Continuation<? super ApiResult<PartitionMembersModel>> dispatcher);

    /**
     * Same three keys as partitionMembers, resuming with PartitionAdvancedInfoModel inside
     * ApiResult.
     */
    @POST("partitionAdvancedInfo")
    @NotNull
    public Object partitionAdvancedInfo(@Query("scopeID") String scopeID,
                                        @Query("partitionId") String partitionId,
                                        @Query("channelId") String channelId,
                                        Continuation<? super ApiResult<PartitionAdvancedInfoModel>> dispatcher);


    /**
     * Takes no channelId; the result wraps PartitionHolder.
     */
    @POST("partitionGeneralInfo")
    @NotNull
    public Object partitionGeneralInfo(@Query("scopeID") String scopeID,
                                       @Query("partitionId") String partitionId,
                                       Continuation<? super ApiResult<PartitionHolder>> dispatcher);

    /**
     * Keyed by partitionId alone, resuming with PartitionModerationDetails inside ApiResult.
     */
    @POST("partitionModerationDetails")
    @NotNull
    public Object partitionModerationDetails (@Query("scopeID") String scopeID,
                                              @Query("partitionId") String partitionId,
                                              Continuation<? super ApiResult<PartitionModerationDetails>> dispatcher);

    /**
     * The four flags are primitive booleans, so every one is always sent, false included. A caller
     * cannot leave one out to keep its current value.
     */
    @POST("updatePartitionType")
    @NotNull
    public Object updatePartitionType (@Query("scopeID") String scopeID,
                                       @Query("partitionId") String partitionId,
                                       @Query("channelId") String channelId,
                                       @Query("isClosed") boolean isClosed,
                                       @Query("isPrivate") boolean isPrivate,
                                       @Query("isRequestPublic") boolean isRequestPublic,
                                       @Query("isRequestPrivate") boolean isRequestPrivate,
                                       Continuation<? super ApiResult<PartitionTypeResult>> dispatcher);

    /**
     * Keyed by partitionId alone, resuming with PartitionPermissionDetailsModel inside ApiResult.
     */
    @POST("partitionPermissionDetails")
    @NotNull
    public Object partitionPermissionDetails (@Query("scopeID") String scopeID,
                                              @Query("partitionId") String partitionId,
                                              Continuation<? super ApiResult<PartitionPermissionDetailsModel>> dispatcher);

    /**
     * privilegeType fills the key partitionPermissionType. Both ints are primitive and always
     * sent, and userIds is one string.
     */
    @POST("addPartitionPermissionPrivilege")
    @NotNull
    public Object addPartitionPermissionPrivilege (@Query("scopeID") String scopeID,
                                                   @Query("partitionId") String partitionId,
                                                   @Query("partitionPermissionType") int privilegeType,
                                                   @Query("accessLevel") int accessLevel,
                                                   @Query("userIds") String userIds,
                                                   Continuation<? super ApiResult<GeneralApiResponseParser>> dispatcher);

    /**
     * The three flags fill the lowercase keys islock, isarchive and isdisable. Because they are
     * boxed, a null flag is left out, so one call can set a single status.
     */
    @POST("changePartitionStatus")
    @NotNull
    public Object changePartitionStatus (@Query("scopeID") String scopeID,
                                         @Query("partitionId") String partitionId,
                                         @Query("islock") Boolean islock,
                                         @Query("isarchive") Boolean isArchieve,
                                         @Query("isdisable") Boolean isDisableInApp,
                                         Continuation<? super ApiResult<GeneralApiResponseParser>> dispatcher);

    /**
     * isenable is a primitive boolean and always sent.
     */
    @POST("changeGroupModerationStatus")
    @NotNull
    public Object changeGroupModerationStatus (@Query("scopeID") String scopeID,
                                               @Query("partitionId") String partitionId,
                                               @Query("isenable") boolean isenable,
                                               Continuation<? super ApiResult<ChangeGroupModerationStatusModel>> dispatcher);

    /**
     * moderationType is an always-sent int, and the suspend result carries an untyped
     * ApiResult<Object>.
     */
    @POST("updateGroupModerationType")
    @NotNull
    public Object updateGroupModerationType (@Query("scopeID") String scopeID,
                                             @Query("partitionId") String partitionId,
                                             @Query("moderationType") int moderationType,
                                             Continuation<? super ApiResult<Object>> dispatcher);

    /**
     * A v2 path. version and streamLimit are primitive ints and always sent, while url, type and
     * modifiedTime go out only when non-null.
     */
    @POST("v2/partitionStreams")
    @NotNull
    public Call<PartitionStreamsParser> partitionStreamsApi(@Query("scopeID") String scopeID,
                                                            @Query("partitionId") String partitionId,
                                                            @Query("url") String url,
                                                            @Query("version") int version,
                                                            @Query("streamLimit") int streamLimit,
                                                            @Query("type") String type,
                                                            @Query("modifiedTime") String modifiedTime);

    // bagde related
    @GET("memberBadgeHistory")
    @NotNull
    Call<rewards.BadgeListModel> memberBadgeHistory(@Query("scopeID") String scopeID,
                                            @Query("memberId") String memberId,
                                            @Query("badgeId") String badgeId);

    /**
     * The reply's badges, unwrapped from its "memberBadges" key.
     */
    @GET("memberBadges")
    @NotNull
    Call<rewards.BadgeListModel> memberBadges(@Query("scopeID") String scopeID,
                                                         @Query("memberId") String memberId);

    /**
     * Single emits one converted body or an error. Like Observable, it needs the RxJava 2 call
     * adapter and issues the request on each subscribe.
     */
    @GET("directoryUserDetails")
    @NotNull
    Single<Object> directoryUserDetails(@Query("scopeID") String scopeID,
                                      @Query("pageIndex") Integer pageIndex);

    /**
     * The argument named userId fills the badgeMapId key.
     */
    @POST("revokeBadge")
    @NotNull
    Call<Object> revokeBadge(@Query("scopeID") String scopeID,
                                @Query("badgeMapId") String userId);

    /**
     * memberIds is one string, and the praise message is percent-encoded into the query. A null
     * partitionId is omitted.
     */
    @POST("rewardBadge")
    @NotNull
    Call<Object> rewardBadge(@Query("scopeID") String scopeID,
                                @Query("memberIds") String memberIds,
                                @Query("badgeId") String badgeId,
                                @Query("praiseMessage") String praiseMessage,
                                @Query("partitionId") String partitionId);

    /**
     * The badges the member can be rewarded, typed like memberBadges.
     */
    @GET("getMemberRewardableBadges")
    @NotNull
    Call<rewards.BadgeListModel> getMemberRewardableBadges(@Query("scopeID") String scopeID,
                                                              @Query("memberId") String memberId);


    /**
     * name and desc travel in the query string. A null channelId is dropped, and the result wraps
     * SavePartitionDetails in ApiResult.
     */
    @POST("savePartitionDetails")
    @NotNull
    Object savePartitionDetails (@Query("scopeID") String scopeID,
                                   @Query("partitionId") String partitionId,
                                   @Query("channelId") String channelId,
                                   @Query("name") String name,
                                   @Query("desc") String desc,
                                   Continuation<? super ApiResult<SavePartitionDetails>> dispatcher);

    /**
     * The range is given as day, month and year for the start and then the end, all primitive ints
     * and always sent. entities is omitted when null.
     */
    @POST("scheduledEntities")
    @NotNull
    Call<ScheduledEntitiesMainModel> callMyScheduleApi(@Query("scopeID") String scopeID,
                                                       @Query("sday") int sday,
                                                       @Query("smonth") int smonth,
                                                       @Query("syear") int syear,
                                                       @Query("eday") int eday,
                                                       @Query("emonth") int emonth,
                                                       @Query("eyear") int eyear,
                                                       @Query("entities") String entities);

    /**
     * Sends no scopeID: the network is described by name, url and desc, plus two primitive int
     * type codes that are always sent.
     */
    @POST("createNetwork")
    @NotNull
    Object createNetwork(@Query("name") String name,
                         @Query("url") String url,
                         @Query("desc") String desc,
                         @Query("networkType") int networkType,
                         @Query("accessType") int accessType,
                         Continuation<? super ApiResult<GeneralApiResponseParser>> dispatcher);

    /**
     * Marks one notification by notificationId and returns an untyped Call<Object>.
     */
    @POST("markNotificationAsRead")
    @NotNull
    Call<Object> markNotificationAsRead(@Query("scopeID") String scopeID,
                                        @Query("notificationId") String notificationId);
}
