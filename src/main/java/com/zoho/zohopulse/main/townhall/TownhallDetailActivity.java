/*
 * Shows one townhall: a header slot for the details fragment, a scrollable tab strip and a pager
 * of five question lists, with an overlay layer above them for the details-with-counts view. The
 * intent gives the id, url and name and optionally a FeedContentModel; without it a placeholder
 * holding the id and name is used until infoAboutTownhall replies, and it stays if that reply is
 * not a success. Fragments and lists call back into the public methods to open a question, reload
 * after a delete, list members, or start, share, copy and open the townhall link, which prefers
 * the model's link over the url extra.
 */
package com.zoho.zohopulse.main.townhall;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zoho.zohopulse.BaseActivity2;
import com.zoho.zohopulse.main.model.FeedContentModel;
import com.zoho.zohopulse.main.model.PostComment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.util.ExceptionLogger;
import app.util.TextUtils2;
import townhall.TownhallPagerAdapter;

/**
 * One townhall: its details (TownhallDetailsFragment) above its questions in five tabs (all,
 * unanswered, answered, polls, announcements); the details with their counts are shown over them on request. Started with the
 * extras id, name, url (and optionally a "townhallDetails" FeedContentModel) by the townhall list,
 * notifications and the schedule.
 */
public class TownhallDetailActivity extends BaseActivity2 {
    String townhallId;
    String townhallUrl;
    String townhallName;
    /**
     * Starts as "all"; only updateFilter changes it.
     */
    String filterType = "all";
    FeedContentModel townhallDetails;
    TabLayout tabLayout;
    ViewPager viewPager;
    TownhallPagerAdapter pagerAdapter;
    FrameLayout overlayContainer;
    FrameLayout headerContainer;
    /**
     * Kept as a field because its own callback reads the fetched partition back from it.
     */
    TownhallDataFetcher detailsFetcher;

    /**
     * Share choices of the details screen: share the link, copy it, open it in the browser.
     */
    public View firstShareOption;
    public View secondShareOption;
    public View thirdShareOption;

    public final View.OnClickListener startClickListener = view -> handleAction("start");
    public final View.OnClickListener copyClickListener = view -> copyLink();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Intent intent = getIntent();
            townhallId = intent.getStringExtra("id");
            townhallUrl = intent.getStringExtra("url");
            townhallName = intent.getStringExtra("name");
            // An extra that is present but null also falls through to the placeholder below.
            townhallDetails = intent.hasExtra("townhallDetails") ? intent.getParcelableExtra("townhallDetails") : null;
            if (townhallDetails == null) {
                townhallDetails = new FeedContentModel();
                // The placeholder carries the townhall id under appName.
                townhallDetails.setAppName(townhallId);
                // the townhall's name under the slot TownhallDetailsFragment shows as its title
                townhallDetails.setType(townhallName);
            }
            // A blank name leaves the activity's default title.
            if (!TextUtils2.isBlank(townhallName)) {
                setTitle(townhallName);
            }
            buildViews();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void buildViews() {
        // The root frame stacks the overlay container above the column, so fragments added there
        // cover the header, tabs and pager.
        FrameLayout root = new FrameLayout(this);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        headerContainer = new FrameLayout(this);
        // Generated ids give the fragment manager containers to target; the pager needs one too
        // for its page fragments.
        headerContainer.setId(View.generateViewId());
        column.addView(headerContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tabLayout = new TabLayout(this);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        viewPager = new ViewPager(this);
        viewPager.setId(View.generateViewId());
        column.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        column.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlayContainer = new FrameLayout(this);
        overlayContainer.setId(View.generateViewId());
        root.addView(overlayContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        firstShareOption = new View(this);
        firstShareOption.setOnClickListener(view -> shareLink());
        secondShareOption = new View(this);
        secondShareOption.setOnClickListener(copyClickListener);
        thirdShareOption = new View(this);
        thirdShareOption.setOnClickListener(view -> openLink(getTownhallLink()));

        if (contentFrame != null) {
            contentFrame.addView(root);
        } else {
            setContentView(root);
        }

        // The order of these five titles fixes the order of the tabs.
        ArrayList titles = new ArrayList();
        titles.add("All");
        titles.add("Unanswered");
        titles.add("Answered");
        titles.add("Polls");
        titles.add("Announcements");
        pagerAdapter = new TownhallPagerAdapter(getSupportFragmentManager(), titles, townhallId, townhallUrl, false);
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count, here 5, keeps every tab's page alive instead of
        // rebuilding it when the user moves between distant tabs.
        viewPager.setOffscreenPageLimit(titles.size());
        tabLayout.setupWithViewPager(viewPager);
        // The header stays empty until infoAboutTownhall replies, because only the reply's
        // callback shows the details.
        loadDetails();
    }

    /**
     * Loads the townhall (infoAboutTownhall) and shows its details (TownhallDetailsFragment: title,
     * start, share and info actions) above the question tabs; without a reply, what the caller passed.
     */
    private void loadDetails() {
        detailsFetcher = new TownhallDataFetcher("infoAboutTownhall", new callbacks.ResponseListener() {
            @Override
            public void onResponse(JSONObject response) {
                // Only a "success" result with a parsed partition replaces the model; otherwise
                // the passed or placeholder model is shown, so the header appears either way.
                if (response != null && "success".equals(response.optString("result")) && detailsFetcher.getPartition() != null) {
                    townhallDetails = detailsFetcher.getPartition();
                }
                showDetails();
            }
        }, this);
        if (!TextUtils2.isBlank(townhallId)) {
            detailsFetcher.setPartitionId(townhallId);
        }
        detailsFetcher.fetchTownhalls();
    }

    private void showDetails() {
        // The reply can arrive while the activity is finishing or after it saved its state, when
        // committing a transaction would throw, so the header is skipped.
        if (isFinishing() || getSupportFragmentManager().isStateSaved()) {
            return;
        }
        TownhallDetailsFragment fragment = new TownhallDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("townhallDetails", townhallDetails);
        fragment.setArguments(args);
        // replace rather than add, so a second reply swaps the header instead of stacking another
        // copy.
        getSupportFragmentManager().beginTransaction().replace(headerContainer.getId(), fragment).commit();
    }

    /**
     * The tab strip; the question lists slide it away while scrolling.
     */
    public View getHeaderView() {
        return tabLayout;
    }

    public void handleAction(String action) {
        if ("start".equals(action)) {
            // Starting prefers the model's iframe url; when that is blank, the townhall link
            // (model link, then url extra) is opened instead.
            String url = townhallDetails != null ? townhallDetails.getIframeUrl() : null;
            openLink(!TextUtils2.isBlank(url) ? url : getTownhallLink());
        }
    }

    /**
     * Shows the townhall details (with its live counts) over the question tabs.
     */
    public void showInfoDialog() {
        try {
            TownhallDetailsFragment fragment = new TownhallDetailsFragment();
            Bundle args = new Bundle();
            args.putParcelable("townhallDetails", townhallDetails);
            // The same fragment class as the header, told by showInfo to show its info view with
            // counts.
            args.putBoolean("showInfo", true);
            fragment.setArguments(args);
            // Added over the tabs and put on the back stack as "townhallInfo", so Back or
            // removeMembersFragment removes it and the tabs show again.
            getSupportFragmentManager().beginTransaction()
                    .add(overlayContainer.getId(), fragment)
                    .addToBackStack("townhallInfo")
                    .commit();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Lists the names of the given members (organisers or participants) under the title.
     */
    public void showMemberList(String title, JSONArray members, String emptyText) {
        ArrayList<String> names = new ArrayList<>();
        if (members != null) {
            for (int i = 0; i < members.length(); i++) {
                JSONObject member = members.optJSONObject(i);
                if (member != null) {
                    // Uses each member's name, or displayName when name is absent; non-object
                    // entries and blank names are skipped.
                    String name = member.optString("name", member.optString("displayName", ""));
                    if (!TextUtils2.isBlank(name)) {
                        names.add(name);
                    }
                }
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(title);
        // With no usable names, e.g. a null or empty array, the dialog shows emptyText instead of
        // a list.
        if (names.isEmpty()) {
            builder.setMessage(emptyText);
        } else {
            // With no click listener the items are only shown.
            builder.setItems(names.toArray(new String[0]), null);
        }
        builder.show();
    }

    public void removeMembersFragment() {
        // Pops the latest overlay, such as the info view; with an empty back stack nothing
        // happens.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        }
    }

    public void updateFilter(String filterType) {
        this.filterType = filterType;
    }

    /**
     * A question or answer was deleted in one of the lists: the shown list is loaded again.
     */
    public void onPostDeleted(int position, boolean isQuestion) {
        // Only the visible tab's list is reloaded; the other kept-alive tabs keep their items.
        Fragment fragment = currentQuestionsFragment();
        if (fragment instanceof TownhallQuestionsFragment) {
            ((TownhallQuestionsFragment) fragment).resetAndFetch();
        }
    }

    /**
     * Answering, commenting and replying happen on the question's own screen.
     */
    public void startCommentActivity(String type, PostComment item, int position, boolean isTownhallComment) {
        // Every comment type opens the same question screen.
        openQuestion(item, position);
    }

    public void startEditActivity(int parentPosition, int position, PostComment item, boolean isComment) {
        openQuestion(item, position);
    }

    private void openQuestion(PostComment item, int position) {
        if (item == null) {
            // A null item opens nothing.
            return;
        }
        Intent intent = new Intent(this, TownhallQuestionActivity.class);
        intent.putExtra("position", position);
        // The question screen gets the item's location as its streamId, along with the list
        // position.
        intent.putExtra("streamId", item.getLocation());
        startActivity(intent);
    }

    private Fragment currentQuestionsFragment() {
        if (pagerAdapter == null || viewPager == null) {
            return null;
        }
        // Asks the adapter for the page at the current tab index; callers check its type before
        // using it.
        return (Fragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
    }

    private String getTownhallLink() {
        String link = townhallDetails != null ? townhallDetails.getLink() : null;
        // Falls back to the url extra when the model has no link, as with the placeholder model.
        return !TextUtils2.isBlank(link) ? link : townhallUrl;
    }

    private void copyLink() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Nothing is copied when neither the model nor the extra gives a link; the clip's label is
        // the townhall name.
        if (clipboard != null && !TextUtils2.isBlank(getTownhallLink())) {
            clipboard.setPrimaryClip(ClipData.newPlainText(townhallName, getTownhallLink()));
        }
    }

    private void shareLink() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, getTownhallLink());
        // The chooser is titled with the townhall name and shares the link as plain text.
        startActivity(Intent.createChooser(send, townhallName));
    }

    private void openLink(String url) {
        // Blank urls are ignored; a url no app can handle makes startActivity throw, which is
        // caught and logged.
        if (TextUtils2.isBlank(url)) {
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
}
