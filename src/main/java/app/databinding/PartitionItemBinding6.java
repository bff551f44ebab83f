/*
 * Binds a partition row with a count title, a custom icon and a name subtitle from one
 * PartitionMainModel. setPartition marks bit 0x1 and invalidateAll marks 0x4. executeBindings runs
 * only when one of those (mask 0x5) is set, and it then writes all four properties together.
 * During the pass it sets internal bits that pick a branch: a positive article count sets 0x100
 * and 0x400, which build an article label. Otherwise it sets 0x80 and 0x200, which build a label
 * from the plain count and show it only when that count is positive.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.ResourceIds;
import app.stream.BindingAdapters;
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel;
import com.zoho.zohopulse.viewutils.CustomTextView;

public class PartitionItemBinding6 extends PartitionBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Null: mapBindings finds every view by its layout tag rather than by id.
     */
    @Nullable
    private static final SparseIntArray sparseViewIds = null;

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public PartitionItemBinding6(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root in 0, icon in 1, subtitle in 2 and title in 3, as the casts below
        // read them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, sparseViewIds));
    }
    private PartitionItemBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed. The argument order is title,
        // icon, subtitle, which differs from slot order.
        super(bindingComponent, root, 0
                , (CustomTextView) bindings[3]
                , (AppCompatImageView) bindings[1]
                , (CustomTextView) bindings[2]
        );
        this.title.setTag(null);
        this.icon.setTag(null);
        this.subtitle.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * The initial -1 makes the binding count as pending. The constructor's invalidateAll then sets
     * 0x4, so the first pass evaluates every property even when partition is still null.
     */
    private long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PartitionMainModel partition = this.partition;
        boolean titleShown = true;
        String logoUrl;
        int articleCountVal;
        boolean partiMainCountGT0;
        int partiCharCount;
        String name;

        if ((dirtyFlags & 0x5L) != 0) {
            Integer articleCount;
            if (partition != null) {
                articleCount = partition.getArticleCount();
                logoUrl = partition.getLogoUrl();
                name = partition.getName();
            }
            else {
                articleCount = null;
                logoUrl = null;
                name = null;
            }
            // safeUnbox turns a null article count into 0, so a missing model or count takes the
            // plain-count branch.
            articleCountVal = ViewDataBinding.safeUnbox(articleCount);
            // read partition.name.length()
            partiCharCount = (name) != null ? (name.length()) : (0);
            // read partition.articleCount > 0
            partiMainCountGT0 = articleCountVal > 0;
            // read partition.name.length() % 10
            partiCharCount = partiCharCount % 10;
            if ((dirtyFlags & 0x5L) != 0) {
                if (partiMainCountGT0) {
                    // 0x500 is 0x400 plus 0x100: the article-label branch. 0x280 is 0x200 plus
                    // 0x80: the plain-count label and its visibility test.
                    dirtyFlags |= 0x500L;
                }
                else {
                    dirtyFlags |= 0x280L;
                }
            }
        }
        else {
            name = null;
            articleCountVal = 0;
            logoUrl = null;
            partiCharCount = 0;
            partiMainCountGT0 = false;
        }

        String toption;
        if ((dirtyFlags & 0x100L) != 0) {
            boolean articlesPlural = articleCountVal > 1;
            if (articlesPlural) {
                dirtyFlags |= 0x40L;
            }
            else {
                dirtyFlags |= 0x20L;
            }
            // The label is singular for 0 or 1 and plural above 1. For example, 3 articles give "3
            // " followed by the plural string, and 1 gives "1 " followed by the singular string.
            String label = title.getResources().getString(articlesPlural ? ResourceIds.countLabelPlural : ResourceIds.countLabelSingular);
            toption = String.valueOf(articleCountVal).concat(" ").concat(label);
        }
        else {
            toption = null;
        }

        String counting;
        boolean countShown;
        if ((dirtyFlags & 0x280L) != 0) {
            // The count is read from the model, not from the count field, and a null model or
            // count becomes 0.
            int countVal = ViewDataBinding.safeUnbox((partition) != null ? (partition.getCount()) : (null));
            if ((dirtyFlags & 0x80L) != 0) {
                boolean countPlural = countVal > 1;
                if (countPlural) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
                // The same rule as the article label: an article count of 0 with a count of 2
                // gives "2 " followed by the plural string.
                String label = title.getResources().getString(countPlural ? ResourceIds.countLabelPlural : ResourceIds.countLabelSingular);
                counting = String.valueOf(countVal).concat(" ").concat(label);
            }
            else {
                counting = null;
            }
            // Shown only in the plain-count branch, and only for a count above 0.
            countShown = (dirtyFlags & 0x200L) != 0 && countVal > 0;
        }
        else {
            countShown = false;
            counting = null;
        }

        int titleV;
        if ((dirtyFlags & 0x5L) != 0) {
            // a positive article count wins; otherwise the plain count is shown only when positive
            if (!partiMainCountGT0) {
                toption = counting;
                // For example, with an article count of 0 and a count of 0, the title text becomes
                // "0 " followed by the singular string but titleShown is false, so the title is
                // GONE.
                titleShown = countShown;
            }
            if (titleShown) {
                dirtyFlags |= 0x1000L;
            }
            else {
                dirtyFlags |= 0x800L;
            }
            titleV = titleShown ? View.VISIBLE : View.GONE;
        }
        else {
            // With neither 0x1 nor 0x4 set, nothing below is applied, so these defaults are never
            // written to views.
            toption = null;
            titleV = View.VISIBLE;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // The text, visibility, icon and subtitle are all updated under the same mask. A null
            // name passed to setText leaves the subtitle empty.
            TextViewBindingAdapter.setText((title), (toption));
            this.title.setVisibility(titleV);
            BindingAdapters.bindCustomIcon(icon, (logoUrl), (partiCharCount));
            TextViewBindingAdapter.setText((subtitle), (name));
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPartition(@Nullable PartitionMainModel partition) {
        this.partition = partition;
        synchronized(this) {
            // Marks 0x1, which is inside the 0x5 mask, so the next pass recomputes every view from
            // the new model.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setCount(@Nullable java.lang.Integer count) {


        // Only stores the value. No dirty bit is set and no rebind is requested, and the binding
        // pass takes its count from the partition instead.
        this.count = count;

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
