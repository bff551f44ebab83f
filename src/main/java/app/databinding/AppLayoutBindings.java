package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;

/**
 * The app's data-bound layouts that DataBinderMapperImpl's own table does not list (the layouts the screens
 * inflate through DataBindingUtil under their own names): layout name -> binding class, so the mapper can build
 * the binding for them and resolve their "layout/<name>_0" tags.
 */
public final class AppLayoutBindings {

    private static final String[][] LAYOUTS = {
        {"activityCommentsList", "app.databinding.ConversationBindingImpl"},
        {"activityCreateNetwork", "app.databinding.FormScreenBinding"},
        {"activityEmptyNetwork", "app.databinding.ProfileBinding"},
        {"activityPrivateComments", "app.databinding.BindingSettingsBinding"},
        {"activityScanner", "app.databinding.ScannerBinding"},
        {"app_bar_scroll", "app.databinding.FeedStateBinding"},
        {"avatarChipLayout", "app.databinding.ProfileImageBinding"},
        {"base_item_list", "app.databinding.BaseItemListBinding"},
        {"card_detail", "app.databinding.UserDetailsBinding"},
        {"categories_item", "app.databinding.BoardPartitionBinding"},
        {"check_box_row", "app.databinding.PostTypeFilterBindingImpl"},
        {"checklistItem", "app.databinding.TaskFormBinding"},
        {"connectSingleTaskLayout", "app.databinding.TaskDetailBinding2"},
        {"contentList", "app.databinding.ListScreenBinding3"},
        {"dashboardLayout", "app.databinding.WebViewPageBinding"},
        {"downloadedFileList", "app.databinding.ListScreenBinding"},
        {"file_attachment", "app.databinding.FileAttachmentBinding"},
        {"form_content", "app.databinding.FormContentBinding"},
        {"fragmentDependencySearch", "app.databinding.CommentsListBinding"},
        {"fragmentRepetition", "app.databinding.SettingsFormBinding2"},
        {"fragment_list", "app.databinding.ItemListBinding3"},
        {"fragment_manual_dashboard", "app.databinding.ManualDashboardBinding"},
        {"fragment_partition_settings", "app.databinding.PartitionEditBindingImpl"},
        {"frameContainerLayout", "app.databinding.ContainerLayoutBinding"},
        {"groupListScreen", "app.databinding.SearchListBinding"},
        {"group_item", "app.databinding.PartitionItemBinding4"},
        {"group_list_item", "app.databinding.PartitionItemBinding2"},
        {"iconOne", "app.databinding.ToolbarIconsBinding"},
        {"included_layout", "app.databinding.IncludedLayoutBinding"},
        {"language_list", "app.databinding.LanguageItemBinding"},
        {"layoutUserSelectionListActivity", "app.databinding.FragmentHostBinding"},
        {"layoutUserSelectionListFragment", "app.databinding.RecyclerToolbarBinding"},
        {"list_section", "app.databinding.ListSectionBindingImpl"},
        {"lockScreenLayout", "app.databinding.EditFormBinding"},
        {"manual_dashboard", "app.databinding.ManualDashboardBinding"},
        {"manualsListingScreen", "app.databinding.SearchListBinding2"},
        {"moderationListLayout", "app.databinding.ListBinding"},
        {"moderationMemberItem", "app.databinding.ProfileImageBinding"},
        {"module_settings", "app.databinding.SettingsFormBinding"},
        {"people_list", "app.databinding.ContactDetailBinding"},
        {"profile_card", "app.databinding.UserHeaderBinding"},
        {"recycler_refresh", "app.databinding.ListRefreshBinding"},
        {"recycler_view", "app.databinding.RecyclerViewBinding2"},
        {"refreshable_list", "app.databinding.ItemsListBinding"},
        {"reply_state", "app.databinding.ReplyStateBinding"},
        {"resLb3", "app.databinding.RadioSwitchDetailBinding"},
        {"resLt0", "app.databinding.UserDetailsItemBinding"},
        {"resLx3", "app.databinding.RadioOptionsBinding"},
        {"resLy3", "app.databinding.LoadingNoItemsBinding"},
        {"screen_main_bar_toolbar_containered", "app.databinding.ComposeFrameBinding"},
        {"scroll_form", "app.databinding.ClickableFieldBinding"},
        {"searchToolbar", "app.databinding.SearchListBinding2"},
        {"search_list", "app.databinding.SearchListBinding3"},
        {"section_one", "app.databinding.SectionsBinding"},
        {"settings_form", "app.databinding.SettingsBinding"},
        {"single_stream", "app.databinding.FeedStreamBinding"},
        {"stats", "app.databinding.TaskItemBinding"},
        {"statusItem", "app.databinding.FeedItemBinding2"},
        {"stream_content", "app.databinding.StreamContentBinding"},
        {"tabPagerLayout", "app.databinding.CoordinatorTabBinding"},
        {"tabs", "app.databinding.MainTabsBindingImpl"},
        {"task_detail_layout", "app.databinding.TaskDetailBinding4"},
        {"text_input_form", "app.databinding.ActionButtonsBinding"},
        {"timesheet", "app.databinding.TimesheetItemBinding2"},
        {"timesheetSheetLayout", "app.databinding.TextItemBinding"},
        {"townhallQuestionLayout", "app.databinding.StreamItemBinding"},
        {"userDetailsItem", "app.databinding.UserDetailsBinding"},
        {"web_page", "app.databinding.DetailTextBinding"},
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
        try {
            return (ViewDataBinding) Class.forName(className)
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
}
