/*
 * Binds a RecyclerView to the JSON array of tags held by a TagListViewModel. getItemCount reads
 * the array length, and onBindViewHolder gives each row's data binding the view model as
 * presenter, the JSON object at that position and the position itself. Rows are inflated from the
 * tagItem layout into TagViewHolder. A row whose icon sits inside ConnectSingleTaskActivity gets a
 * different icon and a tint. postValue forwards a non-null Boolean to the view model's enabled
 * state.
 */
package app.dashboard2;

import app.res.ColorIds;
import app.res.DrawableIds;
import app.res.ResIdsMain;

import app.databinding.JsonItemBinding;

import app.util.AppUtils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.main.tasks.ConnectSingleTaskActivity;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings({"unused", "CanBeParameter"})
public final class TagsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Read on every bind and count; replaced through setViewModel.
    private TagListViewModel viewModel;

    public TagsAdapter(TagListViewModel tagsListVM) {
        super();
        Intrinsics.checkNotNullParameter(tagsListVM, "tagsListVM");
        this.viewModel = tagsListVM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int returnTxt) {
        try {
            Intrinsics.checkNotNullParameter(holder, "holder");
            if (holder instanceof TagViewHolder) {
                JsonItemBinding tagViewHolder = ((TagViewHolder) holder).getBinding();
                if (tagViewHolder != null) {
                    tagViewHolder.setPresenter(this.viewModel);
                }
                JsonItemBinding tagViewHolder2 = ((TagViewHolder) holder).getBinding();
                if (tagViewHolder2 != null) {
                    tagViewHolder2.setJsonData(this.viewModel.getTagsArray().getJSONObject(returnTxt));
                }
                JsonItemBinding tagViewHolder3 = ((TagViewHolder) holder).getBinding();
                if (tagViewHolder3 != null) {
                    tagViewHolder3.setPosition(returnTxt);
                }
                JsonItemBinding tagViewHolder4 = ((TagViewHolder) holder).getBinding();
                if ((tagViewHolder4 != null ? tagViewHolder4.iconView : null) != null) {
                    JsonItemBinding tagViewHolder5 = ((TagViewHolder) holder).getBinding();
                    ImageView imageView = tagViewHolder5 != null ? tagViewHolder5.iconView : null;
                    Intrinsics.checkNotNull(imageView);
                    // Only rows shown inside ConnectSingleTaskActivity swap the icon and apply the
                    // tint colour, read as a hex string and parsed by Color.parseColor; rows
                    // elsewhere keep the icon from the layout.
                    if (imageView.getContext() instanceof ConnectSingleTaskActivity) {
                        JsonItemBinding tagViewHolder6 = ((TagViewHolder) holder).getBinding();
                        ImageView iconView = tagViewHolder6 != null ? tagViewHolder6.iconView : null;
                        Intrinsics.checkNotNull(iconView);
                        iconView.setImageResource(DrawableIds.iconNavTint);
                        JsonItemBinding tagViewHolder7 = ((TagViewHolder) holder).getBinding();
                        ImageView iconToTint = tagViewHolder7 != null ? tagViewHolder7.iconView : null;
                        Intrinsics.checkNotNull(iconToTint);
                        JsonItemBinding tagViewHolder8 = ((TagViewHolder) holder).getBinding();
                        View view = tagViewHolder8 != null ? tagViewHolder8.iconView : null;
                        Intrinsics.checkNotNull(view);
                        iconToTint.setImageTintList(ColorStateList.valueOf(Color.parseColor(AppUtils.getColorHex(view.getContext(), ColorIds.colorTintIcon))));
                    }
                }
            }
        } catch (Throwable thrown) {
            // Passes the checked JSON lookup failure on unchanged
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int returnTxt) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), ResIdsMain.tagItem, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        JsonItemBinding binding = (JsonItemBinding) inflate;
        return new TagViewHolder(binding);
    }

    public static final class TagViewHolder extends RecyclerView.ViewHolder {
        private JsonItemBinding binding;

        public TagViewHolder(JsonItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final JsonItemBinding getBinding() {
            return this.binding;
        }
    }

    // A null argument is ignored, so the enabled state keeps its last value.
    public final void postValue(Boolean associatedValue) {
        if (associatedValue != null) {
            this.viewModel.getEnabledState().setValue(associatedValue);
        }
    }

    public final TagListViewModel getViewModel() {
        return this.viewModel;
    }

    // Swapping the view model does not notify the adapter, so rows already bound keep the old data
    // until they are bound again.
    public final void setViewModel(TagListViewModel tagListViewModel) {
        Intrinsics.checkNotNullParameter(tagListViewModel, "<set-?>");
        this.viewModel = tagListViewModel;
    }

    // The length is read on every call, so positions passed to onBindViewHolder line up with
    // getJSONObject indices as long as the array does not change in between.
    @Override
    public int getItemCount() {
        return this.viewModel.getTagsArray().length();
    }

    // T is inferred as RuntimeException at the call site, and the cast is unchecked and erased at
    // runtime, so the original throwable is thrown as it is. The method never returns; its
    // RuntimeException return type only lets callers write throw before the call.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
