/*
 * Shows a list of label strings in a RecyclerView, one row per label, each with an icon on a
 * colored circle. The icon and color are chosen by matching the label against six localized names.
 * A tap on a row reports that row's label through ResponseCallback. onBindViewHolder stores the
 * row's position in the row view's tag, and the click handler reads it back to find the label.
 */
package adapter;

import app.callback.ResponseCallback;
import app.res.DrawableIds;
import app.res.ResIdsGroupD;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.util.AppUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.viewutils.CustomTextView;

import java.util.ArrayList;

public class IconListAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * String labels, one per row; getItemCount, bindItem and the click handler all read this list
     * directly.
     */
    public ArrayList items;
    ResponseCallback listener;


    // data is passed into the constructor
    public IconListAdapter(ArrayList data, Context context,ResponseCallback listener) {

        // Failures are ignored; any field not yet assigned stays null.
        try {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.items = data;
            this.listener = listener;
        } catch (Exception e) {
        }
    }

    public void bindItem(IconViewHolder holder, int pos) {
        try {
            String item = (String) items.get(pos);


            bindTypeIcon(item,holder);

            // The row keeps its bound position in its tag, and the click handler parses it back.
            // The reported label is therefore whatever sits at that index in items at click time.
            holder.row.setTag(pos);
            holder.row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = Integer.parseInt(view.getTag().toString());

                    if(listener!=null){

                        // Nothing is reported when no listener was given.
                        listener.onResponse((String)items.get(position));
                    }
                }
            });
            holder.label.setText(item);
        } catch (Exception e) {
        }
    }
    private void bindTypeIcon(String text,IconViewHolder holder){
        // Matches the label, ignoring case, against six localized names, each with its own icon
        // and circle color. A label that matches none leaves the icon and background as the layout
        // or an earlier bind left them.
        if(text.equalsIgnoreCase(new AppUtils().localizeModuleNames(context, ResourceIds.dj))){

            holder.icon.setImageDrawable(context.getDrawable(DrawableIds.r2));
            holder.iconBackground.setBackground(AppUtils.createShapeDrawable("circle",0,AppUtils.getColorHex(context,ResIdsGroupD.d0),"",-1));
        }else  if(text.equalsIgnoreCase(new AppUtils().localizeModuleNames(context, ResourceIds.Ja))){

            holder.icon.setImageDrawable(context.getDrawable(DrawableIds.o2));
            holder.iconBackground.setBackground(AppUtils.createShapeDrawable("circle",0,AppUtils.getColorHex(context,ResIdsGroupD.g),"",-1));
        }else  if(text.equalsIgnoreCase(new AppUtils().localizeModuleNames(context, ResourceIds.Z0))){

            holder.icon.setImageDrawable(context.getDrawable(DrawableIds.q2));
            holder.iconBackground.setBackground(AppUtils.createShapeDrawable("circle",0,AppUtils.getColorHex(context,ResIdsGroupD.m1),"",-1));
        }else  if(text.equalsIgnoreCase(new AppUtils().localizeModuleNames(context, ResourceIds.N3))){

            holder.icon.setImageDrawable(context.getDrawable(DrawableIds.h5));
            holder.iconBackground.setBackground(AppUtils.createShapeDrawable("circle",0,AppUtils.getColorHex(context,ResIdsGroupD.p2),"",-1));
        }else  if(text.equalsIgnoreCase(new AppUtils().localizeModuleNames(context, ResourceIds.I3))){

            holder.icon.setImageDrawable(context.getDrawable(DrawableIds.i5));
            holder.iconBackground.setBackground(AppUtils.createShapeDrawable("circle",0,AppUtils.getColorHex(context,ResIdsGroupD.M),"",-1));
        }else  if(text.equalsIgnoreCase(new AppUtils().localizeModuleNames(context, ResourceIds.gj))){

            holder.icon.setImageDrawable(context.getDrawable(DrawableIds.p2));
            holder.iconBackground.setBackground(AppUtils.createShapeDrawable("circle",0,AppUtils.getColorHex(context,ResIdsGroupD.Y),"",-1));
        }

    }
    // inflates the row layout from xml when needed
    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null if inflation or the view lookups fail, and that null is returned.
        IconViewHolder holder = null;
        try {
            // The row layout under its resource name (ResIdsMain.resLb holds an id of another build).
            View view = inflater.inflate(com.zoho.zohopulse.R.layout.resLb, parent, false);
            holder = new IconViewHolder(view);
        } catch (Exception e) {
        }

        return holder;
    }

    // binds the data to each row
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast relies on every holder coming from onCreateViewHolder.
        bindItem((IconViewHolder) holder, position);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        try {
            // A null list counts as zero rows.
            return items != null ? items.size() : 0;
        } catch (Exception e) {
            return 0;
        }
    }


    /**
     * Caches one row's label, icon, clickable row and icon background; failed lookups are ignored.
     */
    class IconViewHolder extends RecyclerView.ViewHolder {
        CustomTextView label;
        ImageView icon;
        LinearLayout row;
        RelativeLayout iconBackground;

        public IconViewHolder(View view) {
            super(view);
            try {

                label = (CustomTextView) view.findViewById(ResourceIds2.n);
                icon = (ImageView) view.findViewById(ResourceIds2.Qe);
                row = (LinearLayout) view.findViewById(ResourceIds2.El);
                iconBackground = (RelativeLayout) view.findViewById(ResourceIds2.a2);

            } catch (Exception e) {
            }
        }
    }
}
