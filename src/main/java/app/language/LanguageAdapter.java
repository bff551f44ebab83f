/*
 * Shows a list of LanguageItemModel entries in a RecyclerView, one data-bound radio row per entry,
 * and keeps at most one entry checked. The owning ViewModel supplies the list through setLanguages
 * and reports taps through selectItem. Both methods change the models and then redraw every row.
 * Each row receives the ViewModel, its item and its position as binding variables, so the bound
 * layout can reach all three.
 */
package app.language;

import app.databinding.LanguageRadioBinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.langualgesettings.LanguageItemModel;

import java.util.List;

import app.res.ResIdsMain;
import app.res.ResourceIds2;

public final class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NonNull
    private final ViewModel viewModel;

    /**
     * Null until setLanguages runs; getItemCount reports zero rows while it is null.
     */
    private List<LanguageItemModel> languages;

    public LanguageAdapter(@NonNull ViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setLanguages(@Nullable List<LanguageItemModel> list) {
        this.languages = list;
        notifyDataSetChanged();
    }

    /**
     * Clears every item's checked flag and then sets it only at position, so at most one entry
     * ends up checked. For example, position 2 in a 4-item list leaves items 0, 1 and 3 unchecked.
     * The index alone decides which item is checked. The whole set is redrawn because at least two
     * rows can change.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void selectItem(int position, @Nullable LanguageItemModel languageItemModel) {
        int size = this.languages.size();
        for (int i = 0; i < size; i++) {
            List<LanguageItemModel> languageItemModels = this.languages;
            LanguageItemModel item = languageItemModels != null ? languageItemModels.get(i) : null;
            if (item != null) {
                item.setChecked(false);
            }
            if (i == position) {
                List<LanguageItemModel> languageItemModels2 = this.languages;
                LanguageItemModel selectedItem = languageItemModels2 != null ? languageItemModels2.get(i) : null;
                if (selectedItem != null) {
                    selectedItem.setChecked(true);
                }
            }
        }
        notifyDataSetChanged();
    }


    public int getItemCount() {
        List<LanguageItemModel> list = this.languages;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder recyclerViewHolder, int position) {
        onBindItem((LanguageViewHolder) recyclerViewHolder, position);
    }

    /**
     * Looks up the model for row n, and passes null to the holder when no list has been set.
     */
    public void onBindItem(@NonNull LanguageViewHolder holder, int n) {
        List<LanguageItemModel> list = this.languages;
        LanguageItemModel item = list != null ? list.get(n) : null;
        holder.bind(item, viewModel, n);
    }

    @NonNull
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without being attached to parent, because RecyclerView attaches it
        // itself.
        LanguageRadioBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                ResIdsMain.resUE2, parent, false);
        return new LanguageViewHolder(binding);
    }
    public final class LanguageViewHolder extends RecyclerView.ViewHolder {

        @NonNull
        private final LanguageRadioBinding binding;

        public LanguageViewHolder(@NonNull LanguageRadioBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Sets three binding variables by id. executePendingBindings then applies them at once
         * rather than on the next frame, so a recycled row never shows the previous item's values.
         */
        public final void bind(@Nullable LanguageItemModel languageItemModel, @NonNull ViewModel viewModel, int position) {
            binding.setVariable(137, viewModel);
            binding.setVariable(136, languageItemModel);
            binding.setVariable(181, position);
            binding.executePendingBindings();

            if (languageItemModel != null) {
                binding.radioButton.setOnCheckedChangeListener(null);  // Reset listener before setting checked state
                // The checked state is taken from the model rather than from the recycled view,
                // which overwrites any selection left over from another row.
                binding.radioButton.setChecked(languageItemModel.isChecked());
                binding.radioButton.setTag(ResourceIds2.positionTag, position);  // Set the position as a tag

                // Reattach listener
                binding.radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                });
            }
        }
    }
}
