/*
 * Binds a JSON array of blog objects to a RecyclerView row by row, with an extra progress row at
 * the end while more blogs are loading. getItemViewType and getItemCount both read the static
 * loadingMore flag, so the footer takes the position just past the last blog. onCreateViewHolder
 * builds either a BlogViewHolder or a ProgressViewHolder, and onBindViewHolder fills a blog row
 * from its JSON fields, styled by the listType fixed at construction. The currentHolder field is
 * shared between onBindViewHolder and adjustTitleGravity, so the posted title adjustment sets it
 * back before running. Row clicks and like-area clicks go back to the hosting ForumListFragment.
 */
package adapter;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.SnackbarHelper;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomTextView;

import org.json.JSONArray;
import org.json.JSONObject;

import app.network3.PulseApi;
import app.res.DrawableIds;
import app.res.LayoutRes;
import app.res.ResIdsExtra;
import app.res.ResIdsGroupD;
import app.res.ResIdsGroupE;
import app.res.ResourceIds2;

public  class BlogListAdapter extends RecyclerView.Adapter{
    JSONArray blogs;
    String listType;
    /**
     * Set on each row click and static, so the last clicked blog can be read without a reference
     * to any adapter instance.
     */
    public static JSONObject selectedBlog;
    /**
     * Points at the holder most recently bound; onBindViewHolder and adjustTitleGravity both work
     * through it rather than through a parameter.
     */
    BlogViewHolder currentHolder;
    Fragment fragment;
    /**
     * The same object as fragment, cast once; the constructor throws ClassCastException if the
     * fragment is not a ForumListFragment.
     */
    com.zoho.zohopulse.main.ForumListFragment activity;
    /**
     * Static, so every instance of this adapter sees the same value, including through
     * setLoadingMore.
     */
    public static boolean loadingMore = false;
    ProgressDialog progressDialog;
    /**
     * Empty until onCreateViewHolder fills it with four colors; onBindViewHolder picks from it by
     * category index modulo its length.
     */
    Integer[] categoryColors = {};

    // Opens the list of members who liked the clicked blog
    View.OnClickListener likedMembersClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                // Get the clicked position
                int position = ((BlogViewHolder)view.getTag()).getBindingAdapterPosition();

                // The tag is the holder set in onBindViewHolder, so the position comes from the
                // adapter at click time, not from when the row was bound.
                JSONObject selectedBlog = blogs.getJSONObject(position);
                String blogId = selectedBlog.getString("id");

                // The second argument tells the fragment which kind of member list to show for
                // this blog id.
                activity.showLikedList(blogId,"blogLikedMembers");
            } catch (Exception ex) {
                // A missing "id" or a position of -1 for a detached holder makes the JSON call
                // throw; it is logged and no list opens.
                ExceptionLogger.logThrowable(ex);
            }

        }
    };

    public BlogListAdapter(Fragment fragment, String sType, JSONArray jsonArray){
        // Keeps the caller's array by reference, so items the caller adds show up once the adapter
        // is notified.
        this.blogs=jsonArray;
        this.fragment = fragment;
        this.activity = (com.zoho.zohopulse.main.ForumListFragment)fragment;
        this.listType = sType;
    }

//        0 -> progress footer view

    //        1 -> normal view
    @Override
    public int getItemViewType(int position) {
        // With 10 blogs and loadingMore true, getItemCount returns 11 and only position 10 gets
        // type 0.
        if(loadingMore && position>=blogs.length()){
            return 0;
        }
        return 1;
    }

    /**
     * Holder for the footer row; it only exposes the progress bar, which onBindViewHolder switches
     * to indeterminate.
     */
    class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        public ProgressViewHolder(View itemView) {
            super(itemView);

            progressBar = (ProgressBar) itemView.findViewById(ResourceIds2.Xn);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        try {
            // The type and bounds checks keep the footer position, a null array or a null entry
            // from being bound as a blog row.
            if (getItemViewType(position) == 1 && blogs!=null && position < blogs.length() && blogs.get(position) != null) {
                // Safe to cast here because type 1 holders are always created as BlogViewHolder in
                // onCreateViewHolder.
                currentHolder = (BlogViewHolder) holder;
                JSONObject blog = (JSONObject) blogs.get(position);

                if(blog.has("userDetails")){
                    if(blog.getJSONObject("userDetails").has("id")){
                        // hasCustomImg chooses the URL source: a stored value keyed by the user
                        // id, or a thumbnail URL built from it; both use the same placeholder and
                        // error drawable.
                        if (blog.getJSONObject("userDetails").optBoolean("hasCustomImg", false)) {
                            String imageUrl = AppUtils.getStoredValue(blog.getJSONObject("userDetails").getString("id"));
                            PulseApi.loadImageOrResourceNoRetry(imageUrl, ((BlogViewHolder) holder).avatarImage, DrawableIds.s6, DrawableIds.s6, false, null);
                        }else {
                            String imageUrl = AppUtils.getThumbnailUrl2(blog.getJSONObject("userDetails").getString("id"));
                            PulseApi.loadImageOrResourceNoRetry(imageUrl,((BlogViewHolder)holder).avatarImage,DrawableIds.s6,DrawableIds.s6,false, null);
                        }
                    }
                    if(blog.getJSONObject("userDetails").has("name")){
                        currentHolder.userNameText.setText(blog.getJSONObject("userDetails").getString("name"));
                    }
                }
                // The click listener removes "isNew" and rebinds the row, so after a blog is
                // opened its indicator switches to the second color.
                if(blog.optBoolean("isNew",false)){
                    currentHolder.newIndicator.setBackgroundColor(Color.parseColor(AppUtils.getColorHex(fragment.requireContext(), ResIdsGroupD.L2)));
                }else{
                    currentHolder.newIndicator.setBackgroundColor(fragment.getResources().getColor(ResIdsGroupD.N2));
                }
                // getString throws if "title" is missing; the outer catch then logs it and the
                // rest of this row stays as the recycled holder left it.
                currentHolder.titleText.setText(blog.getString("title").trim());
                // These four lists show the author's avatar and name; the user's own active and
                // draft lists hide them and show the status badge instead. Any other listType
                // changes none of these views.
                if(listType.equals("recentBlogs") || listType.equals("blogPostsIFollow") || listType.equals("blogInterestedTopics") || listType.equals("bookmarkedBlogs")){
                    currentHolder.avatarImage.setVisibility(View.VISIBLE);
                    currentHolder.statusBadge.setVisibility(View.GONE);
                    currentHolder.bottomTagsLayout.setVisibility(View.VISIBLE);
                    currentHolder.userNameText.setVisibility(View.VISIBLE);
                    currentHolder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,fragment.getResources().getDimensionPixelSize(ResIdsGroupE.s));
                    currentHolder.timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX,fragment.getResources().getDimensionPixelSize(ResIdsGroupE.r));
                    currentHolder.subtitleText.setVisibility(View.VISIBLE);
                    currentHolder.timeText.setVisibility(View.VISIBLE);
                    ((BlogViewHolder)holder).backgroundLayout.setBackground(null);
                }else if(listType.equals("userActiveBlogs") || listType.equals("myDraftBlogs")){
                    // Active and draft blogs of the user
                    currentHolder.avatarImage.setVisibility(View.GONE);
                    currentHolder.statusBadge.setVisibility(View.VISIBLE);
                    currentHolder.statusBadge.setBackground(AppUtils.createShapeDrawable("circle", -1, AppUtils.getColorHex(fragment.requireActivity(), ResIdsGroupD.v0), "", -1));
                    currentHolder.bottomTagsLayout.setVisibility(View.VISIBLE);
                    currentHolder.userNameText.setVisibility(View.GONE);
                    currentHolder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,fragment.getResources().getDimensionPixelSize(ResIdsGroupE.u));
                    currentHolder.timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX,fragment.getResources().getDimensionPixelSize(ResIdsGroupE.v));
                    currentHolder.subtitleText.setVisibility(View.GONE);
                    currentHolder.timeText.setVisibility(View.VISIBLE);

                }


                // The line count is only known after layout, so the adjustment is posted. It acts
                // on the holder bound here.
                final BlogViewHolder boundHolder = currentHolder;
                currentHolder.titleText.post(() -> {
                    // By the time the post runs, later binds may have moved currentHolder to
                    // another row, so it is set back to this row's holder first.
                    currentHolder = boundHolder;
                    adjustTitleGravity();
                });
                if(blog.has("isLiked") && blog.getBoolean("isLiked")){
                    currentHolder.likeIcon.setImageResource(DrawableIds.K1);
                }else{
                    currentHolder.likeIcon.setImageResource(DrawableIds.K1);
                }
                if(blog.has("isPinnedPost") && blog.getBoolean("isPinnedPost")){
                    currentHolder.pinnedIcon.setVisibility(View.VISIBLE);
                }else{
                    currentHolder.pinnedIcon.setVisibility(View.GONE);
                }
                // The holder, not a position, is stored, so the liked-members listener reads the
                // position when clicked.
                currentHolder.likeButton.setTag(holder);
                try{
                    // getInt throws on a non-numeric value; the inner try keeps that failure from
                    // skipping the remaining fields of the row.
                    if(blog.has("likeCount") && blog.getInt("likeCount") > 0){
                        currentHolder.likeIcon.setVisibility(View.VISIBLE);
                        currentHolder.likeCountText.setVisibility(View.VISIBLE);
                        currentHolder.likeCountText.setText(blog.getString("likeCount"));
                    }else{
                        currentHolder.likeIcon.setVisibility(View.GONE);
                        currentHolder.likeCountText.setVisibility(View.GONE);
                    }
                }catch(Exception ex){
                    ExceptionLogger.logThrowable(ex);
                }
                try{
                    if(blog.has("commentCount") && blog.getInt("commentCount") > 0){
                        currentHolder.commentIcon.setVisibility(View.VISIBLE);
                        currentHolder.commentCountText.setVisibility(View.VISIBLE);
                        currentHolder.commentCountText.setText(blog.getString("commentCount"));
                    }else{
                        currentHolder.commentIcon.setVisibility(View.GONE);
                        currentHolder.commentCountText.setVisibility(View.GONE);
                    }
                }catch(Exception ex){
                    ExceptionLogger.logThrowable(ex);
                }
                try{
                    // optInt falls back to 0, so the stats area is hidden only when both counts
                    // are missing or zero.
                    if(blog.optInt("likeCount", 0) >0 || blog.optInt("commentCount", 0) >0){
                        currentHolder.statsLayout.setVisibility(View.VISIBLE);
                    }else{
                        currentHolder.statsLayout.setVisibility(View.GONE);
                    }
                    // The view button is tagged with the holder; a missing or zero "viewCount"
                    // hides it.
                    if(blog.optInt("viewCount", 0) >0){
                        currentHolder.viewButton.setTag(currentHolder);
                        currentHolder.viewButton.setVisibility(View.VISIBLE);
                        currentHolder.viewCountText.setText(blog.optString("viewCount"));

                    }else{
                        currentHolder.viewButton.setVisibility(View.GONE);
                    }
                }catch(Exception ex){
                    ExceptionLogger.logThrowable(ex);
                }
                // The key is read with this exact spelling; without it the time text is hidden.
                if(blog.has("formatedTime")){
                    currentHolder.timeText.setText(blog.getString("formatedTime"));
                    currentHolder.timeText.setVisibility(View.VISIBLE);
                }else{
                    currentHolder.timeText.setVisibility(View.GONE);
                }

                // Chips are rebuilt on every bind from the "categories" array; an absent or empty
                // array hides the whole area.
                if(blogs.getJSONObject(position).has("categories") && blogs.getJSONObject(position).getJSONArray("categories").length() > 0) {
                    currentHolder.categoriesLayout.setVisibility(View.VISIBLE);
                    // Needed because a recycled holder's layout still holds the previous blog's
                    // chips and dividers.
                    currentHolder.categoriesLayout.removeAllViews();
                    for (int i = 0; i < blogs.getJSONObject(position).getJSONArray("categories").length(); i++) {

                        CustomTextView categoryTextView = new CustomTextView(fragment.getContext());
                        // The compact HTML mode needs API 24; older devices use the
                        // single-argument form. Either way markup is stripped and the name is
                        // uppercased.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            categoryTextView.setText(Html.fromHtml(blogs.getJSONObject(position).getJSONArray("categories").getJSONObject(i).getString("name"),Html.FROM_HTML_MODE_COMPACT).toString().toUpperCase());

                        }else{
                            categoryTextView.setText(Html.fromHtml(blogs.getJSONObject(position).getJSONArray("categories").getJSONObject(i).getString("name")).toString().toUpperCase());
                        }
                        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                        categoryTextView.setLayoutParams(layoutParams);
                        // The first chip gets no start padding so it lines up with the row edge;
                        // the others get 3dp on every side.
                        if(i == 0) {
                            categoryTextView.setPaddingRelative(0, SnackbarHelper.dpToPx(fragment.getContext(),3), SnackbarHelper.dpToPx(fragment.getContext(),3), SnackbarHelper.dpToPx(fragment.getContext(),3));
                        }else{
                            categoryTextView.setPaddingRelative(SnackbarHelper.dpToPx(fragment.getContext(),3), SnackbarHelper.dpToPx(fragment.getContext(),3), SnackbarHelper.dpToPx(fragment.getContext(),3), SnackbarHelper.dpToPx(fragment.getContext(),3));
                        }
                        // "bgColor" is read as hex digits without '#', which is added before
                        // parsing; a value that doesn't parse throws and ends the bind.
                        if (blogs.getJSONObject(position).getJSONArray("categories").getJSONObject(i).has("bgColor")) {
                            categoryTextView.setTextColor(Color.parseColor("#" + blogs.getJSONObject(position).getJSONArray("categories").getJSONObject(i).getString("bgColor")));

                        } else {
                            // Without "bgColor" the color cycles through categoryColors, for
                            // example the chip at index 5 of four colors uses index 5 % 4 = 1.
                            categoryTextView.setTextColor(categoryColors[i % categoryColors.length]);
                        }
                        categoryTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        if (blogs.getJSONObject(position).getJSONArray("categories").getJSONObject(i).has("bgColor")) {
                            // mutate() gives this chip its own copy of the drawable so setting the
                            // stroke doesn't change other views sharing it.
                            GradientDrawable gradientDrawable = (GradientDrawable) fragment.getResources().getDrawable(DrawableIds.l, null).mutate();
                            // In #AARRGGBB form the "1F" prefix sets alpha 31 of 255, about 12%,
                            // when bgColor holds six digits.
                            gradientDrawable.setStroke(SnackbarHelper.dpToPx(fragment.getContext(), 1), Color.parseColor("#1F" + blogs.getJSONObject(position).getJSONArray("categories").getJSONObject(i).getString("bgColor")));
                            categoryTextView.setBackground(gradientDrawable);
                        }
                        currentHolder.categoriesLayout.addView(categoryTextView);
                        // Dividers go only between chips: three categories give two dividers.
                        if (i != blogs.getJSONObject(position).getJSONArray("categories").length() - 1) {
                            CustomTextView verticalDivider = new CustomTextView(fragment.getContext());
                            FlexboxLayout.LayoutParams dividerLayoutParams = new FlexboxLayout.LayoutParams(
                                    SnackbarHelper.dpToPx(fragment.getContext(), 1),
                                    SnackbarHelper.dpToPx(fragment.getContext(), 9)
                            );
                            // Start and end margins are also set so the 5dp gaps follow the layout
                            // direction.
                            dividerLayoutParams.setMargins(SnackbarHelper.dpToPx(fragment.getContext(), 5), 0, SnackbarHelper.dpToPx(fragment.getContext(), 5), 0);
                            dividerLayoutParams.setMarginStart(SnackbarHelper.dpToPx(fragment.getContext(), 5));
                            dividerLayoutParams.setMarginEnd(SnackbarHelper.dpToPx(fragment.getContext(), 5));
                            dividerLayoutParams.setAlignSelf(2);
                            verticalDivider.setLayoutParams(dividerLayoutParams);
                            verticalDivider.setVisibility(View.VISIBLE);
                            verticalDivider.setBackgroundColor(Color.parseColor(AppUtils.getColorHex(fragment.requireContext(), ResIdsGroupD.L0))); // Set the divider color
                            currentHolder.categoriesLayout.addView(verticalDivider);
                        }

                    }
                }else{
                    currentHolder.categoriesLayout.setVisibility(View.GONE);
                }
                // The listener is set on every bind but reads the position from the holder tag
                // when clicked.
                currentHolder.clickableContainer.setTag(holder);
                currentHolder.clickableContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            int position = ((BlogViewHolder)view.getTag()).getBindingAdapterPosition();
                            // Stored statically before the detail screen opens, so it can read the
                            // clicked blog from there.
                            BlogListAdapter.selectedBlog = ((JSONObject) blogs.get(position));
                            blogs.getJSONObject(position).remove("isNew");
                            // Rebinds only this row so the "isNew" indicator changes before
                            // openForumDetail runs.
                            notifyItemChanged(position);
                            activity.openForumDetail("Details",position);
                        }catch(Exception ex){
                            ExceptionLogger.logThrowable(ex);
                        }

                    }
                });
                currentHolder.likeButton.setOnClickListener(likedMembersClickListener);
            } else if (getItemViewType(position) == 0 && holder instanceof ProgressViewHolder) {
                ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
            }
        }catch(Exception ex){
            ExceptionLogger.logThrowable(ex);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Filled on each holder creation; because a holder is always created before any bind, the
        // array is set before onBindViewHolder indexes into it.
        categoryColors = new Integer[]{
                fragment.getResources().getColor(ResIdsGroupD.d0, null),
                fragment.getResources().getColor(ResIdsGroupD.Y, null),
                fragment.getResources().getColor(ResIdsGroupD.M, null),
                fragment.getResources().getColor(ResIdsGroupD.c0, null)
        };
        if (viewType == 1) {
            View imageView = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutRes.j0, parent, false);
            progressDialog = new ProgressDialog(fragment.getContext(), ResIdsExtra.j);
            return  new BlogViewHolder(viewType,imageView);
        } else if (viewType == 0) {
            View footer = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutRes.d4, parent, false);
            return  new ProgressViewHolder(footer);
        }
        return  null;
    }

    /**
     * Only sets the flag; the caller has to notify the adapter for the footer row to appear or
     * disappear.
     */
    public void setLoadingMore(boolean isLoading){
        this.loadingMore = isLoading;
    }

    /**
     * Replaces the reference without notifying the adapter.
     */
    public void setBlogs(JSONArray blogs){
        this.blogs = blogs;
    }

    @Override
    public int getItemCount() {
        // With a null array and loadingMore true the count is 1, the footer alone.
        if(loadingMore){
            return 1+ (blogs != null ? blogs.length() : 0) ;
        }
        return blogs != null ? blogs.length() : 0;
    }

    /**
     * Runs only for the user's own lists, after layout, since the line count of the title is only
     * known then.
     */
    private void adjustTitleGravity() {
        if (listType.equals("userActiveBlogs") || listType.equals("myDraftBlogs")) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) currentHolder.titleRow.getLayoutParams();

            // Check if titleText has more than one line
            if (currentHolder.titleText.getLineCount() <= 1) {
                // Single-line title: Vertically center the content
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
            } else {
                // Multi-line title: Position it at the top
                layoutParams.gravity = Gravity.TOP;
            }

            // Setting the changed params back requests a new layout so the new gravity takes
            // effect.
            currentHolder.titleRow.setLayoutParams(layoutParams);
        }
    }


    /**
     * Holds the blog row views; they are looked up only for type 1, the only type it is created
     * with.
     */
    public class BlogViewHolder extends RecyclerView.ViewHolder{
        LinearLayout newIndicator,statsLayout,statusBadge,commentButton,likeButton,viewButton,titleRow;
        RelativeLayout backgroundLayout,clickableContainer;
        CircularImageView avatarImage;
        FlexboxLayout bottomTagsLayout,categoriesLayout;
        ImageView pinnedIcon, iconImage,likeIcon,commentIcon,shareIcon;
        CustomTextView userNameText,subtitleText,titleText,timeText,commentCountText,likeCountText,viewCountText;

        public BlogViewHolder(int type,View itemView){
            super(itemView);
            if(type==1){
                bottomTagsLayout = (FlexboxLayout) itemView.findViewById(ResourceIds2.iy);
                clickableContainer = (RelativeLayout) itemView.findViewById(ResourceIds2.l3);
                pinnedIcon = (ImageView) itemView.findViewById(ResourceIds2.hm);
                backgroundLayout = (RelativeLayout) itemView.findViewById(ResourceIds2.xc);
                statsLayout = (LinearLayout) itemView.findViewById(ResourceIds2.e3);
                avatarImage = (CircularImageView) itemView.findViewById(ResourceIds2.oy);
                iconImage = (ImageView) itemView.findViewById(ResourceIds2.tc);
                // The icon is tinted once when the holder is created, not on each bind.
                AppUtils.setViewTint(iconImage,AppUtils.getColorHex(itemView.getContext(), ResIdsGroupD.w0),null);
                userNameText = (CustomTextView) itemView.findViewById(ResourceIds2.vy);

                subtitleText = (CustomTextView) itemView.findViewById(ResourceIds2.p3);
                titleText = (CustomTextView) itemView.findViewById(ResourceIds2.k3);
                timeText = (CustomTextView) itemView.findViewById(ResourceIds2.J7);
                likeCountText = (CustomTextView) itemView.findViewById(ResourceIds2.j3);
                commentCountText = (CustomTextView) itemView.findViewById(ResourceIds2.d3);
                viewCountText = (CustomTextView) itemView.findViewById(ResourceIds2.r3);
                commentIcon = (ImageView) itemView.findViewById(ResourceIds2.c3);
                likeIcon = (ImageView) itemView.findViewById(ResourceIds2.i3);
                shareIcon = (ImageView) itemView.findViewById(ResourceIds2.q3);
                likeButton = (LinearLayout) itemView.findViewById(ResourceIds2.n3);
                commentButton = (LinearLayout) itemView.findViewById(ResourceIds2.m3);
                viewButton = (LinearLayout) itemView.findViewById(ResourceIds2.o3);
                titleRow = (LinearLayout) itemView.findViewById(ResourceIds2.f3);
                newIndicator = (LinearLayout)itemView.findViewById(ResourceIds2.h3);
                statusBadge = (LinearLayout)itemView.findViewById(ResourceIds2.sc);
                categoriesLayout = (FlexboxLayout) itemView.findViewById(ResourceIds2.B4);
            }
        }

    }

}
