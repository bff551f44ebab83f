/*
 * Shows a list of ParcelItem rows in a RecyclerView and sends a tapped row to a screen or to a
 * search filter. bindItem fills each recycled RowViewHolder, resets the views it shows or hides,
 * sets edge margins, and installs a click listener that finds the row's item through the position
 * stored in the view's tag. A tap opens BoardSectionsActivity when the item's size is 1; otherwise
 * it takes the profile path (width 0) or the group path. Inside SearchResultActivity those paths
 * apply a filter instead, unless source is "fromSearchList". getItemCount caps the list at four
 * rows when limited is set.
 */
package adapter;

import app.res.DrawableIds;
import app.res.ResIdsGroupD;
import app.network3.PulseApi;
import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.SnackbarHelper;
import app.util.TextUtils2;
import app.util.UiHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.main.BoardSectionsActivity;
import com.zoho.zohopulse.main.groups.GroupDetailTabActivity;
import com.zoho.zohopulse.main.model.ParcelItem;
import com.zoho.zohopulse.main.profile.ProfileDetailActivity;
import com.zoho.zohopulse.main.search.SearchActivity;
import com.zoho.zohopulse.main.search.SearchResultActivity;

import java.util.ArrayList;

public class PartitionListAdapter extends RecyclerView.Adapter{

	/**
	 * One-shot flag set through setClickPending. The next filter tap on a width-0 item in
	 * SearchResultActivity also calls applyPeopleName, and the flag is then cleared.
	 */
	public boolean clickPending;
	/**
	 * Raw list whose entries are cast to ParcelItem at every use. Any other element type ends in a
	 * caught exception and a logged error.
	 */
	public ArrayList items;
	/**
	 * When true, getItemCount reports at most four rows, so only the first four items are bound
	 * and tappable.
	 */
	boolean limited;
	private int layoutId;
	private Context context;
	/**
	 * Compared case-insensitively with "fromSearchList"; that value makes taps inside
	 * SearchResultActivity open the profile or group screen rather than apply a filter. It stays
	 * null when the four-argument constructor is used.
	 */
	String source;
	public PartitionListAdapter(Context context,int layoutId,ArrayList items, boolean limited){
		super();
		try{

			this.items = items;
			this.context = context;
			this.layoutId = layoutId;
			this.limited = limited;
		}catch(Exception e) { ExceptionLogger.logThrowable(e); }
	}
	/**
	 * Same as the four-argument constructor but also records source, which changes tap handling
	 * only when the context is a SearchResultActivity.
	 */
	public PartitionListAdapter(Context context,int layoutId,ArrayList items, boolean limited,String from){
		super();
		try{

			this.items = items;
			this.context = context;
			this.layoutId = layoutId;
			this.limited = limited;
			this.source = from;
		}catch(Exception e) { ExceptionLogger.logThrowable(e); }
	}
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder creates only RowViewHolder instances.
		bindItem((RowViewHolder) holder, position);
	}
	public void openGroupDetail(View view){
		try {
			Intent intent = new Intent(context, GroupDetailTabActivity.class);
			// The tag holds the adapter position written by bindItem, so the item read here is the
			// one the row showed when it was last bound.
			intent.putExtra("partitionstreamId", ((ParcelItem)items.get((Integer) view.getTag())).getUrl());
			intent.putExtra("partitionstream", ((ParcelItem)items.get((Integer) view.getTag())).getName());
			context.startActivity(intent);
		}catch (Exception e){ ExceptionLogger.logThrowable(e); }
	}
	public void openProfile(View view){
		try {
			// An item whose URL is "-1" has no profile to open, so the tap does nothing.
			if (((ParcelItem)items.get((Integer) view.getTag())).getUrl().equals("-1")) {
				return;
			}
			Intent intent = new Intent(context, ProfileDetailActivity.class);
			intent.putExtra("user_id", ((ParcelItem)items.get((Integer) view.getTag())).getUrl());
			intent.putExtra("selectedPartitionName", ((ParcelItem)items.get((Integer) view.getTag())).getName());
			context.startActivity(intent);
		}catch (Exception e){ ExceptionLogger.logThrowable(e); }
	}
	public void bindItem(final RowViewHolder viewHolder, int i){
		try {
			if (items != null ) {
				viewHolder.badgeImage.setVisibility(View.GONE);
				// The listener reads the position back from this tag instead of capturing i,
				// because a recycled view gets a new tag on each bind.
				viewHolder.itemView.setTag(i);
				viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						try {
							// The keyboard is hidden before anything else, so it does not stay
							// over the opened screen or the filtered results.
							if (context instanceof Activity) UiHelper.hideKeyboard((Activity) context);
							if (items == null || items.size() <= 0 ) return;
							// Dispatch order: size 1 opens board sections; any other size goes to
							// the profile branch when width is 0 and to the group branch for any
							// other width.
							if (((ParcelItem)items.get((Integer) view.getTag())).getSize()!=1 ) {
								if (((ParcelItem)items.get((Integer) view.getTag())).getWidth() == 0) {
									if (context instanceof SearchResultActivity) {
										if (source != null && source.equalsIgnoreCase("fromSearchList")) {
											openProfile(view);
											return;
										}else {
											if (((SearchResultActivity) context).filterFragment != null ) {
												if (clickPending) {
													// Cleared before the filter calls, so only one tap
													// gets the extra applyPeopleName call.
													clickPending = false;
													((SearchResultActivity) context).filterFragment.applySelectedFilter( ((ParcelItem) items.get((Integer) view.getTag( ))).getUrl( ), ((ParcelItem) items.get((Integer) view.getTag( ))).getName( ) );
													((SearchResultActivity) context).filterFragment.applyPeopleName( ((ParcelItem) items.get((Integer) view.getTag( ))).getName( ) );
												} else {
													((SearchResultActivity) context).filterFragment.applySelectedFilter( ((ParcelItem) items.get((Integer) view.getTag())).getUrl(), ((ParcelItem) items.get((Integer) view.getTag())).getName());
												}
											}
										}
									} else {
										openProfile(view);
									}
								}
								else
								{
									if (context instanceof SearchResultActivity) {
										if (source != null && source.equalsIgnoreCase("fromSearchList") ) {
											openGroupDetail(view);
											return;
										}else {
											if (((SearchResultActivity) context).filterFragment != null ) {
												((SearchResultActivity) context).filterFragment.applySelectedFilter(((ParcelItem)items.get((Integer) view.getTag())).getUrl(),((ParcelItem)items.get((Integer) view.getTag())).getName());
											}
										}
									} else {
										// Outside SearchResultActivity the group branch always
										// opens the group detail screen.
										openGroupDetail(view);
									}
								}
							} else {
								try {
									// Board sections open with the item's URL as "id", whatever
									// screen hosts the list.
									Intent intent = new Intent(context, BoardSectionsActivity.class);
									intent.putExtra("id",((ParcelItem)items.get((Integer) view.getTag())).getUrl());
									intent.putExtra("name", ((ParcelItem)items.get((Integer) view.getTag())).getName());
									context.startActivity(intent);
								} catch (Exception e) { }
							}
						}catch (Exception e){ ExceptionLogger.logThrowable(e); }

					};
				});
				viewHolder.rowLayout.setBackgroundColor(this.context.getResources().getColor( ResIdsGroupD.listBackground,null));
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
				// Search screens keep the layout's own margins and padding; elsewhere the list
				// gets 8dp above the first row and 8dp below the last. With three items, row 0
				// gets an 8dp top margin, row 2 an 8dp bottom margin and row 1 none; a single item
				// gets both.
				if (!(context instanceof SearchActivity)&& !(context instanceof SearchResultActivity)) {
					if (getItemCount() == 1) {
						params.setMargins( 0, SnackbarHelper.dpToPx(context, 8), 0, SnackbarHelper.dpToPx(context, 8)  );
					} else {
						if (i == 0) {
							params.setMargins( 0, SnackbarHelper.dpToPx(context, 8), 0, 0 );
						} else {
							// getItemCount is the capped count here, so with limited set and seven
							// items the bottom margin goes to row 3, the fourth row shown.
							if (i == getItemCount()-1) {
								params.setMargins( 0, 0, 0, SnackbarHelper.dpToPx(context, 8)  );
							}else {
								params.setMargins( 0, 0, 0, 0 );
							}
						}
					}
					params.setMarginStart( 0 );
					params.setMarginEnd( 0 );
					viewHolder.rowLayout.setPaddingRelative( SnackbarHelper.dpToPx(context, 16), SnackbarHelper.dpToPx(context, 8), 0, SnackbarHelper.dpToPx(context, 8) );
					viewHolder.rowLayout.setLayoutParams( params );
				}

				ParcelItem item = (ParcelItem) items.get(i);

				viewHolder.nameText.setText(item.getName());

				// The avatar is shown and the other two views hidden as a baseline, because a
				// recycled holder may still carry the visibility a previous item set.
				viewHolder.avatarImage.setVisibility(View.VISIBLE);
				viewHolder.iconButton.setVisibility(View.GONE);
				viewHolder.initialsText.setVisibility(View.GONE);

				if (!TextUtils.isEmpty(item.getLabel())) {
					viewHolder.subtitleText.setVisibility(View.VISIBLE);
					viewHolder.subtitleText.setText(item.getLabel());
				} else {
					viewHolder.subtitleText.setVisibility(View.GONE);
				}

				// Width 1 chooses among three displays: an image loaded from getId, an initials
				// badge from getSubtitle tinted by getIconUrl when present, or the default avatar.
				// Other widths load the image from the URL.
				if (item.getWidth() == 1) {
					if (!TextUtils2.isBlank(item.getId())) {
						viewHolder.avatarImage.setVisibility(View.VISIBLE);
						viewHolder.initialsText.setVisibility(View.GONE);
						viewHolder.iconButton.setVisibility(View.GONE);
						// The placeholder is set first so the previous row's image does not show
						// while the load runs.
						viewHolder.avatarImage.setImageResource(DrawableIds.defaultAvatar);
						PulseApi.loadImageOrResourceNoRetry(item.getId(), viewHolder.avatarImage, DrawableIds.defaultAvatar, DrawableIds.defaultAvatar, false, null);
					} else if (!TextUtils2.isBlank(item.getSubtitle())) {
						viewHolder.avatarImage.setVisibility(View.GONE);
						viewHolder.initialsText.setVisibility(View.VISIBLE);
						viewHolder.iconButton.setVisibility(View.GONE);
						viewHolder.initialsText.setText(item.getSubtitle());
						if (!TextUtils2.isBlank(item.getIconUrl())) {
							viewHolder.initialsText.setBackground(AppUtils.tintGradientDrawable(this.context, viewHolder.initialsText.getBackground().mutate(), item.getIconUrl()));
						}
					} else {
						viewHolder.avatarImage.setImageResource(DrawableIds.defaultAvatar);
						viewHolder.avatarImage.setVisibility(View.VISIBLE);
						viewHolder.initialsText.setVisibility(View.GONE);
						viewHolder.iconButton.setVisibility(View.GONE);
						PulseApi.loadImageOrResourceNoRetry(null, viewHolder.avatarImage, DrawableIds.defaultAvatar, DrawableIds.defaultAvatar, false, null);
					}
				} else {
					viewHolder.avatarImage.setImageResource(DrawableIds.defaultAvatar);
					viewHolder.avatarImage.setVisibility(View.VISIBLE);
					viewHolder.initialsText.setVisibility(View.GONE);
					viewHolder.iconButton.setVisibility(View.GONE);
					// Checked items take the image address from AppUtils.getStoredValue keyed by
					// the URL; the others use the thumbnail address built from the URL.
					String imageUrl =  item.isChecked()? AppUtils.getStoredValue(item.getUrl()): AppUtils.getThumbnailUrl2(item.getUrl());
					PulseApi.loadImageOrResourceNoRetry(imageUrl, viewHolder.avatarImage, DrawableIds.defaultAvatar, DrawableIds.defaultAvatar, false, null);
				}
			}
		}catch (Exception e){ ExceptionLogger.logThrowable(e); }
	}
	@Override
	public RowViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		try {
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
			return new RowViewHolder(this.context,view);
		}catch (Exception e){ ExceptionLogger.logThrowable(e); return null; }
	}

	public void setClickPending(boolean b) {
		clickPending = b;
	}

	public void setItems(ArrayList items) {
		try {
			this.items = items;
			// notifyDataSetChanged rebinds every visible row, which also rewrites each row's
			// position tag.
			notifyDataSetChanged();
		} catch (Exception e) {
			ExceptionLogger.logThrowable(e);
		}
	}

	@Override
	public int getItemCount() {
		try {
			// A null list gives 0, limited gives min(size, 4), and otherwise the full size is
			// returned. With limited set, seven items give 4 and three items give 3.
			return items != null ? limited ? items.size() > 4 ? 4 : items.size() : items.size() : 0;
		}catch (Exception e){ ExceptionLogger.logThrowable(e); }
		return 0;
	}
}
