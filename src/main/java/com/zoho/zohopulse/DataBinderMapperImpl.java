/*
 * Resolves Android data-binding classes for this module's layouts. A layout resource id is first
 * turned into a dense index from 1 to 138. The index picks one of three switch helpers, which
 * check the root view's tag and then construct the matching binding. Tags travel the other way
 * through getLayoutId, which maps a string such as "layout/tag_item_0" back to its resource id.
 * Ids and tags not registered here are passed on to AppLayoutBindings. The two static tables and
 * the three switches describe the same 138 layouts and must agree entry for entry.
 */
package com.zoho.zohopulse;

import app.databinding.ActivityBroadcastRedirectBinding;
import app.databinding.ConstraintItemBinding2;
import app.databinding.ActivityConnectSingleTaskBinding;
import app.databinding.ActivityCreateNetworkBinding;
import app.databinding.ActivityEmptyNetworkBinding;
import app.databinding.ActivityGamificationBadgeListBinding;
import app.databinding.ActivityGroupDetailTabBinding;
import app.databinding.ActivityLoginIamBinding;
import app.databinding.ActivityMyScheduleBinding;
import app.databinding.ActivityReportModerationBinding;
import app.databinding.ActivityUserAppLockBinding;
import app.databinding.ActivityUserSelectionListFragmentBinding;
import app.databinding.ContainerLayoutBinding;
import app.databinding.AdapterFeedBottomsheetBinding;
import app.databinding.AdapterFeedQuestionDetailCommentBinding;
import app.databinding.AdvancedSettingsLayoutBinding;
import app.databinding.AnimatedFabMenuBinding;
import app.databinding.ArticleCommentListLayoutBinding;
import app.databinding.AttachedFileViewDetailsBinding;
import app.databinding.AttachedVideoViewBinding;
import app.databinding.AttachmentOptionListBinding;
import app.databinding.AwaitingModerationFragmentBinding;
import app.databinding.BaseActivityLayoutBinding;
import app.databinding.BoardsListBinding;
import app.databinding.CategoryItemLayoutBinding;
import app.databinding.ChannelMemberImageBinding;
import app.databinding.ClientPortalLayoutBinding;
import app.databinding.CommentHeaderLayoutBinding;
import app.databinding.CommentItemViewBinding;
import app.databinding.CommentListActivityBinding;
import app.databinding.CommentRecyclerviewWithHeaderBinding;
import app.databinding.ConnectCreateTownhallLayoutBinding;
import app.databinding.ConversationCommentLayoutBinding;
import app.databinding.CreateGroupLayoutBinding;
import app.databinding.CustomAppSettingsLayoutBinding;
import app.databinding.DarkModeSettingsLayoutBinding;
import app.databinding.DashboardManualScreenBinding;
import app.databinding.DependencyListFragmentBinding;
import app.databinding.DependentTaskLayoutBinding;
import app.databinding.DownloadedFilesListBinding;
import app.databinding.DownloadedFilesListRecyclerBinding;
import app.databinding.ExportPdfWithPasswordOptionDialogBinding;
import app.databinding.FeedGridDifferentImgBinding;
import app.databinding.FileAttachmentTemplateBinding;
import app.databinding.FragmentAddTaskDependencyBinding;
import app.databinding.FragmentAttachmentOptionBottomSheetBinding;
import app.databinding.FragmentCampfireLoginBinding;
import app.databinding.FragmentCampfirePortalBinding;
import app.databinding.FragmentConnectAppLockSetBinding;
import app.databinding.FragmentEditTimeLogBinding;
import app.databinding.FragmentFilterListBottomSheetBinding;
import app.databinding.FragmentHomeDashboardBinding;
import app.databinding.FragmentLandingPageBinding;
import app.databinding.FragmentLockScreenBinding;
import app.databinding.FragmentMemberModerationBinding;
import app.databinding.FragmentMoreNavigationBinding;
import app.databinding.FragmentPrivacySettingsBinding;
import app.databinding.FragmentReportModerationBinding;
import app.databinding.FragmentUserSelectionListBinding;
import app.databinding.FragmentUserTimeLogListBinding;
import app.databinding.GeneralSettingsLayoutBinding;
import app.databinding.GiveBadgeBottomsheetBinding;
import app.databinding.GroupDetailDummyLayoutBinding;
import app.databinding.GroupInfoLayoutBinding;
import app.databinding.GroupListItemLayoutBinding;
import app.databinding.GroupsListLayoutBinding;
import app.databinding.InviteesWithNameLayoutBinding;
import app.databinding.LanguageChangeBottomsheetBinding;
import app.databinding.LanguageListRecyclerBinding;
import app.databinding.LinkFeedLargeImgBinding;
import app.databinding.LinkFeedSmallImgBinding;
import app.databinding.LoadingScreenBinding;
import app.databinding.LoginFramelayoutBinding;
import app.databinding.MandatoryReadDialogLayoutBinding;
import app.databinding.MandatorySubmitLayoutBinding;
import app.databinding.ManualArticleListLayoutBinding;
import app.databinding.ManualDashboardGroupListItemBinding;
import app.databinding.ManualDashboardItemLayoutBinding;
import app.databinding.ManualItemLayoutBinding;
import app.databinding.ManualOrganizerFragmentLayoutBinding;
import app.databinding.ManualsListingScreenBinding;
import app.databinding.MemberBadgeHistoryListRecyclerBinding;
import app.databinding.MemberBadgeListRecyclerBinding;
import app.databinding.ModerationMemberItemLayoutBinding;
import app.databinding.ModerationSettingsLayoutBinding;
import app.databinding.NavigationDrawerRowBinding;
import app.databinding.NoItemsLayoutBinding;
import app.databinding.OpenFragmentActivityLayoutBinding;
import app.databinding.OrganizerItemLayoutBinding;
import app.databinding.PermissionItemLayoutBinding;
import app.databinding.PermissionSettingsLayoutBinding;
import app.databinding.PinPostLayoutBinding;
import app.databinding.PrivacyFragmentBinding;
import app.databinding.PrivateCommentActivityBinding;
import app.databinding.PrivateGroupJoinRequestLayoutBinding;
import app.databinding.RecyclerviewFooterProgressBinding;
import app.databinding.RecyclerviewWithRefreshLayoutBinding;
import app.databinding.RepeatTaskLayoutBinding;
import app.databinding.ReportEntityBottomsheetBinding;
import app.databinding.ReportEntityItemLayoutBinding;
import app.databinding.ReportedEntityBottomsheetBinding;
import app.databinding.ReportedUserItemLayoutBinding;
import app.databinding.RewardBadgeListBinding;
import app.databinding.RewardBadgeListRecyclerBinding;
import app.databinding.ScannerActivityLayoutBinding;
import app.databinding.ScheduleFilterLayoutBinding;
import app.databinding.ScheduledItemBinding;
import app.databinding.SettingsLayoutBinding;
import app.databinding.SettingsMemberItemBinding;
import app.databinding.SettingsMemberListBinding;
import app.databinding.SideMenuDrawerItemBinding;
import app.databinding.SideMenuDrawerItemTitleBinding;
import app.databinding.SideMenuExpandableItemBinding;
import app.databinding.SideMenuGroupItemBinding;
import app.databinding.SideNavigationFragmentBinding;
import app.databinding.SlideMenuDeleteOptionLayBinding;
import app.databinding.SocialCampaignLayoutBinding;
import app.databinding.StreamQuestionDetailLayoutBinding;
import app.databinding.SwipeBadgeLayBinding;
import app.databinding.TagItemBinding;
import app.databinding.TaskChecklistItemBinding;
import app.databinding.TaskDependencyFragmentBinding;
import app.databinding.TaskTimeLogListFragmentBinding;
import app.databinding.TimeLogListItemLayoutBinding;
import app.databinding.ToolbarBinding;
import app.databinding.ToolbarDropdownListItemBinding;
import app.databinding.TourMainLayoutBinding;
import app.databinding.TownhallPreferenceLayoutBinding;
import app.databinding.TownhallQuestionDetailLayoutBinding;
import app.databinding.UniqueViewUsersListItemBinding;
import app.databinding.UserListItemBinding;
import app.databinding.UserRolePopupSettingsBinding;
import app.databinding.UserTimeLogItemLayoutBinding;
import app.databinding.UsersBadgeHistoryListBinding;
import app.databinding.UsersBadgeListBinding;
import app.databinding.WebtabActivityBinding;
import app.databinding.WebtabFragmentBinding;
import app.databinding.WebviewFragmentLayoutBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.res.ResIdsMain;

/**
 * Holds no instance state, because both lookup tables are static. Every instance therefore answers
 * the same way, and creating one costs nothing beyond the first initialization of the class. The
 * int-keyed table is filled when this class initializes, before any getDataBinder call can read
 * it. The tag table lives in InnerLayoutIdLookup and is filled only when getLayoutId first touches
 * it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to a 1-based index used to pick the binding class.
  private static final SparseIntArray layoutIdMap = new SparseIntArray(138);

  static {
    // Indices start at 1 because SparseIntArray.get returns 0 for a key it does not hold, and
    // getDataBinder reads 0 as "not one of these layouts". Entries follow layout names in
    // alphabetical order, and the table's capacity of 138 matches the entry count. Each index here
    // must equal the case label of the helper case that builds that layout's binding. Otherwise a
    // different layout's tag check runs and an IllegalArgumentException follows.
    layoutIdMap.put(ResIdsMain.activity_broadcast_redirect, 1);
    layoutIdMap.put(ResIdsMain.activity_connect_app_lock, 2);
    layoutIdMap.put(ResIdsMain.activity_connect_single_task, 3);
    layoutIdMap.put(ResIdsMain.activity_create_network, 4);
    layoutIdMap.put(ResIdsMain.activity_empty_network, 5);
    layoutIdMap.put(ResIdsMain.activity_gamification_badge_list, 6);
    layoutIdMap.put(ResIdsMain.activity_group_detail_tab, 7);
    layoutIdMap.put(ResIdsMain.activity_login_iam, 8);
    layoutIdMap.put(ResIdsMain.activity_my_schedule, 9);
    layoutIdMap.put(ResIdsMain.activity_report_moderation, 10);
    layoutIdMap.put(ResIdsMain.activity_user_app_lock, 11);
    layoutIdMap.put(ResIdsMain.activity_user_selection_list_fragment, 12);
    layoutIdMap.put(ResIdsMain.activity_user_time_log, 13);
    layoutIdMap.put(ResIdsMain.adapter_feed_bottomsheet, 14);
    layoutIdMap.put(ResIdsMain.adapter_feed_question_detail_comment, 15);
    layoutIdMap.put(ResIdsMain.advanced_settings_layout, 16);
    layoutIdMap.put(ResIdsMain.animated_fab_menu, 17);
    layoutIdMap.put(ResIdsMain.article_comment_list_layout, 18);
    layoutIdMap.put(ResIdsMain.attached_file_view_details, 19);
    layoutIdMap.put(ResIdsMain.attached_video_view, 20);
    layoutIdMap.put(ResIdsMain.attachment_option_list, 21);
    layoutIdMap.put(ResIdsMain.awaiting_moderation_fragment, 22);
    layoutIdMap.put(ResIdsMain.base_activity_layout, 23);
    layoutIdMap.put(ResIdsMain.boards_list, 24);
    layoutIdMap.put(ResIdsMain.category_item_layout, 25);
    layoutIdMap.put(ResIdsMain.channel_member_image, 26);
    layoutIdMap.put(ResIdsMain.client_portal_layout, 27);
    layoutIdMap.put(ResIdsMain.comment_header_layout, 28);
    layoutIdMap.put(ResIdsMain.comment_item_view, 29);
    layoutIdMap.put(ResIdsMain.comment_list_activity, 30);
    layoutIdMap.put(ResIdsMain.comment_recyclerview_with_header, 31);
    layoutIdMap.put(ResIdsMain.connect_create_townhall_layout, 32);
    layoutIdMap.put(ResIdsMain.conversation_comment_layout, 33);
    layoutIdMap.put(ResIdsMain.create_group_layout, 34);
    layoutIdMap.put(ResIdsMain.custom_app_settings_layout, 35);
    layoutIdMap.put(ResIdsMain.dark_mode_settings_layout, 36);
    layoutIdMap.put(ResIdsMain.dashboard_manual_screen, 37);
    layoutIdMap.put(ResIdsMain.dependency_list_fragment, 38);
    layoutIdMap.put(ResIdsMain.dependent_task_layout, 39);
    layoutIdMap.put(ResIdsMain.downloaded_files_list, 40);
    layoutIdMap.put(ResIdsMain.downloaded_files_list_recycler, 41);
    layoutIdMap.put(ResIdsMain.export_pdf_with_password_option_dialog, 42);
    layoutIdMap.put(ResIdsMain.feed_grid_different_img, 43);
    layoutIdMap.put(ResIdsMain.file_attachment_template, 44);
    layoutIdMap.put(ResIdsMain.fragment_add_task_dependency, 45);
    layoutIdMap.put(ResIdsMain.fragment_attachment_option_bottom_sheet, 46);
    layoutIdMap.put(ResIdsMain.fragment_campfire_login, 47);
    layoutIdMap.put(ResIdsMain.fragment_campfire_portal, 48);
    layoutIdMap.put(ResIdsMain.fragment_connect_app_lock_set, 49);
    // Index 50 is the last one routed to bindLayoutIds1To50. Moving an entry across the 50/51
    // boundary also means moving its case to the other helper and its label to the other case
    // group in getDataBinder, because each helper's switch only knows its own range.
    layoutIdMap.put(ResIdsMain.fragment_edit_time_log, 50);
    // Index 51 opens the range handled by bindLayoutIds51To100. From here to index 100 the entries
    // reach that helper through getDataBinder's second case group.
    layoutIdMap.put(ResIdsMain.fragment_filter_list_bottom_sheet, 51);
    layoutIdMap.put(ResIdsMain.fragment_home_dashboard, 52);
    layoutIdMap.put(ResIdsMain.fragment_landing_page, 53);
    layoutIdMap.put(ResIdsMain.fragment_lock_screen, 54);
    layoutIdMap.put(ResIdsMain.fragment_member_moderation, 55);
    layoutIdMap.put(ResIdsMain.fragment_more_navigation, 56);
    layoutIdMap.put(ResIdsMain.fragment_privacy_settings, 57);
    layoutIdMap.put(ResIdsMain.fragment_report_moderation, 58);
    layoutIdMap.put(ResIdsMain.fragment_user_selection_list, 59);
    layoutIdMap.put(ResIdsMain.fragment_user_time_log_list, 60);
    layoutIdMap.put(ResIdsMain.general_settings_layout, 61);
    layoutIdMap.put(ResIdsMain.give_badge_bottomsheet, 62);
    layoutIdMap.put(ResIdsMain.group_detail_dummy_layout, 63);
    layoutIdMap.put(ResIdsMain.group_info_layout, 64);
    layoutIdMap.put(ResIdsMain.group_list_item_layout, 65);
    layoutIdMap.put(ResIdsMain.groups_list_layout, 66);
    layoutIdMap.put(ResIdsMain.invitees_with_name_layout, 67);
    layoutIdMap.put(ResIdsMain.language_change_bottomsheet, 68);
    layoutIdMap.put(ResIdsMain.language_list_recycler, 69);
    layoutIdMap.put(ResIdsMain.link_feed_large_img, 70);
    layoutIdMap.put(ResIdsMain.link_feed_small_img, 71);
    layoutIdMap.put(ResIdsMain.loading_screen, 72);
    layoutIdMap.put(ResIdsMain.login_framelayout, 73);
    layoutIdMap.put(ResIdsMain.mandatory_read_dialog_layout, 74);
    layoutIdMap.put(ResIdsMain.mandatory_submit_layout, 75);
    layoutIdMap.put(ResIdsMain.manual_article_list_layout, 76);
    layoutIdMap.put(ResIdsMain.manual_dashboard_group_list_item, 77);
    layoutIdMap.put(ResIdsMain.manual_dashboard_item_layout, 78);
    layoutIdMap.put(ResIdsMain.manual_item_layout, 79);
    layoutIdMap.put(ResIdsMain.manual_organizer_fragment_layout, 80);
    layoutIdMap.put(ResIdsMain.manuals_listing_screen, 81);
    layoutIdMap.put(ResIdsMain.member_badge_history_list_recycler, 82);
    layoutIdMap.put(ResIdsMain.member_badge_list_recycler, 83);
    layoutIdMap.put(ResIdsMain.moderation_member_item_layout, 84);
    layoutIdMap.put(ResIdsMain.moderation_settings_layout, 85);
    layoutIdMap.put(ResIdsMain.navigation_drawer_row, 86);
    layoutIdMap.put(ResIdsMain.no_items_layout, 87);
    layoutIdMap.put(ResIdsMain.open_fragment_activity_layout, 88);
    layoutIdMap.put(ResIdsMain.organizer_item_layout, 89);
    layoutIdMap.put(ResIdsMain.permission_item_layout, 90);
    layoutIdMap.put(ResIdsMain.permission_settings_layout, 91);
    layoutIdMap.put(ResIdsMain.pin_post_layout, 92);
    layoutIdMap.put(ResIdsMain.privacy_fragment, 93);
    layoutIdMap.put(ResIdsMain.private_comment_activity, 94);
    layoutIdMap.put(ResIdsMain.private_group_join_request_layout, 95);
    layoutIdMap.put(ResIdsMain.recyclerview_footer_progress, 96);
    layoutIdMap.put(ResIdsMain.recyclerview_with_refresh_layout, 97);
    layoutIdMap.put(ResIdsMain.repeat_task_layout, 98);
    layoutIdMap.put(ResIdsMain.report_entity_bottomsheet, 99);
    // Index 100 closes the middle range. A layout inserted alphabetically before this point shifts
    // nothing automatically. Every later index, case label and case group boundary would need
    // renumbering by hand to stay aligned.
    layoutIdMap.put(ResIdsMain.report_entity_item_layout, 100);
    // Index 101 is the first entry served by bindLayoutIds101To138, the last of the three helpers.
    layoutIdMap.put(ResIdsMain.reported_entity_bottomsheet, 101);
    layoutIdMap.put(ResIdsMain.reported_user_item_layout, 102);
    layoutIdMap.put(ResIdsMain.reward_badge_list, 103);
    layoutIdMap.put(ResIdsMain.reward_badge_list_recycler, 104);
    layoutIdMap.put(ResIdsMain.scanner_activity_layout, 105);
    layoutIdMap.put(ResIdsMain.schedule_filter_layout, 106);
    layoutIdMap.put(ResIdsMain.scheduled_item, 107);
    layoutIdMap.put(ResIdsMain.settings_layout, 108);
    layoutIdMap.put(ResIdsMain.settings_member_item, 109);
    layoutIdMap.put(ResIdsMain.settings_member_list, 110);
    layoutIdMap.put(ResIdsMain.side_menu_drawer_item, 111);
    layoutIdMap.put(ResIdsMain.side_menu_drawer_item_title, 112);
    layoutIdMap.put(ResIdsMain.side_menu_expandable_item, 113);
    layoutIdMap.put(ResIdsMain.side_menu_group_item, 114);
    layoutIdMap.put(ResIdsMain.side_navigation_fragment, 115);
    layoutIdMap.put(ResIdsMain.slide_menu_delete_option_lay, 116);
    layoutIdMap.put(ResIdsMain.social_campaign_layout, 117);
    layoutIdMap.put(ResIdsMain.stream_question_detail_layout, 118);
    layoutIdMap.put(ResIdsMain.swipe_badge_lay, 119);
    layoutIdMap.put(ResIdsMain.tag_item, 120);
    layoutIdMap.put(ResIdsMain.task_checklist_item, 121);
    layoutIdMap.put(ResIdsMain.task_dependency_fragment, 122);
    layoutIdMap.put(ResIdsMain.task_time_log_list_fragment, 123);
    layoutIdMap.put(ResIdsMain.time_log_list_item_layout, 124);
    // Worked path through all the tables: getLayoutId("layout/toolbar_0") returns
    // ResIdsMain.toolbar. This entry maps that id to 125, getDataBinder sends 125 to
    // bindLayoutIds101To138, and case 125 there builds the toolbar's binding after the tag
    // matches.
    layoutIdMap.put(ResIdsMain.toolbar, 125);
    layoutIdMap.put(ResIdsMain.toolbar_dropdown_list_item, 126);
    layoutIdMap.put(ResIdsMain.tour_main_layout, 127);
    layoutIdMap.put(ResIdsMain.townhall_preference_layout, 128);
    layoutIdMap.put(ResIdsMain.townhall_question_detail_layout, 129);
    layoutIdMap.put(ResIdsMain.unique_view_users_list_item, 130);
    layoutIdMap.put(ResIdsMain.user_list_item, 131);
    layoutIdMap.put(ResIdsMain.user_role_popup_settings, 132);
    layoutIdMap.put(ResIdsMain.user_time_log_item_layout, 133);
    layoutIdMap.put(ResIdsMain.users_badge_history_list, 134);
    layoutIdMap.put(ResIdsMain.users_badge_list, 135);
    layoutIdMap.put(ResIdsMain.webtab_activity, 136);
    layoutIdMap.put(ResIdsMain.webtab_fragment, 137);
    // Index 138 is the highest value stored. It equals both this table's capacity and the HashMap
    // capacity in InnerLayoutIdLookup. Adding a layout needs all of the following: index 139 here,
    // a matching case in bindLayoutIds101To138, a new label in getDataBinder's last case group,
    // and a tag entry in sKeys.
    layoutIdMap.put(ResIdsMain.webview_fragment_layout, 138);
  }

  /**
   * Returns a new list on every call, holding a single new mapper from
   * androidx.databinding.library.baseAdapters. Nothing in this class calls the method itself. Its
   * result only tells callers which other mapper to consult alongside this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 1 matches the single element added next. Because each call builds
    // its own ArrayList, a caller that appends to the returned list does not change what later
    // calls return.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for one inflated root view. The resource id goes through layoutIdMap, and
   * an unknown id yields 0 and skips straight to AppLayoutBindings.bind. For a known id the view
   * must carry a tag, and the index then selects one of three helpers by range. Example: layoutId
   * = ResIdsMain.toolbar gives index 125, so bindLayoutIds101To138 runs. A tag of
   * "layout/toolbar_0" returns a ToolbarSecondaryBinding, while any other non-null tag throws
   * IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int
      layoutId) {
    // A layout id absent from the table reads as 0, which no registered layout uses. The positive
    // check below therefore separates known ids from unknown ones without a second lookup.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // Any positive value here lies between 1 and 138, because those are the only values ever put
    // into layoutIdMap. The switch below therefore always finds a matching case.
    if(localizedLayoutId > 0) {
      // The tag is read once and handed to the helper, which compares it with the exact string
      // expected for that layout. A view inflated from a different layout but passed with this id
      // fails that comparison instead of being bound wrongly.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag is a hard failure. The method throws rather than
        // falling back to AppLayoutBindings, so a root whose tag was never set, or was cleared
        // with setTag(null), cannot be bound through this mapper.
        throw new RuntimeException("view must have a tag");
      }
      // Every index from 1 to 138 has a label in one of the three groups, and each helper returns
      // or throws for every index in its range. For a known id, control therefore never leaves
      // this switch and reaches the fallback at the end.
      switch(localizedLayoutId) {
        // Indices 1 to 50 share one helper. The labels in this group must cover exactly the cases
        // inside bindLayoutIds1To50, because an index that lands in a helper without its case
        // would come back as null.
        case  1:
        case  2:
        case  3:
        case  4:
        case  5:
        case  6:
        case  7:
        case  8:
        case  9:
        case  10:
        case  11:
        case  12:
        case  13:
        case  14:
        case  15:
        case  16:
        case  17:
        case  18:
        case  19:
        case  20:
        case  21:
        case  22:
        case  23:
        case  24:
        case  25:
        case  26:
        case  27:
        case  28:
        case  29:
        case  30:
        case  31:
        case  32:
        case  33:
        case  34:
        case  35:
        case  36:
        case  37:
        case  38:
        case  39:
        case  40:
        case  41:
        case  42:
        case  43:
        case  44:
        case  45:
        case  46:
        case  47:
        case  48:
        case  49:
        case  50:
          {
            // Returning here ends the method, so a tag mismatch surfaces as the helper's
            // IllegalArgumentException rather than as a retry through AppLayoutBindings.
            return bindLayoutIds1To50(component, view, localizedLayoutId, tag);
          }
        // Indices 51 to 100 go to the middle helper. This group must start exactly where the first
        // group ended and stop where the third begins, so that no index is claimed twice or left
        // out.
        case  51:
        case  52:
        case  53:
        case  54:
        case  55:
        case  56:
        case  57:
        case  58:
        case  59:
        case  60:
        case  61:
        case  62:
        case  63:
        case  64:
        case  65:
        case  66:
        case  67:
        case  68:
        case  69:
        case  70:
        case  71:
        case  72:
        case  73:
        case  74:
        case  75:
        case  76:
        case  77:
        case  78:
        case  79:
        case  80:
        case  81:
        case  82:
        case  83:
        case  84:
        case  85:
        case  86:
        case  87:
        case  88:
        case  89:
        case  90:
        case  91:
        case  92:
        case  93:
        case  94:
        case  95:
        case  96:
        case  97:
        case  98:
        case  99:
        case  100:
          {
            return bindLayoutIds51To100(component, view, localizedLayoutId, tag);
          }
        // Indices 101 to 138 form the final group. Its upper label, 138, matches the last entry in
        // layoutIdMap and the last case in bindLayoutIds101To138.
        case  101:
        case  102:
        case  103:
        case  104:
        case  105:
        case  106:
        case  107:
        case  108:
        case  109:
        case  110:
        case  111:
        case  112:
        case  113:
        case  114:
        case  115:
        case  116:
        case  117:
        case  118:
        case  119:
        case  120:
        case  121:
        case  122:
        case  123:
        case  124:
        case  125:
        case  126:
        case  127:
        case  128:
        case  129:
        case  130:
        case  131:
        case  132:
        case  133:
        case  134:
        case  135:
        case  136:
        case  137:
        case  138:
          {
            return bindLayoutIds101To138(component, view, localizedLayoutId, tag);
          }
      }
    }
    // Reached only when layoutIdMap holds no entry for layoutId, that is, when the index is 0. The
    // raw resource id is passed on, not the index. Whatever AppLayoutBindings.bind returns, null
    // included, becomes this method's result.
    return androidx.databinding.AppLayoutBindings.bind(component, view, layoutId);
  }

  /**
   * Handles layouts whose binding spans several root views. A null or empty array returns null at
   * once. For a layout in layoutIdMap only the first view's tag is checked, and a null tag throws.
   * Past that check, and for ids not in the table, every path returns null. No binding is
   * constructed and AppLayoutBindings is not consulted, unlike in the single-view overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // This check runs before views[0] is read, so an empty array returns null instead of raising
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view overload. An id missing from it reads as 0, which
    // skips the tag check entirely and leads straight to the final null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected. Tags on the remaining views in the array are never read, so
      // they may be null without any effect here.
      final Object tag = views[0].getTag();
      // An untagged first view of a known layout throws, just as in the single-view overload, even
      // though a tagged one only gets null back.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root view's tag back to a layout resource id, the reverse of the checks in the bind
   * helpers. Example: "layout/scheduled_item_0" returns ResIdsMain.scheduled_item. Passing that id
   * to getDataBinder gives index 107, whose case accepts the same tag string.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before any lookup. This keeps null away from both sKeys and
    // AppLayoutBindings.layoutIdOf, and 0 is the same value layoutIdMap yields for an unknown id.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys triggers initialization of InnerLayoutIdLookup, so the 138 tag
    // entries are built on the first call to this method rather than when this class loads. Keys
    // must match exactly, including case and the _0 suffix: "layout/toolbar_0" is found, but
    // "layout/toolbar_1" or "Layout/toolbar_0" is not.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A miss defers to AppLayoutBindings.layoutIdOf with the original tag, and a hit is unboxed
    // from Integer. Testing for null first means the conditional never unboxes a null value, so no
    // NullPointerException can come from this line.
    return tmpVal == null ? androidx.databinding.AppLayoutBindings.layoutIdOf(tag) : tmpVal;
  }

  /**
   * The app declares no data binding variables (no BR ids), so no id has a name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Callers get null for every localId, including 0. Any code that turns BR ids into names for
    // messages must therefore cope with a null name from this mapper.
    return null;
  }

  /**
   * Constructs the binding for indices 1 to 50, after getDataBinder has already confirmed that the
   * tag is non-null. Each case accepts exactly one tag string of the form layout/<name>_0 and
   * builds one binding class from the component and view. Any other tag throws
   * IllegalArgumentException naming the layout and echoing what was received. It is private and
   * called only from getDataBinder's first case group.
   */
  private final ViewDataBinding bindLayoutIds1To50(DataBindingComponent component, View view, int localizedLayoutId,
        Object tag) {
    switch (localizedLayoutId) {
      // Case 1 shows the pattern every case repeats. The literal comes first in equals, so a tag
      // of any type is compared without a cast. A non-String tag just fails the match and reaches
      // the throw, where its toString appears in the message.
      case 1: {
        if ("layout/activity_broadcast_redirect_0".equals(tag)) {
          return new ActivityBroadcastRedirectBinding(component, view);
        }
        // The message names the expected layout and the received tag. For example, passing a
        // toolbar root with this layout's id gives "The tag for activity_broadcast_redirect is
        // invalid. Received: layout/toolbar_0".
        throw new IllegalArgumentException("The tag for activity_broadcast_redirect is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_connect_app_lock_0".equals(tag)) {
          return new ConstraintItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_connect_app_lock is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_connect_single_task_0".equals(tag)) {
          return new ActivityConnectSingleTaskBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_connect_single_task is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_create_network_0".equals(tag)) {
          return new ActivityCreateNetworkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_network is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_empty_network_0".equals(tag)) {
          return new ActivityEmptyNetworkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_empty_network is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_gamification_badge_list_0".equals(tag)) {
          return new ActivityGamificationBadgeListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gamification_badge_list is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_group_detail_tab_0".equals(tag)) {
          return new ActivityGroupDetailTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_detail_tab is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_login_iam_0".equals(tag)) {
          return new ActivityLoginIamBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_iam is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/activity_my_schedule_0".equals(tag)) {
          return new ActivityMyScheduleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_schedule is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/activity_report_moderation_0".equals(tag)) {
          return new ActivityReportModerationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_report_moderation is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/activity_user_app_lock_0".equals(tag)) {
          return new ActivityUserAppLockBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_app_lock is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/activity_user_selection_list_fragment_0".equals(tag)) {
          return new ActivityUserSelectionListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_selection_list_fragment is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/activity_user_time_log_0".equals(tag)) {
          return new ContainerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_time_log is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/adapter_feed_bottomsheet_0".equals(tag)) {
          return new AdapterFeedBottomsheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_feed_bottomsheet is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/adapter_feed_question_detail_comment_0".equals(tag)) {
          // The binding class here is written with its app.databinding package because it is not
          // among the imports. The accepted tag still follows the layout name, so the root must be
          // tagged layout/adapter_feed_question_detail_comment_0 whichever class binds it.
          return new app.databinding.CommentItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_feed_question_detail_comment is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/advanced_settings_layout_0".equals(tag)) {
          return new AdvancedSettingsLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for advanced_settings_layout is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/animated_fab_menu_0".equals(tag)) {
          return new app.databinding.FabMenuBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for animated_fab_menu is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/article_comment_list_layout_0".equals(tag)) {
          return new ArticleCommentListLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for article_comment_list_layout is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/attached_file_view_details_0".equals(tag)) {
          return new AttachedFileViewDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for attached_file_view_details is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/attached_video_view_0".equals(tag)) {
          return new AttachedVideoViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for attached_video_view is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/attachment_option_list_0".equals(tag)) {
          return new AttachmentOptionListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for attachment_option_list is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/awaiting_moderation_fragment_0".equals(tag)) {
          return new AwaitingModerationFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for awaiting_moderation_fragment is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/base_activity_layout_0".equals(tag)) {
          return new BaseActivityLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for base_activity_layout is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/boards_list_0".equals(tag)) {
          return new BoardsListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for boards_list is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/category_item_layout_0".equals(tag)) {
          return new CategoryItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for category_item_layout is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/channel_member_image_0".equals(tag)) {
          return new ChannelMemberImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for channel_member_image is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/client_portal_layout_0".equals(tag)) {
          return new ClientPortalLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for client_portal_layout is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/comment_header_layout_0".equals(tag)) {
          // As in other cases that name their class with the full package, the tag check depends
          // only on the layout name. Changing which class is constructed leaves the expected tag
          // and the sKeys entry untouched.
          return new app.databinding.CounterItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_header_layout is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/comment_item_view_0".equals(tag)) {
          return new CommentItemViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_item_view is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/comment_list_activity_0".equals(tag)) {
          return new CommentListActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_list_activity is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/comment_recyclerview_with_header_0".equals(tag)) {
          return new CommentRecyclerviewWithHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_recyclerview_with_header is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/connect_create_townhall_layout_0".equals(tag)) {
          return new ConnectCreateTownhallLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for connect_create_townhall_layout is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/conversation_comment_layout_0".equals(tag)) {
          return new app.databinding.ToggleActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for conversation_comment_layout is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/create_group_layout_0".equals(tag)) {
          return new CreateGroupLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for create_group_layout is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/custom_app_settings_layout_0".equals(tag)) {
          return new CustomAppSettingsLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_app_settings_layout is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/dark_mode_settings_layout_0".equals(tag)) {
          return new app.databinding.RadioSettingsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dark_mode_settings_layout is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/dashboard_manual_screen_0".equals(tag)) {
          return new DashboardManualScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_manual_screen is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/dependency_list_fragment_0".equals(tag)) {
          return new DependencyListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dependency_list_fragment is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/dependent_task_layout_0".equals(tag)) {
          return new DependentTaskLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dependent_task_layout is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/downloaded_files_list_0".equals(tag)) {
          return new DownloadedFilesListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for downloaded_files_list is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/downloaded_files_list_recycler_0".equals(tag)) {
          return new DownloadedFilesListRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for downloaded_files_list_recycler is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/export_pdf_with_password_option_dialog_0".equals(tag)) {
          return new ExportPdfWithPasswordOptionDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for export_pdf_with_password_option_dialog is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/feed_grid_different_img_0".equals(tag)) {
          return new app.databinding.BindingListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for feed_grid_different_img is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/file_attachment_template_0".equals(tag)) {
          return new app.databinding.BindingEmptyItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for file_attachment_template is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/fragment_add_task_dependency_0".equals(tag)) {
          return new FragmentAddTaskDependencyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_task_dependency is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/fragment_attachment_option_bottom_sheet_0".equals(tag)) {
          return new FragmentAttachmentOptionBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_attachment_option_bottom_sheet is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/fragment_campfire_login_0".equals(tag)) {
          return new FragmentCampfireLoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_campfire_login is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/fragment_campfire_portal_0".equals(tag)) {
          return new FragmentCampfirePortalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_campfire_portal is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/fragment_connect_app_lock_set_0".equals(tag)) {
          return new FragmentConnectAppLockSetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_connect_app_lock_set is invalid. Received: " + tag);
      }
      // Case 50 is the last case of this helper. Index 51 is not handled here and would fall out
      // of the switch to the null below.
      case 50: {
        if ("layout/fragment_edit_time_log_0".equals(tag)) {
          return new FragmentEditTimeLogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_time_log is invalid. Received: " + tag);
      }
    }
    // Reached only for an index outside 1 to 50. getDataBinder's first case group never passes
    // one, so callers there always get a binding or an exception, never this null.
    return null;
  }

  /**
   * Applies the same tag check and construction to indices 51 to 100, entered only from
   * getDataBinder's second case group. Example: fragment_home_dashboard maps to 52, its root must
   * be tagged "layout/fragment_home_dashboard_0", and a FragmentHomeDashboardBinding is returned.
   */
  private final ViewDataBinding bindLayoutIds51To100(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch (localizedLayoutId) {
      // Index 51 is the first case here. Its tag string must equal the key stored for the same
      // layout in InnerLayoutIdLookup, so that getLayoutId and this check accept the same tag.
      case 51: {
        if ("layout/fragment_filter_list_bottom_sheet_0".equals(tag)) {
          return new FragmentFilterListBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_filter_list_bottom_sheet is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/fragment_home_dashboard_0".equals(tag)) {
          return new FragmentHomeDashboardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_dashboard is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/fragment_landing_page_0".equals(tag)) {
          return new app.databinding.ComposeProgressBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_landing_page is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/fragment_lock_screen_0".equals(tag)) {
          return new FragmentLockScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lock_screen is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/fragment_member_moderation_0".equals(tag)) {
          return new FragmentMemberModerationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_member_moderation is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/fragment_more_navigation_0".equals(tag)) {
          return new FragmentMoreNavigationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_more_navigation is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/fragment_privacy_settings_0".equals(tag)) {
          return new FragmentPrivacySettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_privacy_settings is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/fragment_report_moderation_0".equals(tag)) {
          return new FragmentReportModerationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_report_moderation is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/fragment_user_selection_list_0".equals(tag)) {
          return new FragmentUserSelectionListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_selection_list is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/fragment_user_time_log_list_0".equals(tag)) {
          return new FragmentUserTimeLogListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_time_log_list is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/general_settings_layout_0".equals(tag)) {
          return new GeneralSettingsLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for general_settings_layout is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/give_badge_bottomsheet_0".equals(tag)) {
          return new GiveBadgeBottomsheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for give_badge_bottomsheet is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/group_detail_dummy_layout_0".equals(tag)) {
          return new app.databinding.LoadingLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for group_detail_dummy_layout is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/group_info_layout_0".equals(tag)) {
          return new app.databinding.FeedItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for group_info_layout is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/group_list_item_layout_0".equals(tag)) {
          return new GroupListItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for group_list_item_layout is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/groups_list_layout_0".equals(tag)) {
          return new GroupsListLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for groups_list_layout is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/invitees_with_name_layout_0".equals(tag)) {
          return new InviteesWithNameLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for invitees_with_name_layout is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout/language_change_bottomsheet_0".equals(tag)) {
          return new LanguageChangeBottomsheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for language_change_bottomsheet is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/language_list_recycler_0".equals(tag)) {
          return new LanguageListRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for language_list_recycler is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/link_feed_large_img_0".equals(tag)) {
          return new app.databinding.ItemMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for link_feed_large_img is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/link_feed_small_img_0".equals(tag)) {
          return new app.databinding.ItemPageHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for link_feed_small_img is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout/loading_screen_0".equals(tag)) {
          return new app.databinding.ProgressRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for loading_screen is invalid. Received: " + tag);
      }
      case 73: {
        if ("layout/login_framelayout_0".equals(tag)) {
          return new LoginFramelayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for login_framelayout is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/mandatory_read_dialog_layout_0".equals(tag)) {
          return new MandatoryReadDialogLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mandatory_read_dialog_layout is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/mandatory_submit_layout_0".equals(tag)) {
          return new app.databinding.CheckBoxRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mandatory_submit_layout is invalid. Received: " + tag);
      }
      case 76: {
        if ("layout/manual_article_list_layout_0".equals(tag)) {
          return new ManualArticleListLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for manual_article_list_layout is invalid. Received: " + tag);
      }
      case 77: {
        if ("layout/manual_dashboard_group_list_item_0".equals(tag)) {
          return new ManualDashboardGroupListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for manual_dashboard_group_list_item is invalid. Received: " + tag);
      }
      case 78: {
        if ("layout/manual_dashboard_item_layout_0".equals(tag)) {
          return new ManualDashboardItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for manual_dashboard_item_layout is invalid. Received: " + tag);
      }
      case 79: {
        if ("layout/manual_item_layout_0".equals(tag)) {
          return new ManualItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for manual_item_layout is invalid. Received: " + tag);
      }
      case 80: {
        if ("layout/manual_organizer_fragment_layout_0".equals(tag)) {
          return new ManualOrganizerFragmentLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for manual_organizer_fragment_layout is invalid. Received: " + tag);
      }
      case 81: {
        if ("layout/manuals_listing_screen_0".equals(tag)) {
          return new ManualsListingScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for manuals_listing_screen is invalid. Received: " + tag);
      }
      case 82: {
        if ("layout/member_badge_history_list_recycler_0".equals(tag)) {
          return new app.databinding.UserHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for member_badge_history_list_recycler is invalid. Received: " + tag);
      }
      case 83: {
        if ("layout/member_badge_list_recycler_0".equals(tag)) {
          return new MemberBadgeListRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for member_badge_list_recycler is invalid. Received: " + tag);
      }
      case 84: {
        if ("layout/moderation_member_item_layout_0".equals(tag)) {
          return new ModerationMemberItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for moderation_member_item_layout is invalid. Received: " + tag);
      }
      case 85: {
        if ("layout/moderation_settings_layout_0".equals(tag)) {
          return new ModerationSettingsLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for moderation_settings_layout is invalid. Received: " + tag);
      }
      case 86: {
        if ("layout/navigation_drawer_row_0".equals(tag)) {
          return new NavigationDrawerRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for navigation_drawer_row is invalid. Received: " + tag);
      }
      case 87: {
        if ("layout/no_items_layout_0".equals(tag)) {
          return new NoItemsLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for no_items_layout is invalid. Received: " + tag);
      }
      case 88: {
        if ("layout/open_fragment_activity_layout_0".equals(tag)) {
          return new OpenFragmentActivityLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for open_fragment_activity_layout is invalid. Received: " + tag);
      }
      case 89: {
        if ("layout/organizer_item_layout_0".equals(tag)) {
          return new OrganizerItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for organizer_item_layout is invalid. Received: " + tag);
      }
      case 90: {
        if ("layout/permission_item_layout_0".equals(tag)) {
          return new PermissionItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for permission_item_layout is invalid. Received: " + tag);
      }
      case 91: {
        if ("layout/permission_settings_layout_0".equals(tag)) {
          return new PermissionSettingsLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for permission_settings_layout is invalid. Received: " + tag);
      }
      case 92: {
        if ("layout/pin_post_layout_0".equals(tag)) {
          return new PinPostLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pin_post_layout is invalid. Received: " + tag);
      }
      case 93: {
        if ("layout/privacy_fragment_0".equals(tag)) {
          return new PrivacyFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for privacy_fragment is invalid. Received: " + tag);
      }
      case 94: {
        if ("layout/private_comment_activity_0".equals(tag)) {
          return new PrivateCommentActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for private_comment_activity is invalid. Received: " + tag);
      }
      case 95: {
        if ("layout/private_group_join_request_layout_0".equals(tag)) {
          return new PrivateGroupJoinRequestLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for private_group_join_request_layout is invalid. Received: " + tag);
      }
      case 96: {
        if ("layout/recyclerview_footer_progress_0".equals(tag)) {
          return new RecyclerviewFooterProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_footer_progress is invalid. Received: " + tag);
      }
      case 97: {
        if ("layout/recyclerview_with_refresh_layout_0".equals(tag)) {
          return new RecyclerviewWithRefreshLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_with_refresh_layout is invalid. Received: " + tag);
      }
      case 98: {
        if ("layout/repeat_task_layout_0".equals(tag)) {
          return new RepeatTaskLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for repeat_task_layout is invalid. Received: " + tag);
      }
      case 99: {
        if ("layout/report_entity_bottomsheet_0".equals(tag)) {
          return new ReportEntityBottomsheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for report_entity_bottomsheet is invalid. Received: " + tag);
      }
      // Index 100 closes this helper. reported_entity_bottomsheet, at 101, belongs to the next
      // helper and would not match any case here.
      case 100: {
        if ("layout/report_entity_item_layout_0".equals(tag)) {
          return new ReportEntityItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for report_entity_item_layout is invalid. Received: " + tag);
      }
    }
    // As in the first helper, this null is reached only for an index outside 51 to 100, which the
    // dispatching case group in getDataBinder never supplies.
    return null;
  }

  /**
   * Final helper, covering indices 101 to 138. Example: index 120 comes from ResIdsMain.tag_item,
   * and a root view tagged "layout/tag_item_0" produces a TagItemBinding. A null tag never reaches
   * this helper, because getDataBinder throws first.
   */
  private final ViewDataBinding bindLayoutIds101To138(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch (localizedLayoutId) {
      // First case of the last helper. The tag literal must stay identical to the sKeys key for
      // reported_entity_bottomsheet, or a tag that getLayoutId resolves would be rejected here.
      case 101: {
        if ("layout/reported_entity_bottomsheet_0".equals(tag)) {
          return new ReportedEntityBottomsheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for reported_entity_bottomsheet is invalid. Received: " + tag);
      }
      case 102: {
        if ("layout/reported_user_item_layout_0".equals(tag)) {
          return new ReportedUserItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for reported_user_item_layout is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/reward_badge_list_0".equals(tag)) {
          return new RewardBadgeListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for reward_badge_list is invalid. Received: " + tag);
      }
      case 104: {
        if ("layout/reward_badge_list_recycler_0".equals(tag)) {
          return new RewardBadgeListRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for reward_badge_list_recycler is invalid. Received: " + tag);
      }
      case 105: {
        if ("layout/scanner_activity_layout_0".equals(tag)) {
          return new ScannerActivityLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scanner_activity_layout is invalid. Received: " + tag);
      }
      case 106: {
        if ("layout/schedule_filter_layout_0".equals(tag)) {
          return new ScheduleFilterLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for schedule_filter_layout is invalid. Received: " + tag);
      }
      case 107: {
        if ("layout/scheduled_item_0".equals(tag)) {
          return new ScheduledItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scheduled_item is invalid. Received: " + tag);
      }
      case 108: {
        if ("layout/settings_layout_0".equals(tag)) {
          return new SettingsLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_layout is invalid. Received: " + tag);
      }
      case 109: {
        if ("layout/settings_member_item_0".equals(tag)) {
          return new SettingsMemberItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_member_item is invalid. Received: " + tag);
      }
      case 110: {
        if ("layout/settings_member_list_0".equals(tag)) {
          return new SettingsMemberListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_member_list is invalid. Received: " + tag);
      }
      case 111: {
        if ("layout/side_menu_drawer_item_0".equals(tag)) {
          return new SideMenuDrawerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for side_menu_drawer_item is invalid. Received: " + tag);
      }
      case 112: {
        if ("layout/side_menu_drawer_item_title_0".equals(tag)) {
          return new SideMenuDrawerItemTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for side_menu_drawer_item_title is invalid. Received: " + tag);
      }
      case 113: {
        if ("layout/side_menu_expandable_item_0".equals(tag)) {
          return new SideMenuExpandableItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for side_menu_expandable_item is invalid. Received: " + tag);
      }
      case 114: {
        if ("layout/side_menu_group_item_0".equals(tag)) {
          return new SideMenuGroupItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for side_menu_group_item is invalid. Received: " + tag);
      }
      case 115: {
        if ("layout/side_navigation_fragment_0".equals(tag)) {
          return new SideNavigationFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for side_navigation_fragment is invalid. Received: " + tag);
      }
      case 116: {
        if ("layout/slide_menu_delete_option_lay_0".equals(tag)) {
          return new app.databinding.ClickableRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for slide_menu_delete_option_lay is invalid. Received: " + tag);
      }
      case 117: {
        if ("layout/social_campaign_layout_0".equals(tag)) {
          return new SocialCampaignLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for social_campaign_layout is invalid. Received: " + tag);
      }
      case 118: {
        if ("layout/stream_question_detail_layout_0".equals(tag)) {
          return new StreamQuestionDetailLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for stream_question_detail_layout is invalid. Received: " + tag);
      }
      case 119: {
        if ("layout/swipe_badge_lay_0".equals(tag)) {
          return new SwipeBadgeLayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for swipe_badge_lay is invalid. Received: " + tag);
      }
      case 120: {
        if ("layout/tag_item_0".equals(tag)) {
          return new TagItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tag_item is invalid. Received: " + tag);
      }
      case 121: {
        if ("layout/task_checklist_item_0".equals(tag)) {
          return new TaskChecklistItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for task_checklist_item is invalid. Received: " + tag);
      }
      case 122: {
        if ("layout/task_dependency_fragment_0".equals(tag)) {
          return new TaskDependencyFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for task_dependency_fragment is invalid. Received: " + tag);
      }
      case 123: {
        if ("layout/task_time_log_list_fragment_0".equals(tag)) {
          return new TaskTimeLogListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for task_time_log_list_fragment is invalid. Received: " + tag);
      }
      case 124: {
        if ("layout/time_log_list_item_layout_0".equals(tag)) {
          return new TimeLogListItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for time_log_list_item_layout is invalid. Received: " + tag);
      }
      // This is the shortest tag in the table, but the check is still an exact match. A root
      // tagged layout/toolbar_dropdown_list_item_0 and passed with the toolbar's id throws here
      // rather than matching by prefix.
      case 125: {
        if ("layout/toolbar_0".equals(tag)) {
          return new app.databinding.ToolbarSecondaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
      }
      case 126: {
        if ("layout/toolbar_dropdown_list_item_0".equals(tag)) {
          return new app.databinding.CheckBoxBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_dropdown_list_item is invalid. Received: " + tag);
      }
      case 127: {
        if ("layout/tour_main_layout_0".equals(tag)) {
          return new TourMainLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tour_main_layout is invalid. Received: " + tag);
      }
      case 128: {
        if ("layout/townhall_preference_layout_0".equals(tag)) {
          return new TownhallPreferenceLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for townhall_preference_layout is invalid. Received: " + tag);
      }
      case 129: {
        if ("layout/townhall_question_detail_layout_0".equals(tag)) {
          return new TownhallQuestionDetailLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for townhall_question_detail_layout is invalid. Received: " + tag);
      }
      case 130: {
        if ("layout/unique_view_users_list_item_0".equals(tag)) {
          return new UniqueViewUsersListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for unique_view_users_list_item is invalid. Received: " + tag);
      }
      case 131: {
        if ("layout/user_list_item_0".equals(tag)) {
          return new UserListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_list_item is invalid. Received: " + tag);
      }
      case 132: {
        if ("layout/user_role_popup_settings_0".equals(tag)) {
          return new UserRolePopupSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_role_popup_settings is invalid. Received: " + tag);
      }
      case 133: {
        if ("layout/user_time_log_item_layout_0".equals(tag)) {
          return new UserTimeLogItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_time_log_item_layout is invalid. Received: " + tag);
      }
      case 134: {
        if ("layout/users_badge_history_list_0".equals(tag)) {
          return new UsersBadgeHistoryListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for users_badge_history_list is invalid. Received: " + tag);
      }
      case 135: {
        if ("layout/users_badge_list_0".equals(tag)) {
          return new UsersBadgeListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for users_badge_list is invalid. Received: " + tag);
      }
      case 136: {
        if ("layout/webtab_activity_0".equals(tag)) {
          return new WebtabActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for webtab_activity is invalid. Received: " + tag);
      }
      case 137: {
        if ("layout/webtab_fragment_0".equals(tag)) {
          return new app.databinding.WebContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for webtab_fragment is invalid. Received: " + tag);
      }
      // Case 138 is the highest index, matching the last entry in layoutIdMap. A layout added
      // after it needs a new case here as well as a new label in getDataBinder.
      case 138: {
        if ("layout/webview_fragment_layout_0".equals(tag)) {
          return new WebviewFragmentLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for webview_fragment_layout is invalid. Received: " + tag);
      }
    }
    // Reached only for an index outside 101 to 138. getDataBinder's last case group never passes
    // one, so for registered layouts this null is not returned.
    return null;
  }

  // Maps layout tags to layout resource ids.
  private abstract static class InnerLayoutIdLookup {
    /**
     * The holder class is abstract and never instantiated; it exists only to hold this map.
     * HashMap(138) rounds its table to 256 buckets, which gives a resize threshold of 192 at the
     * default 0.75 load factor, so all 138 puts below fit without rehashing. The JVM finishes the
     * static initializer before any thread's getLayoutId can read the map. After that the map is
     * only read.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(138);

    static {
      // Keys use the same layout/<name>_0 form checked in the bind helpers, and values are the
      // same ResIdsMain constants registered in layoutIdMap. getLayoutId(tag) followed by
      // getDataBinder therefore lands on the case whose tag check accepts that very string.
      sKeys.put("layout/activity_broadcast_redirect_0", ResIdsMain.activity_broadcast_redirect);
      sKeys.put("layout/activity_connect_app_lock_0", ResIdsMain.activity_connect_app_lock);
      sKeys.put("layout/activity_connect_single_task_0", ResIdsMain.activity_connect_single_task);
      sKeys.put("layout/activity_create_network_0", ResIdsMain.activity_create_network);
      sKeys.put("layout/activity_empty_network_0", ResIdsMain.activity_empty_network);
      sKeys.put("layout/activity_gamification_badge_list_0", ResIdsMain.activity_gamification_badge_list);
      sKeys.put("layout/activity_group_detail_tab_0", ResIdsMain.activity_group_detail_tab);
      sKeys.put("layout/activity_login_iam_0", ResIdsMain.activity_login_iam);
      sKeys.put("layout/activity_my_schedule_0", ResIdsMain.activity_my_schedule);
      sKeys.put("layout/activity_report_moderation_0", ResIdsMain.activity_report_moderation);
      sKeys.put("layout/activity_user_app_lock_0", ResIdsMain.activity_user_app_lock);
      sKeys.put("layout/activity_user_selection_list_fragment_0", ResIdsMain.activity_user_selection_list_fragment);
      sKeys.put("layout/activity_user_time_log_0", ResIdsMain.activity_user_time_log);
      sKeys.put("layout/adapter_feed_bottomsheet_0", ResIdsMain.adapter_feed_bottomsheet);
      sKeys.put("layout/adapter_feed_question_detail_comment_0", ResIdsMain.adapter_feed_question_detail_comment);
      sKeys.put("layout/advanced_settings_layout_0", ResIdsMain.advanced_settings_layout);
      sKeys.put("layout/animated_fab_menu_0", ResIdsMain.animated_fab_menu);
      sKeys.put("layout/article_comment_list_layout_0", ResIdsMain.article_comment_list_layout);
      sKeys.put("layout/attached_file_view_details_0", ResIdsMain.attached_file_view_details);
      sKeys.put("layout/attached_video_view_0", ResIdsMain.attached_video_view);
      sKeys.put("layout/attachment_option_list_0", ResIdsMain.attachment_option_list);
      sKeys.put("layout/awaiting_moderation_fragment_0", ResIdsMain.awaiting_moderation_fragment);
      sKeys.put("layout/base_activity_layout_0", ResIdsMain.base_activity_layout);
      sKeys.put("layout/boards_list_0", ResIdsMain.boards_list);
      sKeys.put("layout/category_item_layout_0", ResIdsMain.category_item_layout);
      sKeys.put("layout/channel_member_image_0", ResIdsMain.channel_member_image);
      sKeys.put("layout/client_portal_layout_0", ResIdsMain.client_portal_layout);
      sKeys.put("layout/comment_header_layout_0", ResIdsMain.comment_header_layout);
      sKeys.put("layout/comment_item_view_0", ResIdsMain.comment_item_view);
      sKeys.put("layout/comment_list_activity_0", ResIdsMain.comment_list_activity);
      sKeys.put("layout/comment_recyclerview_with_header_0", ResIdsMain.comment_recyclerview_with_header);
      sKeys.put("layout/connect_create_townhall_layout_0", ResIdsMain.connect_create_townhall_layout);
      sKeys.put("layout/conversation_comment_layout_0", ResIdsMain.conversation_comment_layout);
      sKeys.put("layout/create_group_layout_0", ResIdsMain.create_group_layout);
      sKeys.put("layout/custom_app_settings_layout_0", ResIdsMain.custom_app_settings_layout);
      sKeys.put("layout/dark_mode_settings_layout_0", ResIdsMain.dark_mode_settings_layout);
      sKeys.put("layout/dashboard_manual_screen_0", ResIdsMain.dashboard_manual_screen);
      sKeys.put("layout/dependency_list_fragment_0", ResIdsMain.dependency_list_fragment);
      sKeys.put("layout/dependent_task_layout_0", ResIdsMain.dependent_task_layout);
      sKeys.put("layout/downloaded_files_list_0", ResIdsMain.downloaded_files_list);
      sKeys.put("layout/downloaded_files_list_recycler_0", ResIdsMain.downloaded_files_list_recycler);
      sKeys.put("layout/export_pdf_with_password_option_dialog_0", ResIdsMain.export_pdf_with_password_option_dialog);
      sKeys.put("layout/feed_grid_different_img_0", ResIdsMain.feed_grid_different_img);
      sKeys.put("layout/file_attachment_template_0", ResIdsMain.file_attachment_template);
      sKeys.put("layout/fragment_add_task_dependency_0", ResIdsMain.fragment_add_task_dependency);
      sKeys.put("layout/fragment_attachment_option_bottom_sheet_0", ResIdsMain.fragment_attachment_option_bottom_sheet);
      sKeys.put("layout/fragment_campfire_login_0", ResIdsMain.fragment_campfire_login);
      sKeys.put("layout/fragment_campfire_portal_0", ResIdsMain.fragment_campfire_portal);
      sKeys.put("layout/fragment_connect_app_lock_set_0", ResIdsMain.fragment_connect_app_lock_set);
      // This key, for fragment_edit_time_log, is the last of the layouts at indices 1 to 50. The
      // order here follows layoutIdMap, but lookups are by key, so order has no effect on results.
      sKeys.put("layout/fragment_edit_time_log_0", ResIdsMain.fragment_edit_time_log);
      sKeys.put("layout/fragment_filter_list_bottom_sheet_0", ResIdsMain.fragment_filter_list_bottom_sheet);
      sKeys.put("layout/fragment_home_dashboard_0", ResIdsMain.fragment_home_dashboard);
      sKeys.put("layout/fragment_landing_page_0", ResIdsMain.fragment_landing_page);
      sKeys.put("layout/fragment_lock_screen_0", ResIdsMain.fragment_lock_screen);
      sKeys.put("layout/fragment_member_moderation_0", ResIdsMain.fragment_member_moderation);
      sKeys.put("layout/fragment_more_navigation_0", ResIdsMain.fragment_more_navigation);
      sKeys.put("layout/fragment_privacy_settings_0", ResIdsMain.fragment_privacy_settings);
      sKeys.put("layout/fragment_report_moderation_0", ResIdsMain.fragment_report_moderation);
      sKeys.put("layout/fragment_user_selection_list_0", ResIdsMain.fragment_user_selection_list);
      sKeys.put("layout/fragment_user_time_log_list_0", ResIdsMain.fragment_user_time_log_list);
      sKeys.put("layout/general_settings_layout_0", ResIdsMain.general_settings_layout);
      sKeys.put("layout/give_badge_bottomsheet_0", ResIdsMain.give_badge_bottomsheet);
      sKeys.put("layout/group_detail_dummy_layout_0", ResIdsMain.group_detail_dummy_layout);
      sKeys.put("layout/group_info_layout_0", ResIdsMain.group_info_layout);
      sKeys.put("layout/group_list_item_layout_0", ResIdsMain.group_list_item_layout);
      sKeys.put("layout/groups_list_layout_0", ResIdsMain.groups_list_layout);
      sKeys.put("layout/invitees_with_name_layout_0", ResIdsMain.invitees_with_name_layout);
      sKeys.put("layout/language_change_bottomsheet_0", ResIdsMain.language_change_bottomsheet);
      sKeys.put("layout/language_list_recycler_0", ResIdsMain.language_list_recycler);
      sKeys.put("layout/link_feed_large_img_0", ResIdsMain.link_feed_large_img);
      sKeys.put("layout/link_feed_small_img_0", ResIdsMain.link_feed_small_img);
      sKeys.put("layout/loading_screen_0", ResIdsMain.loading_screen);
      sKeys.put("layout/login_framelayout_0", ResIdsMain.login_framelayout);
      sKeys.put("layout/mandatory_read_dialog_layout_0", ResIdsMain.mandatory_read_dialog_layout);
      sKeys.put("layout/mandatory_submit_layout_0", ResIdsMain.mandatory_submit_layout);
      sKeys.put("layout/manual_article_list_layout_0", ResIdsMain.manual_article_list_layout);
      sKeys.put("layout/manual_dashboard_group_list_item_0", ResIdsMain.manual_dashboard_group_list_item);
      sKeys.put("layout/manual_dashboard_item_layout_0", ResIdsMain.manual_dashboard_item_layout);
      sKeys.put("layout/manual_item_layout_0", ResIdsMain.manual_item_layout);
      sKeys.put("layout/manual_organizer_fragment_layout_0", ResIdsMain.manual_organizer_fragment_layout);
      sKeys.put("layout/manuals_listing_screen_0", ResIdsMain.manuals_listing_screen);
      sKeys.put("layout/member_badge_history_list_recycler_0", ResIdsMain.member_badge_history_list_recycler);
      sKeys.put("layout/member_badge_list_recycler_0", ResIdsMain.member_badge_list_recycler);
      sKeys.put("layout/moderation_member_item_layout_0", ResIdsMain.moderation_member_item_layout);
      sKeys.put("layout/moderation_settings_layout_0", ResIdsMain.moderation_settings_layout);
      sKeys.put("layout/navigation_drawer_row_0", ResIdsMain.navigation_drawer_row);
      sKeys.put("layout/no_items_layout_0", ResIdsMain.no_items_layout);
      sKeys.put("layout/open_fragment_activity_layout_0", ResIdsMain.open_fragment_activity_layout);
      sKeys.put("layout/organizer_item_layout_0", ResIdsMain.organizer_item_layout);
      sKeys.put("layout/permission_item_layout_0", ResIdsMain.permission_item_layout);
      sKeys.put("layout/permission_settings_layout_0", ResIdsMain.permission_settings_layout);
      sKeys.put("layout/pin_post_layout_0", ResIdsMain.pin_post_layout);
      sKeys.put("layout/privacy_fragment_0", ResIdsMain.privacy_fragment);
      sKeys.put("layout/private_comment_activity_0", ResIdsMain.private_comment_activity);
      sKeys.put("layout/private_group_join_request_layout_0", ResIdsMain.private_group_join_request_layout);
      sKeys.put("layout/recyclerview_footer_progress_0", ResIdsMain.recyclerview_footer_progress);
      sKeys.put("layout/recyclerview_with_refresh_layout_0", ResIdsMain.recyclerview_with_refresh_layout);
      sKeys.put("layout/repeat_task_layout_0", ResIdsMain.repeat_task_layout);
      sKeys.put("layout/report_entity_bottomsheet_0", ResIdsMain.report_entity_bottomsheet);
      sKeys.put("layout/report_entity_item_layout_0", ResIdsMain.report_entity_item_layout);
      sKeys.put("layout/reported_entity_bottomsheet_0", ResIdsMain.reported_entity_bottomsheet);
      sKeys.put("layout/reported_user_item_layout_0", ResIdsMain.reported_user_item_layout);
      sKeys.put("layout/reward_badge_list_0", ResIdsMain.reward_badge_list);
      sKeys.put("layout/reward_badge_list_recycler_0", ResIdsMain.reward_badge_list_recycler);
      sKeys.put("layout/scanner_activity_layout_0", ResIdsMain.scanner_activity_layout);
      sKeys.put("layout/schedule_filter_layout_0", ResIdsMain.schedule_filter_layout);
      sKeys.put("layout/scheduled_item_0", ResIdsMain.scheduled_item);
      sKeys.put("layout/settings_layout_0", ResIdsMain.settings_layout);
      sKeys.put("layout/settings_member_item_0", ResIdsMain.settings_member_item);
      sKeys.put("layout/settings_member_list_0", ResIdsMain.settings_member_list);
      sKeys.put("layout/side_menu_drawer_item_0", ResIdsMain.side_menu_drawer_item);
      sKeys.put("layout/side_menu_drawer_item_title_0", ResIdsMain.side_menu_drawer_item_title);
      sKeys.put("layout/side_menu_expandable_item_0", ResIdsMain.side_menu_expandable_item);
      sKeys.put("layout/side_menu_group_item_0", ResIdsMain.side_menu_group_item);
      sKeys.put("layout/side_navigation_fragment_0", ResIdsMain.side_navigation_fragment);
      sKeys.put("layout/slide_menu_delete_option_lay_0", ResIdsMain.slide_menu_delete_option_lay);
      sKeys.put("layout/social_campaign_layout_0", ResIdsMain.social_campaign_layout);
      sKeys.put("layout/stream_question_detail_layout_0", ResIdsMain.stream_question_detail_layout);
      sKeys.put("layout/swipe_badge_lay_0", ResIdsMain.swipe_badge_lay);
      sKeys.put("layout/tag_item_0", ResIdsMain.tag_item);
      sKeys.put("layout/task_checklist_item_0", ResIdsMain.task_checklist_item);
      sKeys.put("layout/task_dependency_fragment_0", ResIdsMain.task_dependency_fragment);
      sKeys.put("layout/task_time_log_list_fragment_0", ResIdsMain.task_time_log_list_fragment);
      sKeys.put("layout/time_log_list_item_layout_0", ResIdsMain.time_log_list_item_layout);
      // "layout/toolbar_0" resolves to ResIdsMain.toolbar, which layoutIdMap turns into 125. That
      // is the start of the worked path traced at the toolbar entry of layoutIdMap.
      sKeys.put("layout/toolbar_0", ResIdsMain.toolbar);
      sKeys.put("layout/toolbar_dropdown_list_item_0", ResIdsMain.toolbar_dropdown_list_item);
      sKeys.put("layout/tour_main_layout_0", ResIdsMain.tour_main_layout);
      sKeys.put("layout/townhall_preference_layout_0", ResIdsMain.townhall_preference_layout);
      sKeys.put("layout/townhall_question_detail_layout_0", ResIdsMain.townhall_question_detail_layout);
      sKeys.put("layout/unique_view_users_list_item_0", ResIdsMain.unique_view_users_list_item);
      sKeys.put("layout/user_list_item_0", ResIdsMain.user_list_item);
      sKeys.put("layout/user_role_popup_settings_0", ResIdsMain.user_role_popup_settings);
      sKeys.put("layout/user_time_log_item_layout_0", ResIdsMain.user_time_log_item_layout);
      sKeys.put("layout/users_badge_history_list_0", ResIdsMain.users_badge_history_list);
      sKeys.put("layout/users_badge_list_0", ResIdsMain.users_badge_list);
      sKeys.put("layout/webtab_activity_0", ResIdsMain.webtab_activity);
      sKeys.put("layout/webtab_fragment_0", ResIdsMain.webtab_fragment);
      // Last of the 138 entries. A new layout needs its tag added here, in addition to its
      // layoutIdMap index and its bind case. Otherwise getLayoutId sends its tag to
      // AppLayoutBindings.layoutIdOf.
      sKeys.put("layout/webview_fragment_layout_0", ResIdsMain.webview_fragment_layout);
    }
  }
}
