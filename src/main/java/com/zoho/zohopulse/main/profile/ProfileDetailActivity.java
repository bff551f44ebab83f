/*
 * Shows one user's profile: a header with photo, name, department, follow counts, points, level
 * and badges, above a swipeable pager of that user's content tabs. onCreate binds the views, sets
 * up the photo picker overlay and listeners, reads the user from the intent extras, shows a first
 * header from those extras and builds the tabs. bindProfile later fills the header from a profile
 * JSON object, including whether the viewer sees the editable or the other-user layout. The
 * remaining public methods forward item-level updates to the feed fragment in the visible tab,
 * while onActivityResult, onRequestPermissionsResult and the upload callbacks carry the
 * photo-change flow from picking an image through upload to reloading the header image.
 */
package com.zoho.zohopulse.main.profile;

import callbacks.DialogHelper;
import callbacks.GalleryCallback;
import callbacks.MembersListener;
import callbacks.ResponseCallback2;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.TextUtils2;
import app.util.UiHelper;

import app.config.ContentPatterns;
import app.config.EditionChecks;
import app.config.PortalUrls;

import app.feed2.FeedFragment;
import feed.ProfilePagerAdapter;
import app.feed2.UserActivityFragment;
import app.feed2.UserProfileFragment;

import app.attachments.ProfilePhotoFragment;

import app.comments2.MembersFragment;
import app.comments2.ShareStreamFragment;

import app.badge.UserBadgesFragment;

import rewards.RewardBadgeFragment;

import app.decor.FileUtils;
import app.decor.GalleryFragment;
import files.MediaTypes;

import app.res.DrawableIds;
import com.zoho.zohopulse.R;
import app.res.ResourceIds;

import adapter.AttachmentAdapter;

import app.network3.ApiClient;
import app.network3.ApiUrls;
import app.network3.PulseApi;

import app.deeplink.DeepLinkOpener;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zoho.zohopulse.BaseActivity2;
import com.zoho.zohopulse.main.NewPollActivity;
import com.zoho.zohopulse.main.StatusActivity;
import com.zoho.zohopulse.main.channels.ChannelChatActivity;
import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements GalleryCallback for the photo picker and uploader and MembersListener for
 * follow-count changes, as well as handling its own clicks.
 */
public class ProfileDetailActivity extends BaseActivity2 implements View.OnClickListener, GalleryCallback, MembersListener {

    ProgressBar progressBar;
    String imageUrl;
    ShapeableImageView editProfileImage;
    CircularImageView profileImage;
    CustomTextView nameText;
    CustomTextView titleText;
    CustomTextView departmentText;
    TabLayout tabLayout;
    /**
     * Request code that startActivityForResult uses when opening EditProfile; onActivityResult
     * matches on it to reload the profile tab.
     */
    int shareRequestCode = 6;
    /**
     * Request code that startActivityForResult uses when opening EditProfile; onActivityResult
     * matches on it to reload the profile tab.
     */
    int editProfileRequestCode = 7;
    /**
     * isFollowing picks the follow button label and which endpoint a tap calls; isPeopleSynced
     * decides whether the edit button opens profileRedirectUrl or the EditProfile screen.
     */
    boolean isFollowing, isLoadingProfile, isProgressVisible, isPeopleSynced;
    /**
     * Set by bindProfile from the profile JSON and passed to EditProfile as "hasCustomImg".
     */
    public boolean hasCustomImage = false;
    /**
     * Tab titles kept in the same order as the fragments added to pagerAdapter, so position i in
     * the pager maps to tabTitles.get(i).
     */
    ArrayList tabTitles = new ArrayList<>();
    TabLayoutMediator tabLayoutMediator = null;
    ImageView backButton;
    /**
     * userId is the id every request, tab and child screen is opened for; userName fills the name
     * text and the collapsed toolbar title.
     */
    String userId, fromSource, userName;
    AppBarLayout appBarLayout;
    /**
     * Last app bar position seen by the offset listener, so the title text is rewritten only when
     * the bar crosses into a new state.
     */
    private enum AppBarState {EXPANDED, COLLAPSED, IDLE}

    CustomTextView followerCountText;
    CustomTextView followingCountText;
    LinearLayout followersLayout;
    LinearLayout followingsLayout;
    ViewPager2 tabPager;
    CustomTextView pointsLabelText;
    CustomTextView followActionText;
    RelativeLayout followActionLayout;
    RelativeLayout editLayout;
    ImageView chatIconOne;
    ImageView chatIconTwo;
    ImageView chatIconThree;
    ConstraintLayout badgesContainer;
    LinearLayout badgesLayout;
    CustomTextView levelNameText;
    CustomTextView pointsText;
    CircularImageView levelImage;
    ImageView badgeAssignButton;
    ImageView reportSpamButton;
    /**
     * Numeric copies of the counts from the profile JSON; the follow toggle and
     * onFollowingCountChanged adjust them locally and write them back into the count texts.
     */
    int followingTotal;
    int followerTotal;
    MembersFragment likedListFragment;
    ProfilePagerAdapter pagerAdapter;
    /**
     * True once bindCounts has found the viewer's own profile; openLikedList passes it on and
     * onFollowingCountChanged only applies changes when it is set.
     */
    boolean isOwnProfile;
    /**
     * Only used when isPeopleSynced is true; the edit button then opens this URL instead of
     * EditProfile.
     */
    String profileRedirectUrl;
    /**
     * Adapter for the photo-source list in the overlay; the permission, camera and picker
     * callbacks all route through it.
     */
    AttachmentAdapter feedAdapter;
    View overlayView;
    RecyclerView recyclerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.openLoginIfNeeded(this, getIntent());
        LayoutInflater inflater = getLayoutInflater();
        // Inflates into contentFrame, which comes from BaseActivity2, so the base layout must
        // already exist when super.onCreate returns.
        inflater.inflate(R.layout.activity_profile_detail_layout, contentFrame);

        // Views are bound first because every later step reads them, and initRecyclerView hands
        // profileImage to the adapter.
        bindViews();
        initRecyclerView();
        setupClickListeners();
        setupAppBarListener();

        // Intent extras are read before the header and the tabs are built, because both use
        // userId, imageUrl and userName.
        readIntentExtras();
        loadInitialHeader();
        setupViewPager();

    }


    /**
     * Builds the tabs in a fixed order: profile, then activity, then anonymous posts. Each
     * fragment gets the userId in its arguments. The third tab appears only when userId equals
     * AppController.userEmail and AppController.canShowAnonymous is set, so another user's profile
     * has two tabs.
     */
    void setupViewPager() {
        try {
            pagerAdapter = new ProfilePagerAdapter(getSupportFragmentManager(), getLifecycle());

            Fragment profileFragment = new UserProfileFragment();
            Bundle profileBundle = new Bundle();
            profileBundle.putString("userId", userId);
            profileFragment.setArguments(profileBundle);
            tabTitles.add(new AppUtils().localizeModuleNames(this, ResourceIds.profile));
            pagerAdapter.addFragment(profileFragment);

            Fragment activityFragment = new UserActivityFragment();
            Bundle activityBundle = new Bundle();
            activityBundle.putString("userId", userId);
            activityFragment.setArguments(activityBundle);
            tabTitles.add(new AppUtils().localizeModuleNames(this, ResourceIds.activities));
            pagerAdapter.addFragment(activityFragment);

            if (!TextUtils.isEmpty(userId) && userId.equals(AppController.userEmail)) {
                if (AppController.canShowAnonymous) {
                    Fragment anonymousFragment = new FeedFragment();
                    Bundle anonymousBundle = new Bundle();
                    anonymousBundle.putString("userId", userId);
                    anonymousBundle.putString("type", "anonymousPosts");
                    anonymousFragment.setArguments(anonymousBundle);
                    tabTitles.add(new AppUtils().localizeModuleNames(this, ResourceIds.anonymous_posts));
                    pagerAdapter.addFragment(anonymousFragment);

                }
            }

            // The adapter must be set before the mediator attaches, since TabLayoutMediator.attach
            // throws when the ViewPager2 has no adapter.
            tabPager.setAdapter(pagerAdapter);
            setupTabLayoutMediator();

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }


    /**
     * Opens a MembersFragment over the main container. For "follow", "groupAdminList" and
     * "votedMembers" the value is stored under the type itself as the key; any other type stores
     * it under "streamId". For example, openLikedList(userId, "userFollowers") produces
     * streamId=userId, action_type="userFollowers" and isUserProfile=isOwnProfile.
     */
    public void openLikedList(String value, String type) {
        try {
            Bundle bundle = new Bundle();
            boolean isFollowRelated = type.equalsIgnoreCase("follow");

            if(!isFollowRelated && !type.equalsIgnoreCase("groupAdminList") && !type.equalsIgnoreCase("votedMembers")) {
                bundle.putString("streamId", value);
            } else {
                bundle.putString(type, value);
            }

            bundle.putString("action_type", type);
            bundle.putBoolean("isUserProfile", isOwnProfile);

            likedListFragment = new MembersFragment();

            // Added with the back-stack name "likedList", so Back removes the list and shows the
            // profile again.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().addToBackStack("likedList");
            transaction.add(R.id.newMainContainer, likedListFragment);
            // Arguments are set before commit, while the fragment is not yet attached to the
            // manager.
            likedListFragment.setArguments(bundle);
            transaction.commit();


        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Puts a ShareStreamFragment on top of the profile, with the selected post serialized to a
     * string and the canMove flag as arguments, on the "sharePost" back-stack entry.
     */
    public void openSharePost(boolean canMove, JSONObject selectedObj) {
        try {
            Bundle args = new Bundle();
            args.putBoolean("canMove", canMove);
            args.putString("selectedObj", selectedObj.toString());

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.dimen.slide_right_position, R.dimen.slide_right_position)
                    .addToBackStack("sharePost");

            Fragment shareFragment = new ShareStreamFragment();
            transaction.add(R.id.newMainContainer, shareFragment);
            shareFragment.setArguments(args);
            transaction.commit();

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public void onDeleteComplete() {
        if (feedAdapter != null) {
            feedAdapter.launchFilePicker(false);
        }
    }


    void setupTabLayoutMediator() {
        try {
            // The two true flags are autoRefresh, which re-runs the tab setup when the adapter's
            // data changes, and smoothScroll, which animates a tab tap to its page.
            tabLayoutMediator = new TabLayoutMediator(
                    tabLayout,
                    tabPager,
                    true,
                    true,
                    new TabLayoutMediator.TabConfigurationStrategy() {
                        @Override
                        public void onConfigureTab(TabLayout.Tab tab, int i) {
                            try {
                                // Looks up the title by the tab position. An index past tabTitles
                                // throws, and that is caught and logged here, so the tab is left
                                // without text.
                                tab.setText((CharSequence) tabTitles.get(i));
                            } catch (Exception e) {
                                ExceptionLogger.logThrowable(e);
                            }
                        }
                    }
            );
            tabLayoutMediator.attach();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }


    /**
     * Opens the chat screen for this user, passing a JSON object with only the zuid set to userId,
     * plus isProfileView=true.
     */
    void openChat() {
        try {
            JSONObject profileObj = new JSONObject();
            profileObj.put("zuid", userId);
            Intent intent = new Intent(ProfileDetailActivity.this, ChannelChatActivity.class);
            intent.putExtra("profileObj", profileObj.toString());
            intent.putExtra("isProfileView", true);
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Each of the next five methods takes the fragment at the pager's current index and forwards
     * the call to it when it is a UserActivityFragment or a FeedFragment. A tab of any other type,
     * such as UserProfileFragment, drops the call without effect.
     */
    public void updateCommentCount(String streamId, int position) {
        try {
            if (pagerAdapter.getFragments().get(tabPager.getCurrentItem()) instanceof UserActivityFragment) {
                ((UserActivityFragment) pagerAdapter.getFragments().get(tabPager.getCurrentItem())).openMeetingEvent(streamId, position);
            } else if (pagerAdapter.getFragments().get(tabPager.getCurrentItem()) instanceof FeedFragment) {
                ((FeedFragment) pagerAdapter.getFragments().get(tabPager.getCurrentItem())).openMeetingActivity(streamId, position);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public void updateLikeStatus(String id, int position, boolean liked) {
        try {
            if (pagerAdapter.getFragments().get(tabPager.getCurrentItem()) instanceof UserActivityFragment) {
                ((UserActivityFragment) pagerAdapter.getFragments().get(tabPager.getCurrentItem())).openEventActivity(id, position, liked);
            } else if (pagerAdapter.getFragments().get(tabPager.getCurrentItem()) instanceof FeedFragment) {
                ((FeedFragment) pagerAdapter.getFragments().get(tabPager.getCurrentItem())).openEventActivity(id, position, liked);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }


    public void refreshPostItem(JSONObject selectedObj, int position) {
        try {
            if (pagerAdapter.getFragments().get(tabPager.getCurrentItem()) instanceof UserActivityFragment) {
                ((UserActivityFragment) pagerAdapter.getFragments().get(tabPager.getCurrentItem())).openEditor(selectedObj, position);
            } else if (pagerAdapter.getFragments().get(tabPager.getCurrentItem()) instanceof FeedFragment) {
                ((FeedFragment) pagerAdapter.getFragments().get(tabPager.getCurrentItem())).openEditActivity(selectedObj, position);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * The type argument is the code chosen in onActivityResult: 16 for comments, 17 for replies,
     * and 1 for status, poll or idea updates.
     */
    public void refreshItemResult(String result, int type, int position) {
        try {
            if (pagerAdapter.getFragments().get(tabPager.getCurrentItem()) instanceof UserActivityFragment) {
                ((UserActivityFragment) pagerAdapter.getFragments().get(tabPager.getCurrentItem())).applyCommentUpdate(result, type, position);
            } else if (pagerAdapter.getFragments().get(tabPager.getCurrentItem()) instanceof FeedFragment) {
                ((FeedFragment) pagerAdapter.getFragments().get(tabPager.getCurrentItem())).applyCommentUpdate(result, type, position);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public void updateItemText(String result, int position) {
        try {
            if (pagerAdapter.getFragments().get(tabPager.getCurrentItem()) instanceof UserActivityFragment) {
                ((UserActivityFragment) pagerAdapter.getFragments().get(tabPager.getCurrentItem())).openConversation(result, position);
            } else if (pagerAdapter.getFragments().get(tabPager.getCurrentItem()) instanceof FeedFragment) {
                ((FeedFragment) pagerAdapter.getFragments().get(tabPager.getCurrentItem())).openConversation(result, position);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }


    /**
     * Builds a file URI by putting the "file:/" prefix before the path, then loads it into the
     * header image without retrying.
     */
    public void showLocalImage(String imagePath) {
        try {
            String imageUri = "file:/" + imagePath;
            PulseApi.loadImageOrResourceNoRetry(imageUri, profileImage, DrawableIds.placeholder_image,
                    DrawableIds.placeholder_image, false, null);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Layout for the viewer's own profile: the edit controls show and the follow button hides. The
     * follow counts are hidden for the edition that EditionChecks.isMmOrNmEdition reports.
     * Otherwise each count layout shows its number, keeps it as a tag and opens the matching
     * member list when tapped.
     */
    void bindEditableProfileView(String totalFollowing, String totalFollowers) {
        try {
            editLayout.setVisibility(View.VISIBLE);
            editProfileImage.setVisibility(View.VISIBLE);
            followActionLayout.setVisibility(View.GONE);

            if (EditionChecks.isMmOrNmEdition()) {
                followingsLayout.setVisibility(View.GONE);
                followersLayout.setVisibility(View.GONE);
            } else {
                followingsLayout.setVisibility(View.VISIBLE);
                followingsLayout.setTag(totalFollowing);
                followingsLayout.setOnClickListener(followingsClickListener);
                followingCountText.setText(totalFollowing);

                followersLayout.setVisibility(View.VISIBLE);
                followersLayout.setTag(totalFollowers);
                followersLayout.setOnClickListener(followersClickListener);
                followerCountText.setText(totalFollowers);
            }

            editLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // For a synced profile the edit button only opens the redirect URL; if
                        // that URL is empty, the tap does nothing.
                        if (isPeopleSynced) {
                            if (!TextUtils.isEmpty(profileRedirectUrl)) {
                                AppUtils.openUrl(ProfileDetailActivity.this, profileRedirectUrl);
                            }
                        } else {
                            Intent intent = new Intent(getApplicationContext(),
                                    EditProfile.class);
                            intent.putExtra("hasCustomImg", hasCustomImage);
                            intent.putExtra("user_id", userId);
                            // The result comes back in onActivityResult under
                            // editProfileRequestCode, which reloads the profile tab.
                            startActivityForResult(intent, editProfileRequestCode);
                        }
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }
            });

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    View.OnClickListener chatClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openChat();

        }
    };

    /**
     * Updates the screen before the request is sent: the flag, the label and followerTotal flip at
     * once. For example, 12 followers while following becomes 11, and the endpoint "unfollowUser"
     * is used. The request callbacks ignore the response, so the screen keeps the toggled state.
     * With no connection only a toast shows and nothing changes.
     */
    View.OnClickListener followClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                if (NetworkUtils.isConnected(AppController.getInstance())) {
                    String endpoint;
                    if (isFollowing) {
                        endpoint = "unfollowUser";
                        isFollowing = false;
                        followActionText.setText(new AppUtils().localizeModuleNames(ProfileDetailActivity.this, ResourceIds.follow));
                        followerTotal--;
                        followerCountText.setText("" + followerTotal);
                    } else {
                        endpoint = "followUser";
                        isFollowing = true;
                        // The "following" label is upper-cased, while the "follow" label is used
                        // as localized.
                        followActionText.setText(new AppUtils().localizeModuleNames(ProfileDetailActivity.this, ResourceIds.following).toUpperCase());
                        followerTotal++;
                        followerCountText.setText("" + followerTotal);
                    }

                    // The URL is the native API base plus the endpoint name, with the viewed
                    // userId and the logged-in user's id as query parameters.
                    String url = PortalUrls.nativeApiUrl + endpoint + "?userId=" + userId + "&scopeID="
                            + AppController.getInstance().loginUserId;
                    postFollowRequest(endpoint, url);
                } else {
                    UiHelper.showShortToast(new AppUtils().localizeModuleNames(ProfileDetailActivity.this, ResourceIds.no_network));
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };

    View.OnClickListener followingsClickListener =  new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                openLikedList(userId, "userFollowings");
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };

    View.OnClickListener followersClickListener =  new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                openLikedList(userId, "userFollowers");
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };

    /**
     * Layout for someone else's profile: the edit controls hide. The three chat icons all open the
     * same chat when showChatOption is set. The follow button's label reflects isFollowing, so
     * bindProfile must set that flag before this runs. The edition check hides the counts and the
     * follow button together.
     */
    void bindOtherProfileView(String totalFollowing, String totalFollowers, boolean showChatOption) {
        try {
            editLayout.setVisibility(View.GONE);
            editProfileImage.setVisibility(View.GONE);

            if (showChatOption) {
                chatIconOne.setVisibility(View.VISIBLE);
                chatIconTwo.setVisibility(View.VISIBLE);
                chatIconThree.setVisibility(View.VISIBLE);
                chatIconOne.setOnClickListener(chatClickListener);
                chatIconTwo.setOnClickListener(chatClickListener);
                chatIconThree.setOnClickListener(chatClickListener);
            } else {
                chatIconOne.setVisibility(View.GONE);
                chatIconTwo.setVisibility(View.GONE);
                chatIconThree.setVisibility(View.GONE);
            }

            if (EditionChecks.isMmOrNmEdition()) {
                followersLayout.setVisibility(View.GONE);
                followingsLayout.setVisibility(View.GONE);
                followActionLayout.setVisibility(View.GONE);
            } else {
                followingsLayout.setVisibility(View.VISIBLE);
                followersLayout.setVisibility(View.VISIBLE);
                followActionLayout.setVisibility(View.VISIBLE);

                followingsLayout.setOnClickListener(followingsClickListener);
                followingsLayout.setTag(totalFollowing);
                followingCountText.setText(totalFollowing);
                followerCountText.setText(totalFollowers);
                followersLayout.setOnClickListener(followersClickListener);
                followersLayout.setTag(totalFollowers);

                if (isFollowing)
                    followActionText.setText(new AppUtils().localizeModuleNames(ProfileDetailActivity.this, ResourceIds.following).toUpperCase());
                else
                    followActionText.setText(new AppUtils().localizeModuleNames(ProfileDetailActivity.this, ResourceIds.follow));

                followActionText.setOnClickListener(followClickListener);
            }


        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }


    /**
     * Reloads the header photo after an upload. userId is re-read from the intent when the intent
     * holds a non-blank "user_id". The choice between the stored URL and the thumbnail URL comes
     * from the intent's "hasCustomImg" extra, not from the hasCustomImage field.
     */
    void refreshProfileImage() {
        try {

            if (getIntent() != null && getIntent().hasExtra("user_id")
                    && !TextUtils2.isBlank(getIntent().getStringExtra("user_id")))
                userId = getIntent().getStringExtra("user_id");


            if (userId != null && !TextUtils2.isBlank(userId)) {

                if (getIntent().hasExtra("hasCustomImg")
                        && getIntent().getBooleanExtra("hasCustomImg", false)) {

                    String imgUrl = AppUtils.getStoredValue(userId);

                    PulseApi.loadImageWithFallback(
                            imgUrl,
                            profileImage,
                            DrawableIds.placeholder_image,
                            DrawableIds.placeholder_image,
                            false,
                            null, true
                    );

                } else {

                    String imgUrl = AppUtils.getThumbnailUrl2(userId);

                    PulseApi.loadImageWithFallback(
                            imgUrl,
                            profileImage,
                            DrawableIds.placeholder_image,
                            DrawableIds.placeholder_image,
                            false,
                            null, true
                    );
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * The flag is updated at once, while the view change is posted to the UI thread, so the flag
     * can lead the visible state for a moment.
     */
    public void setProgressVisibleAsync(boolean visible) {
        runOnUiThread(() -> setProgressVisible(visible));
        isProgressVisible = visible;
    }

    /**
     * updatedCount is a change in the count, not a new total. For example, 5 followings with -1
     * becomes 4. It only applies on the viewer's own profile.
     */
    @Override
    public void onFollowingCountChanged(int updatedCount) {
        if (isOwnProfile) {
            followingTotal += updatedCount;
            followingCountText.setText("" + followingTotal);
        }
    }


    private void bindViews() {
        tabLayout = findViewById(R.id.tab_layout);
        appBarLayout = findViewById(R.id.appBarLayout);
        profileImage = findViewById(R.id.profile_image);
        nameText = findViewById(R.id.name_text);
        titleText = findViewById(R.id.title_text);
        departmentText = findViewById(R.id.department_text);
        editProfileImage = findViewById(R.id.edit_profile_image);
        progressBar = findViewById(R.id.progress_bar);
        followerCountText = findViewById(R.id.follower_count_text);
        followingCountText = findViewById(R.id.following_count_text);
        followersLayout = findViewById(R.id.followers_layout);
        followingsLayout = findViewById(R.id.followings_layout);
        tabPager = findViewById(R.id.tab_pager);
        backButton = findViewById(R.id.back_button_image);
        pointsLabelText = findViewById(R.id.points_label_text);
        followActionText = findViewById(R.id.follow_action_text);
        followActionLayout = findViewById(R.id.follow_action_layout);
        editLayout = findViewById(R.id.edit_layout);
        chatIconOne = findViewById(R.id.chat_icon_one);
        chatIconTwo = findViewById(R.id.chat_icon_two);
        chatIconThree = findViewById(R.id.chat_icon_three);
        badgesContainer = findViewById(R.id.badges_container);
        badgesLayout = findViewById(R.id.badges_layout);
        levelNameText = findViewById(R.id.level_name_text);
        pointsText = findViewById(R.id.points_text);
        levelImage = findViewById(R.id.level_image_view);
        badgeAssignButton = findViewById(R.id.badge_assign_button);
        reportSpamButton = findViewById(R.id.report_spam_button);
    }


    /**
     * Sets up the hidden overlay that holds the photo-source list. Its adapter runs in profile
     * mode for images only and starts with an empty list. profileImage must be bound before this,
     * because the adapter receives it.
     */
    void initRecyclerView() {
        try {

            overlayView = findViewById(R.id.overlay_image_view);
            // Any touch on the overlay hides it.
            overlayView.setOnTouchListener(this::onOverlayTouch);
            recyclerView = findViewById(R.id.pre_post_recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

            feedAdapter = new AttachmentAdapter(this, profileImage,
                    new ArrayList<>(), this, MediaTypes.FileType.IMAGE);
            feedAdapter.setProfileMode(true);
            recyclerView.setAdapter(feedAdapter);

            // The overlay starts hidden; only the edit-photo button shows it.
            hideOverlay();

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public void hideOverlay() {
        try {
            overlayView.setVisibility(View.GONE);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private boolean onOverlayTouch(View v, MotionEvent e) {
        overlayView.setVisibility(View.GONE);
        // Returns false so the touch is not consumed and can still reach the views below.
        return false;
    }

    private void toggleOverlay() {
        if (overlayView.getVisibility() == View.GONE) {
            overlayView.setVisibility(View.VISIBLE);
        } else {
            hideOverlay();
        }
    }

    private void setupClickListeners() {
        backButton.setOnClickListener(this::onClick);
        editProfileImage.setOnClickListener(this::onClick);
    }

    private void hideKeyboard() {
        UiHelper.hideKeyboard(this);
        if (getCurrentFocus() != null) {
            getCurrentFocus().clearFocus();
        }
    }


    /**
     * Back closes an open overlay before it leaves the screen. Edit-photo hides the keyboard,
     * clears focus, then toggles the overlay 200 ms later through a Handler on the main looper.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_button_image) {
            if (overlayView != null && overlayView.getVisibility() == View.VISIBLE) {
                overlayView.setVisibility(View.GONE);
            } else {
                onBackPressed();
            }

        } else if (v.getId() == R.id.edit_profile_image) {
            try {
                UiHelper.hideKeyboard(ProfileDetailActivity.this);
                hideKeyboard();
                new Handler().postDelayed(this::toggleOverlay, 200);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    }


    @Override
    public void onUploadUpdate(String postId, int percent, int fileIndex) {
        // The upload callbacks switch to runOnUiThread, so the views are touched on the main
        // thread whichever thread delivers the callback.
        runOnUiThread(() -> updateProgress(percent));

    }

    @Override
    public void onUploadFailed(String postId, Exception error, int fileIndex) {
        runOnUiThread(() -> showLoadError());
    }


    @Override
    public void onUploadResponse(String postId, int fileIndex, String response, int attachmentsCount) {
        runOnUiThread(() -> handleUpdateResult(response));
    }

    /**
     * On a failed upload the overlay and the progress bar are hidden and a failure toast is shown.
     */
    private void showLoadError() {
        hideOverlay();
        progressBar.setVisibility(View.GONE);
        UiHelper.showShortToast(new AppUtils().localizeModuleNames(ProfileDetailActivity.this, ResourceIds.upload_failed));
        setLoadingState(true);
    }


    public void onScrollStateChanged(int newState) {
        //No UIIMplementation for Profile
    }


    @Override
    public void onCameraCancel() {
        if (feedAdapter != null) {
            feedAdapter.openFileChooser(false);
        }
    }


    /**
     * Success is decided by a substring test on the raw response text, not by parsing JSON. On
     * success the image cache is cleared before refreshProfileImage, so the header loads the new
     * photo rather than a cached copy.
     */
    private void handleUpdateResult(String response) {
        hideOverlay();
        progressBar.setVisibility(View.GONE);
        if (response.contains("\"result\":\"success\"")) {
            UiHelper.showShortToast(new AppUtils().localizeModuleNames(ProfileDetailActivity.this, ResourceIds.photo_updated));
            AppController.getInstance().clearImageCacheOnly();
            refreshProfileImage();
        } else {
            UiHelper.showShortToast(new AppUtils().localizeModuleNames(ProfileDetailActivity.this, ResourceIds.photo_update_failed));
            showLocalImage("");
        }

        setLoadingState(true);

    }

    /**
     * Shows the bar for any percent below 100; at 100 it leaves the bar as it is, and
     * handleUpdateResult hides it once the response arrives.
     */
    private void updateProgress(int percent) {
        if (percent < 100) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void setProgressVisible(boolean visible) {
        if (visible) {
            progressBar.setVisibility(View.VISIBLE);

        } else {

            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the progress bar whatever the argument is, and records the argument in
     * isLoadingProfile.
     */
    public void setLoadingState(boolean loading) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
            }
        });
        isLoadingProfile = loading;
    }


    /**
     * Switches the title text as the app bar moves. An offset of 0 is fully expanded and shows the
     * localized "profile" label. An offset whose absolute value reaches the total scroll range is
     * fully collapsed and shows userName. For example, with a range of 300, an offset of -300
     * collapses, while -120 is idle and leaves the title unchanged.
     */
    void setupAppBarListener() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            private AppBarState state;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    if (state != AppBarState.EXPANDED) {
                        titleText.setText(new AppUtils().localizeModuleNames(ProfileDetailActivity.this, ResourceIds.profile));
                    }
                    state = AppBarState.EXPANDED;
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (state != AppBarState.COLLAPSED) {
                        titleText.setText(userName);
                    }
                    state = AppBarState.COLLAPSED;
                } else {
                    state = AppBarState.IDLE;

                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The report button disables itself when tapped, to stop repeat taps while the deep link
        // opens; it is enabled again when the screen returns.
        if (reportSpamButton != null) {
            reportSpamButton.setEnabled(true);
        }
    }

    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            hideOverlay();
            // The edit result always reloads the first tab's profile when it is a
            // UserProfileFragment, whatever the resultCode, then stops.
            if (requestCode == editProfileRequestCode) {
                try {
                    if (pagerAdapter.getFragments().get(0) instanceof UserProfileFragment) {
                        ((UserProfileFragment) pagerAdapter.getFragments().get(0)).loadProfile();
                    }
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
                return;
            }

            // Only for RESULT_OK are picker and camera results forwarded to the
            // photo editor. Each branch returns, so RESULT_OK results never reach the actionType
            // handling below.
            if (resultCode == RESULT_OK) {

                if (feedAdapter != null) {
                    // Request codes 3 and 1 read the picked URI from the returned intent. Code 2
                    // uses the URI the adapter kept for the camera, because that result is read
                    // from feedAdapter.getCameraUri() rather than from the intent.
                    if (requestCode == 3) {
                        if (data.getData() != null) {
                            openAttachment(data.getData().toString(), requestCode);
                        }
                    } else if (requestCode == 2) {
                        if (feedAdapter.getCameraUri() != null) {
                            openAttachment(feedAdapter.getCameraUri().toString(), requestCode);
                        }
                    } else if (requestCode == 1) {
                        if (data.getData() != null) {
                            openAttachment(data.getData().toString(), requestCode);
                        }
                    }
                }

                return;

            }
            // Outside RESULT_OK, only these four result codes carry post updates. The actionType
            // decides the code passed to refreshItemResult, and the position defaults to -1 when
            // it is missing.
            if (resultCode == 25 || resultCode == 24 || resultCode == 10 || resultCode == 42) {
                if (data != null) {
                    try {
                        if (data.hasExtra("actionType") && (data.getStringExtra("actionType").equals("Comment")
                                || data.getStringExtra("actionType").equals("updateComment"))) {
                            refreshItemResult(data.getStringExtra("result"), 16, data.getIntExtra("position", -1));
                        } else if (data.hasExtra("actionType") && (data.getStringExtra("actionType").equals("Reply")
                                || data.getStringExtra("actionType").equals("Update_reply"))) {
                            refreshItemResult(data.getStringExtra("result"), 17, data.getIntExtra("position", -1));
                        } else if (data.hasExtra("actionType") && (data.getStringExtra("actionType").equals("Update_Status")
                                || data.getStringExtra("actionType").equals("Update_poll") || data.getStringExtra("actionType").equals("updateIDEA"))) {
                            refreshItemResult(data.getStringExtra("result"), 1, data.getIntExtra("position", -1));
                        }
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }
            }

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }


    @Override
    public void onBackPressed() {
        if (overlayView != null && overlayView.getVisibility() == View.VISIBLE) {
            overlayView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Permission results for the photo flow: 2 opens the camera, 3 opens the file chooser and 1
     * launches the file picker. On Android 13 and later, codes 2 and 3 need only the first grant.
     * Below 13, code 2 needs three grants and code 3 needs two. For example, [GRANTED, DENIED] on
     * code 3 below 13 shows the denied dialog, with APP_NAME replaced by the localized app name.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        try {
            if (requestCode == 2) {

                if (EditionChecks.isAndroid13OrLater()) {
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        feedAdapter.openCamera();
                    } else {
                        UiHelper.showActionDialog(ProfileDetailActivity.this, new AppUtils().localizeModuleNames(ProfileDetailActivity.this, ResourceIds.camera_permission_denied).replace("APP_NAME", new AppUtils().localizeModuleNames(ProfileDetailActivity.this, ResourceIds.app_name)),
                                new AppUtils().localizeModuleNames(ProfileDetailActivity.this, ResourceIds.permission_dialog_title), new AppUtils().localizeModuleNames(ProfileDetailActivity.this, ResourceIds.permission_dialog_positive), new AppUtils().localizeModuleNames(ProfileDetailActivity.this, ResourceIds.permission_dialog_negative));

                    }
                } else {
                    if (grantResults.length > 2 &&
                            grantResults[0] == PackageManager.PERMISSION_GRANTED
                            && grantResults[1] == PackageManager.PERMISSION_GRANTED
                            && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                        feedAdapter.openCamera();
                    } else {
                        UiHelper.showActionDialog(ProfileDetailActivity.this,
                                new AppUtils().localizeModuleNames(ProfileDetailActivity.this, ResourceIds.camera_permission_denied)
                                        .replace("APP_NAME", new AppUtils().localizeModuleNames(ProfileDetailActivity.this, ResourceIds.app_name)),
                                new AppUtils().localizeModuleNames(ProfileDetailActivity.this, ResourceIds.permission_dialog_title),
                                new AppUtils().localizeModuleNames(ProfileDetailActivity.this, ResourceIds.permission_dialog_positive),
                                new AppUtils().localizeModuleNames(ProfileDetailActivity.this, ResourceIds.permission_dialog_negative));
                    }
                }
            } else if (requestCode == 3) {

                if (EditionChecks.isAndroid13OrLater()) {
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        feedAdapter.openFileChooser(false);
                    } else {
                        UiHelper.showActionDialog(ProfileDetailActivity.this, new AppUtils().localizeModuleNames(ProfileDetailActivity.this, ResourceIds.storage_permission_denied)
                                        .replace("APP_NAME", new AppUtils().localizeModuleNames(ProfileDetailActivity.this, ResourceIds.app_name)),

                                new AppUtils().localizeModuleNames(ProfileDetailActivity.this, ResourceIds.permission_dialog_title), new AppUtils().localizeModuleNames(ProfileDetailActivity.this, ResourceIds.permission_dialog_positive),

                                new AppUtils().localizeModuleNames(ProfileDetailActivity.this, ResourceIds.permission_dialog_negative));

                    }
                } else {
                    if (grantResults.length > 1 &&
                            grantResults[0] == PackageManager.PERMISSION_GRANTED
                            && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        feedAdapter.openFileChooser(false);
                    } else {
                        UiHelper.showActionDialog(ProfileDetailActivity.this,
                                new AppUtils().localizeModuleNames(ProfileDetailActivity.this, ResourceIds.storage_permission_denied)
                                        .replace("APP_NAME", new AppUtils().localizeModuleNames(ProfileDetailActivity.this, ResourceIds.app_name)),

                                new AppUtils().localizeModuleNames(ProfileDetailActivity.this, ResourceIds.permission_dialog_title), new AppUtils().localizeModuleNames(ProfileDetailActivity.this, ResourceIds.permission_dialog_positive),

                                new AppUtils().localizeModuleNames(ProfileDetailActivity.this, ResourceIds.permission_dialog_negative));
                    }
                }
            } else if (requestCode == 1) {

                // Code 1 passes with three grants on Android 13 and later, or with two granted
                // results on any version; anything else shows the storage dialog.
                if (EditionChecks.isAndroid13OrLater() && grantResults.length > 2 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    feedAdapter.launchFilePicker(false);
                } else if (grantResults.length > 1 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    feedAdapter.launchFilePicker(false);
                } else {
                    UiHelper.showActionDialog(ProfileDetailActivity.this,
                            new AppUtils().localizeModuleNames(ProfileDetailActivity.this, ResourceIds.storage_permission_denied)
                                    .replace("APP_NAME", new AppUtils().localizeModuleNames(ProfileDetailActivity.this, ResourceIds.app_name)),

                            new AppUtils().localizeModuleNames(ProfileDetailActivity.this, ResourceIds.permission_dialog_title), new AppUtils().localizeModuleNames(ProfileDetailActivity.this, ResourceIds.permission_dialog_positive),

                            new AppUtils().localizeModuleNames(ProfileDetailActivity.this, ResourceIds.permission_dialog_negative));
                }
            } else {
                // Other request codes go to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        //No UI at ProfileDetailActivity
    }

    @Override
    public void openCamera() {
        if (feedAdapter != null) {
            feedAdapter.openCamera();
        }
    }

    /**
     * Polls open the poll editor; every other type opens the status editor. A missing "type" makes
     * getString throw, and the exception is caught and logged without opening anything.
     */
    public void openPostEditor(JSONObject selectedObj, int position) {
        try {
            if (selectedObj.getString("type").equalsIgnoreCase("POLL")) {
                openPollEditor(selectedObj, position);
            } else {
                openStatusEditor(selectedObj, position);
            }

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    void openPollEditor(JSONObject selectedObj, int position) {
        try {
            Intent intent = new Intent(ProfileDetailActivity.this, NewPollActivity.class);
            intent.putExtra("selectedObj", selectedObj.toString());
            intent.putExtra("position", position);
            intent.putExtra("UPDATE", true);
            // Request code 10 for the poll editor.
            startActivityForResult(intent, 10);


        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    void openStatusEditor(JSONObject selectedObj, int position) {
        try {
            Intent intent = new Intent(this, StatusActivity.class);
            intent.putExtra("selectedObj", selectedObj.toString());
            intent.putExtra("UPDATE", true);
            intent.putExtra("position", position);
            intent.putExtra("streamId", selectedObj.has("id") ? selectedObj.getString("id") : "");
            try {
                // Each map is cast from whatever opt returns. A missing key gives null, which
                // passes as a null extra. A value of another type throws, which the inner catch
                // logs, so the remaining extras are still set.
                intent.putExtra("mentionedUsersMap", (HashMap) selectedObj.opt("mentionedUsersMap"));
                intent.putExtra("mentionedGroupsMap", (HashMap) selectedObj.opt("mentionedGroupsMap"));
                intent.putExtra("mentionedOrgUserMap", (HashMap) selectedObj.opt("mentionedOrgUserMap"));
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
            // Partition id and name are only passed for posts that are not private. isPrivatePost
            // is only set when the key exists.
            if (!selectedObj.optBoolean("isPrivate")) {
                intent.putExtra("partitionId", selectedObj.optString("partitionstreamId", ""));
                intent.putExtra("partitionName", selectedObj.optString("partitionstream", ""));
            }
            if (selectedObj.has("isPrivate")) {
                intent.putExtra("isPrivatePost", selectedObj.optBoolean("isPrivate", false));
            }
            // The type is mapped to the editor mode: "ANNOUNCEMENT" gives updateAnnouncement,
            // "QUESTION" gives updateQuestion, "IDEA" gives updateIDEA, and anything else gives
            // Update_Status.
            if (selectedObj.getString("type").equalsIgnoreCase("ANNOUNCEMENT")) {
                intent.putExtra("activity_type", "updateAnnouncement");
            } else if (selectedObj.getString("type").equalsIgnoreCase("QUESTION")) {
                intent.putExtra("activity_type", "updateQuestion");
            } else if (selectedObj.getString("type").equalsIgnoreCase("IDEA")) {
                intent.putExtra("activity_type", "updateIDEA");
            } else {
                intent.putExtra("activity_type", "Update_Status");
            }
            // Request code 24 for the status editor.
            startActivityForResult(intent, 24);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Removes the fragment shown in the main container only when it is a MembersFragment, and
     * clears the reference to it.
     */
    public void removeLikedFragment() {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager != null && fragmentManager.findFragmentById(R.id.newMainContainer) instanceof MembersFragment) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(fragmentManager.findFragmentById(R.id.newMainContainer));
                transaction.commit();
                likedListFragment = null;
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Turns the URI into a file path and opens the photo editor fragment for it. Files over the
     * limit of 10, shown in the dialog as "10 MB", show a dialog instead, with the size token in
     * the text replaced.
     */
    void openAttachment(String imagePath, int requestCode) {

        String filePath = FileUtils.getPath(this, Uri.parse(imagePath));
        if (!AppUtils.isFileTooLarge(filePath, 10)) {
            getSupportFragmentManager().beginTransaction().add(R.id.newMainContainer, ProfilePhotoFragment.newInstance(filePath, requestCode, userId,
                            true, imagePath, false,null))
                    .commit();
        } else {
            AppUtils.showPositiveDialog(ProfileDetailActivity.this, null, new AppUtils().localizeModuleNames(ProfileDetailActivity.this, ResourceIds.file_size_exceeded)
                            .replace("*^$@_SIZE_*^$@", "10 MB"),
                    new AppUtils().localizeModuleNames(ProfileDetailActivity.this, ResourceIds.dialog_ok), false, null);
        }

    }

    /**
     * Each missing extra falls back to an empty string. When the screen is opened from
     * "Notifications", the user's group entry is removed from prefs.
     */
    void readIntentExtras() {
        try {
            Intent intent = getIntent();
            if (intent == null) return;
            imageUrl = intent.hasExtra("imgUrl") ? intent.getStringExtra("imgUrl") : "";
            userId = intent.hasExtra("user_id") ? intent.getStringExtra("user_id") : "";
            fromSource = intent.hasExtra("from") ? intent.getStringExtra("from") : "";
            userName = intent.hasExtra("selectedPartitionName") ? intent.getStringExtra("selectedPartitionName") : "";
            if (fromSource.equals("Notifications")) {
                PulseApi.removeGroupFromPrefs(userId);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }


    /**
     * Shows the header from the intent alone, so the name and photo appear before bindProfile
     * supplies the full profile.
     */
    private void loadInitialHeader() {

        PulseApi.loadImageOrResourceNoRetry(imageUrl, profileImage, DrawableIds.placeholder_image,
                DrawableIds.placeholder_image, false, null);

        nameText.setText(userName);

    }

    @Override
    public void onSessionExpired() {
        DialogHelper.showSessionExpiredDialog(this);
    }

    /**
     * Connectivity is checked again here before the request is sent, and the endpoint name is used
     * as the request tag.
     */
    private void postFollowRequest(String endpoint, String url) {
        try {
            ApiClient networkManager = new ApiClient();
            if (NetworkUtils.isConnected(getApplicationContext())) {
                networkManager.requestWithTag(ProfileDetailActivity.this, endpoint, url,
                        new ResponseCallback2() {
                            @Override
                            public void onStringResponse(String response) {
                            }

                            @Override
                            public void onResult(JSONObject jsonObject) {
                            }
                        });
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Fills the whole header from a profile JSON object. isFollowing is set before bindCounts,
     * because bindOtherProfileView reads it to choose the follow label. The photo URL is the
     * stored value for the zuid when hasCustomImg is true, and the generated thumbnail URL
     * otherwise. The redirect URL is only read when isPeopleSynced is present.
     */
    public void bindProfile(JSONObject jsonObject) {
        try {
            userName = jsonObject.optString("name", "");
            nameText.setText(userName);
            isFollowing = jsonObject.optBoolean("isFollowing");
            if (jsonObject.has("hasCustomImg") && jsonObject.optBoolean("hasCustomImg", false)) {
                hasCustomImage = true;


                loadProfileImage(AppUtils.getStoredValue(jsonObject.optString("zuid", "")));

            } else {
                hasCustomImage = false;
                loadProfileImage(AppUtils.getThumbnailUrl2(jsonObject.optString("zuid", "")));
            }
            bindDepartment(jsonObject);
            bindCounts(jsonObject);
            bindPoints(jsonObject.optJSONObject("points"));
            setupBadges(jsonObject.optJSONArray("badges"));
            if (jsonObject.has("isPeopleSynced")) {
                isPeopleSynced = jsonObject.getBoolean("isPeopleSynced");
                if (jsonObject.has("profileRedirectURL")) {
                    profileRedirectUrl = jsonObject.getString("profileRedirectURL");
                }
            }
            setupSpamButton(jsonObject.optBoolean("canReportSpam", false));
            setupBadgeAssignButton(jsonObject.optBoolean("canAssignBadge", false));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Shows the report button only for viewers with the role. A tap opens the deep link for this
     * user as a USERS item.
     */
    private void setupSpamButton(boolean hasReportSpamRole) {
        if (hasReportSpamRole) {
            reportSpamButton.setVisibility(View.VISIBLE);

            reportSpamButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportSpamButton.setEnabled(false);
                    DeepLinkOpener deepLinkOpener = new DeepLinkOpener();
                    deepLinkOpener.open(userId, ContentPatterns.ItemTypeKind.USERS.value, ProfileDetailActivity.this);

                }
            });
        } else {
            reportSpamButton.setVisibility(View.GONE);
        }
    }


    /**
     * Shows the badge-assign button only for viewers with the role. A tap opens
     * RewardBadgeFragment for this member on the "rewardBadgesListFragment" back-stack entry.
     */
    private void setupBadgeAssignButton(boolean hasAssignBadgeRole) {
        try {
            if (hasAssignBadgeRole) {
                badgeAssignButton.setVisibility(View.VISIBLE);
                badgeAssignButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            Fragment fragment = new RewardBadgeFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("memberId", userId);
                            bundle.putString("name", userName);
                            fragment.setArguments(bundle);
                            getSupportFragmentManager().beginTransaction().add(R.id.newMainContainer, fragment).addToBackStack("rewardBadgesListFragment").commit();
                        } catch (Exception e) {
                            ExceptionLogger.logThrowable(e);
                        }
                    }
                });
            } else {
                badgeAssignButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * A null or empty badges array hides the whole badge area. Otherwise the area opens the full
     * badge list when tapped, and its row is rebuilt.
     */
    private void setupBadges(JSONArray badgesJson) {
        try {
            if (badgesJson != null && badgesJson.length() > 0) {
                badgesContainer.setVisibility(View.VISIBLE);
                badgesContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openBadgesFragment();
                    }
                });
                loadBadgeIcons(badgesJson, badgesLayout, ProfileDetailActivity.this);
            } else {
                badgesContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }


    /**
     * Rebuilds the row from scratch. Every badge after the first gets a -20 px margin on its
     * leading side, left in LTR and right in RTL, so the icons overlap. The first five show badge
     * logos. The sixth entry is replaced by a "+N" bubble, where N is the total minus five, and
     * the loop stops. For example, 8 badges show five icons and "+3". A failing entry is logged
     * and skipped.
     */
    public static void loadBadgeIcons(JSONArray badgesArray, LinearLayout badgeRows, Context context) {
        badgeRows.removeAllViews();

        for (int i = 0; i < badgesArray.length(); i++) {
            try {
                View v = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_badges_count_layout, null, false);
                CircularImageView badgeIcon = v.findViewById(R.id.level_image_view);
                CustomTextView extraBadges = v.findViewById(R.id.extra_badges);
                badgeIcon.setOutlineProvider(ViewOutlineProvider.BOUNDS);

                if (AppUtils.isRtlLocale()) {
                    if (i != 0) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 0, -20, 0);
                        v.setLayoutParams(params);
                    }
                } else {
                    if (i != 0) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(-20, 0, 0, 0);
                        v.setLayoutParams(params);
                    }
                }

                // after five badges, show a single "+N" bubble and stop
                if (i > 4) {
                    badgeIcon.setBackground(AppUtils.getDrawable(context, DrawableIds.more_badges_background));
                    badgeIcon.setImageDrawable(AppUtils.getDrawable(context, DrawableIds.more_badges_background));
                    badgeIcon.setPaddingRelative(5, 5, 5, 5);
                    extraBadges.setVisibility(View.VISIBLE);
                    extraBadges.setText("+" + (badgesArray.length() - 5));
                    badgeRows.addView(v);
                    break;
                }

                JSONObject badgeJson = badgesArray.getJSONObject(i);
                Bundle params = new Bundle();
                // The logo URL is built from the cached user id and the badge id.
                params.putString("scopeID", AppController.getInstance().cachedUserId);
                params.putString("badgeId", badgeJson.optString("id"));

                String url = ApiUrls.INSTANCE.badgeLogoUrl(params);
                PulseApi.loadImageOrResourceNoRetry(url, badgeIcon, DrawableIds.placeholder_image,
                        DrawableIds.placeholder_image, false, null);
                badgeIcon.setBackground(AppUtils.getDrawable(context, DrawableIds.badge_background));
                badgeIcon.setPaddingRelative(5, 5, 5, 5);
                badgeIcon.setVisibility(View.VISIBLE);
                extraBadges.setVisibility(View.GONE);
                badgeRows.addView(v);

            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    }

    private void openBadgesFragment() {
        try {
            Fragment fragment = new UserBadgesFragment();
            Bundle bundle = new Bundle();
            bundle.putString("memberId", userId);
            bundle.putString("name", userName);
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.newMainContainer, fragment).addToBackStack("userBadgesListFragment").commit();

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * A non-empty "point" value fills the points text and sets the label to the localized
     * "points". A level with a non-empty name then overwrites that label with the level name and
     * loads the level logo. Any other case hides the level image. A null object leaves everything
     * as it was.
     */
    private void bindPoints(JSONObject pointsObj) {
        if (pointsObj != null) {
            try {
                if (!TextUtils.isEmpty(pointsObj.optString("point", ""))) {
                    pointsText.setText(pointsObj.optString("point", ""));
                    levelNameText.setText(new AppUtils().localizeModuleNames(ProfileDetailActivity.this, ResourceIds.points));
                }

                if (pointsObj.has("level")) {
                    JSONObject level = pointsObj.optJSONObject("level");
                    if (level != null) {
                        if (!TextUtils.isEmpty(level.optString("name", ""))) {
                            levelNameText.setText(level.optString("name", ""));

                            Bundle params = new Bundle();
                            params.putString("scopeID", AppController.getInstance().cachedUserId);
                            params.putString("levelId", level.optString("id"));

                            String url = ApiUrls.INSTANCE.gameLevelLogoUrl(params);

                            levelImage.setVisibility(View.VISIBLE);

                            PulseApi.loadImageOrResourceNoRetry(url, levelImage, DrawableIds.placeholder_image,
                                    DrawableIds.placeholder_image, false, null);

                        } else {
                            levelImage.setVisibility(View.GONE);
                        }
                    } else {
                        levelImage.setVisibility(View.GONE);
                    }
                } else {
                    levelImage.setVisibility(View.GONE);
                }


            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    }

    void loadProfileImage(String url) {
        try {
            PulseApi.loadImageWithFallback(url, profileImage, DrawableIds.placeholder_image, DrawableIds.placeholder_image, false, null, true);
            // The URL is also kept as a tag on the image view under image_url_tag.
            profileImage.setTag(R.id.image_url_tag, url);

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Shows the first value of the first "DEPARTMENTS" field whose value array is not empty, and
     * hides the text when there is none. For example, a value array of [{"value":"Sales"}] shows
     * "Sales". A field without an "id" makes getString throw, which is caught and leaves the
     * visibility unchanged.
     */
    void bindDepartment(JSONObject jsonObject) {

        try {

            JSONArray fieldsArray = new JSONArray();

            if (jsonObject.has("profileFields")) {
                fieldsArray = jsonObject.getJSONArray("profileFields");
            }

            for (int i = 0; i < fieldsArray.length(); i++) {

                JSONObject fieldObj = fieldsArray.getJSONObject(i);

                if (fieldObj.getString("id").equalsIgnoreCase("DEPARTMENTS")) {

                    if (fieldObj.has("value")) {

                        JSONArray valueArray = fieldObj.getJSONArray("value");

                        if (valueArray.length() > 0) {

                            departmentText.setVisibility(View.VISIBLE);

                            JSONObject deptObj = valueArray.getJSONObject(0);

                            departmentText.setText(deptObj.getString("value"));

                            return;

                        } else {

                            departmentText.setVisibility(View.GONE);
                        }
                    }
                }
            }

            departmentText.setVisibility(View.GONE);

        } catch (Exception e) {

            ExceptionLogger.logThrowable(e);
        }
    }

    void bindCounts(JSONObject jsonObject) {

        try {
            followingTotal = jsonObject.optInt("followingCount", 0);
            followerTotal = jsonObject.optInt("followerCount", 0);

            // isLoginUser decides which layout is used, and canEdit is only the fallback when
            // isLoginUser is absent. For example, {"canEdit":true} alone gives the editable
            // layout, while {"isLoginUser":false,"canEdit":true} gives the other-user layout.
            if (jsonObject.optBoolean("isLoginUser", jsonObject.optBoolean("canEdit", false))) {
                isOwnProfile = true;
                bindEditableProfileView(followingTotal + "", followerTotal + "");
            } else {
                bindOtherProfileView(followingTotal + "", followerTotal + "", jsonObject.optBoolean("canShowChatOption"));
                isOwnProfile = false;
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

}
