/*
 * Resolves data-binding layouts by name at run time. A static table pairs each layout's resource
 * entry name with a binding class, and it is expanded once into fully qualified class names. bind
 * goes from a layout id to its entry name, finds the class and builds it reflectively through its
 * (DataBindingComponent, View) constructor. layoutIdOf goes the other way, from a view's
 * "layout/<name>_0" tag to the int in the app's R.layout. Mapper hands both to DataBindingUtil's
 * mapper chain. The map is written only in the static initializer and is only read afterwards.
 */
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app's data-bound layouts: layout name -> binding class (DataBinderMapperImpl's table plus the layouts the
 * screens inflate through DataBindingUtil under their own names), so the binding can be built for each of them and
 * their "layout/<name>_0" tags resolved. The binding classes (simple names in BINDING_PACKAGE) are looked up by name,
 * so a layout whose binding class is not in the build yet just gets no binding.
 */
public final class AppLayoutBindings {

    /** The package of the app's binding classes. */
    private static final String BINDING_PACKAGE = "app.databinding";

    /**
     * Each row is {layout entry name, simple binding class name}. Keys are matched exactly, so
     * names that differ only in spelling style, such as noItemsLayout and no_items_layout, are
     * separate rows. Several rows share one class; CardHeaderBinding serves three layouts. A
     * layout must be listed here before bind or layoutIdOf will recognize it.
     */
    private static final String[][] LAYOUTS = {
        {"activityCommentsList", "ConversationBindingImpl"},
        {"activityCreateNetwork", "FormScreenBinding"},
        {"activityEmptyNetwork", "ProfileBinding"},
        {"activityPrivateComments", "BindingSettingsBinding"},
        {"activityScanner", "ScannerBinding"},
        {"activity_broadcast_redirect", "ActivityBroadcastRedirectBinding"},
        {"activity_connect_app_lock", "ConstraintItemBinding2"},
        {"activity_connect_single_task", "ActivityConnectSingleTaskBinding"},
        {"activity_create_network", "ActivityCreateNetworkBinding"},
        {"activity_empty_network", "ActivityEmptyNetworkBinding"},
        {"activity_gamification_badge_list", "ActivityGamificationBadgeListBinding"},
        {"activity_group_detail_tab", "ActivityGroupDetailTabBinding"},
        {"activity_login_iam", "ActivityLoginIamBinding"},
        {"activity_my_schedule", "ActivityMyScheduleBinding"},
        {"activity_report_moderation", "ActivityReportModerationBinding"},
        {"activity_user_app_lock", "ActivityUserAppLockBinding"},
        {"activity_user_selection_list_fragment", "ActivityUserSelectionListFragmentBinding"},
        {"activity_user_time_log", "ContainerLayoutBinding"},
        {"adapter_feed_bottomsheet", "AdapterFeedBottomsheetBinding"},
        {"adapter_feed_question_detail_comment", "CommentItemBinding2"},
        {"advanced_settings_layout", "AdvancedSettingsLayoutBinding"},
        {"animated_fab_menu", "FabMenuBinding2"},
        {"appLockSetLayout", "ItemDetailBinding"},
        {"app_bar_scroll", "FeedStateBinding"},
        {"article_comment_list_layout", "ArticleCommentListLayoutBinding"},
        {"attached_file_view_details", "AttachedFileViewDetailsBinding"},
        {"attached_video_view", "AttachedVideoViewBinding"},
        {"attachmentItem", "AttachmentItemBinding2"},
        {"attachment_option_list", "AttachmentOptionListBinding"},
        {"avatarChipLayout", "ProfileImageBinding"},
        {"awaiting_moderation_fragment", "AwaitingModerationFragmentBinding"},
        {"badgeListItem", "SwipeMemberBinding"},
        {"barrierListLayout", "BarrierListBinding2"},
        {"base_activity_layout", "BaseActivityLayoutBinding"},
        {"base_item_list", "ItemListBinding"},
        {"boards_list", "BoardsListBinding"},
        {"calendar_base", "CalendarScreenBinding"},
        {"card_detail", "UserDetailsBinding"},
        {"card_header", "ItemActionBinding2"},
        {"categories_item", "BoardPartitionBinding"},
        {"categoryItemLayout", "BoardPartitionBinding"},
        {"category_item_layout", "CategoryItemLayoutBinding"},
        {"channel_member_image", "ChannelMemberImageBinding"},
        {"check_box_row", "PostTypeFilterBindingImpl"},
        {"checklistItem", "TaskFormBinding"},
        {"client_portal_layout", "ClientPortalLayoutBinding"},
        {"comment_attachments_panel", "CommentAttachmentsPanelBinding"},
        {"comment_header_layout", "CounterItemBinding"},
        {"comment_item_view", "CommentItemViewBinding"},
        {"comment_list_activity", "CommentListActivityBinding"},
        {"comment_recyclerview_with_header", "CommentRecyclerviewWithHeaderBinding"},
        {"connect_create_townhall_layout", "ConnectCreateTownhallLayoutBinding"},
        {"contentList", "ListScreenBinding3"},
        {"conversation_comment_layout", "ToggleActionBinding"},
        {"createGroupLayout", "PartitionDetailBinding2"},
        {"create_group_layout", "CreateGroupLayoutBinding"},
        {"custom_app_settings_layout", "CustomAppSettingsLayoutBinding"},
        {"darkModeSettingsLayout", "RadioSettingsBinding2"},
        {"dark_mode_settings_layout", "RadioSettingsBinding2"},
        {"dashboardLayout", "WebViewPageBinding"},
        {"dashboard_manual_screen", "DashboardManualScreenBinding"},
        {"dependency_list_fragment", "DependencyListFragmentBinding"},
        {"dependent_task_layout", "DependentTaskLayoutBinding"},
        {"downloadedFileList", "ListScreenBinding"},
        {"downloaded_files_list", "DownloadedFilesListBinding"},
        {"downloaded_files_list_recycler", "DownloadedFilesListRecyclerBinding"},
        {"event_single_view", "EventSingleViewBinding"},
        {"export_pdf_with_password_option_dialog", "ExportPdfWithPasswordOptionDialogBinding"},
        {"feed_grid_different_img", "BindingListItemBinding"},
        {"file_attachment", "FileAttachmentBinding"},
        {"file_attachment_template", "BindingEmptyItemBinding"},
        {"form_content", "FormContentBinding"},
        {"form_fields", "ToolbarLayoutBinding2"},
        {"fragmentDependencySearch", "CommentsListBinding"},
        {"fragmentRepetition", "SettingsFormBinding2"},
        {"fragment_add_task_dependency", "FragmentAddTaskDependencyBinding"},
        {"fragment_attachment_option_bottom_sheet", "FragmentAttachmentOptionBottomSheetBinding"},
        {"fragment_campfire_login", "FragmentCampfireLoginBinding"},
        {"fragment_campfire_portal", "FragmentCampfirePortalBinding"},
        {"fragment_connect_app_lock_set", "FragmentConnectAppLockSetBinding"},
        {"fragment_edit_time_log", "FragmentEditTimeLogBinding"},
        {"fragment_filter_list_bottom_sheet", "FragmentFilterListBottomSheetBinding"},
        {"fragment_home_dashboard", "FragmentHomeDashboardBinding"},
        {"fragment_landing_page", "ComposeProgressBinding2"},
        {"fragment_list", "ItemListBinding3"},
        {"fragment_lock_screen", "FragmentLockScreenBinding"},
        {"fragment_manual_dashboard", "ManualDashboardBinding"},
        {"fragment_member_moderation", "FragmentMemberModerationBinding"},
        {"fragment_more_navigation", "FragmentMoreNavigationBinding"},
        {"fragment_partition_settings", "PartitionEditBindingImpl"},
        {"fragment_privacy_settings", "FragmentPrivacySettingsBinding"},
        {"fragment_report_moderation", "FragmentReportModerationBinding"},
        {"fragment_user_selection_list", "FragmentUserSelectionListBinding"},
        {"fragment_user_time_log_list", "FragmentUserTimeLogListBinding"},
        {"frameContainerLayout", "ContainerLayoutBinding"},
        {"frame_layout", "ConstraintItemBinding"},
        {"general_settings_layout", "GeneralSettingsLayoutBinding"},
        {"give_badge_bottomsheet", "GiveBadgeBottomsheetBinding"},
        {"groupListScreen", "SearchListBinding"},
        {"group_detail_dummy_layout", "LoadingLayoutBinding"},
        {"group_info_layout", "FeedItemBinding"},
        {"group_item", "PartitionItemBinding4"},
        {"group_list_item", "PartitionItemBinding2"},
        {"group_list_item_layout", "GroupListItemLayoutBinding"},
        {"groups_list_layout", "GroupsListLayoutBinding"},
        {"included_layout", "IncludedLayoutBinding"},
        {"invitees_with_name_layout", "InviteesWithNameLayoutBinding"},
        {"language_change_bottomsheet", "LanguageChangeBottomsheetBinding"},
        {"language_list", "LanguageItemBinding"},
        {"language_list_recycler", "LanguageListRecyclerBinding"},
        {"layoutUserSelectionListActivity", "FragmentHostBinding"},
        {"layoutUserSelectionListFragment", "RecyclerToolbarBinding"},
        {"link_feed_large_img", "ItemMessageBinding"},
        {"link_feed_small_img", "ItemPageHeaderBinding"},
        {"list_section", "ListSectionBindingImpl"},
        {"loading_screen", "ProgressRowBindingImpl"},
        {"lockScreenLayout", "EditFormBinding"},
        {"login_framelayout", "LoginFramelayoutBinding"},
        {"mainLayout", "AppBarFabBinding"},
        {"mandatory_read_dialog_layout", "MandatoryReadDialogLayoutBinding"},
        {"mandatory_submit_layout", "CheckBoxRowBinding"},
        {"manualDashboardItem", "PartitionItemBinding6"},
        {"manual_article_list_layout", "ManualArticleListLayoutBinding"},
        {"manual_dashboard", "ManualDashboardBinding"},
        {"manual_dashboard_group_list_item", "ManualDashboardGroupListItemBinding"},
        {"manual_dashboard_item_layout", "ManualDashboardItemLayoutBinding"},
        {"manual_item_layout", "ManualItemLayoutBinding"},
        {"manual_organizer_fragment_layout", "ManualOrganizerFragmentLayoutBinding"},
        {"manualsListingScreen", "SearchListBinding2"},
        {"manuals_listing_screen", "ManualsListingScreenBinding"},
        {"memberItemLayout", "UserDetailsBinding4"},
        {"member_badge_history_list_recycler", "UserHeaderBinding"},
        {"member_badge_list_recycler", "MemberBadgeListRecyclerBinding"},
        {"moderationListLayout", "ListBinding"},
        {"moderationMemberItem", "ProfileImageBinding"},
        {"moderation_member_item_layout", "ModerationMemberItemLayoutBinding"},
        {"moderation_settings_layout", "ModerationSettingsLayoutBinding"},
        {"module_settings", "SettingsFormBinding"},
        {"moreFragment", "ProfileBinding2"},
        {"navigation_drawer_row", "NavigationDrawerRowBinding"},
        {"no_items_layout", "NoItemsLayoutBinding"},
        {"openInAppSheet", "HeaderLabelsBinding"},
        {"open_fragment_activity_layout", "OpenFragmentActivityLayoutBinding"},
        {"organizerItemLayout", "CardHeaderBinding"},
        {"organizer_item_layout", "OrganizerItemLayoutBinding"},
        {"partition_header", "CardHeaderBinding"},
        {"people_list", "ContactDetailBinding"},
        {"permission_item_layout", "PermissionItemLayoutBinding"},
        {"permission_settings_layout", "PermissionSettingsLayoutBinding"},
        {"pin_post_layout", "PinPostLayoutBinding"},
        {"privacy_fragment", "PrivacyFragmentBinding"},
        {"privateGroupRequestLayout", "PartitionItemBinding5"},
        {"private_comment_activity", "PrivateCommentActivityBinding"},
        {"private_group_join_request_layout", "PrivateGroupJoinRequestLayoutBinding"},
        {"profile_card", "ContentLayoutBinding"},
        {"progressLayout", "ProgressLayoutBinding"},
        {"radioOptionsLayout", "RadioSettingsBinding"},
        {"recycler_refresh", "ListRefreshBinding"},
        {"recycler_view", "RecyclerViewBinding2"},
        {"recyclerview_badge", "UserCountBinding"},
        {"recyclerview_footer_progress", "RecyclerviewFooterProgressBinding"},
        {"recyclerview_reward_badge", "ClickableAvatarBinding"},
        {"recyclerview_with_refresh_layout", "RecyclerviewWithRefreshLayoutBinding"},
        {"refreshable_list", "ItemsListBinding"},
        {"repeat_task_layout", "RepeatTaskLayoutBinding"},
        {"reply_state", "ReplyStateBinding"},
        {"report_entity_bottomsheet", "ReportEntityBottomsheetBinding"},
        {"report_entity_item_layout", "ReportEntityItemLayoutBinding"},
        {"reported_entity_bottomsheet", "ReportedEntityBottomsheetBinding"},
        {"reported_user_item_layout", "ReportedUserItemLayoutBinding"},
        {"resLb3", "RadioSwitchDetailBinding"},
        {"resLt0", "UserDetailsItemBinding"},
        {"resLx3", "RadioOptionsBinding"},
        {"resLy3", "LoadingNoItemsBinding"},
        {"resUE2", "BindingRadioItemBinding"},
        {"reward_badge_list", "RewardBadgeListBinding"},
        {"reward_badge_list_recycler", "RewardBadgeListRecyclerBinding"},
        {"scanner_activity_layout", "ScannerActivityLayoutBinding"},
        {"schedule_filter_layout", "ScheduleFilterLayoutBinding"},
        {"scheduled_item", "ScheduledItemBinding"},
        {"screen_main_bar_toolbar_containered", "ComposeFrameBinding"},
        {"scroll_form", "ClickableFieldBinding"},
        {"searchToolbar", "SearchListBinding2"},
        {"settings_form", "SettingsBinding"},
        {"settings_layout", "SettingsLayoutBinding"},
        {"settings_member_item", "SettingsMemberItemBinding"},
        {"settings_member_list", "SettingsMemberListBinding"},
        {"sideMenuDrawerItem", "ToolbarLayoutBinding2"},
        {"side_menu_drawer_item", "SideMenuDrawerItemBinding"},
        {"side_menu_drawer_item_title", "SideMenuDrawerItemTitleBinding"},
        {"side_menu_expandable_item", "SideMenuExpandableItemBinding"},
        {"side_menu_group_item", "PartitionCardBinding"},
        {"side_navigation_fragment", "SideNavigationFragmentBinding"},
        {"single_stream", "FeedStreamBinding"},
        {"slide_menu_delete_option_lay", "ClickableRowBinding"},
        {"social_campaign_layout", "SocialCampaignLayoutBinding"},
        {"stats", "TaskItemBinding"},
        {"statusItem", "FeedItemBinding2"},
        {"stream_content", "StreamContentBinding"},
        {"stream_question_detail_layout", "StreamQuestionDetailLayoutBinding"},
        {"swipe_badge_lay", "SwipeBadgeLayBinding"},
        {"tabPagerLayout", "CoordinatorTabBinding"},
        {"tabs", "MainTabsBindingImpl"},
        {"tagItem", "BindingJsonItemBinding"},
        {"tag_item", "TagItemBinding"},
        {"task_checklist_item", "TaskChecklistItemBinding"},
        {"task_dependency_fragment", "TaskDependencyFragmentBinding"},
        {"task_detail_layout", "TaskDetailBinding4"},
        {"task_time_log_list_fragment", "TaskTimeLogListFragmentBinding"},
        {"text_input_form", "ActionButtonsBinding"},
        {"timeLogListLayout", "ItemDetailBinding2"},
        {"time_log_list_item_layout", "TimeLogListItemLayoutBinding"},
        {"timesheet", "TimesheetItemBinding2"},
        {"timesheetSheetLayout", "TextItemBinding"},
        {"toolbar", "ToolbarSecondaryBinding"},
        {"toolbar_dropdown_list_item", "CheckBoxBinding2"},
        {"tour_main_layout", "TourMainLayoutBinding"},
        {"townhallQuestionLayout", "StreamItemBinding"},
        {"townhall_preference_layout", "AudienceSelectBinding"},
        {"townhall_question_detail_layout", "TownhallQuestionDetailLayoutBinding"},
        {"two_text", "CardHeaderBinding"},
        {"unique_view_users_list_item", "UniqueViewUsersListItemBinding"},
        {"userDetailsItem", "UserDetailsBinding3"},
        {"userRolesLayout", "UserRolesBindingImpl"},
        {"user_list_item", "UserListItemBinding"},
        {"user_role_popup_settings", "UserRolePopupSettingsBinding"},
        {"user_time_log_item_layout", "TimesheetItemBinding"},
        {"user_time_log_list_item_layout", "TimesheetItemBinding4"},
        {"users_badge_history_list", "UsersBadgeHistoryListBinding"},
        {"users_badge_list", "UsersBadgeListBinding"},
        {"videoAttachmentItem", "BindingAttachmentItemBinding"},
        {"web_page", "DetailTextBinding"},
        {"webtab_activity", "WebtabActivityBinding"},
        {"webtab_fragment", "WebContentBinding"},
        {"webview_fragment_layout", "WebviewFragmentLayoutBinding"},
        {"fragment_login_loading", "LoadingContentBinding"},
        {"search_list", "SearchListBinding3Impl"},
        {"recycler_container", "RecyclerContainerBindingImpl"},
        {"connectSingleTaskLayout", "TaskDetailBinding2Impl"},
        {"groupDetailTab", "PartitionDetailBinding"},
        {"layout_article_status_card", "ConversationListBinding"},
        {"partitionHeaderLayout", "PartitionItemBinding7"},
        {"noItemsLayout", "NoItemsLayoutBinding"},
        {"mandatorySubmitLayout", "CheckBoxRowBinding"},
        {"base_user_item", "UserItemBinding2"},
        {"checkBoxItem", "CheckBoxBinding2"},
    };

    /**
     * Maps a layout entry name to a fully qualified binding class name. Because put replaces an
     * existing key, a name repeated in LAYOUTS would keep only the class from its last row.
     */
    private static final HashMap<String, String> CLASS_BY_LAYOUT = new HashMap<>();
    static {
        // Prefixes each simple name with BINDING_PACKAGE. For example, {"tabs",
        // "MainTabsBindingImpl"} becomes "tabs" -> "app.databinding.MainTabsBindingImpl", the full
        // form that Class.forName needs later.
        for (String[] row : LAYOUTS) {
            CLASS_BY_LAYOUT.put(row[0], BINDING_PACKAGE + "." + row[1]);
        }
    }

    /**
     * Private, so the class is used only through its static members and Mapper.
     */
    private AppLayoutBindings() {
    }

    /** Builds the binding of layoutId for view, or returns null when the layout is not one of these. */
    public static ViewDataBinding bind(DataBindingComponent component, View view, int layoutId) {
        // The lookup is by entry name, which is the resource name without its type or package. A
        // layout id is therefore matched on its bare name.
        String name;
        try {
            // For an id the resources do not define, getResourceEntryName throws
            // Resources.NotFoundException, a RuntimeException. That case is treated like an
            // unlisted layout and gives null, the value a DataBinderMapper returns for a layout it
            // does not handle.
            name = view.getResources().getResourceEntryName(layoutId);
        } catch (RuntimeException e) {
            return null;
        }
        String className = CLASS_BY_LAYOUT.get(name);
        if (className == null) {
            return null;
        }
        // This check runs before the class lookup. An untagged view therefore throws here even
        // when its layout's binding class would not be found. A data-bound layout's root carries
        // its "layout/<name>_0" tag, which is the form layoutIdOf parses.
        if (view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        Class<?> bindingClass;
        try {
            // Class.forName(String) loads through this class's own class loader and initializes
            // the binding class the first time it is looked up.
            bindingClass = Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
        try {
            // Requires a public constructor that takes exactly (DataBindingComponent, View),
            // because getConstructor sees only public constructors. A missing constructor, an
            // abstract class, or an exception thrown inside the constructor all arrive as a
            // ReflectiveOperationException. A class that does not extend ViewDataBinding fails at
            // the cast with a ClassCastException, which is not caught here.
            return (ViewDataBinding) bindingClass
                    .getConstructor(DataBindingComponent.class, View.class)
                    .newInstance(component, view);
        } catch (ReflectiveOperationException e) {
            // Unlike a class that cannot be found, a class that exists but cannot be built is
            // reported as an error. The message names both the class and the layout, and the
            // original exception is kept as the cause.
            throw new IllegalStateException("cannot build " + className + " for layout " + name, e);
        }
    }

    /** The layout id for a "layout/<name>_0" tag of one of these layouts, else 0. */
    public static int layoutIdOf(String tag) {
        // Rejects null and any tag not of the form layout/<name>_0. The prefix ends in '/' and the
        // suffix starts with '_', so they cannot overlap, and the substring below always has start
        // <= end.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        // Drops the 7-character prefix and the 2-character suffix. For example, "layout/tabs_0"
        // has 13 characters, and substring(7, 11) gives "tabs". "layout/_0" gives an empty name,
        // which the table does not contain.
        String name = tag.substring("layout/".length(), tag.length() - 2);
        // Only names from the table are resolved. A tag for any other layout returns 0, the "no
        // layout" value, even when R.layout defines it.
        if (!CLASS_BY_LAYOUT.containsKey(name)) {
            return 0;
        }
        try {
            // Reads the int field with the layout's name from the app's R.layout class.
            // getInt(null) works because R fields are static. A listed name with no such field
            // raises NoSuchFieldException, a ReflectiveOperationException, so the method returns
            // 0.
            return com.zoho.zohopulse.R.layout.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    /** These layouts as a mapper of their own (added to the merged mapper DataBindingUtil uses). */
    public static final class Mapper extends DataBinderMapper {
        /**
         * Handles layouts with a single root view by sending DataBindingUtil's bind and inflate
         * calls to the table lookup.
         */
        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
            return AppLayoutBindings.bind(component, view, layoutId);
        }

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
            // Layouts whose content is several root views are not handled by this mapper.
            // Returning null leaves them to the other mappers in the chain.
            return null;
        }

        @Override
        public int getLayoutId(String tag) {
            // Used when the binding is resolved from a view's tag rather than a layout id; 0 means
            // the tag is not recognized.
            return AppLayoutBindings.layoutIdOf(tag);
        }

        @Override
        public String convertBrIdToString(int localId) {
            // This mapper knows no BR ids, so it has no names for them.
            return null;
        }

        @Override
        public List<DataBinderMapper> collectDependencies() {
            // Mappers returned here are added to the merged mapper as well. This adds the
            // data-binding library's own base-adapters mapper, so its bindings stay available next
            // to these layouts.
            ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
            result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
            return result;
        }
    }
}
