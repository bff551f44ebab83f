package app.res;

/**
 * Groups of resource ids read as AppResources.<Group>.<name>; each field holds the id of the resource
 * of that name in com.zoho.zohopulse.R.
 */
public abstract class AppResources {
    public abstract static class DrawableIds {
        public static int date_edit_icon = com.zoho.zohopulse.R.drawable.date_edit_icon;
    }

    public abstract static class ResIdsGroupD {
        public static int statusLabelColor = com.zoho.zohopulse.R.color.statusLabelColor;
    }

    public abstract static class ResIdsMain {
        public static int adapter_feed_question_detail_comment = com.zoho.zohopulse.R.layout.adapter_feed_question_detail_comment;
        public static int conversation_comment_layout = com.zoho.zohopulse.R.layout.conversation_comment_layout;
        public static int feed_grid_different_img = com.zoho.zohopulse.R.drawable.feed_grid_different_img;
        public static int file_attachment_template = com.zoho.zohopulse.R.layout.file_attachment_template;
        public static int link_feed_large_img = com.zoho.zohopulse.R.drawable.link_feed_large_img;
        public static int link_feed_small_img = com.zoho.zohopulse.R.drawable.link_feed_small_img;
        public static int loading_screen = com.zoho.zohopulse.R.layout.loading_screen;
        public static int mandatory_submit_layout = com.zoho.zohopulse.R.layout.mandatory_submit_layout;
        public static int noItemsLayout = com.zoho.zohopulse.R.layout.noItemsLayout;
        public static int people_list = com.zoho.zohopulse.R.layout.people_list;
        public static int recycler_refresh = com.zoho.zohopulse.R.layout.recycler_refresh;
        public static int toolbar = com.zoho.zohopulse.R.layout.toolbar;
    }

    public abstract static class ResourceColors {
        public static int count_active = com.zoho.zohopulse.R.color.count_active;
        public static int count_inactive = com.zoho.zohopulse.R.color.count_inactive;
    }

    public abstract static class ResourceIds {
        public static int count_label_plural = com.zoho.zohopulse.R.string.count_label_plural;
        public static int count_label_singular = com.zoho.zohopulse.R.string.count_label_singular;
        public static int detailLabel = com.zoho.zohopulse.R.string.detailLabel;
        public static int disabledSelectedLabel = com.zoho.zohopulse.R.string.disabledSelectedLabel;
        public static int disabledUnselectedLabel = com.zoho.zohopulse.R.string.disabledUnselectedLabel;
        public static int enabledSelectedLabel = com.zoho.zohopulse.R.string.enabledSelectedLabel;
        public static int enabledUnselectedLabel = com.zoho.zohopulse.R.string.enabledUnselectedLabel;
        public static int memberLabel = com.zoho.zohopulse.R.string.memberLabel;
        public static int membersLabel = com.zoho.zohopulse.R.string.membersLabel;
        public static int must_read_view_count = com.zoho.zohopulse.R.string.must_read_view_count;
        public static int passwordTitle = com.zoho.zohopulse.R.string.passwordTitle;
        public static int passwordTitleAlternate = com.zoho.zohopulse.R.string.passwordTitleAlternate;
        public static int pinTitle = com.zoho.zohopulse.R.string.pinTitle;
        public static int pinTitleAlternate = com.zoho.zohopulse.R.string.pinTitleAlternate;
    }

    public abstract static class ResourceIds2 {
        public static int admin_icon = com.zoho.zohopulse.R.id.admin_icon;
        public static int admin_name = com.zoho.zohopulse.R.id.admin_name;
        public static int app_bar = com.zoho.zohopulse.R.id.app_bar;
        public static int attachment_frame = com.zoho.zohopulse.R.id.attachment_frame;
        public static int background_image = com.zoho.zohopulse.R.id.background_image;
        public static int barrier_actions = com.zoho.zohopulse.R.id.barrier_actions;
        public static int barrier_author = com.zoho.zohopulse.R.id.barrier_author;
        public static int barrier_content = com.zoho.zohopulse.R.id.barrier_content;
        public static int barrier_counts = com.zoho.zohopulse.R.id.barrier_counts;
        public static int barrier_footer = com.zoho.zohopulse.R.id.barrier_footer;
        public static int barrier_header = com.zoho.zohopulse.R.id.barrier_header;
        public static int bottom_divider = com.zoho.zohopulse.R.id.bottom_divider;
        public static int bottom_layout = com.zoho.zohopulse.R.id.bottom_layout;
        public static int buttons_left = com.zoho.zohopulse.R.id.buttons_left;
        public static int checklist_divider = com.zoho.zohopulse.R.id.checklist_divider;
        public static int conversation_action_icon = com.zoho.zohopulse.R.id.conversation_action_icon;
        public static int conversation_footer = com.zoho.zohopulse.R.id.conversation_footer;
        public static int conversation_footer_icon = com.zoho.zohopulse.R.id.conversation_footer_icon;
        public static int conversation_footer_text = com.zoho.zohopulse.R.id.conversation_footer_text;
        public static int conversation_frame = com.zoho.zohopulse.R.id.conversation_frame;
        public static int conversation_option_icon = com.zoho.zohopulse.R.id.conversation_option_icon;
        public static int conversation_scroll = com.zoho.zohopulse.R.id.conversation_scroll;
        public static int conversation_swipe_refresh = com.zoho.zohopulse.R.id.conversation_swipe_refresh;
        public static int conversation_title = com.zoho.zohopulse.R.id.conversation_title;
        public static int conversation_toolbar = com.zoho.zohopulse.R.id.conversation_toolbar;
        public static int conversation_toolbar_icon = com.zoho.zohopulse.R.id.conversation_toolbar_icon;
        public static int date_header = com.zoho.zohopulse.R.id.date_header;
        public static int detailBarrier = com.zoho.zohopulse.R.id.detailBarrier;
        public static int detailDivider = com.zoho.zohopulse.R.id.detailDivider;
        public static int detailHeading = com.zoho.zohopulse.R.id.detailHeading;
        public static int detailIcon = com.zoho.zohopulse.R.id.detailIcon;
        public static int details_divider = com.zoho.zohopulse.R.id.details_divider;
        public static int details_label = com.zoho.zohopulse.R.id.details_label;
        public static int details_value = com.zoho.zohopulse.R.id.details_value;
        public static int editor_scroll = com.zoho.zohopulse.R.id.editor_scroll;
        public static int event_divider = com.zoho.zohopulse.R.id.event_divider;
        public static int headerDivider = com.zoho.zohopulse.R.id.headerDivider;
        public static int headerFirstLabel = com.zoho.zohopulse.R.id.headerFirstLabel;
        public static int headerSecondLabel = com.zoho.zohopulse.R.id.headerSecondLabel;
        public static int headerThirdLabel = com.zoho.zohopulse.R.id.headerThirdLabel;
        public static int header_include = com.zoho.zohopulse.R.id.header_include;
        public static int header_text = com.zoho.zohopulse.R.id.header_text;
        public static int info_bottom_barrier = com.zoho.zohopulse.R.id.info_bottom_barrier;
        public static int info_divider = com.zoho.zohopulse.R.id.info_divider;
        public static int info_end_barrier = com.zoho.zohopulse.R.id.info_end_barrier;
        public static int info_icon = com.zoho.zohopulse.R.id.info_icon;
        public static int info_label = com.zoho.zohopulse.R.id.info_label;
        public static int info_top_barrier = com.zoho.zohopulse.R.id.info_top_barrier;
        public static int inputContainer = com.zoho.zohopulse.R.id.inputContainer;
        public static int inputHint = com.zoho.zohopulse.R.id.inputHint;
        public static int inputIcon = com.zoho.zohopulse.R.id.inputIcon;
        public static int itemDetailText = com.zoho.zohopulse.R.id.itemDetailText;
        public static int itemIcon = com.zoho.zohopulse.R.id.itemIcon;
        public static int itemSubtitleText = com.zoho.zohopulse.R.id.itemSubtitleText;
        public static int itemTitleText = com.zoho.zohopulse.R.id.itemTitleText;
        public static int loading_content_layout = com.zoho.zohopulse.R.id.loading_content_layout;
        public static int loading_text = com.zoho.zohopulse.R.id.loading_text;
        public static int member_badge = com.zoho.zohopulse.R.id.member_badge;
        public static int member_icon = com.zoho.zohopulse.R.id.member_icon;
        public static int member_name = com.zoho.zohopulse.R.id.member_name;
        public static int moderator_badge = com.zoho.zohopulse.R.id.moderator_badge;
        public static int moderator_icon = com.zoho.zohopulse.R.id.moderator_icon;
        public static int moderator_name = com.zoho.zohopulse.R.id.moderator_name;
        public static int moreOptionsButton = com.zoho.zohopulse.R.id.moreOptionsButton;
        public static int options_layout = com.zoho.zohopulse.R.id.options_layout;
        public static int partitionBottomBarrier = com.zoho.zohopulse.R.id.partitionBottomBarrier;
        public static int partitionDescriptionText = com.zoho.zohopulse.R.id.partitionDescriptionText;
        public static int partitionEndBarrier = com.zoho.zohopulse.R.id.partitionEndBarrier;
        public static int partitionStartBarrier = com.zoho.zohopulse.R.id.partitionStartBarrier;
        public static int partitionStatusText = com.zoho.zohopulse.R.id.partitionStatusText;
        public static int remove_badge = com.zoho.zohopulse.R.id.remove_badge;
        public static int remove_icon = com.zoho.zohopulse.R.id.remove_icon;
        public static int remove_name = com.zoho.zohopulse.R.id.remove_name;
        public static int rich_editor_scroll = com.zoho.zohopulse.R.id.rich_editor_scroll;
        public static int secondary_bottom_barrier = com.zoho.zohopulse.R.id.secondary_bottom_barrier;
        public static int secondary_divider = com.zoho.zohopulse.R.id.secondary_divider;
        public static int secondary_icon = com.zoho.zohopulse.R.id.secondary_icon;
        public static int secondary_label = com.zoho.zohopulse.R.id.secondary_label;
        public static int secondary_title = com.zoho.zohopulse.R.id.secondary_title;
        public static int secondary_top_barrier = com.zoho.zohopulse.R.id.secondary_top_barrier;
        public static int section_one = com.zoho.zohopulse.R.id.section_one;
        public static int section_three = com.zoho.zohopulse.R.id.section_three;
        public static int section_two = com.zoho.zohopulse.R.id.section_two;
        public static int status_icon = com.zoho.zohopulse.R.id.status_icon;
        public static int status_text = com.zoho.zohopulse.R.id.status_text;
        public static int swipe_refresh = com.zoho.zohopulse.R.id.swipe_refresh;
        public static int swipe_refresh_layout = com.zoho.zohopulse.R.id.swipe_refresh_layout;
        public static int tab_divider = com.zoho.zohopulse.R.id.tab_divider;
        public static int tab_layout = com.zoho.zohopulse.R.id.tab_layout;
        public static int tabs_divider = com.zoho.zohopulse.R.id.tabs_divider;
        public static int task_divider = com.zoho.zohopulse.R.id.task_divider;
        public static int type_filter_divider = com.zoho.zohopulse.R.id.type_filter_divider;
        public static int type_filter_heading = com.zoho.zohopulse.R.id.type_filter_heading;
        public static int type_filter_options = com.zoho.zohopulse.R.id.type_filter_options;
        public static int type_filter_scroll = com.zoho.zohopulse.R.id.type_filter_scroll;
        public static int type_filter_title = com.zoho.zohopulse.R.id.type_filter_title;
        public static int type_filter_title_divider = com.zoho.zohopulse.R.id.type_filter_title_divider;
        public static int view_pager = com.zoho.zohopulse.R.id.view_pager;
    }
}
