/*
 * Runs a five-tab townhall screen: a TabLayout drives a custom ViewPager whose pages come from
 * TownhallPagerAdapter. Page 0 is a TownhallTabFragment with live, upcoming and completed
 * sections, and pages 1 to 4 are the same-named list fragment from the townhall subpackage.
 * onViewCreated binds the views, adds the tabs and wires the pager, and can jump to a page named
 * by the "listType" argument. onActivityResult turns results into insert, update or remove edits,
 * or a stream addition, for the page on screen. Each edit is copied into the matching dashboard
 * section or full list so both stay in step.
 */
package com.zoho.zohopulse.main;

import app.util.ExceptionLogger;
import app.util.TextUtils2;
import app.util.AppUtils;
import app.res.ResIdsMain;
import app.res.ResIds;
import app.res.ResourceIds2;
import app.res.DimenIds;
import app.dashboard2.AnalyticsTracker;
import app.network3.ImageGridBinder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.zoho.zohopulse.main.model.PostComment;
import com.zoho.zohopulse.main.model.FeedContentModel;
import com.zoho.zohopulse.main.model.FeedItemModel;
import com.zoho.zohopulse.main.search.SearchActivity;
import com.zoho.zohopulse.main.townhall.TownhallCreateEditActivity;
import com.zoho.zohopulse.main.townhall.TownhallTabFragment;
import com.zoho.zohopulse.viewutils.ConnectCustomViewPager;
import com.zoho.zohopulse.volley.AppController;

import adapter.TownhallPagerAdapter;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Outer host fragment. Inside this file, the unqualified name TownhallTabFragment is the dashboard
 * page, and the fully qualified townhall-subpackage TownhallListFragment is a full-list page, not
 * this class.
 */
public class TownhallListFragment extends Fragment {

    /**
     * Set by onCreateView and read by bindViews, so bindViews must run after the view has been
     * inflated.
     */
    private View rootView;
    private TabLayout tabLayout;
    private ConnectCustomViewPager viewPager;
    /**
     * Read once from the arguments in onCreate. setupViewPager maps "ongoing", "upcoming",
     * "completed" and "bookmarks" to pages 1 to 4, and any other value leaves page 0 selected.
     */
    private String listType;
    /**
     * Created only while null, so a recreated view gets the same adapter instance. Every page
     * lookup in this class goes through its instantiateItem.
     */
    private TownhallPagerAdapter pagerAdapter;
    /**
     * Maximum row count a dashboard section keeps after an insert. Full-list pages get no cap.
     */
    private int listLimit = 3;
    /**
     * Captured in onViewCreated and passed to PostComment.populateFromJson when stream results are
     * parsed.
     */
    private Context hostContext;

    /**
     * Hands the clicked view to openCreateTownhall, which starts the create screen with request
     * code 34.
     */
    View.OnClickListener createClickListener = v -> openCreateTownhall(v);
    /**
     * Carries tab taps to the pager. The pager-to-tab direction is handled by the
     * TabLayoutOnPageChangeListener added in setupViewPager. Reselect and unselect events are
     * ignored.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Moves the pager to the page given by tab.getPosition(). Any exception is logged rather than
            // thrown.
            try {
                viewPager.setCurrentItem(tab.getPosition());
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }
    };

    /**
     * Replaces the item at position in the list named listName with model, in place. If the
     * dashboard is on screen, the named section is updated, and only after that succeeds is the
     * same slot set on the full list (page 2 upcoming, page 3 completed, page 1 live). If a
     * full-list page is on screen, its slot is set first and then the dashboard section named by
     * listName.
     */
    private void updateItem(FeedContentModel model, String listName, int position) {
        // The pager is bound only in onViewCreated, so a result that arrives before then is
        // dropped.
        if (viewPager == null) return;
        // The page fragment for the currently shown index. Its runtime type decides which of the
        // two branches below applies.
        Fragment current = (Fragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
        if (current instanceof TownhallTabFragment) {
            if (listName != null) {
                // Only the three section keys are handled, and any other name leaves the dashboard
                // untouched. Because the check sits inside the size guard, the full list is
                // mirrored only when the dashboard section still holds that index.
                switch (listName) {
                    case "upcomingTownhalls":
                        // The slot is replaced only when the section's adapter and list exist and
                        // position is below the list size. Example: a three-row section accepts
                        // positions 0 to 2.
                        if (((TownhallTabFragment) current).upcomingAdapter != null && ((TownhallTabFragment) current).upcomingAdapter.items != null && ((TownhallTabFragment) current).upcomingAdapter.items.size() > position) {
                            ((TownhallTabFragment) current).upcomingAdapter.items.set(position, model);
                            ((TownhallTabFragment) current).upcomingAdapter.notifyItemChanged(position);

                            // Page 2 is the full upcoming list. The same index is set there, on
                            // the assumption that the section and the full list share order.
                            Fragment child = (Fragment) pagerAdapter.instantiateItem(viewPager, 2);
                            if (child != null && child instanceof com.zoho.zohopulse.main.townhall.TownhallListFragment) {
                                // The full list's bound is taken from getItemCount rather than
                                // items.size().
                                if (((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).listAdapter != null && ((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).listAdapter.getItemCount() > position) {
                                    ((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).listAdapter.items.set(position, model);
                                    ((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).listAdapter.notifyItemChanged(position);
                                }

                            }
                        }
                        break;

                    // Completed items mirror into page 3 under the same guards as the upcoming
                    // case.
                    case "completedTownhalls":
                        if (((TownhallTabFragment) current).completedAdapter != null && ((TownhallTabFragment) current).completedAdapter.items != null && ((TownhallTabFragment) current).completedAdapter.items.size() > position) {
                            ((TownhallTabFragment) current).completedAdapter.items.set(position, model);
                            ((TownhallTabFragment) current).completedAdapter.notifyItemChanged(position);

                            Fragment child = (Fragment) pagerAdapter.instantiateItem(viewPager, 3);
                            if (child != null && child instanceof com.zoho.zohopulse.main.townhall.TownhallListFragment) {
                                if (((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).listAdapter != null && ((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).listAdapter.getItemCount() > position) {
                                    ((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).listAdapter.items.set(position, model);
                                    ((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).listAdapter.notifyItemChanged(position);
                                }
                            }
                        }
                        break;

                    // The live section mirrors into page 1. Note that the key here is
                    // "dashboard_liveTownhalls", while selectTab uses "liveTownhalls".
                    case "dashboard_liveTownhalls":
                        if (((TownhallTabFragment) current).liveAdapter != null && ((TownhallTabFragment) current).liveAdapter.items != null && ((TownhallTabFragment) current).liveAdapter.items.size() > position) {
                            ((TownhallTabFragment) current).liveAdapter.items.set(position, model);
                            ((TownhallTabFragment) current).liveAdapter.notifyItemChanged(position);

                            Fragment child = (Fragment) pagerAdapter.instantiateItem(viewPager, 1);
                            if (child != null && child instanceof com.zoho.zohopulse.main.townhall.TownhallListFragment) {
                                if (((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).listAdapter != null && ((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).listAdapter.getItemCount() > position) {
                                    ((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).listAdapter.items.set(position, model);
                                    ((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).listAdapter.notifyItemChanged(position);
                                }
                            }
                        }
                        break;
                }
            }
        } else if (current instanceof com.zoho.zohopulse.main.townhall.TownhallListFragment) {
            // The list on screen is updated whatever listName says, because the page itself is the
            // target.
            if (((com.zoho.zohopulse.main.townhall.TownhallListFragment) current).listAdapter != null && ((com.zoho.zohopulse.main.townhall.TownhallListFragment) current).listAdapter.getItemCount() > position) {
                ((com.zoho.zohopulse.main.townhall.TownhallListFragment) current).listAdapter.items.set(position, model);
                ((com.zoho.zohopulse.main.townhall.TownhallListFragment) current).listAdapter.notifyItemChanged(position);
            }
            // The dashboard copy is chosen by the listName from the result, not by the page's own
            // listType, so a missing name skips it.
            if (listName != null) {
                // Page 0 is the dashboard, and it is changed only when it is a
                // TownhallTabFragment.
                Fragment child = (Fragment) pagerAdapter.instantiateItem(viewPager, 0);
                if (child instanceof TownhallTabFragment) {
                    // Only the section named by the result is touched, and only if it holds that
                    // index.
                    switch (listName) {
                        case "upcomingTownhalls":
                            if (((TownhallTabFragment) child).upcomingAdapter != null && ((TownhallTabFragment) child).upcomingAdapter.items != null && ((TownhallTabFragment) child).upcomingAdapter.items.size() > position) {
                                ((TownhallTabFragment) child).upcomingAdapter.items.set(position, model);
                                ((TownhallTabFragment) child).upcomingAdapter.notifyItemChanged(position);
                            }
                            break;
                        case "completedTownhalls":
                            if (((TownhallTabFragment) child).completedAdapter != null && ((TownhallTabFragment) child).completedAdapter.items != null && ((TownhallTabFragment) child).completedAdapter.items.size() > position) {
                                ((TownhallTabFragment) child).completedAdapter.items.set(position, model);
                                ((TownhallTabFragment) child).completedAdapter.notifyItemChanged(position);
                            }
                            break;

                        case "dashboard_liveTownhalls":
                            if (((TownhallTabFragment) child).liveAdapter != null && ((TownhallTabFragment) child).liveAdapter.items != null && ((TownhallTabFragment) child).liveAdapter.items.size() > position) {
                                ((TownhallTabFragment) child).liveAdapter.items.set(position, model);
                                ((TownhallTabFragment) child).liveAdapter.notifyItemChanged(position);
                            }
                            break;

                    }
                }
            }
        }
    }

    /**
     * Dispatches on resultCode alone and never checks requestCode. Codes 24 and 29 to 33 all go to
     * handleStreamResult. 35 replaces an item, 36 removes one, and 34 inserts a new one. Any other
     * code does nothing beyond the super call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (resultCode == 29) {
            handleStreamResult(data);
        } else if (resultCode == 31) {
            handleStreamResult(data);
        } else if (resultCode == 24) {
            handleStreamResult(data);
        } else if (resultCode == 33) {
            handleStreamResult(data);
        } else if (resultCode == 32) {
            handleStreamResult(data);
        } else if (resultCode == 30) {
            handleStreamResult(data);
        } else if (resultCode == 35) {
            // Update needs the returned Intent. A missing extra leaves its default: listName null,
            // position -1, model null.
            if (data != null) {
                String listName = null;
                int position = -1;
                FeedContentModel model = null;
                if (data.hasExtra("listType")) {
                    listName = data.getStringExtra("listType");
                }
                if (data.hasExtra("position")) {
                    position = data.getIntExtra("position", -1);
                }
                if (data.hasExtra("townhallViewModel")) {
                    model = data.getParcelableExtra("townhallViewModel");

                }
                // With listName null and the dashboard on screen, updateItem changes nothing. On a
                // full-list page it still sets the slot.
                updateItem(model, listName, position);
            }
        } else if (resultCode == 36) {

            // Remove reads the same "listType" and "position" extras as update, but takes no
            // model.
            if (data != null) {

                String listName = null;
                int position = -1;
                if (data.hasExtra("listType")) {
                    listName = data.getStringExtra("listType");
                }
                if (data.hasExtra("position")) {
                    position = data.getIntExtra("position", -1);
                }
                // removeItem applies the same dashboard and full-list pairing as updateItem, but
                // deletes instead of replacing.
                removeItem(listName, position);
            }
        } else if (resultCode == 34) {

            if (data != null) {
                FeedContentModel model = null;
                String listName = null;
                // A newly created item always goes to index 0, the top of the target list.
                int position = 0;
                if (data.hasExtra("townhallViewModel")) {
                    model = data.getParcelableExtra("townhallViewModel");
                }
                if (model != null) {
                    // Both sides are epoch milliseconds. Example: a start of now plus 3,600,000 ms
                    // (one hour ahead) files the item under "upcomingTownhalls". A start at or
                    // before now files it under "dashboard_liveTownhalls". This path never picks
                    // the completed list.
                    if (model.getTimestamp() > System.currentTimeMillis()) {
                        listName = "upcomingTownhalls";
                    } else {
                        listName = "dashboard_liveTownhalls";
                    }
                }
                // When model is null, listName also stays null. insertItem returns on the null
                // model before it reads listName.
                insertItem(model, listName, position);
            }


        }


    }

    /**
     * Parses the JSON string in the "result" extra. The first top-level key found, checked in the
     * order updateStream, addStream, addComment, updateComment, selects the inner object: "stream"
     * for the first two and "comment" for the others. That object fills a PostComment and its text
     * is formatted. Only addStream changes the UI, by putting a new entry at the top of the
     * bookmark list on the page on screen. The other kinds are parsed and then stop. Any exception
     * is logged.
     */
    private void handleStreamResult(Intent data) {
        if (data != null) {
            try {

                String jsonData = data.getStringExtra("result");
                // Without a "result" string there is nothing to parse, so the Intent is ignored.
                if (jsonData == null) return;

                FeedItemModel model = null;
                data.getIntExtra("parentPosition", -1);
                if (data.hasExtra("townhallStreamModel")) {
                    // The extra is cast to PostComment, and a differently typed Parcelable would
                    // throw into the catch below. It is used only as a source of location.
                    model = (PostComment) data.getParcelableExtra("townhallStreamModel");
                }

                // A malformed string throws JSONException here, which ends the method through the
                // catch block.
                JSONObject jsonResult = new JSONObject(jsonData);
                boolean isComment = false;
                JSONObject jsonObject = null;
                JSONObject commentObject = null;
                PostComment streamComment = new PostComment();
                // The keys are checked in a fixed order, so a payload holding both updateStream
                // and addStream is treated as an update.
                if (jsonResult.has("updateStream")) {
                    jsonObject = jsonResult.getJSONObject("updateStream");
                    if (jsonObject.has("stream")) {
                        commentObject = jsonObject.getJSONObject("stream");
                    }

                } else if (jsonResult.has("addStream")) {
                    jsonObject = jsonResult.getJSONObject("addStream");
                    if (jsonObject.has("stream")) {
                        commentObject = jsonObject.getJSONObject("stream");
                    }

                } else if (jsonResult.has("addComment")) {
                    // Both comment kinds set isComment, which is passed to applyFormattedText so
                    // comment text is formatted as a comment.
                    isComment = true;

                    jsonObject = jsonResult.getJSONObject("addComment");
                    if (jsonObject.has("comment")) {
                        commentObject = jsonObject.getJSONObject("comment");
                    }
                } else if (jsonResult.has("updateComment")) {
                    isComment = true;
                    jsonObject = jsonResult.getJSONObject("updateComment");
                    if (jsonObject.has("comment")) {
                        commentObject = jsonObject.getJSONObject("comment");
                    }
                }
                // When the inner object is absent, streamComment stays empty and its text is never
                // formatted.
                if (commentObject != null) {
                    streamComment.populateFromJson(hostContext, commentObject);
                    if (!TextUtils2.isBlank(streamComment.getText())) {
                        streamComment.applyFormattedText(streamComment.getText(), isComment, this);
                    }
                }
                // For ANSWER or COMMENT tags, the location of the Intent's stream model is copied
                // over when that model exists and has a non-blank location.
                if (!TextUtils2.isBlank(streamComment.getTag())) {
                    if ((Objects.equals(streamComment.getTag(), "ANSWER") || Objects.equals(streamComment.getTag(), "COMMENT")) && model != null && !TextUtils2.isBlank(model.getLocation())) {
                        streamComment.setLocation(model.getLocation());
                    }
                }
                // No recognised top-level key leaves jsonObject null, and nothing more is done.
                if (jsonObject == null) return;
                // A "result" of "failure" inside the matched object stops processing before any
                // list is changed.
                if (jsonObject.has("result") && jsonObject.get("result").equals("failure"))
                    return;
                if (commentObject != null) {


                    // Of the four kinds, only addStream reaches the list. updateStream and the
                    // comment kinds end here with no UI change.
                    if (jsonResult.has("addStream")) {

                        // The new stream goes into whichever page is shown, and only if that page
                        // is a com.zoho.zohopulse.main.townhall.TownhallListFragment.
                        Fragment child = (Fragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
                        // A fresh PostComment is built from the same JSON with isComment false, so
                        // the location copied onto the earlier object is not carried over.
                        if (child != null && child instanceof com.zoho.zohopulse.main.townhall.TownhallListFragment) {
                            streamComment = new PostComment();
                            streamComment.populateFromJson(hostContext, commentObject);
                            if (!TextUtils2.isBlank(streamComment.getText())) {
                                streamComment.applyFormattedText(streamComment.getText(), false, this);
                            }
                            // When the bookmark list is empty, a one-element list is passed to
                            // setItems rather than adding to the list returned by getItemsOrEmpty.
                            // Otherwise the entry is inserted at index 0, above the existing ones.
                            if (((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).bookmarkAdapter.getItemsOrEmpty().size() == 0) {
                                // The new list holds only this stream, and it becomes the
                                // adapter's items.
                                ArrayList<PostComment> comments = new ArrayList<>();
                                comments.add(streamComment);
                                ((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).bookmarkAdapter.setItems(comments);
                            } else {
                                ((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).bookmarkAdapter.getItemsOrEmpty().add(0, streamComment);
                            }
                            ((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).bookmarkAdapter.notifyDataSetChanged();

                            ((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).emptyLayout.setVisibility(View.GONE);
                            ((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).recyclerView.scrollToPosition(0);

                        }

                    }
                }
            } catch (Exception e) {
                // Logging is wrapped again so that a failure inside the logger cannot escape this
                // result handler.
                try {
                    ExceptionLogger.logThrowable(e);
                } catch (Exception ex) {
                    ExceptionLogger.logThrowable(ex);
                }
            }
        }
    }

    /**
     * Inserts model at position into the list named listName. If the page on screen is neither the
     * dashboard nor the matching full list, the pager is first moved to the dashboard. A dashboard
     * insert is capped at listLimit rows and copied uncapped into the full list. An insert on a
     * full list is copied into the dashboard section chosen by that page's listType. listName must
     * be non-null once model is non-null.
     */
    private void insertItem(FeedContentModel model, String listName, int position) {
        // A null model means nothing to add, and this return also guards the listName comparisons
        // below.
        if (viewPager == null || model == null) return;

        // Completed inserts never move the pager. Live and upcoming inserts move it only from an
        // unrelated page.
        if (listName.equals("dashboard_liveTownhalls")) {
            // Example: with the bookmarks page (4) showing, a live insert switches to page 0. From
            // page 0 or page 1 the pager stays where it is.
            if (viewPager.getCurrentItem() != 0 && viewPager.getCurrentItem() != 1) {
                viewPager.setCurrentItem(0);
            }
        } else if (listName.equals("upcomingTownhalls")) {
            if (viewPager.getCurrentItem() != 0 && viewPager.getCurrentItem() != 2) {
                viewPager.setCurrentItem(0);
            }

        }
        // Read after any setCurrentItem above, so it is the page the pager has just moved to.
        Fragment current = (Fragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
        // A row is about to appear, so the all-empty placeholder is hidden in advance.
        if (current instanceof TownhallTabFragment) {
            ((TownhallTabFragment) current).emptyGroup.setVisibility(View.GONE);
            switch (listName) {
                case "upcomingTownhalls":
                    if (((TownhallTabFragment) current).upcomingAdapter != null) {
                        // A missing list is created so that the add below cannot fail on null.
                        if (((TownhallTabFragment) current).upcomingAdapter.items == null) {
                            ((TownhallTabFragment) current).upcomingAdapter.items = new ArrayList<>();
                        }
                        ((TownhallTabFragment) current).upcomingAdapter.items.add(position, model);
                        ((TownhallTabFragment) current).upcomingAdapter.notifyItemInserted(position);
                        ((TownhallTabFragment) current).upcomingGroup.setVisibility(View.VISIBLE);
                        ((TownhallTabFragment) current).upcomingRecycler.scrollToPosition(position);
                        // This keeps a section at listLimit rows. With three rows, inserting at 0
                        // gives four, which is more than 3, so the last row, at index listLimit = 3,
                        // is removed and the section is back to three.
                        if (((TownhallTabFragment) current).upcomingAdapter.items.size() > listLimit) {
                            ((TownhallTabFragment) current).upcomingAdapter.items.remove(listLimit);
                            ((TownhallTabFragment) current).upcomingAdapter.notifyItemRemoved(listLimit);
                        }
                        // The full upcoming list on page 2 receives the same item at the same
                        // index, with no cap, and its empty state is cleared.
                        Fragment child = (Fragment) pagerAdapter.instantiateItem(viewPager, 2);
                        if (child != null && child instanceof com.zoho.zohopulse.main.townhall.TownhallListFragment) {
                            if (((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).listAdapter != null) {
                                if (((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).listAdapter.items == null) {
                                    ((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).listAdapter.items = new ArrayList<>();
                                }
                                ((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).listAdapter.items.add(position, model);
                                ((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).listAdapter.notifyItemInserted(position);

                                ((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).emptyLayout.setVisibility(View.GONE);
                                ((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).recyclerView.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                    break;


                // Completed inserts follow the upcoming pattern, with the copy going to page 3.
                case "completedTownhalls":
                    if (((TownhallTabFragment) current).completedAdapter != null) {
                        if (((TownhallTabFragment) current).completedAdapter.items == null) {
                            ((TownhallTabFragment) current).completedAdapter.items = new ArrayList<>();
                        }
                        ((TownhallTabFragment) current).completedAdapter.items.add(position, model);
                        ((TownhallTabFragment) current).completedAdapter.notifyItemInserted(position);
                        ((TownhallTabFragment) current).completedGroup.setVisibility(View.VISIBLE);
                        ((TownhallTabFragment) current).completedRecycler.scrollToPosition(position);
                        if (((TownhallTabFragment) current).completedAdapter.items.size() > listLimit) {
                            ((TownhallTabFragment) current).completedAdapter.items.remove(listLimit - 1);
                            ((TownhallTabFragment) current).completedAdapter.notifyItemRemoved(position);
                        }
                        // Page 3 is the full completed list, and it gets the item at the same
                        // index.
                        Fragment child = (Fragment) pagerAdapter.instantiateItem(viewPager, 3);
                        if (child != null && child instanceof com.zoho.zohopulse.main.townhall.TownhallListFragment) {
                            if (((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).listAdapter != null) {
                                if (((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).listAdapter.items == null) {
                                    ((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).listAdapter.items = new ArrayList<>();
                                }
                                ((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).listAdapter.items.add(position, model);
                                ((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).listAdapter.notifyItemInserted(position);

                                ((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).emptyLayout.setVisibility(View.GONE);
                                ((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).recyclerView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    break;


                // Live inserts show the live section and scroll to the new row.
                case "dashboard_liveTownhalls":
                    if (((TownhallTabFragment) current).liveAdapter != null) {
                        if (((TownhallTabFragment) current).liveAdapter.items == null) {
                            ((TownhallTabFragment) current).liveAdapter.items = new ArrayList<>();
                        }
                        ((TownhallTabFragment) current).liveAdapter.items.add(position, model);
                        ((TownhallTabFragment) current).liveAdapter.notifyItemInserted(position);
                        ((TownhallTabFragment) current).liveGroup.setVisibility(View.VISIBLE);
                        ((TownhallTabFragment) current).liveRecycler.scrollToPosition(position);
                        // Same cap as the upcoming section: the row at index listLimit is dropped,
                        // so three rows stay after inserting at 0.
                        if (((TownhallTabFragment) current).liveAdapter.items.size() > listLimit) {
                            ((TownhallTabFragment) current).liveAdapter.items.remove(listLimit);
                            ((TownhallTabFragment) current).liveAdapter.notifyItemRemoved(listLimit);
                        }
                        // Page 1 is the full live list. It is created as an empty list if needed
                        // and gets the item uncapped.
                        Fragment child = (Fragment) pagerAdapter.instantiateItem(viewPager, 1);
                        if (child != null && child instanceof com.zoho.zohopulse.main.townhall.TownhallListFragment) {

                            if (((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).listAdapter != null) {
                                if (((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).listAdapter.items == null) {
                                    ((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).listAdapter.items = new ArrayList<>();
                                }
                                ((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).listAdapter.items.add(position, model);
                                ((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).listAdapter.notifyItemInserted(position);

                                ((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).emptyLayout.setVisibility(View.GONE);
                                ((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).recyclerView.setVisibility(View.VISIBLE);

                            }
                        }
                    }
                    break;

            }

        } else if (current instanceof com.zoho.zohopulse.main.townhall.TownhallListFragment) {
            // On a full-list page the item goes straight into its adapter, and the empty layout is
            // swapped for the recycler.
            if (((com.zoho.zohopulse.main.townhall.TownhallListFragment) current).listAdapter != null) {
                if (((com.zoho.zohopulse.main.townhall.TownhallListFragment) current).listAdapter.items == null) {
                    ((com.zoho.zohopulse.main.townhall.TownhallListFragment) current).listAdapter.items = new ArrayList<>();
                }

                ((com.zoho.zohopulse.main.townhall.TownhallListFragment) current).listAdapter.items.add(position, model);
                ((com.zoho.zohopulse.main.townhall.TownhallListFragment) current).listAdapter.notifyItemInserted(position);
                ((com.zoho.zohopulse.main.townhall.TownhallListFragment) current).emptyLayout.setVisibility(View.GONE);
                ((com.zoho.zohopulse.main.townhall.TownhallListFragment) current).recyclerView.setVisibility(View.VISIBLE);


                ((com.zoho.zohopulse.main.townhall.TownhallListFragment) current).recyclerView.scrollToPosition(position);
                // The dashboard copy is keyed by the page's own listType. A page without one
                // leaves the dashboard unchanged.
                if (((com.zoho.zohopulse.main.townhall.TownhallListFragment) current).listType != null) {
                    // Page 0 is fetched as the copy target, and its empty placeholder is hidden
                    // once a section gains a row.
                    Fragment child = (Fragment) pagerAdapter.instantiateItem(viewPager, 0);
                    if (child instanceof TownhallTabFragment) {
                        ((TownhallTabFragment) child).emptyGroup.setVisibility(View.GONE);
                        // The page's listType must equal one of the section keys for a section to
                        // be updated, and any other value only hides the placeholder.
                        switch (((com.zoho.zohopulse.main.townhall.TownhallListFragment) current).listType) {
                            case "upcomingTownhalls":
                                if (((TownhallTabFragment) child).upcomingAdapter != null) {
                                    if (((TownhallTabFragment) child).upcomingAdapter.items == null) {
                                        ((TownhallTabFragment) child).upcomingAdapter.items = new ArrayList<>();
                                    }
                                    ((TownhallTabFragment) child).upcomingAdapter.items.add(position, model);
                                    ((TownhallTabFragment) child).upcomingAdapter.notifyItemInserted(position);
                                    ((TownhallTabFragment) child).upcomingGroup.setVisibility(View.VISIBLE);
                                    ((TownhallTabFragment) child).upcomingRecycler.scrollToPosition(position);
                                    // The upcoming copy is trimmed to listLimit rows by dropping
                                    // the row at index listLimit, as on the dashboard path.
                                    if (((TownhallTabFragment) child).upcomingAdapter.items.size() > listLimit) {
                                        ((TownhallTabFragment) child).upcomingAdapter.items.remove(listLimit);
                                        ((TownhallTabFragment) child).upcomingAdapter.notifyItemRemoved(listLimit);
                                    }

                                }
                                break;


                            case "completedTownhalls":
                                if (((TownhallTabFragment) child).completedAdapter != null) {
                                    if (((TownhallTabFragment) child).completedAdapter.items == null) {
                                        ((TownhallTabFragment) child).completedAdapter.items = new ArrayList<>();
                                    }
                                    ((TownhallTabFragment) child).completedAdapter.items.add(position, model);
                                    ((TownhallTabFragment) child).completedAdapter.notifyItemInserted(position);
                                    ((TownhallTabFragment) child).completedGroup.setVisibility(View.VISIBLE);
                                    ((TownhallTabFragment) child).completedRecycler.scrollToPosition(position);
                                    if (((TownhallTabFragment) child).completedAdapter.items.size() > listLimit) {
                                        ((TownhallTabFragment) child).completedAdapter.items.remove(listLimit - 1);
                                        ((TownhallTabFragment) child).completedAdapter.notifyItemRemoved(position);
                                    }

                                }
                                break;


                            case "dashboard_liveTownhalls":
                                if (((TownhallTabFragment) child).liveAdapter != null) {
                                    if (((TownhallTabFragment) child).liveAdapter.items == null) {
                                        ((TownhallTabFragment) child).liveAdapter.items = new ArrayList<>();
                                    }
                                    ((TownhallTabFragment) child).liveAdapter.items.add(position, model);
                                    ((TownhallTabFragment) child).liveAdapter.notifyItemInserted(position);
                                    ((TownhallTabFragment) child).liveGroup.setVisibility(View.VISIBLE);
                                    ((TownhallTabFragment) child).liveRecycler.scrollToPosition(position);
                                    if (((TownhallTabFragment) child).liveAdapter.items.size() > listLimit) {
                                        ((TownhallTabFragment) child).liveAdapter.items.remove(listLimit - 1);
                                        ((TownhallTabFragment) child).liveAdapter.notifyItemRemoved(position);
                                    }

                                }
                                break;

                        }
                    }
                }
            }
        }
    }

    /**
     * Deletes the item at position. On the dashboard, the named section loses that row and is
     * hidden if emptied. The same index is removed from the full list, which shows its empty
     * layout if that leaves it with no items, and otherwise refills the section from it. The
     * dashboard placeholder is then recomputed from all three sections. On a full-list page, the
     * row is removed there and then from the dashboard section chosen by the page's listType.
     */
    private void removeItem(String listName, int position) {
        if (viewPager == null) return;
        Fragment current = (Fragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
        if (current instanceof TownhallTabFragment) {
            if (listName != null) {
                switch (listName) {
                    case "upcomingTownhalls":
                        // Removal happens only when the section holds the index. For a three-row
                        // section, position 3 or above changes nothing on either page.
                        if (((TownhallTabFragment) current).upcomingAdapter != null && ((TownhallTabFragment) current).upcomingAdapter.items != null && ((TownhallTabFragment) current).upcomingAdapter.items.size() > position) {
                            ((TownhallTabFragment) current).upcomingAdapter.items.remove(position);
                            ((TownhallTabFragment) current).upcomingAdapter.notifyItemRemoved(position);
                            // Page 2 is fetched here and used only after the section's visibility
                            // has been updated.
                            Fragment child = (Fragment) pagerAdapter.instantiateItem(viewPager, 2);

                            // The section header and list are hidden once their last row is gone.
                            if (((TownhallTabFragment) current).upcomingAdapter.items.size() == 0) {
                                ((TownhallTabFragment) current).upcomingGroup.setVisibility(View.GONE);
                            }
                            if (child != null && child instanceof com.zoho.zohopulse.main.townhall.TownhallListFragment) {
                                // The full list is checked against its own item count, since it
                                // may be longer than the dashboard section.
                                if (((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).listAdapter != null && ((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).listAdapter.getItemCount() > position) {
                                    ((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).listAdapter.items.remove(position);
                                    ((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).listAdapter.notifyItemRemoved(position);
                                    // An emptied full list shows its empty layout in place of the
                                    // recycler.
                                    if (((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).listAdapter.items.size() == 0) {
                                        ((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).recyclerView.setVisibility(View.GONE);
                                        ((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).emptyLayout.setVisibility(View.VISIBLE);

                                    } else {
                                        // Example: the section showed 3 of 5 upcoming items and
                                        // index 1 is removed. The section drops to 2 and the full
                                        // list to 4. Since 0 < 2 < 4, full-list index 2 is
                                        // appended, bringing the section back to 3. An emptied
                                        // section is not refilled.
                                        if (((TownhallTabFragment) current).upcomingAdapter.items.size() > 0 && ((TownhallTabFragment) current).upcomingAdapter.items.size() < ((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).listAdapter.items.size()) {
                                            // Refill the dashboard section from the full list
                                            ((TownhallTabFragment) current).upcomingAdapter.items.add(((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).listAdapter.items.get(((TownhallTabFragment) current).upcomingAdapter.items.size()));
                                            ((TownhallTabFragment) current).upcomingAdapter.notifyItemInserted(((TownhallTabFragment) current).upcomingAdapter.items.size() - 1);
                                            ((TownhallTabFragment) current).upcomingGroup.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }
                            // The dashboard placeholder shows only when all three sections have
                            // zero rows. This reads all three adapters, so each must exist.
                            if (((TownhallTabFragment) current).completedAdapter.getItemCount() == 0 && ((TownhallTabFragment) current).upcomingAdapter.getItemCount() == 0 && ((TownhallTabFragment) current).liveAdapter.getItemCount() == 0) {
                                ((TownhallTabFragment) current).emptyGroup.setVisibility(View.VISIBLE);
                            } else {
                                ((TownhallTabFragment) current).emptyGroup.setVisibility(View.GONE);
                            }
                        }
                        break;

                    // The completed removal mirrors the upcoming one, using page 3 as the full
                    // list.
                    case "completedTownhalls":
                        if (((TownhallTabFragment) current).completedAdapter != null && ((TownhallTabFragment) current).completedAdapter.items != null && ((TownhallTabFragment) current).completedAdapter.items.size() > position) {
                            ((TownhallTabFragment) current).completedAdapter.items.remove(position);
                            ((TownhallTabFragment) current).completedAdapter.notifyItemRemoved(position);
                            if (((TownhallTabFragment) current).completedAdapter.items.size() == 0) {
                                ((TownhallTabFragment) current).completedGroup.setVisibility(View.GONE);
                            }
                            // The full completed list is fetched after the section's visibility is
                            // already settled.
                            Fragment child = (Fragment) pagerAdapter.instantiateItem(viewPager, 3);
                            if (child != null && child instanceof com.zoho.zohopulse.main.townhall.TownhallListFragment) {
                                if (((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).listAdapter != null && ((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).listAdapter.getItemCount() > position) {
                                    ((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).listAdapter.items.remove(position);
                                    ((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).listAdapter.notifyItemRemoved(position);
                                    if (((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).listAdapter.items.size() == 0) {
                                        ((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).recyclerView.setVisibility(View.GONE);
                                        ((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).emptyLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        // The refill takes the full list's item at the section's
                                        // new length, keeping the section contiguous with the head
                                        // of the full list.
                                        if (((TownhallTabFragment) current).completedAdapter.items.size() > 0 && ((TownhallTabFragment) current).completedAdapter.items.size() < ((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).listAdapter.items.size()) {
                                            ((TownhallTabFragment) current).completedAdapter.items.add(((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).listAdapter.items.get(((TownhallTabFragment) current).completedAdapter.items.size()));
                                            ((TownhallTabFragment) current).completedAdapter.notifyItemInserted(((TownhallTabFragment) current).completedAdapter.items.size() - 1);
                                            ((TownhallTabFragment) current).completedGroup.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }
                            // The placeholder is recomputed the same way after every dashboard
                            // removal.
                            if (((TownhallTabFragment) current).completedAdapter.getItemCount() == 0 && ((TownhallTabFragment) current).upcomingAdapter.getItemCount() == 0 && ((TownhallTabFragment) current).liveAdapter.getItemCount() == 0) {
                                ((TownhallTabFragment) current).emptyGroup.setVisibility(View.VISIBLE);
                            } else {
                                ((TownhallTabFragment) current).emptyGroup.setVisibility(View.GONE);
                            }
                        }
                        break;

                    // The live removal uses page 1 as the full list and follows the same steps.
                    case "dashboard_liveTownhalls":
                        if (((TownhallTabFragment) current).liveAdapter != null && ((TownhallTabFragment) current).liveAdapter.items != null && ((TownhallTabFragment) current).liveAdapter.items.size() > position) {
                            ((TownhallTabFragment) current).liveAdapter.items.remove(position);
                            ((TownhallTabFragment) current).liveAdapter.notifyItemRemoved(position);
                            if (((TownhallTabFragment) current).liveAdapter.items.size() == 0) {
                                ((TownhallTabFragment) current).liveGroup.setVisibility(View.GONE);
                            }
                            // Page 1 is fetched only after the live section's emptiness has been
                            // handled.
                            Fragment child = (Fragment) pagerAdapter.instantiateItem(viewPager, 1);
                            if (child != null && child instanceof com.zoho.zohopulse.main.townhall.TownhallListFragment) {
                                if (((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).listAdapter != null && ((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).listAdapter.getItemCount() > position) {
                                    ((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).listAdapter.items.remove(position);
                                    ((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).listAdapter.notifyItemRemoved(position);
                                    if (((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).listAdapter.items.size() == 0) {
                                        ((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).recyclerView.setVisibility(View.GONE);
                                        ((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).emptyLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        // The same refill rule applies: the section must be
                                        // non-empty and shorter than the remaining full list.
                                        if (((TownhallTabFragment) current).liveAdapter.items.size() > 0 && ((TownhallTabFragment) current).liveAdapter.items.size() < ((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).listAdapter.items.size()) {
                                            ((TownhallTabFragment) current).liveAdapter.items.add(((com.zoho.zohopulse.main.townhall.TownhallListFragment) child).listAdapter.items.get(((TownhallTabFragment) current).liveAdapter.items.size()));
                                            ((TownhallTabFragment) current).liveAdapter.notifyItemInserted(((TownhallTabFragment) current).liveAdapter.items.size() - 1);
                                            ((TownhallTabFragment) current).liveGroup.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }
                            // The placeholder is recomputed after the live removal as in the other
                            // branches.
                            if (((TownhallTabFragment) current).completedAdapter.getItemCount() == 0 && ((TownhallTabFragment) current).upcomingAdapter.getItemCount() == 0 && ((TownhallTabFragment) current).liveAdapter.getItemCount() == 0) {
                                ((TownhallTabFragment) current).emptyGroup.setVisibility(View.VISIBLE);
                            } else {
                                ((TownhallTabFragment) current).emptyGroup.setVisibility(View.GONE);
                            }
                        }
                        break;
                }
            }
        } else if (current instanceof com.zoho.zohopulse.main.townhall.TownhallListFragment) {
            // A full-list page removes its own row first, bounded by getItemCount.
            if (((com.zoho.zohopulse.main.townhall.TownhallListFragment) current).listAdapter != null && ((com.zoho.zohopulse.main.townhall.TownhallListFragment) current).listAdapter.getItemCount() > position) {
                ((com.zoho.zohopulse.main.townhall.TownhallListFragment) current).listAdapter.items.remove(position);
                ((com.zoho.zohopulse.main.townhall.TownhallListFragment) current).listAdapter.notifyItemRemoved(position);
                // When that was the last row, the empty layout replaces the recycler.
                if (((com.zoho.zohopulse.main.townhall.TownhallListFragment) current).listAdapter.items.size() == 0) {
                    ((com.zoho.zohopulse.main.townhall.TownhallListFragment) current).recyclerView.setVisibility(View.GONE);
                    ((com.zoho.zohopulse.main.townhall.TownhallListFragment) current).emptyLayout.setVisibility(View.VISIBLE);
                }
                // Without a listType on the page, the dashboard is left untouched.
                if (((com.zoho.zohopulse.main.townhall.TownhallListFragment) current).listType != null) {
                    Fragment child = (Fragment) pagerAdapter.instantiateItem(viewPager, 0);

                    if (child instanceof TownhallTabFragment) {

                        switch (((com.zoho.zohopulse.main.townhall.TownhallListFragment) current).listType) {
                            case "upcomingTownhalls":
                                // The same index is removed from the section only if it lies
                                // within the section. Example: removing full-list index 5 leaves a
                                // three-row section as it was. Nothing refills the section on this
                                // path.
                                if (((TownhallTabFragment) child).upcomingAdapter != null && ((TownhallTabFragment) child).upcomingAdapter.items != null && ((TownhallTabFragment) child).upcomingAdapter.items.size() > position) {
                                    ((TownhallTabFragment) child).upcomingAdapter.items.remove(position);
                                    ((TownhallTabFragment) child).upcomingAdapter.notifyItemRemoved(position);
                                    if (((TownhallTabFragment) child).upcomingAdapter.items.size() == 0) {
                                        ((TownhallTabFragment) child).upcomingGroup.setVisibility(View.GONE);
                                    }

                                    // After this removal the all-empty placeholder is recomputed
                                    // from the three section counts.
                                    if (((TownhallTabFragment) child).completedAdapter.getItemCount() == 0 && ((TownhallTabFragment) child).upcomingAdapter.getItemCount() == 0
                                            && ((TownhallTabFragment) child).liveAdapter.getItemCount() == 0) {
                                        ((TownhallTabFragment) child).emptyGroup.setVisibility(View.VISIBLE);
                                    } else {
                                        ((TownhallTabFragment) child).emptyGroup.setVisibility(View.GONE);
                                    }

                                }
                                break;

                            case "completedTownhalls":
                                if (((TownhallTabFragment) child).completedAdapter != null && ((TownhallTabFragment) child).completedAdapter.items != null && ((TownhallTabFragment) child).completedAdapter.items.size() > position) {
                                    ((TownhallTabFragment) child).completedAdapter.items.remove(position);
                                    ((TownhallTabFragment) child).completedAdapter.notifyItemRemoved(position);
                                    if (((TownhallTabFragment) child).completedAdapter.items.size() == 0) {
                                        ((TownhallTabFragment) child).completedGroup.setVisibility(View.GONE);
                                    }
                                    if (((TownhallTabFragment) child).completedAdapter.getItemCount() == 0 && ((TownhallTabFragment) child).upcomingAdapter.getItemCount() == 0
                                            && ((TownhallTabFragment) child).liveAdapter.getItemCount() == 0) {
                                        ((TownhallTabFragment) child).emptyGroup.setVisibility(View.VISIBLE);
                                    } else {
                                        ((TownhallTabFragment) child).emptyGroup.setVisibility(View.GONE);
                                    }
                                }
                                break;

                            case "dashboard_liveTownhalls":
                                if (((TownhallTabFragment) child).liveAdapter != null && ((TownhallTabFragment) child).liveAdapter.items != null && ((TownhallTabFragment) child).liveAdapter.items.size() > position) {
                                    ((TownhallTabFragment) child).liveAdapter.items.remove(position);
                                    ((TownhallTabFragment) child).liveAdapter.notifyItemRemoved(position);
                                    if (((TownhallTabFragment) child).liveAdapter.items.size() == 0) {
                                        ((TownhallTabFragment) child).liveGroup.setVisibility(View.GONE);
                                    }
                                    if (((TownhallTabFragment) child).completedAdapter.getItemCount() == 0 && ((TownhallTabFragment) child).upcomingAdapter.getItemCount() == 0
                                            && ((TownhallTabFragment) child).liveAdapter.getItemCount() == 0) {
                                        ((TownhallTabFragment) child).emptyGroup.setVisibility(View.VISIBLE);
                                    } else {
                                        ((TownhallTabFragment) child).emptyGroup.setVisibility(View.GONE);
                                    }
                                }
                                break;

                        }
                    }
                }
            }
        }
    }

    /**
     * Maps a feed id to a fixed page index: dashboard 0, live 1, upcoming 2, completed 3,
     * bookmarked streams 4. An unknown id leaves the page unchanged. viewPager must already be
     * bound, so this belongs after onViewCreated.
     */
    public void selectTab(String feedId) {
        switch (feedId) {
            case "dashboardTownhalls":
                viewPager.setCurrentItem(0);
                break;
            case "liveTownhalls":
                viewPager.setCurrentItem(1);
                break;
            case "upcomingTownhalls":
                viewPager.setCurrentItem(2);
                break;
            case "completedTownhalls":
                viewPager.setCurrentItem(3);
                break;

            case "bookmarkedTownhallStreams":
                viewPager.setCurrentItem(4);
                break;
        }
    }

    /**
     * Arguments are read here, before the view exists, so that setupViewPager can use listType.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    /**
     * The inflated root is kept so that bindViews can find the tab layout and pager in it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(ResIdsMain.townhallMainLayout, container, false);
        return rootView;
    }



    /**
     * The home button goes back and the search item opens SearchActivity. The method always
     * returns super's result, whichever branch ran.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            int id = item.getItemId();
            if (id == android.R.id.home)
                goBack();
            else if (id == ResourceIds2.searchMenuItem) {

                Intent intent = new Intent(getContext(), SearchActivity.class);
                startActivity(intent);
                // The screen transition is applied only when the context is an Activity, because
                // overridePendingTransition is an Activity method.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).overridePendingTransition(DimenIds.screenTransition, DimenIds.screenTransition);
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each option object gets a "contentType" derived from its "name" (an empty string when
     * missing) and is collected into a new array. The viewer then opens at cachePosition.
     * getJSONObject returns the stored object, so the caller's array entries gain the field too.
     * Without an attached activity, no types are added and no viewer opens.
     */
    public void openAttachments(JSONArray imageOptions, int cachePosition, View targetView, boolean isOverlay) {
        try {
            JSONArray finalOptions = new JSONArray();
            for (int i = 0; i < imageOptions.length(); i++) {
                JSONObject obj = imageOptions.getJSONObject(i);

                if (getActivity() != null)
                    obj.put("contentType", AppUtils.getMimeType(obj.optString("name", ""), getActivity()));
                finalOptions.put(obj);
            }

            if (getActivity() != null)
                new ImageGridBinder(getActivity(), isOverlay).openImageViewer(finalOptions, cachePosition, targetView, false);
        } catch (Exception e) {

            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * Marks townhall as the current page each time the fragment resumes, and lets a BaseActivity
     * host configure the toolbar from this fragment's arguments.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppController.getInstance().currentPage = AppController.NavigationPage.TOWNHALL;
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).configureToolbarForFragment(getArguments());
        }
    }

    /**
     * Sets the same current-page marker as onResume, one lifecycle step earlier, with any failure
     * logged.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            AppController.getInstance().currentPage = AppController.NavigationPage.TOWNHALL;

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Posts updateEmptyState to the UI thread so that callers on other threads can trigger it.
     * Nothing happens when the fragment is detached.
     */
    void onItemsChanged(int position) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> updateEmptyState());
        }
    }

    /**
     * The order matters: the context is captured first, bindViews must run before setupViewPager
     * because that method uses tabLayout and viewPager, and only then are the pages created.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hostContext = getContext();
        AnalyticsTracker.logScreenView("List", "townhall");
        bindViews();
        setupViewPager();
    }

    /**
     * listType is set only when the key is present. Otherwise it stays null and setupViewPager
     * keeps the default page.
     */
    private void readArguments() {
        if (getArguments() != null && getArguments().containsKey("listType")) {
            listType = getArguments().getString("listType");
        }
    }

    /**
     * Both views come from rootView, so this depends on onCreateView having run.
     */
    private void bindViews() {
        tabLayout = (TabLayout) rootView.findViewById(ResourceIds2.townhallTabLayout);
        viewPager = (ConnectCustomViewPager) rootView.findViewById(ResourceIds2.townhallViewPager);

    }

    /**
     * Adds the tabs, then sizes and attaches the adapter and links both directions of tab-pager
     * movement. It finally jumps to the page named by listType.
     */
    private void setupViewPager() {
        // Tabs must exist first, because their count sizes both the adapter and the offscreen
        // limit.
        setupTabs();
        // The adapter is created only on the first call in this fragment instance. It and both
        // listeners are attached to each new pager and tab layout.
        if (pagerAdapter == null) {
            pagerAdapter = new TownhallPagerAdapter(getChildFragmentManager(), tabLayout.getTabCount());
        }
        // A limit equal to the tab count keeps every page created, so the copy edits in this class
        // find existing fragments rather than blank pages.
        viewPager.setOffscreenPageLimit(tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapter);
        // Pager swipes move the tab indicator, and the listener at the next step moves the pager
        // on tab taps.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        if (listType != null) {
            int intListType = 0;
            // Example: "completed" gives 3 and "ongoing" gives 1. Any unmatched string keeps 0,
            // the dashboard.
            if (listType.equals("ongoing")) {
                intListType = 1;
            } else if (listType.equals("upcoming")) {
                intListType = 2;
            } else if (listType.equals("completed")) {
                intListType = 3;
            } else if (listType.equals("bookmarks")) {
                intListType = 4;
            }

            // The page is changed only when pagerAdapter.getCount() exceeds the chosen index.
            if (pagerAdapter != null && pagerAdapter.getCount() > intListType) {
                viewPager.setCurrentItem(intListType);
            }
        }
    }

    /**
     * Adds five tabs in a fixed order that matches the page indexes used by selectTab. Each title
     * is localised and upper-cased. An exception stops the remaining tabs from being added, and is
     * logged.
     */
    private void setupTabs() {
        try {
            tabLayout.addTab(tabLayout.newTab().setText(new AppUtils().localizeModuleNames(requireContext(), ResIds.dashboardTab).toUpperCase()));
            tabLayout.addTab(tabLayout.newTab().setText(new AppUtils().localizeModuleNames(requireContext(), ResIds.liveTab).toUpperCase()));
            tabLayout.addTab(tabLayout.newTab().setText(new AppUtils().localizeModuleNames(requireContext(), ResIds.upcomingTab).toUpperCase()));
            tabLayout.addTab(tabLayout.newTab().setText(new AppUtils().localizeModuleNames(requireContext(), ResIds.completedTab).toUpperCase()));
            tabLayout.addTab(tabLayout.newTab().setText(new AppUtils().localizeModuleNames(requireContext(), ResIds.bookmarksTab).toUpperCase()));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * When a full-list page is on screen, its empty layout shows only if the bookmark adapter has
     * no items. The loading layout is hidden in both cases. A dashboard page is left as it is.
     */
    private void updateEmptyState() {
        Fragment current = (Fragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
        if (current instanceof com.zoho.zohopulse.main.townhall.TownhallListFragment) {
            if (((com.zoho.zohopulse.main.townhall.TownhallListFragment) current).bookmarkAdapter.getItemCount() == 0) {
                ((com.zoho.zohopulse.main.townhall.TownhallListFragment) current).emptyLayout.setVisibility(View.VISIBLE);
                ((com.zoho.zohopulse.main.townhall.TownhallListFragment) current).loadingLayout.setVisibility(View.GONE);
            } else {
                ((com.zoho.zohopulse.main.townhall.TownhallListFragment) current).emptyLayout.setVisibility(View.GONE);
                ((com.zoho.zohopulse.main.townhall.TownhallListFragment) current).loadingLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the create/edit screen in create mode. The result is requested through the host
     * activity with request code 34.
     */
    private void openCreateTownhall(View view) {
        Intent intent = new Intent(getContext(), TownhallCreateEditActivity.class);
        intent.putExtra("createMode", true);
        getActivity().startActivityForResult(intent, 34);
    }

    //back press click listener
    public void goBack() {
        // When a BaseActivity hosts this fragment, opening it with the "from" argument "tabGroups"
        // finishes the activity. Any other origin calls navigateBackOrFinish.
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().findFragmentById(ResourceIds2.fragmentContainer);
            if (getContext() instanceof BaseActivity) {
                if (getArguments() != null && getArguments().containsKey("from") && getArguments().getString("from").equals("tabGroups")) {
                    ((BaseActivity) getContext()).finish();
                } else {
                    ((BaseActivity) getContext()).navigateBackOrFinish();
                }

            }
        }
    }
}
