/*
 * Hosts a single manuals or groups screen, chosen from the launch intent, inside a frame layout.
 * onCreate inflates the binding, readIntentExtras fills fragmentKind and listType, and
 * openInitialFragment then picks and adds the fragment. That order is required: the chooser reads
 * both fields, and showFragment needs the binding already set. For manuals, the partition URL and
 * partition ID extras take precedence over the list type, while for groups only the list type
 * decides. Both leaving by back press and being destroyed reset the controller's cached user ID to
 * the login user ID.
 */
package com.zoho.zohopulse;

import app.config.ContentPatterns;
import app.databinding.FrameLayoutBinding;
import app.groups.DiscoverGroupsFragment;
import app.groups.GroupListFragment;
import app.manuals.ManualDashboardFragment;
import app.manuals.ManualsListFragment;
import app.res.AnimIds;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.util.StringUtils;
import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.TextUtils2;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.zoho.zohopulse.volley.AppController;

public final class OpenFragmentActivity extends BaseActivity2 {

   /**
    * Stays null unless the "fragmentToOpen" extra is present; a null value makes
    * openInitialFragment finish the activity without showing anything.
    */
   private FragmentKind fragmentKind;
   /**
    * Chooses the specific list within the kind; it is an empty string when the "listType" key
    * exists but maps to null.
    */
   private String listType;
   public FrameLayoutBinding binding;

   public enum FragmentKind {
      MANUALS,
      GROUPS
   }

   /**
    * Manuals are decided in this order: a non-blank partitionUrl, then a non-blank partitionId,
    * then a non-blank listType, and otherwise the dashboard. For example, with no partitionUrl and
    * a partitionId "p1" that does not contain the current user ID, the list is opened with "p1" as
    * its ID.
    */
   private void openInitialFragment() {
      FragmentKind kind = this.fragmentKind;
      if (kind == null) {
         finish();
         return;
      }
      AppUtils appUtils;
      switch (kind) {
         case MANUALS:
            if (getIntent() != null) {
               // A missing or blank partitionUrl falls through to the partitionId check.
               if (!getIntent().hasExtra("partitionUrl") || TextUtils2.isBlank(getIntent().getStringExtra("partitionUrl"))) {
                  if (!getIntent().hasExtra("partitionId") || TextUtils2.isBlank(getIntent().getStringExtra("partitionId"))) {
                     // With neither partition extra set, a blank listType goes to the else branch
                     // and opens the manual dashboard.
                     if (!TextUtils2.isBlank(this.listType)) {
                        String manualListType = this.listType;
                        if (manualListType == null) {
                           break;
                        }
                        // Mask 16 leaves the partition URL at its default
                        switch (manualListType) {
                           // Each list type maps to a request key and a localized title. An
                           // unmatched type hits default and adds no fragment, which leaves the
                           // frame empty.
                           case "favorites":
                              showFragment(ManualsListFragment.Companion.create("favoriteManuals", null, new AppUtils().localizeModuleNames(this, ResourceIds.favoritesTitle), Boolean.FALSE));
                              break;
                           case "shared":
                              showFragment(ManualsListFragment.Companion.create("sharedArticles", null, new AppUtils().localizeModuleNames(this, ResourceIds.sharedTitle), Boolean.FALSE));
                              break;
                           case "featured":
                              showFragment(ManualsListFragment.Companion.create("featuredManuals", null, new AppUtils().localizeModuleNames(this, ResourceIds.featuredTitle), Boolean.FALSE));
                              break;
                           case "following":
                              // Only "following" and "company" pass TRUE as the last flag;
                              // favorites, shared and featured pass FALSE.
                              showFragment(ManualsListFragment.Companion.create("getFollowingManuals", null, new AppUtils().localizeModuleNames(this, ResourceIds.followingTitle), Boolean.TRUE));
                              break;
                           case "company": {
                              ManualsListFragment.Companion companion = ManualsListFragment.Companion;
                              String currentUserId = AppUtils.getCurrentUserId();
                              // Both branches pass the current user's ID and differ only in the
                              // title resource, which depends on whether the portal is the default
                              // one.
                              if (AppController.getInstance().isDefaultPortal()) {
                                 appUtils = new AppUtils();
                                 showFragment(ManualsListFragment.Companion.create("groupManuals", currentUserId, appUtils.localizeModuleNames(this, ResourceIds.manualsTitle), Boolean.TRUE));
                              } else {
                                 appUtils = new AppUtils();
                                 showFragment(ManualsListFragment.Companion.create("groupManuals", currentUserId, appUtils.localizeModuleNames(this, ResourceIds.manualsTitleAlt), Boolean.TRUE));
                              }
                              break;
                           }
                           default:
                              break;
                        }
                     } else {
                        showFragment(ManualDashboardFragment.Companion.create());
                     }
                  } else if (kotlin.text.StringsKt.contains(getIntent().getStringExtra("partitionId"), AppUtils.getCurrentUserId(), false)) {
                     ManualsListFragment.Companion companion = ManualsListFragment.Companion;
                     String currentUserId = AppUtils.getCurrentUserId();
                     if (AppController.getInstance().isDefaultPortal()) {
                        appUtils = new AppUtils();
                        showFragment(ManualsListFragment.Companion.create("groupManuals", currentUserId, appUtils.localizeModuleNames(this, ResourceIds.manualsTitle), Boolean.TRUE));
                     } else {
                        appUtils = new AppUtils();
                        showFragment(ManualsListFragment.Companion.create("groupManuals", currentUserId, appUtils.localizeModuleNames(this, ResourceIds.manualsTitleAlt), Boolean.TRUE));
                     }
                  } else {
                     // Any other partition ID is passed through as given, with no partition URL.
                     showFragment(ManualsListFragment.Companion.newInstance("groupManuals", getIntent().getStringExtra("partitionId"), null, Boolean.TRUE, null));
                  }
               } else if (kotlin.text.StringsKt.contains(getIntent().getStringExtra("partitionUrl"), "default", false)) {
                  ManualsListFragment.Companion companion = ManualsListFragment.Companion;
                  String currentUserId = AppUtils.getCurrentUserId();
                  if (AppController.getInstance().isDefaultPortal()) {
                     appUtils = new AppUtils();
                     showFragment(ManualsListFragment.Companion.create("groupManuals", currentUserId, appUtils.localizeModuleNames(this, ResourceIds.manualsTitle), Boolean.TRUE));
                  } else {
                     appUtils = new AppUtils();
                     showFragment(ManualsListFragment.Companion.create("groupManuals", currentUserId, appUtils.localizeModuleNames(this, ResourceIds.manualsTitleAlt), Boolean.TRUE));
                  }
               } else {
                  // Any other URL is passed as the last argument, and no partition ID is given.
                  showFragment(ManualsListFragment.Companion.newInstance("groupManuals", null, null, Boolean.TRUE, getIntent().getStringExtra("partitionUrl")));
               }
               break;
            } else {
               // Without an intent, nothing is added, but the activity stays open.
               break;
            }
         case GROUPS:
            // A blank list type adds no group fragment.
            if (!TextUtils2.isBlank(this.listType)) {
               String groupListType = this.listType;
               if (groupListType == null) {
                  break;
               }
               // The hash comparison only narrows the branch, and the equals check that follows
               // confirms the exact string. A type that matches neither check falls through to the
               // break and shows nothing.
               int hashCode = groupListType.hashCode();
               if (hashCode != -2033811608) {
                  if (hashCode != -235932032) {
                     if (hashCode == 1104959869) {
                        if (groupListType.equals("publicgroups")) {
                           showFragment(GroupListFragment.Companion.newInstance(ContentPatterns.GroupCategory.PUBLIC_GROUP, null));
                           break;
                        }
                     }
                  } else if (groupListType.equals("mygroups")) {
                     showFragment(GroupListFragment.Companion.newInstance(ContentPatterns.GroupCategory.USER_GROUP, null));
                     break;
                  }
               } else if (groupListType.equals("groupdiscover")) {
                  showFragment(DiscoverGroupsFragment.Companion.newInstance());
                  break;
               }
            }
            break;
         default:
            finish();
            return;
      }
   }

   public final FrameLayoutBinding getBinding() {
      return this.binding;
   }

   /**
    * The "fragmentToOpen" value must exactly match MANUALS or GROUPS, including case, because
    * Enum.valueOf throws IllegalArgumentException for anything else, the empty string included.
    * Missing keys leave the fields unchanged.
    */
   public final void readIntentExtras() {
      if (getIntent() == null || getIntent().getExtras() == null) {
         return;
      }
      if (getIntent().getExtras() != null) {
         Bundle extras = getIntent().getExtras();
         if (extras.containsKey("fragmentToOpen")) {
            Bundle fragmentExtras = getIntent().getExtras();
            // getString with a "" default yields "" both when the key maps to null and when the
            // key is absent.
            String fragmentToOpen = fragmentExtras != null ? fragmentExtras.getString("fragmentToOpen", "") : null;
            this.fragmentKind = FragmentKind.valueOf(fragmentToOpen == null ? "" : fragmentToOpen);
         }
      }
      if (getIntent().getExtras() != null) {
         Bundle extras = getIntent().getExtras();
         if (extras.containsKey("listType")) {
            Bundle listExtras = getIntent().getExtras();
            this.listType = listExtras != null ? listExtras.getString("listType", "") : null;
         }
      }
   }

   public final void showFragment(Fragment fragment) {
      // The fragment is added rather than replaced and is recorded on the back stack, so repeated
      // calls stack fragments in the same container. Because onBackPressed below never calls
      // super, the back key finishes the activity instead of popping that stack.
      getSupportFragmentManager().beginTransaction().add(getBinding().frameLayout.getId(), fragment).addToBackStack(null).commit();
   }

   public final void setBinding(FrameLayoutBinding frameLayoutBinding) {
      this.binding = frameLayoutBinding;
   }

   @Override
   public void onBackPressed() {
      // The cached user ID is reset before leaving, matching what onDestroy does.
      AppController.getInstance().cacheUserId = AppController.getInstance().loginUserId;
      // When this activity is the task root, the feed is opened before finishing so the task has
      // another screen; otherwise the activity just finishes with a slide-out animation.
      if (!AppUtils.isNotRootTask(this)) {
         AppUtils.openFeed(this);
         finish();
      } else {
         try {
            finish();
            // Any exception from finishing or from the transition is logged and not rethrown.
            overridePendingTransition(0, AnimIds.right_to_left_out);
         } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
         }
      }
   }

   @Override
   protected void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // The frame layout is inflated into the base class's contentFrame and attached, and the
      // resulting binding supplies the container ID that showFragment uses.
      ViewDataBinding inflated = DataBindingUtil.inflate(getLayoutInflater(), LayoutIds.frame_layout, contentFrame, true);
      setBinding((FrameLayoutBinding) inflated);
      readIntentExtras();
      openInitialFragment();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // This repeats the back-press reset so that the cached user ID is restored however the
      // activity ends.
      AppController.getInstance().cacheUserId = AppController.getInstance().loginUserId;
   }
}
