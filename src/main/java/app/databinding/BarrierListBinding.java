/*
 * Holds the four views of a titled list layout as public final fields: a title, a RecyclerView, an
 * empty-state text and a constraint Barrier. The constructor forwards the binding component, root
 * and local field count to ViewDataBinding and then stores each view. Nothing is bound here.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class BarrierListBinding extends ViewDataBinding {

    public final Barrier barrier;
    public final RecyclerView recyclerList;
    public final CustomTextView emptyText;
    public final CustomTextView titleText;

    protected BarrierListBinding(
            Object bindingComponent,
            View root, int localFieldCount,
            CustomTextView titleText,
            Barrier barrier,
            RecyclerView recyclerList,
            CustomTextView emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.barrier = barrier;
        this.recyclerList = recyclerList;
        this.emptyText = emptyText;
    }
}
