/*
 * Binds a task status row. A task model and a visibility flag feed executeBindings, which fills
 * the title, owner name and due date texts and picks the icon's drawable, visibility and tint.
 * Setters record changes as bits in mDirtyFlags (0x1 for the model, 0x2 for the flag, 0x4 for a
 * full refresh) and request a rebind. executeBindings takes and clears those bits under the lock,
 * then adds more bits as it derives intermediate choices. Later steps test those added bits, so
 * each one computes only the values it needs.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.zoho.zohopulse.R;
import app.board.model.DependencyTaskModel;
import app.util.ImageTintUtil;
import com.zoho.zohopulse.viewutils.CustomTextView;
import androidx.appcompat.content.res.AppCompatResources;

public class FeedItemBinding2 extends StatusItemBinding {
    // Names this class binds, held by the base under its own names.
    private final ConstraintLayout rootLayout;
    private final ImageView statusIcon;
    private final CustomTextView dueDateText;
    private final CustomTextView ownerNameText;

    /**
     * With no included layouts and no id-only views, mapBindings finds all five views by their
     * binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * This starts with every bit set; invalidateAll in the constructor then replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public FeedItemBinding2(DataBindingComponent bindingComponent, View root){
        // mapBindings fills a five-slot array. Slot 0 is the root layout and slots 1 to 4 are the
        // texts and the icon, each cast below to its view type.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FeedItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[4]
                , (CustomTextView) bindings[3]
                , (CustomTextView) bindings[2]
                , (CustomTextView) bindings[1]
        );
        this.rootLayout = this.container;
        this.statusIcon = this.icon;
        this.dueDateText = this.subtitleText;
        this.ownerNameText = this.descriptionText;
        // The binding tags were only needed to find these views, so they are cleared, and
        // setRootTag then ties the root view to this binding.
        this.rootLayout.setTag(null);
        this.statusIcon.setTag(null);
        this.dueDateText.setTag(null);
        this.ownerNameText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Marks a full refresh so that the first executeBindings fills every view.
        invalidateAll();

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock means a setter that runs during binding
        // leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DependencyTaskModel dMainModel = this.status;
        Boolean notUnderstood = this.visible;

        String ownerName = null;
        String taskTitle = null;
        String dueDate = null;
        String dueDateLabel = null;
        boolean hasTaskTitle = false;
        boolean hasDueDate = false;
        boolean visibleValue = false;
        boolean hidden = false;
        boolean liked = false;
        boolean taskTitleNotEmpty = false;
        boolean dueDateNotEmpty = false;
        boolean useTaskTitle = false;
        Drawable iconDrawable = null;
        int iconVisibility = 0;
        int dueDateVisibility = 0;

        // Mask 5 matches a model change or a full refresh. With a null model, all three strings
        // stay null.
        if ((dirtyFlags & 5L) != 0) {
            if (dMainModel != null) {
                ownerName = dMainModel.getSectionName();
                taskTitle = dMainModel.getTaskTitle();
                dueDate = dMainModel.getDueDate();
            }
            hasTaskTitle = taskTitle != null;
            // The dot-prefixed label is built even when the due date is null. In that case the due
            // date view is set to GONE below.
            dueDateLabel = "\u00b7  " + dueDate;
            hasDueDate = dueDate != null;

            // Bit 0x100 (title present) or 0x80 (title absent) is added here. Only 0x100 enables
            // the title's emptiness check further down.
            if((dirtyFlags & 5) != 0) {
                if(hasTaskTitle) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            // In the same way, 0x40000 or 0x20000 records whether a due date exists, and only
            // 0x40000 enables its emptiness check.
            if((dirtyFlags & 5) != 0) {
                if(hasDueDate) {
                    dirtyFlags |= 262144;
                } else {
                    dirtyFlags |= 131072;
                }
            }
        }
        if ((dirtyFlags & 7L) != 0) {
            // safeUnbox turns a null flag into false, so an unset flag counts as not visible and
            // makes hidden true.
            visibleValue = ViewDataBinding.safeUnbox(notUnderstood);
            if ((dirtyFlags & 7) != 0) {
                if (visibleValue){
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }

            hidden = !visibleValue;
            if ((dirtyFlags & 7) != 0) {
                if(hidden){
                    dirtyFlags |= 4096;
                } else {
                    dirtyFlags |= 2048;
                }
            }
        }

        // Bits 0x10 and 0x800 are both added only when the flag is true. So the model's selected
        // state is read only then, and otherwise liked stays false.
        if ((dirtyFlags & 0x810L) != 0) {
            liked = ViewDataBinding.safeUnbox(dMainModel != null ? dMainModel.isSelected() : null);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // This is true for a non-empty title and also for a null one. The null case is forced
            // to false further down.
            taskTitleNotEmpty = !(taskTitle != null && taskTitle.isEmpty());
        }
        if ((dirtyFlags & 0x40000L) != 0) {
            dueDateNotEmpty = !(dueDate != null && dueDate.isEmpty());
        }

        if((dirtyFlags & 7) != 0) {
            // filled icon only when visible and liked; the icon is shown unless visible and not liked
            boolean filledIcon = visibleValue && liked;
            boolean showIcon = hidden || liked;
            if((dirtyFlags & 7) != 0) {
                if(filledIcon) {
                    dirtyFlags |= 65536;
                } else {
                    dirtyFlags |= 32768;
                }
            }
            if((dirtyFlags & 7) != 0) {
                if(showIcon) {
                    dirtyFlags |= 16384;
                } else {
                    dirtyFlags |= 8192;
                }
            }
            Context context = this.statusIcon.getContext();
            // The drawable is looked up through the icon's own context each time this block runs.
            iconDrawable = AppCompatResources.getDrawable(context,
                    filledIcon ? R.drawable.ic_uf_like : R.drawable.ic_uf_like_outline);
            // Worked cases: flag true and selected gives the filled icon, shown. Flag true and not
            // selected gives the outline, INVISIBLE, so it still takes its space. Flag false gives
            // the outline, shown.
            iconVisibility = showIcon ? View.VISIBLE : View.INVISIBLE;
        }

        if((dirtyFlags & 5) != 0) {
            // A null title or due date forces the non-empty result to false. A missing title then
            // falls back to the model title, and a missing due date becomes GONE.
            if (!hasTaskTitle) {
                taskTitleNotEmpty = false;
            }
            if (!hasDueDate) {
                dueDateNotEmpty = false;
            }
            if((dirtyFlags & 5) != 0) {
                if(taskTitleNotEmpty) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
            if((dirtyFlags & 5) != 0) {
                if(dueDateNotEmpty) {
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }
            }

            // GONE rather than INVISIBLE means an empty or missing due date takes no space in the
            // row.
            dueDateVisibility = dueDateNotEmpty ? View.VISIBLE : View.GONE;
            useTaskTitle = taskTitleNotEmpty;
        }

        // This is the fallback title: the model's getTitle() parsed as HTML. It is used only when
        // bit 0x20 says the task title is null or empty. If getTitle() is also null, the title
        // view gets null.
        Spanned headerHtml = (dirtyFlags & 32L) != 0 && dMainModel != null && dMainModel.getTitle() != null
                ? Html.fromHtml(dMainModel.getTitle()) : null;
        // Example: a task title "<b>Fix</b>" is non-empty, so bit 0x40 is set and the title shows
        // it parsed as HTML. An empty task title "" sets 0x20, and the model title is shown
        // instead.
        Spanned taskTitleHtml = (dirtyFlags & 64L) != 0 ? Html.fromHtml(taskTitle) : null;
        Spanned taskTitleText = (dirtyFlags & 5L) != 0 ? (useTaskTitle ? taskTitleHtml : headerHtml) : null;

        if ((dirtyFlags & 7L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.statusIcon, iconDrawable);
            this.statusIcon.setVisibility(iconVisibility);
        }
        // Mask 6 matches a flag change or a full refresh. The tint helper receives the icon color
        // resource and the hidden flag.
        if ((dirtyFlags & 6L) != 0) {
            ImageView icon = this.statusIcon;
            ImageTintUtil.applyTint(icon,
                    ViewDataBinding.getColorFromResource(icon, R.color.icon_color),
                    hidden);
        }
        // All three texts are rewritten whenever the model changes, even if only one of them
        // differs.
        if ((dirtyFlags & 5L) != 0) {
            TextViewBindingAdapter.setText(this.dueDateText, dueDateLabel);
            this.dueDateText.setVisibility(dueDateVisibility);
            TextViewBindingAdapter.setText(this.ownerNameText, ownerName);
            TextViewBindingAdapter.setText(this.titleText, taskTitleText);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the full-refresh bit, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, replacing pending bits with 0x4. That bit matches
            // every mask in executeBindings, so nothing is skipped.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed here, so field change events never cause a rebind.
        return false;
    }


    @Override
    public void setVisible(@Nullable Boolean visible) {
        // The flag is stored before bit 0x2 is set, so the rebind that follows reads the new
        // value. The number passed to notifyPropertyChanged is the property id for listeners.
        this.visible = visible;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setStatus(@Nullable DependencyTaskModel status) {
        // This follows the same pattern with bit 0x1, which executeBindings reads through masks 5
        // and 7.
        this.status = status;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    /**
     * Returns false for every id, so inputs can be set only through the typed setters.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
