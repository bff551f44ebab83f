/*
 * Maps stream actions and reaction names to display resources. A static HashMap, built once when
 * the class loads, pairs each StreamAction with a drawable id. getActionLabel turns the same
 * actions into localized strings through AppUtils. For reactions, reactionName turns a numeric
 * index into a name. reactionTypeFor resolves a name case-insensitively to an icon id, and
 * reactionColor resolves it case-sensitively to a label string id. Every member is static and the
 * only state is the map, so calls may come in any order.
 */
package app.util;

import kotlin.Pair;
import kotlin.TuplesKt;

import app.stream.StreamAction;

import kotlin.collections.MapsKt;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Locale;

import app.res.ResourceIds;
import app.res.ResIdsGroupD;
import app.res.DrawableIds;

/**
 * Abstract and made only of static members, so it is used without instances.
 */
public abstract class ActionMapper {
   /**
    * Keyed by StreamAction, with drawable ids from DrawableIds as values. It is raw-typed, so
    * lookups need a cast. It is filled once in the static block and never rebuilt.
    */
   private static final HashMap actionMap;

   static {
      // Each action is paired with its icon as a Kotlin Pair. hashMapOf below inserts the pairs in
      // the listed order, which is why a repeated key keeps its last value.
      Pair shareEntry = TuplesKt.to(StreamAction.SHARE, DrawableIds.icShare);
      Pair editEntry = TuplesKt.to(StreamAction.EDIT, DrawableIds.icEdit);
      Pair deleteEntry = TuplesKt.to(StreamAction.DELETE, DrawableIds.icDelete);
      Pair moveEntry = TuplesKt.to(StreamAction.MOVE, DrawableIds.icMove);
      Pair addTaskEntry = TuplesKt.to(StreamAction.ADD_TASK, DrawableIds.icAddTask);
      Pair followEntry = TuplesKt.to(StreamAction.FOLLOW, DrawableIds.icFollow);
      Pair unfollowEntry = TuplesKt.to(StreamAction.UNFOLLOW, DrawableIds.icUnfollow);
      Pair bookmarkEntry = TuplesKt.to(StreamAction.BOOKMARK, DrawableIds.icBookmark);
      Pair removeBookmarkEntry = TuplesKt.to(StreamAction.REMOVE_BOOKMARK, DrawableIds.icRemoveBookmark);
      // Some toggle pairs share one icon for both states: notifications, polls, anonymous comments
      // and read-later. Comments, bookmarks and follows use a separate icon for each state.
      Pair notificationsOnEntry = TuplesKt.to(StreamAction.TURN_ON_NOTIFICATIONS, DrawableIds.icNotifications);
      Pair notificationsOffEntry = TuplesKt.to(StreamAction.TURN_OFF_NOTIFICATIONS, DrawableIds.icNotifications);
      Pair enableCommentEntry = TuplesKt.to(StreamAction.ENABLE_COMMENT, DrawableIds.icEnableComment);
      Pair disableCommentEntry = TuplesKt.to(StreamAction.DISABLE_COMMENT, DrawableIds.icDisableComment);
      Pair enablePollEntry = TuplesKt.to(StreamAction.ENABLE_POLL, DrawableIds.icPoll);
      Pair disablePollEntry = TuplesKt.to(StreamAction.DISABLE_POLL, DrawableIds.icPoll);
      Pair enableAnonymousEntry = TuplesKt.to(StreamAction.ENABLE_ANONYMOUS_COMMENT, DrawableIds.icAnonymousComment);
      Pair disableAnonymousEntry = TuplesKt.to(StreamAction.DISABLE_ANONYMOUS_COMMENT, DrawableIds.icAnonymousComment);
      Pair copyUrlEntry = TuplesKt.to(StreamAction.COPY_URL, DrawableIds.icCopyUrl);
      Pair copyPostEntry = TuplesKt.to(StreamAction.COPY_POST, DrawableIds.icCopyPost);
      Pair reportEntry = TuplesKt.to(StreamAction.REPORT, DrawableIds.icReport);
      Pair readLaterEntry = TuplesKt.to(StreamAction.READ_LATER, DrawableIds.icReadLater);
      Pair removeReadLaterEntry = TuplesKt.to(StreamAction.REMOVE_READ_LATER, DrawableIds.icReadLater);
      // As a result, MANDATORY_READ ends up mapped to icMandatoryRead, and icSchedule stays
      // reachable only through RESCHEDULE_POST. The finished map holds 25 distinct actions.
      StreamAction mandatoryRead = StreamAction.MANDATORY_READ;
      // MANDATORY_READ is listed twice; the later entry wins.
      actionMap = MapsKt.hashMapOf(
         shareEntry,
         editEntry,
         deleteEntry,
         moveEntry,
         addTaskEntry,
         followEntry,
         unfollowEntry,
         bookmarkEntry,
         removeBookmarkEntry,
         notificationsOnEntry,
         notificationsOffEntry,
         enableCommentEntry,
         disableCommentEntry,
         enablePollEntry,
         disablePollEntry,
         enableAnonymousEntry,
         disableAnonymousEntry,
         copyUrlEntry,
         copyPostEntry,
         reportEntry,
         readLaterEntry,
         removeReadLaterEntry,
         TuplesKt.to(mandatoryRead, DrawableIds.icSchedule),
         TuplesKt.to(StreamAction.POST_NOW, DrawableIds.icPostNow),
         TuplesKt.to(mandatoryRead, DrawableIds.icMandatoryRead),
         TuplesKt.to(StreamAction.RESCHEDULE_POST, DrawableIds.icSchedule)
      );
   }

   /**
    * Resolves an action to its localized label, creating a fresh AppUtils for each lookup. Every
    * action that is a key of actionMap has a case here. Any other StreamAction value falls to
    * default and returns null, so callers must handle null. Both parameters are checked first, and
    * a null one throws.
    */
   public static final String getActionLabel(Context context, StreamAction action) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      Intrinsics.checkNotNullParameter(action, "action");
      String label;
      switch (action) {
         case SHARE:
            label = new AppUtils().getLocalizedString(context, ResourceIds.shareLabel);
            break;
         case EDIT:
            label = new AppUtils().getLocalizedString(context, ResourceIds.editLabel);
            break;
         case DELETE:
            label = new AppUtils().getLocalizedString(context, ResourceIds.deleteLabel);
            break;
         case COPY_POST:
            label = new AppUtils().getLocalizedString(context, ResourceIds.copyPostLabel);
            break;
         case COPY_URL:
            label = new AppUtils().getLocalizedString(context, ResourceIds.copyUrlLabel);
            break;
         case REPORT:
            label = new AppUtils().getLocalizedString(context, ResourceIds.reportLabel);
            break;
         case ENABLE_ANONYMOUS_COMMENT:
            label = new AppUtils().getLocalizedString(context, ResourceIds.enableAnonymousCommentLabel);
            break;
         case DISABLE_ANONYMOUS_COMMENT:
            label = new AppUtils().getLocalizedString(context, ResourceIds.disableAnonymousCommentLabel);
            break;
         case ENABLE_COMMENT:
            label = new AppUtils().getLocalizedString(context, ResourceIds.enableCommentLabel);
            break;
         case DISABLE_COMMENT:
            label = new AppUtils().getLocalizedString(context, ResourceIds.disableCommentLabel);
            break;
         case ENABLE_POLL:
            label = new AppUtils().getLocalizedString(context, ResourceIds.enablePollLabel);
            break;
         case DISABLE_POLL:
            label = new AppUtils().getLocalizedString(context, ResourceIds.disablePollLabel);
            break;
         case ADD_TASK:
            label = new AppUtils().getLocalizedString(context, ResourceIds.addTaskLabel);
            break;
         case TURN_OFF_NOTIFICATIONS:
            label = new AppUtils().getLocalizedString(context, ResourceIds.turnOffNotificationsLabel);
            break;
         case TURN_ON_NOTIFICATIONS:
            label = new AppUtils().getLocalizedString(context, ResourceIds.turnOnNotificationsLabel);
            break;
         case FOLLOW:
            label = new AppUtils().getLocalizedString(context, ResourceIds.followLabel);
            break;
         case UNFOLLOW:
            label = new AppUtils().getLocalizedString(context, ResourceIds.unfollowLabel);
            break;
         case BOOKMARK:
            label = new AppUtils().getLocalizedString(context, ResourceIds.bookmarkLabel);
            break;
         case REMOVE_BOOKMARK:
            label = new AppUtils().getLocalizedString(context, ResourceIds.removeBookmarkLabel);
            break;
         case READ_LATER:
            label = new AppUtils().getLocalizedString(context, ResourceIds.readLaterLabel);
            break;
         case REMOVE_READ_LATER:
            label = new AppUtils().getLocalizedString(context, ResourceIds.removeReadLaterLabel);
            break;
         case MOVE:
            label = new AppUtils().getLocalizedString(context, ResourceIds.moveLabel);
            break;
         case MANDATORY_READ:
            label = new AppUtils().getLocalizedString(context, ResourceIds.mandatoryReadLabel);
            break;
         case RESCHEDULE_POST:
            label = new AppUtils().getLocalizedString(context, ResourceIds.reschedulePostLabel);
            break;
         case POST_NOW:
            label = new AppUtils().getLocalizedString(context, ResourceIds.postNowLabel);
            break;
         default:
            label = null;
      }

      return label;
   }

   /**
    * Returns a ResIdsGroupD icon id for a reaction name, and seven names have cases. Text that
    * TextUtils2.isBlank reports as blank gets reactionDislikeIcon, as does any other name, such as
    * UPVOTE or DOWNVOTE from reactionName. Example: "Haha" uppercases to "HAHA" and returns
    * reactionHahaIcon.
    */
   public static final int reactionTypeFor(String reaction) {
      Intrinsics.checkNotNullParameter(reaction, "<this>");
      int iconRes;
      if (!TextUtils2.isBlank(reaction)) {
         Locale locale = Locale.ROOT;
         Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
         // Uppercased with the root locale, so "love" and "Love" both match LOVE.
         String upper = reaction.toUpperCase(locale);
         Intrinsics.checkNotNullExpressionValue(upper, "toUpperCase(...)");
         switch (upper) {
            case "DISLIKE":
               return ResIdsGroupD.reactionDislikeIcon;
            case "SAD":
               return ResIdsGroupD.reactionSadIcon;
            case "WOW":
               return ResIdsGroupD.reactionSadIcon;
            case "HAHA":
               return ResIdsGroupD.reactionHahaIcon;
            case "LIKE":
               return ResIdsGroupD.reactionLikeIcon;
            case "LOVE":
               return ResIdsGroupD.reactionLoveIcon;
            case "ANGRY":
               return ResIdsGroupD.reactionAngryIcon;
            default:
               break;
         }

         // Reached only when the switch matched nothing, and it gives the same fallback as the
         // blank branch.
         iconRes = ResIdsGroupD.reactionDislikeIcon;
      } else {
         iconRes = ResIdsGroupD.reactionDislikeIcon;
      }

      return iconRes;
   }

   /**
    * Turns a reaction index into its upper-case name, from 1 for LOVE through 8 for DOWNVOTE.
    * Zero, negative numbers and anything above 8 give LIKE, so both 0 and 42 return "LIKE".
    */
   public static final String reactionName(int index) {
      String name;
      switch (index) {
         case 1:
            name = "LOVE";
            break;
         case 2:
            name = "HAHA";
            break;
         case 3:
            name = "WOW";
            break;
         case 4:
            name = "SAD";
            break;
         case 5:
            name = "ANGRY";
            break;
         case 6:
            name = "DISLIKE";
            break;
         case 7:
            name = "UPVOTE";
            break;
         case 8:
            name = "DOWNVOTE";
            break;
         default:
            name = "LIKE";
      }

      return name;
   }

   /**
    * Returns a ResourceIds label string id for a reaction name. Matching is exact and
    * case-sensitive, unlike reactionTypeFor, so "love" gets likeLabel rather than loveLabel. LIKE,
    * UPVOTE, DOWNVOTE and any unmatched name also get likeLabel.
    */
   public static final int reactionColor(String reaction) {
      Intrinsics.checkNotNullParameter(reaction, "<this>");
      int labelRes;
      switch (reaction) {
         case "DISLIKE":
            labelRes = ResourceIds.dislikeLabel;
            break;
         case "SAD":
            labelRes = ResourceIds.sadLabel;
            break;
         case "WOW":
            labelRes = ResourceIds.wowLabel;
            break;
         case "HAHA":
            labelRes = ResourceIds.hahaLabel;
            break;
         case "LOVE":
            labelRes = ResourceIds.loveLabel;
            break;
         case "ANGRY":
            labelRes = ResourceIds.angryLabel;
            break;
         default:
            labelRes = ResourceIds.likeLabel;
      }

      return labelRes;
   }

   /**
    * Returns the single static map itself, so a put or remove by any caller changes the icons that
    * every other caller sees.
    */
   public static final HashMap getActionMap() {
      return actionMap;
   }
}
