/*
 * Binds a group or partition detail screen to a set of values that callers supply through typed
 * setters. Each setter stores its value in a field of the base class, sets one bit in dirtyFlags
 * under this object's lock, notifies listeners and asks for a rebind. executeBindings takes a
 * snapshot of the bits, works out visibilities, texts, click listeners and permission flags from
 * the values, and writes them only into views whose controlling bits are set. It then flushes the
 * four included child bindings. The constructor must map every view before its final
 * invalidateAll, because that call triggers the first full pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zoho.zohopulse.main.model.ClientSharedInfoModel;
import com.zoho.zohopulse.main.model.PartitionAdminInfoModel;
import com.zoho.zohopulse.main.model.PartitionPermissions;
import com.zoho.zohopulse.main.model.PartitionPrivilegeOfUserModel;
import com.zoho.zohopulse.main.model.PartitionStreamsModel;
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel;
import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomButton;
import com.zoho.zohopulse.viewutils.CustomTextView;

import app.groups.GroupDetailViewModel;
import com.zoho.zohopulse.R;
import app.stream.BindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.ArrayList;

/**
 * Most bound values and views live in GroupDetailsBinding under that class's names. This subclass
 * adds three view aliases, the defaultName value, the listener caches and the two dirty-bit words.
 */
public class PartitionDetailBinding extends GroupDetailsBinding{
    // Names this class binds, held by the base under its own names.
    private final ImageButton defaultTypeButton;
    /**
     * This is the base class's postCount view under another name. Only its visibility is bound,
     * from nameVisibility.
     */
    private final CustomTextView defaultNameView;
    /**
     * This is the base class's eventCount view. Its text and enabled state come from locked, its
     * visibility comes from the private flag, and its click runs requestToJoin.
     */
    private final CustomTextView requestJoinView;
    /** setSubtitle's value (the first commit's defaultName), apart from subtitle, which setName writes */
    private String defaultName;

    /**
     * There are 26 view slots in all. Slot 0, the root, owns the four included layouts declared in
     * the static block.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(26);
    /**
     * Maps view ids that get no values of their own to slots 18 through 25. This lets mapBindings
     * still put those views into the array that the constructor casts.
     */
    private static final SparseIntArray sparseViewIds;
    /**
     * The four listener caches are created lazily on the first pass that has a filter, then
     * reused. Later passes only swap in the handler.
     */
    private JoinClickListener joinListener;
    private EditClickListener editListener;
    private ShareClickListener shareListener;
    private BackClickListener backListener;
    /**
     * Starts with every bit set. The constructor's invalidateAll runs after field initializers and
     * replaces this with the single full-rebind bit 0x80000.
     */
    private long dirtyFlags = -1;

    /**
     * Only bits 1 and 2 are used. Bit 2 records that the member count is forced hidden, and bit 1
     * that it is not.
     */
    private long dirtyFlagsExtra = -1;
    private final CoordinatorLayout coordinatorRoot;

    static {
        // These are three parallel arrays giving the include names, their slots (14 to 17) and
        // their layout resources. The entries must stay in the same order across all three.
        includedLayouts.setIncludes(0, new String[]{"group_detail_dummy_layout", "group_info_layout", "animated_fab_menu", "no_items_layout"},
                new int[]{14, 15, 16, 17}, new int[]{R.layout.group_detail_dummy_layout, R.layout.group_info_layout, R.layout.animated_fab_menu, R.layout.no_items_layout});
        sparseViewIds = new SparseIntArray();
        sparseViewIds.put(R.id.app_bar, 18);
        sparseViewIds.put(R.id.collapsing_toolbar, 19);
        sparseViewIds.put(R.id.header_container, 20);
        sparseViewIds.put(R.id.header_title, 21);
        sparseViewIds.put(R.id.header_barrier, 22);
        sparseViewIds.put(R.id.details_container, 23);
        sparseViewIds.put(R.id.info_barrier, 24);
        sparseViewIds.put(R.id.toolbar, 25);
    }

    public PartitionDetailBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and fills a 26-element array indexed by the slot numbers
        // above. The private constructor then casts each slot to its view or child binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, includedLayouts, sparseViewIds));
    }

    /**
     * Only fieldId 0 counts as a change. It marks bit 2 and returns true so the change is treated
     * as needing a rebind. Any other field id is ignored and returns false.
     */
    private boolean onChangeNoItemsLayout(ImageRowBinding noItemsLayout, int idx) {
        if (idx == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 1 for the same single field id. Like the other child bits, it is seen by
     * hasPendingBindings as nonzero dirtyFlags.
     */
    private boolean onChangeGroupDetailDummyLayout(ToggleLayoutBinding groupDetailDummyLayout, int idx) {
        if (idx == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 8 when the info include reports field id 0.
     */
    private boolean onChangeGroupInfoLayout(SelectorItemBinding groupInfoLayout, int idx) {
        if (idx == 0) {
            synchronized (this) {
                dirtyFlags |= 8;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 4 when the fab-menu include reports field id 0.
     */
    private boolean onChangeAnimatedFabMenu(FabMenuBinding animatedFabMenu, int idx) {
        if (idx == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setName(String Name) {
        // The name goes into subtitle, not defaultName. Bit 0x10000 appears only in mask 0x96200,
        // so a new name redraws just the circular avatar through bindCircleImage.
        this.subtitle = Name;
        synchronized (this) {
            dirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    @Override
    public void setCount(Integer count) {
        // Bit 0x10 feeds three masks: 0x80010 for the count text and the two status views, 0x82010
        // for the footer, and 0x8a050 for the name and count visibility.
        this.count = count;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(150);
        super.requestRebind();
    }

    @Override
    public void setDescription(String Description) {
        // Bit 0x200 is in mask 0x96200 (avatar) and mask 0xa0a00 (view pager). A new description
        // therefore refreshes both.
        this.description = Description;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(172);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        long dirtyFlagsExtra;
        // The flags are copied and cleared together under the lock. A setter that runs during this
        // pass then sets bits for the next pass, and those bits are not wiped here.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
            dirtyFlagsExtra = this.dirtyFlagsExtra;
            this.dirtyFlagsExtra = 0;
        }
        // Every field is read once into a local, so the whole pass works from one consistent set
        // of values.
        Integer count = this.count;
        Boolean locked = this.locked;
        Boolean visible = this.visible;
        Boolean enabled = this.enabled;
        Boolean privateGroup = this.isPrivate;
        String description = this.description;
        PartitionAdminInfoModel settings = this.settings;
        GroupDetailViewModel filter = this.filter;
        PartitionPrivilegeOfUserModel role = this.role;
        PartitionStreamsModel owner = this.owner;
        String url = this.url;
        String defaultName = this.defaultName;
        String subtitle = this.subtitle;
        ArrayList guests = this.guests;
        ArrayList members = this.members;
        // Each mask ORs the value's own bit with 0x80000, the bit invalidateAll sets. A full
        // rebind therefore always passes every check.
        long countDirty = dirtyFlags & 0x80010L;
        int goneVisibility = 8;
        boolean hasAnyPermission = true;
        boolean fabVisible = false;
        // 1 when the count is zero, later widened by the default-name checks
        int countZero;
        int statusVisibility;
        if (countDirty != 0L) {
            // safeUnbox turns a null count into 0, so null counts as zero. For example, a null
            // count gives countZero 1 and statusVisibility GONE for emptyView and menuIcon.
            if (ViewDataBinding.safeUnbox(count) == 0) {
                countZero = 1;
            } else {
                countZero = 0;
            }
            // Setting high bits like these records which branch a decision took. Later sections
            // test those bits to decide whether to read further values, which gives short-circuit
            // logic across the pass.
            if (countDirty != 0L) {
                if (countZero != 0) {
                    dirtyFlags |= 0x200000000000L;
                } else {
                    dirtyFlags |= 0x100000000000L;
                }
            }
            statusVisibility = countZero != 0 ? View.GONE : View.VISIBLE;
        } else {
            statusVisibility = 0;
            countZero = 0;
        }
        long lockedDirty = dirtyFlags & 0x80020L;
        Boolean missingFlag = null;
        String requestText;
        boolean requestEnabled;
        if (lockedDirty != 0L) {
            // A null locked unboxes to false. In that case the text is publicLabel and
            // requestJoinView is enabled.
            boolean isLocked = ViewDataBinding.safeUnbox(locked);
            if (lockedDirty != 0L) {
                dirtyFlags |= isLocked ? 8388608L : 4194304L;
            }
            requestText = requestJoinView.getResources().getString(isLocked ? R.string.privateLabel : R.string.publicLabel);
            requestEnabled = ViewDataBinding.safeUnbox(!isLocked);
        } else {
            requestEnabled = false;
            requestText = null;
        }
        // This holds the visible flag for actionPanel's loading state. It is read only when
        // visible or the full-rebind bit is set; otherwise it stays false.
        boolean visibleValue = (dirtyFlags & 0x80040L) != 0L ? ViewDataBinding.safeUnbox(visible) : false;
        long privateDirty = dirtyFlags & 0x80100L;
        int requestVisibility;
        if (privateDirty != 0L) {
            // A null private flag counts as false, which hides requestJoinView. The view shows
            // only when the flag is true.
            boolean isPrivate = ViewDataBinding.safeUnbox(privateGroup);
            if (privateDirty != 0L) {
                dirtyFlags |= isPrivate ? 536870912L : 268435456L;
            }
            if (!isPrivate) {
                requestVisibility = 8;
            } else {
                requestVisibility = 0;
            }
        } else {
            requestVisibility = 0;
        }
        ShareClickListener shareClick;
        EditClickListener editClick;
        BackClickListener backClick;
        JoinClickListener joinClick;
        // Listeners are built only when a filter exists and its bit or the full-rebind bit is set.
        // With a null filter all four stay null, and the views get no click handling.
        if ((dirtyFlags & 0xa0a00L) != 0L && (dirtyFlags & 0x80800L) != 0L && filter != null) {
            JoinClickListener cachedJoin = this.joinListener;
            if (cachedJoin == null) {
                cachedJoin = new JoinClickListener();
                this.joinListener = cachedJoin;
            }
            joinClick = cachedJoin.bind(filter);
            EditClickListener cachedEdit = this.editListener;
            if (cachedEdit == null) {
                cachedEdit = new EditClickListener();
                this.editListener = cachedEdit;
            }
            editClick = cachedEdit.bind(filter);
            ShareClickListener cachedShare = this.shareListener;
            if (cachedShare == null) {
                cachedShare = new ShareClickListener();
                this.shareListener = cachedShare;
            }
            shareClick = cachedShare.bind(filter);
            BackClickListener cachedBack = this.backListener;
            if (cachedBack == null) {
                cachedBack = new BackClickListener();
                this.backListener = cachedBack;
            }
            backClick = cachedBack.bind(filter);
        } else {
            editClick = null;
            backClick = null;
            joinClick = null;
            shareClick = null;
        }
        String partitionLogoUrl;
        int hasPartition;
        boolean canJoinFlag;
        boolean hideTabs;
        boolean isDefaultType;
        ClientSharedInfoModel sharedInfo;
        int defaultButtonVisibility;
        String type;
        int avatarVisibility;
        PartitionMainModel partition;
        String name;
        if ((dirtyFlags & 0x97290L) != 0L) {
            if ((dirtyFlags & 0x97280L) != 0L) {
                // A null owner leaves partition null. All values that depend on the partition then
                // fall back to null, false or 0.
                if (owner != null) {
                    partition = owner.getPartition();
                } else {
                    partition = null;
                }
                if ((dirtyFlags & 0x96200L) != 0L && partition != null) {
                    partitionLogoUrl = partition.getPartitionLogoUrl();
                    name = partition.getName();
                } else {
                    partitionLogoUrl = null;
                    name = null;
                }
                long partitionDirty = dirtyFlags & 0x83080L;
                // Bit 0x800000000 records that a partition exists. Later, the enabled flag and the
                // archive check are consulted only under this bit.
                if (partitionDirty != 0L) {
                    if (partition != null) {
                        hasPartition = 1;
                    } else {
                        hasPartition = 0;
                    }
                    if (partitionDirty != 0L) {
                        if (hasPartition != 0) {
                            dirtyFlags |= 0x800000000L;
                        } else {
                            dirtyFlags |= 0x400000000L;
                        }
                    }
                } else {
                    hasPartition = 0;
                }
                long typeDirty = dirtyFlags & 0x82000L;
                if (typeDirty != 0L) {
                    Boolean canJoin;
                    if (partition != null) {
                        type = partition.getType();
                        canJoin = partition.getCanJoin();
                    } else {
                        type = null;
                        canJoin = null;
                    }
                    if (type != null) {
                        // The type is compared exactly with "DEFAULT", and a null type counts as
                        // not default. A DEFAULT partition hides the avatar and shows
                        // defaultTypeButton; any other type does the reverse.
                        isDefaultType = type.equals("DEFAULT");
                    } else {
                        isDefaultType = false;
                    }
                    if (typeDirty != 0L) {
                        if (isDefaultType) {
                            dirtyFlags |= 0x80080000000000L;
                        } else {
                            dirtyFlags |= 0x40040000000000L;
                        }
                    }
                    canJoinFlag = ViewDataBinding.safeUnbox(canJoin);
                    if ((dirtyFlags & 0x82000L) != 0L) {
                        // Bit 0x8000000000 marks canJoin as true. The joined state is read further
                        // down only when this bit is set, and a null canJoin unboxes to false.
                        dirtyFlags |= canJoinFlag ? 549755813888L : 274877906944L;
                    }
                    if (isDefaultType) {
                        avatarVisibility = 8;
                    } else {
                        avatarVisibility = 0;
                    }
                    if (isDefaultType) {
                        defaultButtonVisibility = 0;
                    } else {
                        defaultButtonVisibility = 8;
                    }
                } else {
                    isDefaultType = false;
                    canJoinFlag = false;
                    avatarVisibility = 0;
                    defaultButtonVisibility = 0;
                    type = null;
                }
            } else {
                isDefaultType = false;
                canJoinFlag = false;
                hasPartition = 0;
                avatarVisibility = 0;
                defaultButtonVisibility = 0;
                type = null;
                partition = null;
                partitionLogoUrl = null;
                name = null;
            }
            long hideTabsDirty = dirtyFlags & 0x82010L;
            if (hideTabsDirty != 0L) {
                // A null owner or a null expired value counts as not expired. Bit 0x40000000 (not
                // expired) later makes the pass recompute countZero.
                hideTabs = ViewDataBinding.safeUnbox(owner != null ? owner.isExpired() : null);
                if (hideTabsDirty != 0L) {
                    dirtyFlags |= hideTabs ? 2147483648L : 1073741824L;
                }
            } else {
                hideTabs = false;
            }
            // sharedInfo is only needed when the owner or the full-rebind bit changed, which is
            // the same condition as the block that applies it.
            if ((dirtyFlags & 0x82000L) != 0L && owner != null) {
                sharedInfo = owner.getClientSharedInfo();
            } else {
                sharedInfo = null;
            }
        } else {
            defaultButtonVisibility = 0;
            avatarVisibility = 0;
            isDefaultType = false;
            canJoinFlag = false;
            hasPartition = 0;
            hideTabs = false;
            name = null;
            sharedInfo = null;
            partitionLogoUrl = null;
            partition = null;
            type = null;
        }
        long defaultNameDirty = dirtyFlags & 0x8a050L;
        boolean defaultForName;
        boolean defaultForCount;
        if (defaultNameDirty != 0L) {
            if (defaultName != null) {
                // Both flags compare defaultName with the defaultGroupName string, and a null
                // defaultName matches neither. Bits 2^60 and 2^52 mark a failed match for the
                // count and for the name.
                defaultForCount = defaultName.equals(memberCount.getResources().getString(R.string.defaultGroupName));
                defaultForName = defaultName.equals(defaultNameView.getResources().getString(R.string.defaultGroupName));
            } else {
                defaultForCount = false;
                defaultForName = false;
            }
            if (defaultNameDirty != 0L) {
                dirtyFlags |= defaultForCount ? 2305843009213693952L : 1152921504606846976L;
            }
            if ((dirtyFlags & 0x8a050L) != 0L) {
                dirtyFlags |= defaultForName ? 9007199254740992L : 4503599627370496L;
            }
        } else {
            defaultForCount = false;
            defaultForName = false;
        }
        if ((dirtyFlags & 0x40000000L) != 0L) {
            if (ViewDataBinding.safeUnbox(count) == 0) {
                countZero = 1;
            } else {
                countZero = 0;
            }
            if ((dirtyFlags & 0x80010L) != 0L) {
                if (countZero != 0) {
                    dirtyFlags |= 0x200000000000L;
                } else {
                    dirtyFlags |= 0x100000000000L;
                }
            }
        }
        long enabledDirty = dirtyFlags & 0x800000000L;
        boolean enabledFlag;
        if (enabledDirty != 0L) {
            enabledFlag = ViewDataBinding.safeUnbox(enabled);
            if (enabledDirty != 0L) {
                dirtyFlags |= enabledFlag ? 33554432L : 16777216L;
            }
        } else {
            enabledFlag = false;
        }
        boolean joinable;
        // The partition is read again from the owner, because the earlier block may have skipped
        // setting it. Mask 0x1010008000000000 combines the canJoin bit with the two no-match bits.
        if ((dirtyFlags & 0x1010008000000000L) != 0L) {
            if (owner != null) {
                partition = owner.getPartition();
            }
            if ((dirtyFlags & 0x8000000000L) != 0L) {
                // Join is offered only when the partition is not joined. A null partition or a
                // null joined value counts as not joined, so joinable is true.
                joinable = !ViewDataBinding.safeUnbox(partition != null ? partition.isJoined() : null);
            } else {
                joinable = false;
            }
            if ((dirtyFlags & 0x1010000000000000L) != 0L) {
                // When a name did not match, isDefaultType is worked out again from the partition
                // type, falling back to the type read earlier. The next steps therefore still see
                // the real type.
                String partitionType = partition != null ? partition.getType() : type;
                if (partitionType != null) {
                    isDefaultType = partitionType.equals("DEFAULT");
                }
                if ((dirtyFlags & 0x82000L) != 0L) {
                    if (isDefaultType) {
                        dirtyFlags |= 0x80080000000000L;
                    } else {
                        dirtyFlags |= 0x40040000000000L;
                    }
                }
            }
        } else {
            joinable = false;
        }
        long footerDirty = dirtyFlags & 0x82010L;
        int footerVisibility;
        if (footerDirty != 0L) {
            int tabsHidden;
            // The footer hides when the owner is expired or the count is zero. For example, an
            // expired owner with count 12 still gives GONE.
            if (hideTabs) {
                tabsHidden = 1;
            } else {
                tabsHidden = countZero;
            }
            if (footerDirty != 0L) {
                dirtyFlags |= tabsHidden != 0 ? Long.MIN_VALUE : 4611686018427387904L;
            }
            if (tabsHidden != 0) {
                footerVisibility = 8;
            } else {
                footerVisibility = 0;
            }
        } else {
            footerVisibility = 0;
        }
        long joinDirty = dirtyFlags & 0x82000L;
        int joinVisibility;
        if (joinDirty != 0L) {
            // joinVisibility is VISIBLE only when canJoin is true and the partition is not joined.
            // A partition that can be joined but is already joined gives GONE.
            if (!canJoinFlag) {
                joinable = false;
            }
            if (joinDirty != 0L) {
                dirtyFlags |= joinable ? 137438953472L : 68719476736L;
            }
            if (!joinable) {
                joinVisibility = 8;
            } else {
                joinVisibility = 0;
            }
        } else {
            joinVisibility = 0;
        }
        long nameMatchDirty = dirtyFlags & 0x8a050L;
        boolean hideNameView;
        if (nameMatchDirty != 0L) {
            // The name view hides for a DEFAULT type or when defaultName matches. The count-side
            // match widens isDefaultType, which later forces the member count hidden.
            if (defaultForName) {
                hideNameView = true;
            } else {
                hideNameView = isDefaultType;
            }
            if (defaultForCount) {
                isDefaultType = true;
            }
            if (nameMatchDirty != 0L) {
                dirtyFlags |= hideNameView ? 144115188075855872L : 72057594037927936L;
            }
            if ((dirtyFlags & 0x8a050L) != 0L) {
                // Bits 2^56 (name not hidden) and 2^26 (not default) are the bits that trigger the
                // countZero recomputation just below.
                dirtyFlags |= isDefaultType ? 134217728L : 67108864L;
            }
        } else {
            hideNameView = false;
            isDefaultType = false;
        }
        if ((dirtyFlags & 0x100000004000000L) != 0L) {
            if (ViewDataBinding.safeUnbox(count) == 0) {
                countZero = 1;
            } else {
                countZero = 0;
            }
            if ((dirtyFlags & 0x80010L) != 0L) {
                if (countZero != 0) {
                    dirtyFlags |= 0x200000000000L;
                } else {
                    dirtyFlags |= 0x100000000000L;
                }
            }
        }
        boolean partitionActive;
        // The archive state is read only under bit 0x1000000, which means enabled was false. An
        // enabled partition is then active without asking, and a null archive value counts as not
        // archived.
        if ((dirtyFlags & 0x1000000L) != 0L) {
            if (owner != null) {
                partition = owner.getPartition();
            }
            partitionActive = !ViewDataBinding.safeUnbox(partition != null ? partition.isArchive() : null);
        } else {
            partitionActive = false;
        }
        // partitionActive is kept only when a partition exists, and becomes enabled OR not
        // archived. Without a partition it is false.
        if ((dirtyFlags & 0x800000000L) != 0L) {
            if (enabledFlag) {
                partitionActive = true;
            }
        } else {
            partitionActive = false;
        }
        long countVisibilityDirty = dirtyFlags & 0x8a050L;
        int hideMemberCount;
        // hideMemberCount is default-type OR count zero. countZero is then widened with
        // hideNameView, so it now means "hide the name view" rather than purely a zero count.
        if (countVisibilityDirty != 0L) {
            if (isDefaultType) {
                hideMemberCount = 1;
            } else {
                hideMemberCount = countZero;
            }
            if (hideNameView) {
                countZero = 1;
            }
            if (countVisibilityDirty != 0L) {
                // The extra word is needed because every bit of dirtyFlags is already in use. Bit
                // 1 (count not forced hidden) is one of the conditions that allow the visible flag
                // to be read below.
                dirtyFlagsExtra |= hideMemberCount != 0 ? 2L : 1L;
            }
            if (countVisibilityDirty != 0L) {
                dirtyFlags |= countZero != 0 ? 140737488355328L : 70368744177664L;
            }
        } else {
            hideMemberCount = 0;
            countZero = 0;
        }
        long fabPartitionDirty = dirtyFlags & 0x83080L;
        if (fabPartitionDirty != 0L) {
            // The FAB menu can show only when a partition exists. Bit 0x8000000000000 then gates
            // every permission read that follows.
            if (hasPartition == 0) {
                partitionActive = false;
            }
            if (fabPartitionDirty != 0L) {
                if (partitionActive) {
                    dirtyFlags |= 0x8000000000000L;
                } else {
                    dirtyFlags |= 0x4000000000000L;
                }
            }
        } else {
            partitionActive = false;
        }
        // visible is read fresh only when neither view is forced hidden. Otherwise the earlier
        // visibleValue stands, because a forced hide already decides the outcome.
        boolean visibleFlag = (dirtyFlags & 0x400000000000L) != 0L || (dirtyFlagsExtra & 1L) != 0L ? ViewDataBinding.safeUnbox(visible) : visibleValue;
        long permissionsDirty = dirtyFlags & 0x8000000000000L;
        PartitionPermissions permissions;
        boolean canPost;
        // A null role, permission object or canPost value unboxes to false. Bit 2^48 (cannot post)
        // lets the event permission be read next.
        if (permissionsDirty != 0L) {
            if (role != null) {
                permissions = role.getPermissionInfo();
            } else {
                permissions = null;
            }
            canPost = ViewDataBinding.safeUnbox(permissions != null ? permissions.getCanPost() : null);
            if (permissionsDirty != 0L) {
                dirtyFlags |= canPost ? 562949953421312L : 281474976710656L;
            }
        } else {
            canPost = false;
            permissions = null;
        }
        long visibilityDirty = dirtyFlags & 0x8a050L;
        int nameVisibility;
        int memberCountVisibility;
        if (visibilityDirty != 0L) {
            boolean nameHidden;
            // Each view hides when it is forced hidden or when visible is true. For example, count
            // 3, a non-default type, no match and visible false show both views.
            if (countZero != 0) {
                nameHidden = true;
            } else {
                nameHidden = visibleFlag;
            }
            boolean countHidden;
            if (hideMemberCount != 0) {
                countHidden = true;
            } else {
                countHidden = visibleFlag;
            }
            if (visibilityDirty != 0L) {
                dirtyFlags |= nameHidden ? 576460752303423488L : 288230376151711744L;
            }
            if ((dirtyFlags & 0x8a050L) != 0L) {
                dirtyFlags |= countHidden ? 8589934592L : 4294967296L;
            }
            nameVisibility = nameHidden ? View.GONE : View.VISIBLE;
            memberCountVisibility = !countHidden ? 0 : goneVisibility;
        } else {
            nameVisibility = 0;
            memberCountVisibility = 0;
        }
        boolean canAddEvent;
        // Together with the steps below, this forms an OR chain: post, then event, then task, then
        // file. Each later flag is read only when the ones before it are false, through bits 2^40
        // and 2^20.
        if ((dirtyFlags & 0x1000000000000L) != 0L) {
            canAddEvent = ViewDataBinding.safeUnbox(permissions != null ? permissions.getCanAddEvent() : null);
        } else {
            canAddEvent = false;
        }
        long eventDirty = dirtyFlags & 0x8000000000000L;
        if (eventDirty != 0L) {
            if (canPost) {
                canAddEvent = true;
            }
            if (eventDirty != 0L) {
                dirtyFlags |= canAddEvent ? 2199023255552L : 1099511627776L;
            }
        } else {
            canAddEvent = false;
        }
        boolean canAddTask;
        if ((dirtyFlags & 0x10000000000L) != 0L) {
            canAddTask = ViewDataBinding.safeUnbox(permissions != null ? permissions.getCanAddTask() : null);
        } else {
            canAddTask = false;
        }
        long taskDirty = dirtyFlags & 0x8000000000000L;
        if (taskDirty != 0L) {
            if (canAddEvent) {
                canAddTask = true;
            }
            if (taskDirty != 0L) {
                dirtyFlags |= canAddTask ? 2097152L : 1048576L;
            }
        } else {
            canAddTask = false;
        }
        boolean canAddFile = (dirtyFlags & 0x100000L) != 0L ? ViewDataBinding.safeUnbox(permissions != null ? permissions.getCanAddFile() : missingFlag) : false;
        // hasAnyPermission starts true, so any one of post, event or task is enough. Only when all
        // three are false does it fall to canAddFile.
        if ((dirtyFlags & 0x8000000000000L) != 0L) {
            if (!canAddTask) {
                hasAnyPermission = canAddFile;
            }
        } else {
            hasAnyPermission = false;
        }
        long fabDirty = dirtyFlags & 0x83080L;
        // The FAB menu shows only when the partition is active and some permission holds. In every
        // other case fabVisible stays false.
        if (fabDirty != 0L && partitionActive) {
            fabVisible = hasAnyPermission;
        }
        // The block tested under mask 0x82000 is the only place that writes the partition-based
        // views. It runs only when the owner changed or on a full rebind.
        if ((dirtyFlags & 0x82000L) != 0L) {
            GroupDetailViewModel.bindSharedInfo(titleView, sharedInfo);
            defaultTypeButton.setVisibility(defaultButtonVisibility);
            this.joinButton.setVisibility(joinVisibility);
            avatarImage.setVisibility(avatarVisibility);
            TextViewBindingAdapter.setText(subtitleView, name);
            BindingAdapters.bindPartitionAccessText(emptyView, partition);
            BindingAdapters.bindPartitionAccessIcon(menuIcon, partition);
        }
        if ((0x84000L & dirtyFlags) != 0L) {
            GroupDetailViewModel.bindCoverImage(coverImage, url);
        }
        if ((dirtyFlags & 0x80040L) != 0L) {
            actionPanel.setLoading(visibleFlag);
        }
        // joinButton gets the listener that calls joinGroup, memberCount the one that calls
        // openMembers, requestJoinView the one that calls requestToJoin, and footerView the one
        // that calls showTabsPopup. With no filter, each view is set to null.
        if ((dirtyFlags & 0x80800L) != 0L) {
            this.joinButton.setOnClickListener(backClick);
            memberCount.setOnClickListener(joinClick);
            requestJoinView.setOnClickListener(editClick);
            footerView.setOnClickListener(shareClick);
        }
        if ((dirtyFlags & 0x80010L) != 0L) {
            GroupDetailViewModel.bindCount(memberCount, count);
            emptyView.setVisibility(statusVisibility);
            menuIcon.setVisibility(statusVisibility);
        }
        if ((dirtyFlags & 0x8a050L) != 0L) {
            memberCount.setVisibility(memberCountVisibility);
            defaultNameView.setVisibility(nameVisibility);
        }
        if ((dirtyFlags & 0x80020L) != 0L) {
            requestJoinView.setEnabled(requestEnabled);
            TextViewBindingAdapter.setText(requestJoinView, requestText);
        }
        if ((dirtyFlags & 0x80100L) != 0L) {
            requestJoinView.setVisibility(requestVisibility);
        }
        // The avatar takes every input it might fall back on: description, subtitle, url, logo URL
        // and partition name. A change to any one of them redraws it.
        if ((dirtyFlags & 0x96200L) != 0L) {
            GroupDetailViewModel.bindCircleImage(avatarImage, description, subtitle, url, partitionLogoUrl, name);
        }
        if ((0x80400L & dirtyFlags) != 0L) {
            tabsSection.setModel(settings);
        }
        if (fabDirty != 0L) {
            pagerSection.setShowFabMenu(fabVisible);
        }
        if ((0xc0000L & dirtyFlags) != 0L) {
            GroupDetailViewModel.bindTabsText(footerView, members);
        }
        if ((dirtyFlags & 0x82010L) != 0L) {
            footerView.setVisibility(footerVisibility);
        }
        if ((dirtyFlags & 0xa0a00L) != 0L) {
            GroupDetailViewModel.bindViewPager(viewPager, description, filter, guests);
        }
        // The included bindings are flushed last, so the values pushed into them here, such as the
        // loading state, settings and FAB visibility, show up in the same pass.
        ViewDataBinding.executeBindingsOn(actionPanel);
        ViewDataBinding.executeBindingsOn(tabsSection);
        ViewDataBinding.executeBindingsOn(pagerSection);
        ViewDataBinding.executeBindingsOn(headerLayout);
    }


    @Override
    public void setRole(PartitionPrivilegeOfUserModel Role) {
        // Bit 0x1000 sits only in masks 0x97290 and 0x83080. A role change therefore recomputes
        // just the FAB-menu visibility.
        role = Role;
        synchronized (this) {
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }

    @Override
    public void setOwner(PartitionStreamsModel Owner) {
        // Bit 0x2000 is in most masks, so a new owner recomputes nearly every view that depends on
        // the partition.
        owner = Owner;
        synchronized (this) {
            dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    public void setMembers(ArrayList Members) {
        // Bit 0x40000, through mask 0xc0000, rebinds only the footer's tab text.
        members = Members;
        synchronized (this) {
            dirtyFlags |= 0x40000;
        }
        notifyPropertyChanged(217);
        super.requestRebind();
    }

    @Override
    public void setFilter(GroupDetailViewModel Filter) {
        // Bit 0x800 rebinds the four click listeners and the view pager.
        filter = Filter;
        synchronized (this) {
            dirtyFlags |= 0x800;
        }
        notifyPropertyChanged(237);
        super.requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work counts both this object's bit words and each included binding. A change
            // in any child alone is enough to report true.
            if (dirtyFlags != 0 || dirtyFlagsExtra != 0) {
                return true;
            }
        }
        if (actionPanel.hasPendingBindings()) {
            return true;
        }
        if (tabsSection.hasPendingBindings()) {
            return true;
        }
        if (pagerSection.hasPendingBindings()) {
            return true;
        }
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is set. Every mask in executeBindings contains it, so the
            // next pass recomputes all values. The children are invalidated before the rebind
            // request so they flush in that pass.
            dirtyFlags = 0x80000;
            dirtyFlagsExtra = 0;
        }
        actionPanel.invalidateAll();
        tabsSection.invalidateAll();
        pagerSection.invalidateAll();
        headerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These local ids follow the count of 4 passed to the base constructor: 0 is the dummy
        // include, 1 the no-items include, 2 the FAB menu and 3 the info include. Unknown ids
        // return false.
        switch (localFieldId) {
            case 0:
                return onChangeGroupDetailDummyLayout((ToggleLayoutBinding) object, fieldId);
            case 1:
                return onChangeNoItemsLayout((ImageRowBinding) object, fieldId);
            case 2:
                return onChangeAnimatedFabMenu((FabMenuBinding) object, fieldId);
            case 3:
                return onChangeGroupInfoLayout((SelectorItemBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setSubtitle(String subtitle) {
        // Bit 0x8000 is only in mask 0x8a050. This value therefore changes only the visibility of
        // memberCount and defaultNameView, never any text.
        this.defaultName = subtitle;
        synchronized (this) {
            dirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }


    @Override
    public void setUrl(String logoUrl) {
        // Bit 0x4000 is in mask 0x84000 for the cover image and mask 0x96200 for the avatar.
        this.url = logoUrl;
        synchronized (this) {
            dirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }


    @Override
    public void setPrivate(Boolean isPrivate) {
        // Bit 0x100 affects only the visibility of requestJoinView.
        this.isPrivate = isPrivate;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }


    @Override
    public void setGuests(ArrayList guests) {
        // Bit 0x20000 is in mask 0xa0a00, so new guests rebind the view pager.
        this.guests = guests;
        synchronized (this) {
            dirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }


    @Override
    public void setSettings(PartitionAdminInfoModel settings) {
        // Bit 0x400, through mask 0x80400, passes the settings straight to tabsSection.setModel.
        this.settings = settings;
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    @Override
    public void setEnabled(Boolean isEnabled) {
        // Bit 0x80 is in the FAB mask 0x83080. enabled matters only when a partition exists, and
        // then overrides the archive state.
        this.enabled = isEnabled;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Override
    public void setVisible(Boolean isVisible) {
        // Bit 0x40 drives actionPanel's loading state. Through mask 0x8a050 it can also hide the
        // name and count views when true.
        visible = isVisible;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    @Override
    public void setLocked(Boolean Locked) {
        // Bit 0x20 rebinds the text and enabled state of requestJoinView.
        this.locked = Locked;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }

    /**
     * Each slot index is cast to the type the base constructor expects at that position. Changing
     * the layout's slot numbering would break these casts.
     */
    private PartitionDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4, (ImageRowBinding) bindings[17], (CustomTextView) bindings[11], (ConstraintLayout) bindings[23], (ImageView) bindings[1],
                (ImageButton) bindings[3], (ToggleLayoutBinding) bindings[14], (CustomButton) bindings[9], (CustomTextView) bindings[5],
                (CustomTextView) bindings[6], (CustomTextView) bindings[10], (CircularImageView) bindings[2], (Barrier) bindings[22],
                (CustomTextView) bindings[21], (SelectorItemBinding) bindings[15], (CustomTextView) bindings[4], (AppBarLayout) bindings[18],
                (CollapsingToolbarLayout) bindings[19], (ConstraintLayout) bindings[20], (CustomTextView) bindings[8], (ImageView) bindings[7],
                (Barrier) bindings[24], (FabMenuBinding) bindings[16], (CustomTextView) bindings[12], (Toolbar) bindings[25], (ViewPager) bindings[13]);
        // The aliases are taken after super has stored the views, since they read the base fields.
        this.defaultTypeButton = this.backButton;
        this.defaultNameView = this.postCount;
        this.requestJoinView = this.eventCount;
        // This object is registered as the container of each included binding, which are the four
        // the pending and invalidate checks cover.
        setContainedBinding(headerLayout);
        // Tags are cleared on each bound view once it is mapped. The root tag is then set to this
        // binding.
        titleView.setTag(null);
        coverImage.setTag(null);
        defaultTypeButton.setTag(null);
        setContainedBinding(actionPanel);
        joinButton.setTag(null);
        memberCount.setTag(null);
        defaultNameView.setTag(null);
        requestJoinView.setTag(null);
        avatarImage.setTag(null);
        setContainedBinding(tabsSection);
        subtitleView.setTag(null);
        emptyView.setTag(null);
        menuIcon.setTag(null);
        coordinatorRoot = (CoordinatorLayout) bindings[0];
        coordinatorRoot.setTag(null);
        setContainedBinding(pagerSection);
        footerView.setTag(null);
        viewPager.setTag(null);
        setRootTag(root);
        // This runs last so the first full pass sees every final field assigned.
        invalidateAll();
    }


    public static class JoinClickListener implements android.view.View.OnClickListener {
        private GroupDetailViewModel handler;

        /**
         * bind returns null for a null handler, so the view is left without a listener. The same
         * instance is reused and only its handler is replaced.
         */
        public JoinClickListener bind(GroupDetailViewModel value) {
            this.handler = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Calls openMembers on the stored handler. It is attached to memberCount.
            this.handler.openMembers(arg0);
        }
    }

    public static class EditClickListener implements View.OnClickListener {
        private GroupDetailViewModel handler;

        /**
         * Works as the other bind methods do: it stores the handler and returns null when that
         * handler is null.
         */
        public EditClickListener bind(GroupDetailViewModel value) {
            this.handler = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Calls requestToJoin. It is attached to requestJoinView.
            this.handler.requestToJoin(arg0);
        }
    }

    public static class ShareClickListener implements View.OnClickListener {
        private GroupDetailViewModel handler;

        /**
         * Stores the handler, or returns null so the footer gets no listener.
         */
        public ShareClickListener bind(GroupDetailViewModel value) {
            this.handler = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Calls showTabsPopup. It is attached to footerView.
            this.handler.showTabsPopup(arg0);
        }
    }

    public static class BackClickListener implements View.OnClickListener {
        private GroupDetailViewModel handler;

        /**
         * Stores the handler, or returns null for a null handler.
         */
        public BackClickListener bind(GroupDetailViewModel value) {
            this.handler = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Calls joinGroup. It is attached to joinButton.
            this.handler.joinGroup(arg0);
        }
    }

    /**
     * Returns false for every id, so values can reach this binding only through the typed setters
     * above.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
