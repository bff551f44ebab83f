/*
 * RecyclerView adapter that shows at most three entries from a JSON array, each as either an
 * announcement row or a user row, depending on one flag that applies to the whole list.
 * onCreateViewHolder inflates one shared layout, and each view holder shows or hides its parts.
 * The bind methods then fill the views and give each row a color from resource arrays, chosen by
 * its position. Each bind stores the position and item JSON as view tags. The click listeners read
 * those tags back to open the announcement screen or ask the hosting WidgetsActivity for a popup.
 */
package adapter;

import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.SnackbarHelper;
import app.util.TextUtils2;
import app.util.TypefaceCache;
import app.util.UiHelper;
import app.util.AppUtils;
import app.res.DimenIds;
import app.res.DrawableIds;
import app.res.ResIds;
import app.res.ResIdsGroupA;
import app.res.ResIdsGroupD;
import app.res.ResIdsGroupE;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.network3.PulseApi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.main.WidgetsActivity;
import com.zoho.zohopulse.main.feedconversation.ConversationActivity;
import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import org.json.JSONArray;
import org.json.JSONObject;

public class AnnouncementAdapter extends RecyclerView.Adapter {



    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder to pick the
     * view holder class.
     */
    final int viewTypeUser = 0, viewTypeAnnouncement = 1;
    Activity activity;
    /**
     * When true, every row is an announcement row; when false, every row is a user row. No row is
     * chosen on its own.
     */
    boolean limited;
    /**
     * Starts as an empty array, but setItems can replace it with null, which getItemCount treats
     * as zero rows.
     */
    JSONArray items = new JSONArray();
    int[] rowColors; int[] circleColors;


    /**
     * Items are set before loadColors runs, and any failure is only logged. The adapter is then
     * still built, with the color arrays possibly left null.
     */
    public AnnouncementAdapter(Activity activity, boolean limited, JSONArray items) {
        try {
            this.activity = activity;
            setLimited(limited);
            setItems(items);
            loadColors();

        }
        catch (Exception e) {
            ExceptionLogger.logThrowable(e);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // The position is ignored, so all rows share one type chosen by the limited flag.
        if(limited) {
            return viewTypeAnnouncement;
        }
        else {
            return viewTypeUser;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            // Dispatches on the holder's class rather than the view type, so each holder reaches
            // the bind method that matches its fields.
            if(holder instanceof UserViewHolder) {
                bindUser(position, (UserViewHolder) holder);
            }
            else if(holder instanceof AnnouncementViewHolder) {
                bindAnnouncement(position, (AnnouncementViewHolder) holder);
            }
        }
        catch (Exception e) {
            ExceptionLogger.logThrowable(e);

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            // Every row uses the same layout. The view holder constructors decide which parts are
            // visible.
            View view = adjustLayoutParams(LayoutInflater.from(parent.getContext()).inflate(ResIdsMain.widgetItemLayout, parent, false));
            if(viewType == viewTypeUser) {
                return new UserViewHolder(view);
            }
            else {
                return new AnnouncementViewHolder(view);
            }
        }
        catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        // Reached only when inflating or building a holder threw. The exception has already been
        // logged at this point.
        return null;
    }

    /**
     * Runs once per created view. getItemCount reflects the current items, so the single-item
     * layout applies only if there is exactly one row when views are created.
     */
    View adjustLayoutParams(View view) {
        try {
            // A lone entry fills the parent, keeping a 16 dp end margin. Both the absolute right
            // margin and the end margin are set, so left-to-right and right-to-left layouts get
            // the same gap.
            if(getItemCount() == 1) {
                //only 1 item, set full width
                ViewGroup.MarginLayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                int margin = SnackbarHelper.dpToPx(activity.getResources(), 16f);

                layoutParams.setMargins(0, 0, margin, 0);
                layoutParams.setMarginStart(0);
                layoutParams.setMarginEnd(margin);
                view.setLayoutParams(layoutParams);
            }
        }
        catch (Exception e) {
            ExceptionLogger.logThrowable(e);

        }
        return view;
    }



    /**
     * Inner (non-static) class because it reads the adapter's activity for resources and
     * typefaces.
     */
    public class AnnouncementViewHolder extends RecyclerView.ViewHolder
    {
        RelativeLayout container;
        CircularImageView avatar, badge; ImageView icon; CustomTextView authorText, titleText, partitionText, accent;
        public AnnouncementViewHolder(@NonNull View view) {
            super(view);
            try {
                container = (RelativeLayout) view.findViewById(ResIds.containerId);
                avatar = (CircularImageView) view.findViewById(ResIds.avatarId);
                icon = (ImageView) view.findViewById(ResIds.iconId);
                badge = (CircularImageView) view.findViewById(ResIds.badgeId);
                authorText = (CustomTextView) view.findViewById(ResIds.primaryTextId);
                titleText = (CustomTextView) view.findViewById(ResIds.titleId);
                partitionText = (CustomTextView) view.findViewById(ResIds.partitionId);
                accent = (CustomTextView) view.findViewById(ResIds.accentId);

                // Announcement rows hide the accent view and show the icon and partition label,
                // the reverse of UserViewHolder.
                accent.setVisibility(View.GONE);
                icon.setVisibility(View.VISIBLE);
                partitionText.setVisibility(View.VISIBLE);

                authorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(ResIdsGroupE.authorTextSize));
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(ResIdsGroupE.titleTextSize));
                partitionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(ResIdsGroupE.partitionTextSize));

                // Fonts are looked up through the localized font name, then passed to the typeface
                // cache. The three texts get semibold, regular and medium weights.
                authorText.setTypeface(TypefaceCache.loadTypeface(activity, new AppUtils().localizeModuleNames(activity, ResourceIds.fontSemibold)));
                titleText.setTypeface(TypefaceCache.loadTypeface(activity,new AppUtils().localizeModuleNames(activity, ResourceIds.fontRegular)));
                partitionText.setTypeface(TypefaceCache.loadTypeface(activity,new AppUtils().localizeModuleNames(activity, ResourceIds.fontMedium)));

            }
            catch (Exception e) {
                ExceptionLogger.logThrowable(e);

            }

        }
    }

    public class UserViewHolder extends RecyclerView.ViewHolder
    {
        RelativeLayout container;
        CircularImageView avatar, badge; ImageView icon; CustomTextView nameText, titleText, partitionText, accent;
        public UserViewHolder(@NonNull View view) {
            super(view);
            try {
                container = (RelativeLayout) view.findViewById(ResIds.containerId);
                avatar = (CircularImageView) view.findViewById(ResIds.avatarId);
                icon = (ImageView) view.findViewById(ResIds.iconId);
                badge = (CircularImageView) view.findViewById(ResIds.badgeId);
                nameText = (CustomTextView) view.findViewById(ResIds.primaryTextId);
                titleText = (CustomTextView) view.findViewById(ResIds.titleId);
                partitionText = (CustomTextView) view.findViewById(ResIds.partitionId);
                accent = (CustomTextView) view.findViewById(ResIds.accentId);

                // User rows show the accent view, which also takes clicks in bindUser, and hide
                // the icon and partition label.
                accent.setVisibility(View.VISIBLE);
                icon.setVisibility(View.GONE);
                partitionText.setVisibility(View.GONE);

                nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(ResIdsGroupE.nameTextSize));
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(ResIdsGroupE.userTitleTextSize));

                nameText.setTypeface(TypefaceCache.loadTypeface(activity,new AppUtils().localizeModuleNames(activity, ResourceIds.fontRegular)));
                titleText.setTypeface(TypefaceCache.loadTypeface(activity,new AppUtils().localizeModuleNames(activity, ResourceIds.fontMedium)));
            }
            catch (Exception e) {
                ExceptionLogger.logThrowable(e);

            }

        }
    }


    /**
     * Colors come from the position, so the same position always gets the same row and badge
     * colors.
     */
    void bindAnnouncement(int position, AnnouncementViewHolder holder) {
        try {
            JSONObject item = getItems().getJSONObject(position);

            int rowColor = getRowColor(activity, position);
            int circleColor = getCircleColor(activity, position);

            holder.container.setBackgroundColor(rowColor);
            ((GradientDrawable) holder.badge.getBackground()).setColor(circleColor);
            ((GradientDrawable) holder.avatar.getBackground()).setColor(activity.getResources().getColor(android.R.color.white));
            holder.avatar.setImageResource(android.R.color.transparent);
            // The partition text takes its tint from the row background, so its contrast follows
            // the row color.
            applyTextColor(holder.partitionText, rowColor);
            // Missing keys show as empty text rather than failing the bind.
            holder.authorText.setText(item.optString("author", ""));
            holder.partitionText.setText(item.optString("partition", ""));
            holder.titleText.setText(item.optString("title", ""));
            // The tags carry the position and item to the shared click listener, so one listener
            // instance serves every row.
            holder.container.setTag(ResIds.tagPosition, position);
            holder.container.setTag(ResIds.tagData, item);
            holder.container.setOnClickListener(announcementClickListener);

        }
        catch (Exception e) {
            ExceptionLogger.logThrowable(e);

        }

    }

    View.OnClickListener announcementClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                // The tags hold an Integer and a JSONObject, so converting them to strings and
                // parsing again gives a new JSONObject. The listener does not share the bound
                // item.
                int position = Integer.parseInt(view.getTag(ResIds.tagPosition).toString());
                JSONObject data = new JSONObject(view.getTag(ResIds.tagData).toString());
                openAnnouncement(data, position);
            }
            catch (Exception e) {
                ExceptionLogger.logThrowable(e);

            }
        }
    };

    /**
     * Only the row color is used here. User rows do not call getCircleColor.
     */
    void bindUser(int position, UserViewHolder holder) {
        try {
            JSONObject item = getItems().getJSONObject(position);

            int rowColor = getRowColor(activity, position);

            holder.container.setBackgroundColor(rowColor);
            // Items flagged with a custom image load the URL stored under their zuid. Otherwise a
            // thumbnail URL is built from the zuid. Both paths use the default avatar as
            // placeholder and error image.
            if(item.optBoolean("hasCustomImg", false)) {
                String imageUrl = AppUtils.getStoredValue(item.optString("zuid", ""));
                PulseApi.loadImageOrResourceNoRetry(imageUrl, holder.avatar, DrawableIds.defaultAvatar, DrawableIds.defaultAvatar, false, null);
            }
            else {
                String imageUrl = AppUtils.getThumbnailUrl2(item.optString("zuid",""));
                PulseApi.loadImageOrResourceNoRetry(imageUrl, holder.avatar, DrawableIds.defaultAvatar, DrawableIds.defaultAvatar, false, null);
            }

            holder.nameText.setText(item.optString("name", ""));
            ((GradientDrawable) holder.accent.getBackground()).setColor(activity.getResources().getColor(ResIdsGroupD.accentColor));

            // The container and the accent view get the same tags and listener, so tapping either
            // one opens the same popup.
            holder.container.setTag(ResIds.tagPosition, position);
            holder.container.setTag(ResIds.tagData, item);
            holder.container.setOnClickListener(userClickListener);
            holder.accent.setTag(ResIds.tagPosition, position);
            holder.accent.setTag(ResIds.tagData, item);
            holder.accent.setOnClickListener(userClickListener);
        }
        catch (Exception e) {
            ExceptionLogger.logThrowable(e);

        }

    }

    View.OnClickListener userClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                int position = Integer.parseInt(view.getTag(ResIds.tagPosition).toString());
                JSONObject data = new JSONObject(view.getTag(ResIds.tagData).toString());
                ((WidgetsActivity)activity).showWidgetPopup(data, position);
            }
            catch (Exception e) {
                ExceptionLogger.logThrowable(e);

            }
        }
    };


    /**
     * Reads the arrays through the application instance's resources rather than the activity, and
     * stores them for getRowColor and getCircleColor.
     */
    public void loadColors() {
        try {

            rowColors = AppController.getInstance().getResources().getIntArray(ResIdsGroupA.rowColorArray);
            circleColors = AppController.getInstance().getResources().getIntArray(ResIdsGroupA.circleColorArray);
        }
        catch (Exception e) {
            ExceptionLogger.logThrowable(e);

        }
    }

    public int getRowColor(Context context, int position) {
        // Negative positions, such as RecyclerView.NO_POSITION, skip the lookup and get the
        // default color. Otherwise the position wraps around the array: for example, with five
        // colors, position 7 uses index 2.
        if(position > -1) {
            try {
                return getRowColors()[position % getRowColors().length];
            }
            catch (Exception e) {
                // A null array or division by a zero length lands here and falls back to the
                // default row color.
                ExceptionLogger.logThrowable(e);

            }
        }
        return context.getResources().getColor(ResIdsGroupD.defaultRowColor);
    }


    public int getCircleColor(Context context, int position) {
        if (position > -1) {
            try {
                // The index wraps by the row color array's length, so the circle color at a
                // position lines up with the row color at that position. Any exception from the
                // lookup falls back to the default circle color.
                return getCircleColors()[position % getRowColors().length];
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);

            }
        }
        return context.getResources().getColor(ResIdsGroupD.defaultCircleColor);
    }


    public int [] getRowColors() {
        return rowColors;
    }

    public int [] getCircleColors() {
        return circleColors;
    }

    public JSONArray getItems() {
        return items;
    }

    public void setItems(JSONArray items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // at most three entries are shown
        return getItems() == null ? 0 : Math.min(getItems().length(), 3);

    }


    /**
     * The text color copies the background's RGB at 72% opacity. For example, a background of
     * (255, 128, 0) gives components 1.0, about 0.502 and 0.0.
     */
    void applyTextColor(CustomTextView textView, int bgColor) {
        try {
            // The float Color.argb overload exists only from API 26 (O). Older devices use a fixed
            // default text color instead.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                textView.setTextColor(Color.argb(0.72f, Color.red(bgColor) / 255f, Color.green(bgColor) / 255f, Color.blue(bgColor) / 255f));
            else
                textView.setTextColor(activity.getResources().getColor(ResIdsGroupD.defaultTextColor));
        }
        catch (Exception e) {
            ExceptionLogger.logThrowable(e);

        }
    }

    public void setLimited(boolean limited) {
        this.limited = limited;
    }


    public void openAnnouncement(JSONObject data, int position) {
        try
        {
            // Opening an announcement needs the network. When offline, only a short toast with the
            // localized announcements module text is shown.
            boolean isConnected = NetworkUtils.isNetworkAvailable(activity);
            if(isConnected)
            {
                Intent intent = new Intent(activity.getApplicationContext(), ConversationActivity.class);
                intent.putExtra("singleStreamType", "ANNOUNCEMENT");
                // A non-blank url extra takes priority. Only when it is blank or missing is the
                // item id sent as streamId.
                if (!TextUtils2.isBlank(data.optString("url", ""))) {
                    intent.putExtra("url", data.optString("url", ""));
                }
                else{
                    intent.putExtra("streamId", data.optString("id", ""));
                }
                // Starts with request code 1, so the hosting activity's onActivityResult gets the
                // result. The same animation resource is used for both the enter and exit
                // transitions.
                activity.startActivityForResult(intent,1);
                activity.overridePendingTransition(DimenIds.transitionAnim,DimenIds.transitionAnim);
            }
            else
            {
                AppUtils appUtils = new AppUtils();
                UiHelper.showShortToast(appUtils.localizeModuleNames(activity, ResourceIds.announcementsModule));

            }


        }
        catch(Exception e)
        {
            ExceptionLogger.logThrowable(e);

        }
    }
}
