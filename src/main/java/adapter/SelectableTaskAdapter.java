/*
 * Drives a searchable checklist of FilterModel entries for the task filter screens; each entry's
 * isExclusive flag holds its checked state. A click on any part of a row flips that flag, updates
 * selectedItems and, when hosted by TasksFilterActivity, asks the activity to refresh its
 * selection. Unless allowAll is set, the entry whose category equals the localized ResourceIds.Y
 * string acts as a select-all row, and its flag follows whether every other entry is selected.
 * getFilter narrows visibleItems out of allItems by case-insensitive substring match on the
 * category. setItems creates both lists, so it has to run before rows are shown or text filtering
 * starts.
 */
package adapter;

import app.board.model.FilterModel;
import app.res.DrawableIds;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.util.ExceptionLogger;
import app.util.TextUtils2;
import app.util.AppUtils;
import app.util.UiHelper;

import app.network3.DownloadCallback;
import app.network3.PulseApi;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.main.tasks.MyTaskActivity;
import com.zoho.zohopulse.main.tasks.TasksFilterActivity;
import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomCheckBox;
import com.zoho.zohopulse.viewutils.CustomTextView;

import java.util.ArrayList;

public class SelectableTaskAdapter extends RecyclerView.Adapter implements Filterable {
    /**
     * allItems is the full list and visibleItems the filtered one. They are separate lists, but
     * they share the same FilterModel objects, so a flag set through one list shows in the other.
     */
    private ArrayList allItems,visibleItems,selectedItems;

    String headerText;
    /**
     * allowAll switches off the select-all behaviour of the ResourceIds.Y entry.
     */
    private boolean selectAll = false,allowAll;
    Context context;
    boolean singleSelect;
    public SelectableTaskAdapter(Context context,boolean allowAll) {
        this.context = context;
        this.allowAll = allowAll;


    }


    /**
     * One listener shared by every clickable view in every row; it finds the row through the
     * holder stored in the view's tag.
     */
    View.OnClickListener clickListener = view -> {
        onItemClicked(view);
    };

    private void onItemClicked(View view) {

        toggleSelection(view);
    }

    /**
     * Casts without checking, so it is only called after the TasksFilterActivity check in
     * toggleSelection.
     */
    private void notifyFilterChanged() {

        ((TasksFilterActivity)context).updateSelection();

    }

    private void toggleSelection(View view) {
       
        UiHelper.hideKeyboard((Activity) context);
        if(context instanceof  TasksFilterActivity){
            // When hosted by TasksFilterActivity, the selection list is taken from the activity on
            // every click.
            selectedItems = ((TasksFilterActivity)context).getSelectedFilters();
        }
        if(selectedItems ==null){
            selectedItems = new ArrayList();
            if(context instanceof TasksFilterActivity){

                ((TasksFilterActivity)context).updateSelection();

            }
        }
        TaskViewHolder holder = (TaskViewHolder) view.getTag(ResourceIds2.nu);
        // In single-select mode, clicking a checked entry while at most one item is selected keeps
        // it checked and shows a toast, so the last selection cannot be cleared.
        if(singleSelect&&((FilterModel)visibleItems.get(holder.getAdapterPosition())).isExclusive()&&selectedItems.size()<=1){

            holder.checkBox.setChecked(true);
            Toast.makeText(context,new AppUtils().localizeModuleNames(context, ResourceIds.Be),Toast.LENGTH_SHORT).show();
        }else {

            // The new state is the opposite of the stored flag, not the checkbox's own state, so a
            // click on the checkbox and a click on the label give the same result.
            if((((FilterModel)visibleItems.get(holder.getAdapterPosition())).isExclusive())){

                holder.checkBox.setChecked(false);
            }else {

                holder.checkBox.setChecked(true);
            }
            if(holder.checkBox.isChecked())
            {
               ((FilterModel)visibleItems.get(holder.getAdapterPosition())).setExclusive(true);
                addSelected((FilterModel)visibleItems.get(holder.getAdapterPosition()));
                // Checking the ResourceIds.Y entry checks every visible entry through
                // selectAllItems.
                if(!allowAll&&((FilterModel)visibleItems.get(holder.getAdapterPosition())).getCategory().equals(new AppUtils().localizeModuleNames(context, ResourceIds.Y))){

                    selectAllItems(true);
                }else if(!allowAll&&!((FilterModel)visibleItems.get(0)).getCategory().equals(new AppUtils().localizeModuleNames(context, ResourceIds.Y))&&selectedItems.size()==allItems.size()-1){
                    ((FilterModel)allItems.get(0)).setExclusive(true);
                }else if(!allowAll&&((FilterModel)visibleItems.get(0)).getCategory().equals(new AppUtils().localizeModuleNames(context, ResourceIds.Y))&&selectedItems.size()==allItems.size()-1){
                    ((FilterModel)visibleItems.get(0)).setExclusive(true);
                    ((FilterModel)allItems.get(0)).setExclusive(true);
                    // Redraws the select-all row, which is not the row that was clicked.
                    notifyItemChanged(0);
                }

            }else {

                // The flag is still true at this point, so the loop always runs. It removes every
                // selected entry whose filterType equals the clicked one, not only the clicked
                // object; the i-- keeps the loop from skipping the element that shifts into the
                // freed slot.
                if(((FilterModel)visibleItems.get(holder.getAdapterPosition())).isExclusive()) {

                    for (int i = 0; i < selectedItems.size(); i++) {

                        if (((FilterModel)selectedItems.get(i)).getFilterType().equals(((FilterModel)visibleItems.get(holder.getAdapterPosition())).getFilterType())) {
                          selectedItems.remove(i--);
                        }
                    }
                }
                ((FilterModel)visibleItems.get(holder.getAdapterPosition())).setExclusive(false);
                // Unchecking the ResourceIds.Y row at position 0 unchecks all visible entries.
                if(!allowAll&&holder.getAdapterPosition()==0&&((FilterModel)visibleItems.get(holder.getAdapterPosition())).getCategory().equals(new AppUtils().localizeModuleNames(context, ResourceIds.Y))){

                    selectAllItems(false);
                }
                else if(!allowAll&&!((FilterModel)visibleItems.get(0)).getCategory().equals(new AppUtils().localizeModuleNames(context, ResourceIds.Y))){
                    if(((FilterModel)allItems.get(0)).getCategory().equals(new AppUtils().localizeModuleNames(context, ResourceIds.Y))){

                        ((FilterModel)allItems.get(0)).setExclusive(false);
                    }
                }
                else if(!allowAll&&((FilterModel)visibleItems.get(0)).getCategory().equals(new AppUtils().localizeModuleNames(context, ResourceIds.Y))){

                    ((FilterModel)visibleItems.get(0)).setExclusive(false);
                    notifyItemChanged(0);
                }
            }
            if(context instanceof TasksFilterActivity){

                ((TasksFilterActivity)context).updateSelection();
                // The activity is told about the change now and again after 100 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {


                        notifyFilterChanged();

                    }
                },100);
            }

        }

    }

    private void addSelected(FilterModel source) {

        if (selectedItems == null) {
            selectedItems = new ArrayList();

        }

           // The ResourceIds.Y entry is never added to the selection, and an entry already
           // contained (by equals) is not added again.
           if (!source.getCategory().equals(new AppUtils().localizeModuleNames(context, ResourceIds.Y))

                   && !selectedItems.contains(source))
               selectedItems.add(source);

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Tags the holder on each of the four clickable views under ResourceIds2.nu, which is how
        // the shared click listener finds the row.
        View view = inflater.inflate(ResIdsMain.resUI4, parent, false);

        return new TaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        try {
            if (holder instanceof TaskViewHolder) {
                ((TaskViewHolder) holder).label.setText(((FilterModel)visibleItems.get(position)).getCategory());
                ((TaskViewHolder) holder).checkBox.setChecked(((FilterModel)visibleItems.get(position)).isExclusive());
                ((TaskViewHolder) holder).row.setTag(ResourceIds2.nu,holder);
                ((TaskViewHolder) holder).checkBox.setTag(ResourceIds2.nu,holder);
                ((TaskViewHolder) holder).avatar.setTag(ResourceIds2.nu,holder);
                ((TaskViewHolder) holder).label.setTag(ResourceIds2.nu,holder);

                // An "Unassigned" filter type shows a fixed avatar. Otherwise a non-blank
                // sortOrder is loaded as the avatar image, with DrawableIds.s6 used while loading
                // and on failure. Any other entry hides the avatar.
                if((((FilterModel)visibleItems.get(position)).getFilterType()!=null)&& ((FilterModel)visibleItems.get(position)).getFilterType().equalsIgnoreCase("Unassigned")){

                    ((TaskViewHolder) holder).avatar.setVisibility(View.VISIBLE);
                    ((TaskViewHolder) holder).avatar.setImageResource(DrawableIds.p);
                }
                else if (!TextUtils2.isBlank(((FilterModel)visibleItems.get(position)).getSortOrder())) {
                    ((TaskViewHolder) holder).avatar.setVisibility(View.VISIBLE);
                    String sortOrder = ((FilterModel)visibleItems.get(position)).getSortOrder();
                    PulseApi.loadImageOrResourceNoRetry(sortOrder, ((TaskViewHolder) holder).avatar, DrawableIds.s6, DrawableIds.s6,true, new DownloadCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFailure() {

                           ((TaskViewHolder) holder).avatar.setImageResource(DrawableIds.s6);
                        }
                    });
                } else {

                    ((TaskViewHolder) holder).avatar.setVisibility(View.GONE);
                }
                // The badge appears only in MyTaskActivity and only on the ResourceIds.Y entry.
                if(context instanceof MyTaskActivity&&((FilterModel)visibleItems.get(holder.getAdapterPosition())).getCategory().equals(new AppUtils().localizeModuleNames(context, ResourceIds.Y))){

                    ((TaskViewHolder) holder).badge.setVisibility(View.VISIBLE);
                }else {

                    ((TaskViewHolder) holder).badge.setVisibility(View.GONE);
                }
                ((TaskViewHolder) holder).row.setOnClickListener(clickListener);
                ((TaskViewHolder) holder).checkBox.setOnClickListener(clickListener);
                ((TaskViewHolder) holder).avatar.setOnClickListener(clickListener);
                ((TaskViewHolder) holder).label.setOnClickListener(clickListener);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public int getItemCount() {
        return visibleItems==null?0:visibleItems.size();
    }

    @Override
    public Filter getFilter() {

        return new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {

            ArrayList filteringList = new ArrayList();

            // An empty query publishes allItems itself, so visibleItems then refers to the same
            // list object as allItems.
            if (charSequence == null || charSequence.length() == 0) {
                // no filter text: pass the complete list as result
                filteringList = allItems;
            } else {

                // We perform filtering operation
                for (int i = 0; i < allItems.size(); i++) {
                    try {

                        // Because any prefix match is also a substring match, this keeps every
                        // category containing the query, in allItems order; "ta" keeps both "Task"
                        // and "Data".
                        if (((FilterModel)allItems.get(i)).getCategory().toLowerCase().startsWith(charSequence.toString()
                                .toLowerCase())
                                || (!((FilterModel)allItems.get(i)).getCategory().toLowerCase().startsWith(charSequence.toString()
                                .toLowerCase()) && ((FilterModel)allItems.get(i)).getCategory().toLowerCase().contains(charSequence.toString()
                                .toLowerCase())))
                            filteringList.add(allItems.get(i));
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);                    }
                }
            }


            FilterResults results = new FilterResults();
            results.values = filteringList;
            // results.count is what publishResults tests to decide whether anything matched.
            results.count = filteringList != null ? filteringList.size() : 0;
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults results) {

            try {
                if (results != null && results.count > 0) {
                    visibleItems = (ArrayList) results.values;
                    if(context instanceof TasksFilterActivity){
                        ((TasksFilterActivity)context).showNoResults(false,headerText);
                    }

                    notifyDataSetChanged();
                } else {

                    // No matches leaves an empty list, and the activity is told to show its
                    // no-results state.
                    visibleItems = new ArrayList();
                    if(context instanceof TasksFilterActivity){
                        ((TasksFilterActivity)context).showNoResults(true,"result");
                    }
                    notifyDataSetChanged();
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };
    }

    class TaskViewHolder extends RecyclerView.ViewHolder {

        CustomTextView label;
        CircularImageView avatar;
        LinearLayout row;
        CustomCheckBox checkBox;
        View badge;


        public TaskViewHolder(View itemView) {
            super(itemView);

            row = (LinearLayout) itemView.findViewById(ResourceIds2.vh);
            label = (CustomTextView) itemView.findViewById(ResourceIds2.Xk);
            avatar = (CircularImageView) itemView.findViewById(ResourceIds2.Wk);
            checkBox = (CustomCheckBox) itemView.findViewById(ResourceIds2.Vk);
            badge = itemView.findViewById(ResourceIds2.R3);
            badge.setVisibility(View.GONE);
        }
    }


    public void selectAllItems(boolean isSelected) {

        // Starting at 1 skips index 0, which is taken to be the ResourceIds.Y entry, so it is
        // never added to the selection. With visible [Y, a, b], selecting gives selectedItems [a,
        // b] and checks all three. Deselecting clears a and b but leaves Y's flag to the caller.
        int i = 1;
        if (visibleItems != null && visibleItems.size() > 0) {

            if (selectedItems == null) {
                selectedItems = new ArrayList();
            }
            selectedItems.clear();
            if(isSelected) {

                ((FilterModel)visibleItems.get(0)).setExclusive(true);
            }
            while (i < visibleItems.size()) {

                if(isSelected){
                    selectedItems.add(visibleItems.get(i));
                }
                ((FilterModel)visibleItems.get(i)).setExclusive(isSelected);
                i++;
            }
           notifyDataSetChanged();
        }

    }
    public ArrayList getVisibleItems(){

        return  visibleItems;
    }
    public ArrayList getAllItems(){

        return  allItems;
    }
    /**
     * In MyTaskActivity, when the first visible entry is the checked ResourceIds.Y row, the
     * selection is rebuilt as every visible entry after it. For example, visible [Y, a, b] returns
     * [a, b] even if a was unchecked.
     */
    public ArrayList getSelectedItems(){
        if(context instanceof MyTaskActivity){

            if(visibleItems!=null&&visibleItems.size()>0&&((FilterModel)visibleItems.get(0)).getCategory().equals(new AppUtils().localizeModuleNames(context, ResourceIds.Y))){
                if(selectedItems!=null&&((FilterModel)visibleItems.get(0)).isExclusive()) {
                    selectedItems.clear();
                    selectedItems.addAll(visibleItems.subList(1,visibleItems.size()));
                }
            }
        }
        return selectedItems;

    }
  /**
   * True when any visible entry is checked; otherwise returns the selectAll field.
   */
  public   boolean hasAnySelection(){
        for(int i=0;i<visibleItems.size();i++){
           if(((FilterModel)visibleItems.get(i)).isExclusive()){

               return true;
           }
        }
        return  selectAll;
  }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public void setItems(ArrayList items) {

        // Copies the list but not the FilterModel objects, and entries already flagged seed the
        // selection. The no-results view is then shown or hidden depending on whether items is
        // empty.
        this.visibleItems = new ArrayList(items);
        this.allItems = new ArrayList(items);
        for(int i=0;i<visibleItems.size();i++){

            if(((FilterModel)visibleItems.get(i)).isExclusive()){

                addSelected((FilterModel)visibleItems.get(i));
            }
        }
        if(items!=null&&items.size()>0){
            if(context instanceof TasksFilterActivity){
                ((TasksFilterActivity)context).showNoResults(false,headerText);
            }
        }else {

            if(context instanceof TasksFilterActivity){
                ((TasksFilterActivity)context).showNoResults(true,headerText);
            }
        }
    }

    public void setSingleSelect(boolean singleSelect) {
        this.singleSelect = singleSelect;
    }
    public void setSelectedItems(ArrayList selectedItems){

        // A null argument keeps the current selection; otherwise the adapter keeps its own copy of
        // the list.
        if(selectedItems!=null)
        this.selectedItems = new ArrayList(selectedItems);
    }
}
