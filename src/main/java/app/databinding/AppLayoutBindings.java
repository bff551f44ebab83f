package app.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app's data-bound layouts: layout name -> binding class (DataBinderMapperImpl's table plus the layouts the
 * screens inflate through DataBindingUtil under their own names), so the binding can be built for each of them and
 * their "layout/<name>_0" tags resolved. Classes are looked up by name, so a layout whose binding class is not in
 * the build yet just gets no binding.
 */
public final class AppLayoutBindings {

    private static final String[][] LAYOUTS = {
        {"activityCommentsList", "app.databinding.ConversationBindingImpl"},
        {"activityCreateNetwork", "app.databinding.FormScreenBinding"},
        {"activityEmptyNetwork", "app.databinding.ProfileBinding"},
        {"activityPrivateComments", "app.databinding.BindingSettingsBinding"},
        {"activityScanner", "app.databinding.ScannerBinding"},
        {"activity_broadcast_redirect", "app.databinding.ActivityBroadcastRedirectBinding"},
        {"activity_connect_app_lock", "app.databinding.ConstraintItemBinding2"},
        {"activity_connect_single_task", "app.databinding.ActivityConnectSingleTaskBinding"},
        {"activity_create_network", "app.databinding.ActivityCreateNetworkBinding"},
        {"activity_empty_network", "app.databinding.ActivityEmptyNetworkBinding"},
        {"activity_gamification_badge_list", "app.databinding.ActivityGamificationBadgeListBinding"},
        {"activity_group_detail_tab", "app.databinding.ActivityGroupDetailTabBinding"},
        {"activity_login_iam", "app.databinding.ActivityLoginIamBinding"},
        {"activity_my_schedule", "app.databinding.ActivityMyScheduleBinding"},
        {"activity_report_moderation", "app.databinding.ActivityReportModerationBinding"},
        {"activity_user_app_lock", "app.databinding.ActivityUserAppLockBinding"},
        {"activity_user_selection_list_fragment", "app.databinding.ActivityUserSelectionListFragmentBinding"},
        {"activity_user_time_log", "app.databinding.ContainerLayoutBinding"},
        {"adapter_feed_bottomsheet", "app.databinding.AdapterFeedBottomsheetBinding"},
        {"adapter_feed_question_detail_comment", "app.databinding.CommentItemBinding2"},
        {"advanced_settings_layout", "app.databinding.AdvancedSettingsLayoutBinding"},
        {"animated_fab_menu", "app.databinding.FabMenuBinding2"},
        {"appLockSetLayout", "app.databinding.ItemDetailBinding"},
        {"app_bar_scroll", "app.databinding.FeedStateBinding"},
        {"article_comment_list_layout", "app.databinding.ArticleCommentListLayoutBinding"},
        {"attached_file_view_details", "app.databinding.AttachedFileViewDetailsBinding"},
        {"attached_video_view", "app.databinding.AttachedVideoViewBinding"},
        {"attachmentItem", "app.databinding.AttachmentItemBinding2"},
        {"attachment_option_list", "app.databinding.AttachmentOptionListBinding"},
        {"avatarChipLayout", "app.databinding.ProfileImageBinding"},
        {"awaiting_moderation_fragment", "app.databinding.AwaitingModerationFragmentBinding"},
        {"badgeListItem", "app.databinding.SwipeMemberBinding"},
        {"barrierListLayout", "app.databinding.ProgressLayoutBinding"},
        {"base_activity_layout", "app.databinding.BaseActivityLayoutBinding"},
        {"base_item_list", "app.databinding.BaseItemListBinding"},
        {"boards_list", "app.databinding.BoardsListBinding"},
        {"calendar_base", "app.databinding.CalendarScreenBinding"},
        {"card_detail", "app.databinding.UserDetailsBinding"},
        {"card_header", "app.databinding.ItemActionBinding2"},
        {"categories_item", "app.databinding.BoardPartitionBinding"},
        {"categoryItemLayout", "app.databinding.BoardPartitionBinding"},
        {"category_item_layout", "app.databinding.CategoryItemLayoutBinding"},
        {"channel_member_image", "app.databinding.ChannelMemberImageBinding"},
        {"check_box_row", "app.databinding.PostTypeFilterBindingImpl"},
        {"checklistItem", "app.databinding.TaskFormBinding"},
        {"client_portal_layout", "app.databinding.ClientPortalLayoutBinding"},
        {"comment_header_layout", "app.databinding.CounterItemBinding"},
        {"comment_item_view", "app.databinding.CommentItemViewBinding"},
        {"comment_list_activity", "app.databinding.CommentListActivityBinding"},
        {"comment_recyclerview_with_header", "app.databinding.CommentRecyclerviewWithHeaderBinding"},
        {"connect_create_townhall_layout", "app.databinding.ConnectCreateTownhallLayoutBinding"},
        {"contentList", "app.databinding.ListScreenBinding3"},
        {"conversation_comment_layout", "app.databinding.ToggleActionBinding"},
        {"createGroupLayout", "app.databinding.PartitionDetailBinding2"},
        {"create_group_layout", "app.databinding.CreateGroupLayoutBinding"},
        {"custom_app_settings_layout", "app.databinding.CustomAppSettingsLayoutBinding"},
        {"darkModeSettingsLayout", "app.databinding.DarkModeSettingsLayoutBinding"},
        {"dark_mode_settings_layout", "app.databinding.DarkModeSettingsLayoutBinding"},
        {"dashboardLayout", "app.databinding.WebViewPageBinding"},
        {"dashboard_manual_screen", "app.databinding.DashboardManualScreenBinding"},
        {"dependency_list_fragment", "app.databinding.DependencyListFragmentBinding"},
        {"dependent_task_layout", "app.databinding.DependentTaskLayoutBinding"},
        {"downloadedFileList", "app.databinding.ListScreenBinding"},
        {"downloaded_files_list", "app.databinding.DownloadedFilesListBinding"},
        {"downloaded_files_list_recycler", "app.databinding.DownloadedFilesListRecyclerBinding"},
        {"event_single_view", "app.databinding.EventSingleViewBinding"},
        {"export_pdf_with_password_option_dialog", "app.databinding.ExportPdfWithPasswordOptionDialogBinding"},
        {"feed_grid_different_img", "app.databinding.BindingListItemBinding"},
        {"file_attachment", "app.databinding.FileAttachmentBinding"},
        {"file_attachment_template", "app.databinding.BindingEmptyItemBinding"},
        {"form_content", "app.databinding.FormContentBinding"},
        {"form_fields", "app.databinding.CardHeaderBinding"},
        {"fragmentDependencySearch", "app.databinding.CommentsListBinding"},
        {"fragmentRepetition", "app.databinding.SettingsFormBinding2"},
        {"fragment_add_task_dependency", "app.databinding.FragmentAddTaskDependencyBinding"},
        {"fragment_attachment_option_bottom_sheet", "app.databinding.FragmentAttachmentOptionBottomSheetBinding"},
        {"fragment_campfire_login", "app.databinding.FragmentCampfireLoginBinding"},
        {"fragment_campfire_portal", "app.databinding.FragmentCampfirePortalBinding"},
        {"fragment_connect_app_lock_set", "app.databinding.FragmentConnectAppLockSetBinding"},
        {"fragment_edit_time_log", "app.databinding.FragmentEditTimeLogBinding"},
        {"fragment_filter_list_bottom_sheet", "app.databinding.FragmentFilterListBottomSheetBinding"},
        {"fragment_home_dashboard", "app.databinding.FragmentHomeDashboardBinding"},
        {"fragment_landing_page", "app.databinding.FragmentLandingPageBinding"},
        {"fragment_list", "app.databinding.ItemListBinding3"},
        {"fragment_lock_screen", "app.databinding.FragmentLockScreenBinding"},
        {"fragment_manual_dashboard", "app.databinding.ManualDashboardBinding"},
        {"fragment_member_moderation", "app.databinding.FragmentMemberModerationBinding"},
        {"fragment_more_navigation", "app.databinding.FragmentMoreNavigationBinding"},
        {"fragment_partition_settings", "app.databinding.PartitionEditBindingImpl"},
        {"fragment_privacy_settings", "app.databinding.FragmentPrivacySettingsBinding"},
        {"fragment_report_moderation", "app.databinding.FragmentReportModerationBinding"},
        {"fragment_user_selection_list", "app.databinding.FragmentUserSelectionListBinding"},
        {"fragment_user_time_log_list", "app.databinding.FragmentUserTimeLogListBinding"},
        {"frameContainerLayout", "app.databinding.ContainerLayoutBinding"},
        {"frame_layout", "app.databinding.ConstraintItemBinding"},
        {"general_settings_layout", "app.databinding.GeneralSettingsLayoutBinding"},
        {"give_badge_bottomsheet", "app.databinding.GiveBadgeBottomsheetBinding"},
        {"groupListScreen", "app.databinding.SearchListBinding"},
        {"group_detail_dummy_layout", "app.databinding.LoadingLayoutBinding"},
        {"group_info_layout", "app.databinding.FeedItemBinding"},
        {"group_item", "app.databinding.PartitionItemBinding4"},
        {"group_list_item", "app.databinding.PartitionItemBinding2"},
        {"group_list_item_layout", "app.databinding.GroupListItemLayoutBinding"},
        {"groups_list_layout", "app.databinding.GroupsListLayoutBinding"},
        {"iconOne", "app.databinding.ToolbarIconsBinding"},
        {"included_layout", "app.databinding.IncludedLayoutBinding"},
        {"invitees_with_name_layout", "app.databinding.InviteesWithNameLayoutBinding"},
        {"language_change_bottomsheet", "app.databinding.LanguageChangeBottomsheetBinding"},
        {"language_list", "app.databinding.LanguageItemBinding"},
        {"language_list_recycler", "app.databinding.LanguageListRecyclerBinding"},
        {"layoutUserSelectionListActivity", "app.databinding.FragmentHostBinding"},
        {"layoutUserSelectionListFragment", "app.databinding.RecyclerToolbarBinding"},
        {"link_feed_large_img", "app.databinding.ItemMessageBinding"},
        {"link_feed_small_img", "app.databinding.ItemPageHeaderBinding"},
        {"list_section", "app.databinding.ListSectionBindingImpl"},
        {"loading_screen", "app.databinding.ProgressRowBindingImpl"},
        {"lockScreenLayout", "app.databinding.EditFormBinding"},
        {"login_framelayout", "app.databinding.LoginFramelayoutBinding"},
        {"mainLayout", "app.databinding.AppBarFabBinding"},
        {"mandatory_read_dialog_layout", "app.databinding.MandatoryReadDialogLayoutBinding"},
        {"mandatory_submit_layout", "app.databinding.CheckBoxRowBinding"},
        {"manualDashboardItem", "app.databinding.PartitionItemBinding6"},
        {"manual_article_list_layout", "app.databinding.ManualArticleListLayoutBinding"},
        {"manual_dashboard", "app.databinding.ManualDashboardBinding"},
        {"manual_dashboard_group_list_item", "app.databinding.ManualDashboardGroupListItemBinding"},
        {"manual_dashboard_item_layout", "app.databinding.ManualDashboardItemLayoutBinding"},
        {"manual_item_layout", "app.databinding.ManualItemLayoutBinding"},
        {"manual_organizer_fragment_layout", "app.databinding.ManualOrganizerFragmentLayoutBinding"},
        {"manualsListingScreen", "app.databinding.SearchListBinding2"},
        {"manuals_listing_screen", "app.databinding.ManualsListingScreenBinding"},
        {"memberItemLayout", "app.databinding.UserRolesBindingImpl"},
        {"member_badge_history_list_recycler", "app.databinding.UserHeaderBinding"},
        {"member_badge_list_recycler", "app.databinding.MemberBadgeListRecyclerBinding"},
        {"moderationListLayout", "app.databinding.ListBinding"},
        {"moderationMemberItem", "app.databinding.ProfileImageBinding"},
        {"moderation_member_item_layout", "app.databinding.ModerationMemberItemLayoutBinding"},
        {"moderation_settings_layout", "app.databinding.ModerationSettingsLayoutBinding"},
        {"module_settings", "app.databinding.SettingsFormBinding"},
        {"moreFragment", "app.databinding.ProfileBinding2"},
        {"navigation_drawer_row", "app.databinding.NavigationDrawerRowBinding"},
        {"no_items_layout", "app.databinding.NoItemsLayoutBinding"},
        {"openInAppSheet", "app.databinding.HeaderLabelsBinding"},
        {"open_fragment_activity_layout", "app.databinding.OpenFragmentActivityLayoutBinding"},
        {"organizerItemLayout", "app.databinding.ToolbarLayoutBinding2"},
        {"organizer_item_layout", "app.databinding.OrganizerItemLayoutBinding"},
        {"partition_header", "app.databinding.CardHeaderBinding"},
        {"people_list", "app.databinding.ContactDetailBinding"},
        {"permission_item_layout", "app.databinding.PermissionItemLayoutBinding"},
        {"permission_settings_layout", "app.databinding.PermissionSettingsLayoutBinding"},
        {"pin_post_layout", "app.databinding.PinPostLayoutBinding"},
        {"privacy_fragment", "app.databinding.PrivacyFragmentBinding"},
        {"privateGroupRequestLayout", "app.databinding.PartitionItemBinding5"},
        {"private_comment_activity", "app.databinding.PrivateCommentActivityBinding"},
        {"private_group_join_request_layout", "app.databinding.PrivateGroupJoinRequestLayoutBinding"},
        {"profile_card", "app.databinding.UserHeaderBinding"},
        {"progressLayout", "app.databinding.ProgressLayoutBinding"},
        {"radioOptionsLayout", "app.databinding.RadioOptionsBinding"},
        {"recycler_refresh", "app.databinding.ListRefreshBinding"},
        {"recycler_view", "app.databinding.RecyclerViewBinding2"},
        {"recyclerview_badge", "app.databinding.UserCountBinding"},
        {"recyclerview_footer_progress", "app.databinding.RecyclerviewFooterProgressBinding"},
        {"recyclerview_reward_badge", "app.databinding.ClickableAvatarBinding"},
        {"recyclerview_with_refresh_layout", "app.databinding.RecyclerviewWithRefreshLayoutBinding"},
        {"refreshable_list", "app.databinding.ItemsListBinding"},
        {"repeat_task_layout", "app.databinding.RepeatTaskLayoutBinding"},
        {"reply_state", "app.databinding.ReplyStateBinding"},
        {"report_entity_bottomsheet", "app.databinding.ReportEntityBottomsheetBinding"},
        {"report_entity_item_layout", "app.databinding.ReportEntityItemLayoutBinding"},
        {"reported_entity_bottomsheet", "app.databinding.ReportedEntityBottomsheetBinding"},
        {"reported_user_item_layout", "app.databinding.ReportedUserItemLayoutBinding"},
        {"resLb3", "app.databinding.RadioSwitchDetailBinding"},
        {"resLt0", "app.databinding.UserDetailsItemBinding"},
        {"resLx3", "app.databinding.RadioOptionsBinding"},
        {"resLy3", "app.databinding.LoadingNoItemsBinding"},
        {"resUE2", "app.databinding.BindingRadioItemBinding"},
        {"reward_badge_list", "app.databinding.RewardBadgeListBinding"},
        {"reward_badge_list_recycler", "app.databinding.RewardBadgeListRecyclerBinding"},
        {"scanner_activity_layout", "app.databinding.ScannerActivityLayoutBinding"},
        {"schedule_filter_layout", "app.databinding.ScheduleFilterLayoutBinding"},
        {"scheduled_item", "app.databinding.ScheduledItemBinding"},
        {"screen_main_bar_toolbar_containered", "app.databinding.ComposeFrameBinding"},
        {"scroll_form", "app.databinding.ClickableFieldBinding"},
        {"searchToolbar", "app.databinding.SearchListBinding2"},
        {"section_one", "app.databinding.SectionsBinding"},
        {"settings_form", "app.databinding.SettingsBinding"},
        {"settings_layout", "app.databinding.SettingsLayoutBinding"},
        {"settings_member_item", "app.databinding.SettingsMemberItemBinding"},
        {"settings_member_list", "app.databinding.SettingsMemberListBinding"},
        {"sideMenuDrawerItem", "app.databinding.ToolbarLayoutBinding2"},
        {"side_menu_drawer_item", "app.databinding.SideMenuDrawerItemBinding"},
        {"side_menu_drawer_item_title", "app.databinding.SideMenuDrawerItemTitleBinding"},
        {"side_menu_expandable_item", "app.databinding.SideMenuExpandableItemBinding"},
        {"side_menu_group_item", "app.databinding.SideMenuGroupItemBinding"},
        {"side_navigation_fragment", "app.databinding.SideNavigationFragmentBinding"},
        {"single_stream", "app.databinding.FeedStreamBinding"},
        {"slide_menu_delete_option_lay", "app.databinding.ClickableRowBinding"},
        {"social_campaign_layout", "app.databinding.SocialCampaignLayoutBinding"},
        {"stats", "app.databinding.TaskItemBinding"},
        {"statusItem", "app.databinding.FeedItemBinding2"},
        {"stream_content", "app.databinding.StreamContentBinding"},
        {"stream_question_detail_layout", "app.databinding.StreamQuestionDetailLayoutBinding"},
        {"swipe_badge_lay", "app.databinding.SwipeBadgeLayBinding"},
        {"tabPagerLayout", "app.databinding.CoordinatorTabBinding"},
        {"tabs", "app.databinding.MainTabsBindingImpl"},
        {"tagItem", "app.databinding.BindingJsonItemBinding"},
        {"tag_item", "app.databinding.TagItemBinding"},
        {"task_checklist_item", "app.databinding.TaskChecklistItemBinding"},
        {"task_dependency_fragment", "app.databinding.TaskDependencyFragmentBinding"},
        {"task_detail_layout", "app.databinding.TaskDetailBinding4"},
        {"task_time_log_list_fragment", "app.databinding.TaskTimeLogListFragmentBinding"},
        {"text_input_form", "app.databinding.ActionButtonsBinding"},
        {"timeLogListLayout", "app.databinding.ItemDetailBinding2"},
        {"time_log_list_item_layout", "app.databinding.TimeLogListItemLayoutBinding"},
        {"timesheet", "app.databinding.TimesheetItemBinding2"},
        {"timesheetSheetLayout", "app.databinding.TextItemBinding"},
        {"toolbar", "app.databinding.ToolbarSecondaryBinding"},
        {"toolbar_dropdown_list_item", "app.databinding.CheckBoxBinding2"},
        {"tour_main_layout", "app.databinding.TourMainLayoutBinding"},
        {"townhallQuestionLayout", "app.databinding.StreamItemBinding"},
        {"townhall_preference_layout", "app.databinding.TownhallPreferenceLayoutBinding"},
        {"townhall_question_detail_layout", "app.databinding.TownhallQuestionDetailLayoutBinding"},
        {"two_text", "app.databinding.CardHeaderBinding"},
        {"unique_view_users_list_item", "app.databinding.UniqueViewUsersListItemBinding"},
        {"userDetailsItem", "app.databinding.UserDetailsBinding"},
        {"userRolesLayout", "app.databinding.UserRolesBindingImpl"},
        {"user_list_item", "app.databinding.UserListItemBinding"},
        {"user_role_popup_settings", "app.databinding.UserRolePopupSettingsBinding"},
        {"user_time_log_item_layout", "app.databinding.UserTimeLogItemLayoutBinding"},
        {"user_time_log_list_item_layout", "app.databinding.TimesheetItemBinding4"},
        {"users_badge_history_list", "app.databinding.UsersBadgeHistoryListBinding"},
        {"users_badge_list", "app.databinding.UsersBadgeListBinding"},
        {"videoAttachmentItem", "app.databinding.BindingAttachmentItemBinding"},
        {"web_page", "app.databinding.DetailTextBinding"},
        {"webtab_activity", "app.databinding.WebtabActivityBinding"},
        {"webtab_fragment", "app.databinding.WebtabFragmentBinding"},
        {"webview_fragment_layout", "app.databinding.WebviewFragmentLayoutBinding"},
        {"widget", "app.databinding.CoordinatorHeaderBinding"},
    };

    private static final HashMap<String, String> CLASS_BY_LAYOUT = new HashMap<>();
    static {
        for (String[] row : LAYOUTS) {
            CLASS_BY_LAYOUT.put(row[0], row[1]);
        }
    }

    private AppLayoutBindings() {
    }

    /** Builds the binding of layoutId for view, or returns null when the layout is not one of these. */
    public static ViewDataBinding bind(DataBindingComponent component, View view, int layoutId) {
        String name;
        try {
            name = view.getResources().getResourceEntryName(layoutId);
        } catch (RuntimeException e) {
            return null;
        }
        String className = CLASS_BY_LAYOUT.get(name);
        if (className == null) {
            return null;
        }
        if (view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        Class<?> bindingClass;
        try {
            bindingClass = Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
        try {
            return (ViewDataBinding) bindingClass
                    .getConstructor(DataBindingComponent.class, View.class)
                    .newInstance(component, view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build " + className + " for layout " + name, e);
        }
    }

    /** The layout id for a "layout/<name>_0" tag of one of these layouts, else 0. */
    public static int layoutIdOf(String tag) {
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        String name = tag.substring("layout/".length(), tag.length() - 2);
        if (!CLASS_BY_LAYOUT.containsKey(name)) {
            return 0;
        }
        try {
            return com.zoho.zohopulse.R.layout.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    /** These layouts as a mapper of their own (added to the merged mapper DataBindingUtil uses). */
    public static final class Mapper extends DataBinderMapper {
        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
            return AppLayoutBindings.bind(component, view, layoutId);
        }

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
            return null;
        }

        @Override
        public int getLayoutId(String tag) {
            return AppLayoutBindings.layoutIdOf(tag);
        }

        @Override
        public String convertBrIdToString(int localId) {
            return null;
        }

        @Override
        public List<DataBinderMapper> collectDependencies() {
            ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
            result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
            return result;
        }
    }
}
