/*
 * Binds Person2 rows for the member list and filters them by search text. It holds two lists:
 * allMembers, the constructor's list that every search reads, and members, the rows currently
 * shown, which the filter and updateMembers replace. Rows store their position in view tags. A row
 * tap opens the member's profile, and when showActions is on, each action button opens a chat with
 * that member. It also gives the fast scroller a one-letter section title per row.
 */
package com.zoho.zohopulse.main.peoplelist;

import app.res.DrawableIds;
import app.res.ResIdsMain;
import app.res.ResourceIds2;
import app.network3.PulseApi;
import app.util.ExceptionLogger;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.main.channels.ChannelChatActivity;
import com.zoho.zohopulse.main.profile.ProfileDetailActivity;
import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public final class PeopleListAdapter extends RecyclerView.Adapter<PeopleListAdapter.PeopleViewHolder> implements RecyclerViewFastScroller.SectionTitleProvider, Filterable {
    /** What a filter drop-down (adapter.FilterDropdownListAdapter) lists: groups or boards. */
    public enum ItemType { GROUPS, BOARDS }

    /** Told by a filter drop-down whether every listed item is selected. */
    public interface FilterListListener {
        void onSelectAllStateChanged(boolean allSelected);
    }

    private Context context;
    /**
     * Rows currently shown. Binding, section titles and both click handlers index this list by
     * position.
     */
    private ArrayList members;
    /**
     * The constructor's list and the source for every search; updateMembers leaves it as it is.
     */
    private ArrayList allMembers;
    private boolean showActions = false;
    private final List sectionNames;
    /**
     * Shared by all six action buttons in every row. The button's tag gives the position in
     * members, and that member's zuid opens the chat.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                int pos = (int) v.getTag();
                String id = ((Person2) members.get(pos)).getZuid();
                openChatWithZuid(id);
            } catch (Exception ex) {
                ExceptionLogger.logThrowable(ex);
            }
        }
    };

    /**
     * Both action rows hold buttons with the same ids, so each set is looked up inside its own row
     * to get separate views.
     */
    public static final class PeopleViewHolder extends RecyclerView.ViewHolder {
        private final CustomTextView nameText;
        CircularImageView avatarImage;
        ImageView checkIcon;
        View topRow;
        View bottomRow;
        private final CustomTextView subtitleText;
        private ImageView bottomProfileButton;
        private ImageView bottomEmailButton;
        private ImageView bottomCallButton;
        private ImageView topProfileButton;
        private ImageView topEmailButton;
        private ImageView topCallButton;

        private PeopleViewHolder(View itemView) {
            super(itemView);
            this.nameText = (CustomTextView) itemView.findViewById(ResourceIds2.name_text);
            this.avatarImage = (CircularImageView) itemView.findViewById(ResourceIds2.avatar_image);
            this.checkIcon = (ImageView) itemView.findViewById(ResourceIds2.check_icon);
            this.topRow = itemView.findViewById(ResourceIds2.top_actions);
            this.bottomRow = itemView.findViewById(ResourceIds2.bottom_actions);
            this.subtitleText = (CustomTextView) this.itemView.findViewById(ResourceIds2.subtitle_text);

            this.bottomProfileButton = (ImageView) this.bottomRow.findViewById(ResourceIds2.profile_button);
            this.bottomCallButton = (ImageView) this.bottomRow.findViewById(ResourceIds2.call_button);
            this.bottomEmailButton = (ImageView) this.bottomRow.findViewById(ResourceIds2.email_button);

            this.topProfileButton = (ImageView) this.topRow.findViewById(ResourceIds2.profile_button);
            this.topCallButton = (ImageView) this.topRow.findViewById(ResourceIds2.call_button);
            this.topEmailButton = (ImageView) this.topRow.findViewById(ResourceIds2.email_button);
        }
    }

    /**
     * members and allMembers start as the same list object. Stable ids are turned on, and
     * getItemId supplies the position as the id.
     */
    public PeopleListAdapter(ArrayList members, Context context, boolean showActions) {
        List sectionNames = new ArrayList();
        this.context = context;
        this.members = members;
        this.allMembers = members;
        this.showActions = showActions;
        for (int i = 0; i < members.size(); i++) {
            Person2 p = (Person2) members.get(i);
            sectionNames.add(p.getName());
        }
        this.sectionNames = sectionNames;
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public String getSectionTitle(int position) {
        // Reads the shown list, so titles follow the rows currently displayed. Requires a
        // non-empty name at that position.
        return Character.toString(((Person2) this.members.get(position)).getName().charAt(0));
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Replaces only the shown list and redraws every row; allMembers keeps the constructor's list.
     */
    public void updateMembers(ArrayList members2) {
        this.members = members2;
        notifyDataSetChanged();
    }

    /**
     * A new Filter is built on each call. As with android.widget.Filter, filtering runs off the
     * main thread and publishing runs on it.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected Filter.FilterResults performFiltering(CharSequence constraint) {
                ArrayList results;
                try {
                    // An empty query shows allMembers again; any other query is lowercased and
                    // searched. Any exception, for example from a null query, yields null results.
                    if (constraint.length() == 0) {
                        results = PeopleListAdapter.this.allMembers;
                    } else {
                        results = PeopleListAdapter.this.searchMembers(constraint.toString().toLowerCase());
                    }
                    Filter.FilterResults filterResults = new Filter.FilterResults();
                    filterResults.values = results;
                    return filterResults;
                } catch (Exception ex) {
                    ExceptionLogger.logThrowable(ex);
                    return null;
                }
            }

            @Override
            protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
                // Null results leave the shown list unchanged.
                if (results != null) {
                    PeopleListAdapter.this.members = (ArrayList) results.values;
                    PeopleListAdapter.this.notifyDataSetChanged();
                }
            }
        };
    }

    // Prefix matches come first, then members whose name or e-mail contains the query.
    private ArrayList<Person2> searchMembers(String constraint) {
        // idsMap records the zuids already matched by prefix so they are not added twice. For the
        // query "an", "Anna" comes first as a prefix match, then "Dan" and any member whose e-mail
        // contains "an", in list order.
        ArrayList filteredMembers = new ArrayList();
        ArrayList namefilterMembers = new ArrayList();
        HashMap<String, String> idsMap = new HashMap<>();
        for (int k = 0; k < this.allMembers.size(); k = k + 1) {
            Person2 person = (Person2) this.allMembers.get(k);
            if (person.getName().toLowerCase().startsWith(constraint.toLowerCase())) {
                filteredMembers.add(person);
                idsMap.put(person.getZuid(), person.getName());
            }
            if (person.getName().toLowerCase().contains(constraint.toLowerCase()) || (!TextUtils.isEmpty(person.getEmail()) && person.getEmail().toLowerCase().contains(constraint.toLowerCase()))) {
                // A member whose zuid was matched by prefix is skipped here. A later member with
                // that same zuid is skipped as well.
                if (!idsMap.containsKey(person.getZuid())) {
                    namefilterMembers.add(person);
                }
            }
        }
        filteredMembers.addAll(namefilterMembers);
        return filteredMembers;
    }

    @Override
    public void onBindViewHolder(PeopleViewHolder holder, int position) {
        bindMember(holder, position);
    }

    /**
     * Rows are recycled, so every view state is set on each bind: the avatar, the hidden check
     * icon, the name, the subtitle (shown only when non-empty) and the action buttons.
     */
    public void bindMember(final PeopleViewHolder holder, int position) {
        Person2 member = (Person2) this.members.get(position);
        final String name = member.getName();
        final String imageUrl = member.getImageUrl();

        PulseApi.loadImageOrResourceNoRetry(imageUrl, holder.avatarImage,
                DrawableIds.default_avatar, DrawableIds.default_avatar, false, null);
        holder.checkIcon.setVisibility(View.GONE);
        holder.nameText.setText(name);
        // openProfile reads this position tag when the row is tapped.
        holder.itemView.setTag(position);
        if (!TextUtils.isEmpty(member.getSubtitle())) {
            holder.subtitleText.setVisibility(View.VISIBLE);
            holder.subtitleText.setText(member.getSubtitle());
        } else {
            holder.subtitleText.setVisibility(View.GONE);
        }
        // With showActions on, all six buttons show and carry the position tag that clickListener
        // reads; otherwise all six are hidden.
        if (this.showActions == true) {
            holder.bottomProfileButton.setVisibility(View.VISIBLE);
            holder.bottomEmailButton.setVisibility(View.VISIBLE);
            holder.bottomCallButton.setVisibility(View.VISIBLE);

            holder.bottomProfileButton.setTag(position);
            holder.bottomEmailButton.setTag(position);
            holder.bottomCallButton.setTag(position);

            holder.bottomProfileButton.setOnClickListener(this.clickListener);
            holder.bottomEmailButton.setOnClickListener(this.clickListener);
            holder.bottomCallButton.setOnClickListener(this.clickListener);

            holder.topProfileButton.setVisibility(View.VISIBLE);
            holder.topEmailButton.setVisibility(View.VISIBLE);
            holder.topCallButton.setVisibility(View.VISIBLE);

            holder.topProfileButton.setTag(position);
            holder.topEmailButton.setTag(position);
            holder.topCallButton.setTag(position);

            holder.topProfileButton.setOnClickListener(this.clickListener);
            holder.topEmailButton.setOnClickListener(this.clickListener);
            holder.topCallButton.setOnClickListener(this.clickListener);
        } else {
            holder.bottomProfileButton.setVisibility(View.GONE);
            holder.bottomEmailButton.setVisibility(View.GONE);
            holder.bottomCallButton.setVisibility(View.GONE);

            holder.topProfileButton.setVisibility(View.GONE);
            holder.topEmailButton.setVisibility(View.GONE);
            holder.topCallButton.setVisibility(View.GONE);
        }

        (holder.itemView).setOnClickListener(view -> openProfile(view));
    }

    /**
     * A null list counts as zero rows.
     */
    @Override
    public int getItemCount() {
        ArrayList arrayList = this.members;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    /**
     * A member whose zuid is "-1" does not open a profile. For any other member the zuid is passed
     * as user_id.
     */
    private void openProfile(View view) {
        try {
            Integer poistion = (Integer) view.getTag();
            if (((Person2) this.members.get(poistion)).getZuid().equals("-1")) {
                return;
            }
            Intent intent = new Intent(this.context, ProfileDetailActivity.class);
            intent.putExtra("user_id", ((Person2) members.get(poistion)).getZuid());
            context.startActivity(intent);
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * The zuid is sent as a JSON string in profileObj, with isProfileView set to true.
     */
    private void openChatWithZuid(String id) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("zuid", id);
            Intent chatIntent = new Intent(context, ChannelChatActivity.class);
            chatIntent.putExtra("profileObj", jsonObject.toString());
            chatIntent.putExtra("isProfileView", true);
            context.startActivity(chatIntent);
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * Every view type inflates the same row layout.
     */
    @Override
    public PeopleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View peopleView = LayoutInflater.from(parent.getContext()).inflate(ResIdsMain.people_list_item, parent, false);
        return new PeopleViewHolder(peopleView);
    }
}
