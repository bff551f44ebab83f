/*
 * Shows a list of ShareDetailsModel channels in a RecyclerView, where a null entry in the list
 * marks the footer row. getItemViewType turns that null into the footer type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder sends channel rows to bindChannelItem.
 * bindChannelItem copies model fields into a JSONObject that it stores as the tag of the row and
 * of its settings button. The click listeners, attached once per holder, read that tag and start
 * the channel chat or settings activity for a result from the fragment.
 */
package adapter;

import app.util.AppUtils;
import app.util.ExceptionLogger;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.main.channels.ChannelChatActivity;
import com.zoho.zohopulse.main.channels.ChannelViewActivity;
import com.zoho.zohopulse.main.model.ShareDetailsModel;
import com.zoho.zohopulse.settings.ModuleSettingsActivity;
import com.zoho.zohopulse.viewutils.CustomTextView;

import java.util.ArrayList;

import org.json.JSONObject;

import app.partition2.SettingsScope;
import app.res.DrawableIds;
import app.res.LayoutRes;
import app.res.ResourceIds;
import app.res.ResourceIds2;

public class ChannelListAdapter extends RecyclerView.Adapter  {

    Fragment fragment;
    ArrayList items;
    private final int itemViewType = 0;
    private final int footerViewType = 1;

    public  ChannelListAdapter(Fragment fragment, ArrayList items) {
        this.fragment = fragment;
        // The list is copied, so later changes to the caller's list do not reach the adapter
        // unless setItems is called again.
        setItems(new ArrayList(items));
    }

    //        0 -> normal view
    //        1 -> footer view
    @Override
    public int getItemViewType(int position) {
        // A null entry marks the footer; position has to be within the list or get throws.
        if(this.items.get(position)==null){
            return footerViewType;
        }
        return itemViewType;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof ChannelViewHolder) {
                ChannelViewHolder channelHolder= (ChannelViewHolder) holder;
                bindChannelItem(channelHolder,position);
            } else {
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                // The footer text and icon are set on every bind, and the layout is made visible.
                footerViewHolder.footerText.setText(new AppUtils().localizeModuleNames(fragment.requireContext(),  ResourceIds.wc));
                footerViewHolder.footerIcon.setImageResource(DrawableIds.T6);
                footerViewHolder.footerLayout.setVisibility(View.VISIBLE);
            }
        }catch(Exception ex){
            ExceptionLogger.logThrowable(ex);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            RecyclerView.ViewHolder viewHolder;
            // Every type other than the footer gets a channel row.
            if (viewType != footerViewType) {
                View imageView = LayoutInflater.from(parent.getContext())
                        .inflate(LayoutRes.s0, parent, false);
                viewHolder = new ChannelViewHolder(imageView);
            } else {
                View footer = LayoutInflater.from(parent.getContext())
                        .inflate(LayoutRes.h3, parent, false);
                viewHolder = new FooterViewHolder(footer);
            }

            return viewHolder;
        }catch(Exception ex){
            ExceptionLogger.logThrowable(ex);
            return null;
        }
    }

    @Override
    public int getItemCount() {
        try {
            return items != null ? items.size() : 0;
        }catch(Exception ex){
            ExceptionLogger.logThrowable(ex);
            return 0;
        }
    }
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout footerLayout;
        public CustomTextView footerText;
        public ImageView footerIcon;

        public FooterViewHolder(View itemView) {
            super(itemView);
            try {
                footerLayout = (LinearLayout) itemView.findViewById(ResourceIds2.X2);
                footerText = (CustomTextView) itemView.findViewById(ResourceIds2.Y2);
                footerIcon = (ImageView) itemView.findViewById(ResourceIds2.V2);
            } catch (Exception ex) {
                ExceptionLogger.logThrowable(ex);
            }
        }
    }

    public ArrayList getItems() {
        return items;
    }

    /**
     * getSubject is parsed as a color string and applied to one layer of the info text's
     * background; a background of another type or an unparsable string throws, is logged, and
     * leaves the color as it was.
     */
    void applyChannelColor(ChannelViewHolder holder, ShareDetailsModel item) {
        try {
            LayerDrawable layerDrawable = (LayerDrawable) holder.infoText.getBackground();
            GradientDrawable shapeDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(ResourceIds2.u5);
            shapeDrawable.setColor(Color.parseColor(item.getSubject()));
        }catch(Exception ex){
            ExceptionLogger.logThrowable(ex);
        }
    }
    public  class  ChannelViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout itemLayout;

        CustomTextView infoText;
        CustomTextView nameText;
        CustomTextView descriptionText;
        ImageView settingsButton;
        View divider;

        /**
         * The listeners are attached once here; they carry no position and read the tag
         * bindChannelItem sets on each bind.
         */
        public ChannelViewHolder(View itemView){
            super(itemView);
            try{
                itemLayout = (RelativeLayout) itemView.findViewById(ResourceIds2.R4);
                itemLayout.setOnClickListener(chatClickListener);
                infoText = (CustomTextView) itemView.findViewById(ResourceIds2.S4);
                nameText = (CustomTextView) itemView.findViewById(ResourceIds2.X4);
                descriptionText = (CustomTextView)itemView.findViewById(ResourceIds2.I4);
                settingsButton = (ImageView) itemView.findViewById(ResourceIds2.P4);
                divider = itemView.findViewById(ResourceIds2.L4);
                settingsButton.setOnClickListener(settingsClickListener);
                // Hidden by default; bindChannelItem shows it only when the model has a URL.
                descriptionText.setVisibility(View.GONE);
            }catch(Exception ex){
                ExceptionLogger.logThrowable(ex);
            }
        }
    }
    /**
     * Maps model getters to row fields: getMessage is the name, getFooter the id, getImageUrl the
     * chat id, getTitle the info text and getUrl the description.
     */
    public void bindChannelItem(ChannelViewHolder holder, int position){
        try {
            ShareDetailsModel item = (ShareDetailsModel) getItems().get(position);
            JSONObject obj = new JSONObject();

            obj.put("name", item.getMessage());
            obj.put("id", item.getFooter());
            obj.put("chatId", item.getImageUrl());

            holder.nameText.setText(item.getMessage());
            holder.infoText.setText(item.getTitle());

            applyChannelColor(holder, item);

            // A null URL hides the description and leaves "desc" out of the tag, so the settings
            // listener falls back to an empty string.
            if (item.getUrl() != null) {
                holder.descriptionText.setText(item.getUrl());
                holder.descriptionText.setVisibility(View.VISIBLE);
                obj.put("desc", item.getUrl());
            } else {
                holder.descriptionText.setVisibility(View.GONE);
            }

            // The same JSONObject is the tag of both views; the listeners pass or parse its
            // toString() text.
            holder.itemLayout.setTag(obj);
            holder.settingsButton.setTag(obj);

            // Only the last position hides its divider, for four items only position 3.
            holder.divider.setVisibility(position != getItemCount() - 1 ? View.VISIBLE : View.GONE);
        }catch(Exception ex){
            ExceptionLogger.logThrowable(ex);
        }
    }
    /**
     * Stores the list as given, without copying it and without notifying the adapter.
     */
    public void setItems(ArrayList items) {
        this.items = items;
    }
    /**
     * Sends the tag's JSON text as "channelObj" and starts the activity with request code 0.
     */
    View.OnClickListener channelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                Intent intent = new Intent(fragment.getContext(), ChannelViewActivity.class);
                intent.putExtra("channelObj", view.getTag().toString());
                fragment.startActivityForResult(intent, 0);
            }catch(Exception ex){
                ExceptionLogger.logThrowable(ex);
            }
        }
    };

    /**
     * Parses the tag back into JSON; bindChannelItem never puts "isAdmin", so the extra is false
     * for rows it bound. Request code is 4.
     */
    View.OnClickListener settingsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                Intent intent = new Intent(fragment.getContext(), ModuleSettingsActivity.class);
                JSONObject item = new JSONObject(view.getTag().toString());
                intent.putExtra("type", SettingsScope.CHANNEL_SETTINGS);
                intent.putExtra("id", item.getString("id"));
                intent.putExtra("isAdmin", item.has("isAdmin") ? item.getBoolean("isAdmin") : false);
                intent.putExtra("name", item.getString("name"));
                intent.putExtra("desc", item.has("desc") ? item.getString("desc") : "");
                fragment.startActivityForResult(intent, 4);
            }catch(Exception ex){
                ExceptionLogger.logThrowable(ex);
            }
        }
    };

    /**
     * Attached to every row layout; sends the tag's JSON text as "channelObj" with request code 1.
     */
    View.OnClickListener chatClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                Intent intent = new Intent(fragment.getContext(), ChannelChatActivity.class);
                intent.putExtra("channelObj", view.getTag().toString());
                fragment.startActivityForResult(intent, 1);
            }catch(Exception ex){
                ExceptionLogger.logThrowable(ex);
            }
        }
    };
}
