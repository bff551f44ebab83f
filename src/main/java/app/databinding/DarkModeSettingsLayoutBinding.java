package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.R;

/**
 * Binding for layout/dark_mode_settings_layout (written by the data binding compiler in the app's build; this snapshot lacked it):
 * the root, one field per view with an id.
 */
public class DarkModeSettingsLayoutBinding extends ViewDataBinding {

    // P8: members the screens read under these names (views looked up by id in the root; variables).
    protected Object mStatusP8;
    public final android.widget.RadioButton firstRadioButton;
    public final android.widget.RadioButton secondRadioButton;
    public final android.widget.RadioButton thirdRadioButton;
    public final android.widget.RadioGroup radioGroup;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.secondaryRecyclerView, 2);
        sViewsWithIds.put(R.id.pageIndex, 3);
        sViewsWithIds.put(R.id.closeButton, 4);
        sViewsWithIds.put(R.id.subtitleView, 5);
        sViewsWithIds.put(R.id.profileImage, 6);
        sViewsWithIds.put(R.id.titleView, 7);
        sViewsWithIds.put(R.id.badgeView, 8);
        sViewsWithIds.put(R.id.footerLayout, 9);
        sViewsWithIds.put(R.id.headerLayout, 10);
        sViewsWithIds.put(R.id.leftLayout, 11);
        sViewsWithIds.put(R.id.inputText, 12);
        sViewsWithIds.put(R.id.status, 13);
        sViewsWithIds.put(R.id.emptyLayout, 14);
        sViewsWithIds.put(R.id.topDivider, 15);
        sViewsWithIds.put(R.id.contentLayout, 16);
        sViewsWithIds.put(R.id.accessoryView, 17);
        sViewsWithIds.put(R.id.badgeImage, 18);
        sViewsWithIds.put(R.id.nameText, 19);
        sViewsWithIds.put(R.id.subtitleText, 20);
        sViewsWithIds.put(R.id.avatarImage, 21);
        sViewsWithIds.put(R.id.iconLayout, 22);
        sViewsWithIds.put(R.id.toolbar, 23);
        sViewsWithIds.put(R.id.bottomNavigation, 24);
        sViewsWithIds.put(R.id.topLayout, 25);
        sViewsWithIds.put(R.id.otherManuals, 26);
        sViewsWithIds.put(R.id.manualsRecycler, 27);
        sViewsWithIds.put(R.id.fetchMoreFavorites, 28);
        sViewsWithIds.put(R.id.fetchMoreOtherManuals, 29);
        sViewsWithIds.put(R.id.featured, 30);
        sViewsWithIds.put(R.id.favourites, 31);
        sViewsWithIds.put(R.id.navigationView, 32);
        sViewsWithIds.put(R.id.toolbarLayout, 33);
        sViewsWithIds.put(R.id.actionFab, 34);
        sViewsWithIds.put(R.id.titleText, 35);
        sViewsWithIds.put(R.id.emptyText, 36);
        sViewsWithIds.put(R.id.recyclerList, 37);
        sViewsWithIds.put(R.id.replyRecyclerView, 38);
        sViewsWithIds.put(R.id.reactionText, 39);
        sViewsWithIds.put(R.id.userDetails, 40);
        sViewsWithIds.put(R.id.selected, 41);
        sViewsWithIds.put(R.id.headerRow, 42);
        sViewsWithIds.put(R.id.statusIcon, 43);
        sViewsWithIds.put(R.id.avatar, 44);
        sViewsWithIds.put(R.id.clickListener, 45);
        sViewsWithIds.put(R.id.secondaryClickListener, 46);
        sViewsWithIds.put(R.id.commentContainer, 47);
        sViewsWithIds.put(R.id.imagesPanel, 48);
        sViewsWithIds.put(R.id.attachmentsPanel, 49);
        sViewsWithIds.put(R.id.imagePreview, 50);
        sViewsWithIds.put(R.id.upvoteCountText, 51);
        sViewsWithIds.put(R.id.downvoteCountText, 52);
        sViewsWithIds.put(R.id.upvoteIcon, 53);
        sViewsWithIds.put(R.id.downvoteIcon, 54);
        sViewsWithIds.put(R.id.checkBox, 55);
        sViewsWithIds.put(R.id.buttonBack, 56);
        sViewsWithIds.put(R.id.notificationsItem, 57);
        sViewsWithIds.put(R.id.navHeader, 58);
        sViewsWithIds.put(R.id.refreshLayout, 59);
        sViewsWithIds.put(R.id.footerText, 60);
        sViewsWithIds.put(R.id.snackbarAnchor, 61);
        sViewsWithIds.put(R.id.editorLayout, 62);
        sViewsWithIds.put(R.id.attachFrame, 63);
        sViewsWithIds.put(R.id.timerModel, 64);
        sViewsWithIds.put(R.id.commentEditText, 65);
        sViewsWithIds.put(R.id.coordinatorLayout, 66);
        sViewsWithIds.put(R.id.privateFlag, 67);
        sViewsWithIds.put(R.id.taskParentView, 68);
        sViewsWithIds.put(R.id.connectTimerText, 69);
        sViewsWithIds.put(R.id.comp, 70);
        sViewsWithIds.put(R.id.richEditorScroll, 71);
        sViewsWithIds.put(R.id.attachmentLayout, 72);
        sViewsWithIds.put(R.id.scrollView, 73);
        sViewsWithIds.put(R.id.parentLayout, 74);
        sViewsWithIds.put(R.id.meetingInfo, 75);
        sViewsWithIds.put(R.id.isLoading, 76);
        sViewsWithIds.put(R.id.errorContainer, 77);
        sViewsWithIds.put(R.id.errorText, 78);
        sViewsWithIds.put(R.id.swipeRefresh, 79);
        sViewsWithIds.put(R.id.streamModel, 80);
        sViewsWithIds.put(R.id.contentView, 81);
        sViewsWithIds.put(R.id.footer, 82);
        sViewsWithIds.put(R.id.textTime, 83);
    }

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView secondaryRecyclerView;
    @NonNull
    public final android.widget.FrameLayout pageIndex;
    @NonNull
    public final android.widget.Button closeButton;
    @NonNull
    public final android.widget.FrameLayout subtitleView;
    @NonNull
    public final android.widget.ImageView profileImage;
    @NonNull
    public final android.widget.FrameLayout titleView;
    @NonNull
    public final android.widget.FrameLayout badgeView;
    @NonNull
    public final android.widget.FrameLayout footerLayout;
    @NonNull
    public final android.widget.FrameLayout headerLayout;
    @NonNull
    public final android.widget.FrameLayout leftLayout;
    @NonNull
    public final android.widget.TextView inputText;
    @NonNull
    public final android.widget.FrameLayout status;
    @NonNull
    public final android.widget.FrameLayout emptyLayout;
    @NonNull
    public final android.widget.FrameLayout topDivider;
    @NonNull
    public final android.widget.FrameLayout contentLayout;
    @NonNull
    public final android.widget.FrameLayout accessoryView;
    @NonNull
    public final android.widget.ImageView badgeImage;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.ImageView avatarImage;
    @NonNull
    public final android.widget.FrameLayout iconLayout;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.FrameLayout bottomNavigation;
    @NonNull
    public final android.widget.FrameLayout topLayout;
    @NonNull
    public final android.widget.FrameLayout otherManuals;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView manualsRecycler;
    @NonNull
    public final android.widget.FrameLayout fetchMoreFavorites;
    @NonNull
    public final android.widget.FrameLayout fetchMoreOtherManuals;
    @NonNull
    public final android.widget.FrameLayout featured;
    @NonNull
    public final android.widget.FrameLayout favourites;
    @NonNull
    public final android.widget.FrameLayout navigationView;
    @NonNull
    public final android.widget.FrameLayout toolbarLayout;
    @NonNull
    public final android.widget.FrameLayout actionFab;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView emptyText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerList;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView replyRecyclerView;
    @NonNull
    public final android.widget.TextView reactionText;
    @NonNull
    public final android.widget.FrameLayout userDetails;
    @NonNull
    public final android.widget.FrameLayout selected;
    @NonNull
    public final android.widget.FrameLayout headerRow;
    @NonNull
    public final android.widget.ImageView statusIcon;
    @NonNull
    public final android.widget.ImageView avatar;
    @NonNull
    public final android.widget.FrameLayout clickListener;
    @NonNull
    public final android.widget.FrameLayout secondaryClickListener;
    @NonNull
    public final android.widget.FrameLayout commentContainer;
    @NonNull
    public final android.widget.FrameLayout imagesPanel;
    @NonNull
    public final android.widget.FrameLayout attachmentsPanel;
    @NonNull
    public final android.widget.FrameLayout imagePreview;
    @NonNull
    public final android.widget.TextView upvoteCountText;
    @NonNull
    public final android.widget.TextView downvoteCountText;
    @NonNull
    public final android.widget.ImageView upvoteIcon;
    @NonNull
    public final android.widget.ImageView downvoteIcon;
    @NonNull
    public final android.widget.FrameLayout checkBox;
    @NonNull
    public final android.widget.FrameLayout buttonBack;
    @NonNull
    public final android.widget.FrameLayout notificationsItem;
    @NonNull
    public final android.widget.TextView navHeader;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.TextView footerText;
    @NonNull
    public final android.widget.FrameLayout snackbarAnchor;
    @NonNull
    public final android.widget.FrameLayout editorLayout;
    @NonNull
    public final android.widget.FrameLayout attachFrame;
    @NonNull
    public final android.widget.FrameLayout timerModel;
    @NonNull
    public final android.widget.TextView commentEditText;
    @NonNull
    public final android.widget.FrameLayout coordinatorLayout;
    @NonNull
    public final android.widget.FrameLayout privateFlag;
    @NonNull
    public final android.widget.FrameLayout taskParentView;
    @NonNull
    public final android.widget.TextView connectTimerText;
    @NonNull
    public final android.widget.FrameLayout comp;
    @NonNull
    public final android.widget.FrameLayout richEditorScroll;
    @NonNull
    public final android.widget.FrameLayout attachmentLayout;
    @NonNull
    public final android.widget.FrameLayout scrollView;
    @NonNull
    public final android.widget.FrameLayout parentLayout;
    @NonNull
    public final android.widget.FrameLayout meetingInfo;
    @NonNull
    public final android.widget.FrameLayout isLoading;
    @NonNull
    public final android.widget.FrameLayout errorContainer;
    @NonNull
    public final android.widget.TextView errorText;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final android.widget.FrameLayout streamModel;
    @NonNull
    public final android.widget.FrameLayout contentView;
    @NonNull
    public final android.widget.FrameLayout footer;
    @NonNull
    public final android.widget.FrameLayout textTime;
    private long mDirtyFlags = -1;

    public DarkModeSettingsLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 84, sIncludes, sViewsWithIds));
    }

    private DarkModeSettingsLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.firstRadioButton = root.findViewById(com.zoho.zohopulse.R.id.firstRadioButton);
        this.secondRadioButton = root.findViewById(com.zoho.zohopulse.R.id.secondRadioButton);
        this.thirdRadioButton = root.findViewById(com.zoho.zohopulse.R.id.thirdRadioButton);
        this.radioGroup = root.findViewById(com.zoho.zohopulse.R.id.radioGroup);

        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.secondaryRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.pageIndex = (android.widget.FrameLayout) bindings[3];
        this.closeButton = (android.widget.Button) bindings[4];
        this.subtitleView = (android.widget.FrameLayout) bindings[5];
        this.profileImage = (android.widget.ImageView) bindings[6];
        this.titleView = (android.widget.FrameLayout) bindings[7];
        this.badgeView = (android.widget.FrameLayout) bindings[8];
        this.footerLayout = (android.widget.FrameLayout) bindings[9];
        this.headerLayout = (android.widget.FrameLayout) bindings[10];
        this.leftLayout = (android.widget.FrameLayout) bindings[11];
        this.inputText = (android.widget.TextView) bindings[12];
        this.status = (android.widget.FrameLayout) bindings[13];
        this.emptyLayout = (android.widget.FrameLayout) bindings[14];
        this.topDivider = (android.widget.FrameLayout) bindings[15];
        this.contentLayout = (android.widget.FrameLayout) bindings[16];
        this.accessoryView = (android.widget.FrameLayout) bindings[17];
        this.badgeImage = (android.widget.ImageView) bindings[18];
        this.nameText = (android.widget.TextView) bindings[19];
        this.subtitleText = (android.widget.TextView) bindings[20];
        this.avatarImage = (android.widget.ImageView) bindings[21];
        this.iconLayout = (android.widget.FrameLayout) bindings[22];
        this.toolbar = (androidx.appcompat.widget.Toolbar) bindings[23];
        this.bottomNavigation = (android.widget.FrameLayout) bindings[24];
        this.topLayout = (android.widget.FrameLayout) bindings[25];
        this.otherManuals = (android.widget.FrameLayout) bindings[26];
        this.manualsRecycler = (androidx.recyclerview.widget.RecyclerView) bindings[27];
        this.fetchMoreFavorites = (android.widget.FrameLayout) bindings[28];
        this.fetchMoreOtherManuals = (android.widget.FrameLayout) bindings[29];
        this.featured = (android.widget.FrameLayout) bindings[30];
        this.favourites = (android.widget.FrameLayout) bindings[31];
        this.navigationView = (android.widget.FrameLayout) bindings[32];
        this.toolbarLayout = (android.widget.FrameLayout) bindings[33];
        this.actionFab = (android.widget.FrameLayout) bindings[34];
        this.titleText = (android.widget.TextView) bindings[35];
        this.emptyText = (android.widget.TextView) bindings[36];
        this.recyclerList = (androidx.recyclerview.widget.RecyclerView) bindings[37];
        this.replyRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[38];
        this.reactionText = (android.widget.TextView) bindings[39];
        this.userDetails = (android.widget.FrameLayout) bindings[40];
        this.selected = (android.widget.FrameLayout) bindings[41];
        this.headerRow = (android.widget.FrameLayout) bindings[42];
        this.statusIcon = (android.widget.ImageView) bindings[43];
        this.avatar = (android.widget.ImageView) bindings[44];
        this.clickListener = (android.widget.FrameLayout) bindings[45];
        this.secondaryClickListener = (android.widget.FrameLayout) bindings[46];
        this.commentContainer = (android.widget.FrameLayout) bindings[47];
        this.imagesPanel = (android.widget.FrameLayout) bindings[48];
        this.attachmentsPanel = (android.widget.FrameLayout) bindings[49];
        this.imagePreview = (android.widget.FrameLayout) bindings[50];
        this.upvoteCountText = (android.widget.TextView) bindings[51];
        this.downvoteCountText = (android.widget.TextView) bindings[52];
        this.upvoteIcon = (android.widget.ImageView) bindings[53];
        this.downvoteIcon = (android.widget.ImageView) bindings[54];
        this.checkBox = (android.widget.FrameLayout) bindings[55];
        this.buttonBack = (android.widget.FrameLayout) bindings[56];
        this.notificationsItem = (android.widget.FrameLayout) bindings[57];
        this.navHeader = (android.widget.TextView) bindings[58];
        this.refreshLayout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[59];
        this.footerText = (android.widget.TextView) bindings[60];
        this.snackbarAnchor = (android.widget.FrameLayout) bindings[61];
        this.editorLayout = (android.widget.FrameLayout) bindings[62];
        this.attachFrame = (android.widget.FrameLayout) bindings[63];
        this.timerModel = (android.widget.FrameLayout) bindings[64];
        this.commentEditText = (android.widget.TextView) bindings[65];
        this.coordinatorLayout = (android.widget.FrameLayout) bindings[66];
        this.privateFlag = (android.widget.FrameLayout) bindings[67];
        this.taskParentView = (android.widget.FrameLayout) bindings[68];
        this.connectTimerText = (android.widget.TextView) bindings[69];
        this.comp = (android.widget.FrameLayout) bindings[70];
        this.richEditorScroll = (android.widget.FrameLayout) bindings[71];
        this.attachmentLayout = (android.widget.FrameLayout) bindings[72];
        this.scrollView = (android.widget.FrameLayout) bindings[73];
        this.parentLayout = (android.widget.FrameLayout) bindings[74];
        this.meetingInfo = (android.widget.FrameLayout) bindings[75];
        this.isLoading = (android.widget.FrameLayout) bindings[76];
        this.errorContainer = (android.widget.FrameLayout) bindings[77];
        this.errorText = (android.widget.TextView) bindings[78];
        this.swipeRefresh = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[79];
        this.streamModel = (android.widget.FrameLayout) bindings[80];
        this.contentView = (android.widget.FrameLayout) bindings[81];
        this.footer = (android.widget.FrameLayout) bindings[82];
        this.textTime = (android.widget.FrameLayout) bindings[83];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DarkModeSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.dark_mode_settings_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DarkModeSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.dark_mode_settings_layout, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DarkModeSettingsLayoutBinding bind(@NonNull View view) {
        return (DarkModeSettingsLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dark_mode_settings_layout);
    }

    public void setStatus(Object value) {
        this.mStatusP8 = value;
        invalidateAll();
    }
}
