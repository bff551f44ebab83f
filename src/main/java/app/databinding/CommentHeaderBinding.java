/*
 * Holds typed references to seven views of one inflated layout, so callers reach them as public
 * final fields instead of looking them up by id. TextItemBinding is the concrete subclass that
 * fills these fields from its mapped view array.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class CommentHeaderBinding extends ViewDataBinding {

    // views
    public final RecyclerView recyclerView;
    public final CustomTextView titleView;
    public final CustomTextView subtitleView;
    public final CustomTextView actionView;
    public final View dividerView;
    public final View spacerView;
    public final CustomTextView footerView;

    /**
     * Each view argument is stored unchanged, and the caller decides which mapped view goes in
     * which slot, so passing two CustomTextView arguments in swapped order still compiles.
     */
    protected CommentHeaderBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , CustomTextView titleView
        , CustomTextView subtitleView
        , CustomTextView actionView
        , View dividerView
        , View spacerView
        , CustomTextView footerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
        this.dividerView = dividerView;
        this.spacerView = spacerView;
        this.footerView = footerView;
    }

}
