/*
 * Binds a board or partition header made of a title text, a divider and a RecyclerView under a
 * ConstraintLayout root. Each setter stores its value in a field inherited from BoardListBinding,
 * sets one bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears those
 * bits under the lock and updates only the views whose inputs changed. Bit 0x1 is the board, 0x2
 * the item decoration, 0x4 the layout manager, 0x10 loading, 0x20 the partition, 0x40 empty, 0x80
 * the adapter and 0x100 a full invalidate. Higher bits are set inside executeBindings to record
 * which branch a value took.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.config.ContentPatterns;
import app.res.DrawableIds;
import app.stream.BindingAdapters;
import com.zoho.zohopulse.main.model.BoardModel;
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel;
import com.zoho.zohopulse.viewutils.CustomTextView;

public class BoardPartitionBinding extends BoardListBinding  {

    /**
     * Both are null, so mapBindings finds the four views only through their binding tags, with no
     * included layouts and no lookup by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final ConstraintLayout boardRoot;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll replaces the value with 0x100.
     */
    private long mDirtyFlags = -1L;

    public BoardPartitionBinding(DataBindingComponent bindingComponent, View rootView) {
        // Slot 0 is the root ConstraintLayout, 1 the title, 2 the RecyclerView and 3 the divider,
        // and the private constructor casts each slot to its type.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 4, sIncludes, sViewsWithIds));
    }

    private BoardPartitionBinding(DataBindingComponent bindingComponent, View root_view, Object[] bindings) {
        super(bindingComponent, root_view, 0
                , (RecyclerView) bindings[2]
                , (View) bindings[3]
                , (CustomTextView) bindings[1]
        );
        // Once mapBindings has found the views, their tags are reset to null. invalidateAll comes
        // last so that the first bind sees every field assigned.
        this.recyclerView.setTag(null);
        this.divider.setTag(null);
        this.titleText.setTag(null);
        this.boardRoot = (ConstraintLayout) bindings[0];
        this.boardRoot.setTag(null);
        setRootTag(root_view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is part of every mask tested in executeBindings, so a full invalidate
            // refreshes the divider, the list visibility and adapter, the title drawable, the
            // title's enabled state and the title text.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is registered and a field change
        // never asks for a rebind.
        return false;
    }

    @Override
    public void setBoard(BoardModel Board) {
        // Every setter follows the same order: store the value, set its dirty bit under the lock,
        // notify property observers, then request a rebind. The bit decides which views
        // executeBindings touches.
        this.board = Board;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setAdapter(RecyclerView.Adapter Adapter) {
        this.adapter = Adapter;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLayoutManager(RecyclerView.ItemDecoration LayoutManager) {
        // Bit 0x4 feeds only bindRecyclerView, together with the adapter bit 0x80.
        this.layoutManager = LayoutManager;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }

    @Override
    public void setItemDecoration(ContentPatterns.GroupCategory ItemDecoration) {
        // Bit 0x2 drives only the divider's visibility.
        this.itemDecoration = ItemDecoration;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Override
    public void setIsLoading(Boolean IsLoading) {
        // Bit 0x10 affects the list's visibility and the title's start drawable.
        this.isLoading = IsLoading;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    public void setPartition(PartitionMainModel Partition) {
        // Bit 0x20 decides whether the title shows the partition name or the board name.
        this.partition = Partition;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    @Override
    public void setIsEmpty(Boolean IsEmpty) {
        // Bit 0x40 affects the list's visibility and whether the title is enabled.
        this.isEmpty = IsEmpty;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared in one locked step. A setter running during this pass
            // therefore leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BoardModel board = this.board;
        ContentPatterns.GroupCategory itemDecoration = this.itemDecoration;
        RecyclerView.ItemDecoration layoutManager = this.layoutManager;
        Boolean isLoading = this.isLoading;
        PartitionMainModel partition = this.partition;
        Boolean isEmpty = this.isEmpty;
        RecyclerView.Adapter adapter = this.adapter;
        // When the item decoration or a full invalidate is dirty, the divider is VISIBLE only for
        // GROUP_SIDE_MENU_WITH_CATEGORY and GONE for any other value, null included.
        long categoryFlags = dirtyFlags & 0x102L;
        boolean recyclerViewGone = true;
        int recyclerViewVisibility = 0;
        int dividerVisibility;
        if (categoryFlags != 0L) {
            // read itemDecoration == GROUP_SIDE_MENU_WITH_CATEGORY
            boolean isSideMenuWithCategory = itemDecoration == ContentPatterns.GroupCategory.GROUP_SIDE_MENU_WITH_CATEGORY;
            if (categoryFlags != 0L) {
                dirtyFlags |= isSideMenuWithCategory ? 0x40000L : 0x20000L;
            }
            dividerVisibility = isSideMenuWithCategory ? View.VISIBLE : View.GONE;
        } else {
            // This is a placeholder only; the divider is written only when 0x102 is dirty.
            dividerVisibility = 0;
        }
        long loadingFlags = dirtyFlags & 0x150L;
        boolean isLoadingUnboxed;
        Drawable indicatorDrawable;
        // safeUnbox turns a null isLoading into false. Bit 0x400 records loading and 0x200 not
        // loading, and 0x200 later gates reading isEmpty.
        if (loadingFlags != 0L) {
            isLoadingUnboxed = ViewDataBinding.safeUnbox(isLoading);
            if (loadingFlags != 0L) {
                if (isLoadingUnboxed) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x110L) != 0L) {
                dirtyFlags |= isLoadingUnboxed ? 0x10000L : 0x8000L;
            }
            if ((dirtyFlags & 0x110L) != 0L) {
                // The title's start drawable is the active indicator while loading and the
                // inactive one otherwise.
                indicatorDrawable = isLoadingUnboxed
                        ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.titleText.getContext(), DrawableIds.title_indicator_active)
                        : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.titleText.getContext(), DrawableIds.title_indicator_inactive);
            } else {
                indicatorDrawable = null;
            }
        } else {
            isLoadingUnboxed = false;
            indicatorDrawable = null;
        }
        long partitionFlags = dirtyFlags & 0x121L;
        boolean hasPartition;
        if (partitionFlags != 0L) {
            // 0x1000 marks a present partition and 0x800 an absent one, and these bits choose
            // which name is read below.
            hasPartition = partition != null;
            if (partitionFlags != 0L) {
                if (hasPartition) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        } else {
            hasPartition = false;
        }
        boolean isEmptyUnboxed;
        if ((dirtyFlags & 0x140L) != 0L) {
            isEmptyUnboxed = ViewDataBinding.safeUnbox(isEmpty);
        } else {
            isEmptyUnboxed = false;
        }
        // read board.getName()
        String name = (dirtyFlags & 0x800L) != 0L && board != null ? board.getName() : null;
        boolean notEmpty;
        // notEmpty is computed only when not loading. While loading it stays false, and the
        // visibility step ignores it.
        if ((dirtyFlags & 0x200L) != 0L) {
            isEmptyUnboxed = ViewDataBinding.safeUnbox(isEmpty);
            notEmpty = !isEmptyUnboxed;
        } else {
            notEmpty = false;
        }
        // read partition.getName()
        String partitionName = (dirtyFlags & 0x1000L) != 0L && partition != null ? partition.getName() : null;
        long visibilityFlags = dirtyFlags & 0x150L;
        // Trace: loading true gives GONE. Loading false with isEmpty false gives notEmpty true, so
        // GONE. Loading false with isEmpty true leaves recyclerViewVisibility at 0, which is
        // VISIBLE.
        if (visibilityFlags != 0L) {
            // the list is hidden while loading, else when not empty
            if (!isLoadingUnboxed) {
                recyclerViewGone = notEmpty;
            }
            if (visibilityFlags != 0L) {
                dirtyFlags |= recyclerViewGone ? 0x4000L : 0x2000L;
            }
            if (recyclerViewGone) {
                recyclerViewVisibility = View.GONE;
            }
        }
        // With a partition, its name wins; otherwise the board name read above stays. A null
        // partition with a null board binds a null title.
        long nameFlags = dirtyFlags & 0x121L;
        if (nameFlags != 0L) {
            if (hasPartition) {
                name = partitionName;
            }
        } else {
            name = null;
        }
        if ((0x150L & dirtyFlags) != 0L) {
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
        if ((0x184L & dirtyFlags) != 0L) {
            // Runs when the adapter, the layout manager or a full invalidate is dirty. It passes
            // the adapter and the layoutManager value, an ItemDecoration, with a null fourth
            // argument.
            BindingAdapters.bindRecyclerView(this.recyclerView, adapter, layoutManager, null);
        }
        if ((0x102L & dirtyFlags) != 0L) {
            this.divider.setVisibility(dividerVisibility);
        }
        if ((dirtyFlags & 0x110L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.titleText, indicatorDrawable);
        }
        if ((dirtyFlags & 0x140L) != 0L) {
            // The title is enabled exactly when isEmpty unboxes to true, so a null isEmpty
            // disables it.
            this.titleText.setEnabled(isEmptyUnboxed);
        }
        if (nameFlags != 0L) {
            // The title text is written only when the board, the partition or a full invalidate is
            // dirty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, name);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
