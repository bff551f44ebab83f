package app.util;

import Oc.p_2;
import Oc.v_2;

import app.stream.StreamAction;

import Pc.M_2;

import android.content.Context;

import dd.Intrinsics;

import java.util.HashMap;
import java.util.Locale;

import app.res.ResourceIds;
import app.res.ResIdsGroupD;
import app.res.DrawableIds;

/**
 * Lookup helpers for stream actions and reactions: icons, labels and names.
 */
public abstract class ActionMapper {
   private static final HashMap actionMap;

   static {
      // The notification on/off, poll, anonymous-comment and read-later pairs each share one icon.
      p_2 shareEntry = v_2.a(StreamAction.SHARE, DrawableIds.icShare);
      p_2 editEntry = v_2.a(StreamAction.EDIT, DrawableIds.icEdit);
      p_2 deleteEntry = v_2.a(StreamAction.DELETE, DrawableIds.icDelete);
      p_2 moveEntry = v_2.a(StreamAction.MOVE, DrawableIds.icMove);
      p_2 addTaskEntry = v_2.a(StreamAction.ADD_TASK, DrawableIds.icAddTask);
      p_2 followEntry = v_2.a(StreamAction.FOLLOW, DrawableIds.icFollow);
      p_2 unfollowEntry = v_2.a(StreamAction.UNFOLLOW, DrawableIds.icUnfollow);
      p_2 bookmarkEntry = v_2.a(StreamAction.BOOKMARK, DrawableIds.icBookmark);
      p_2 removeBookmarkEntry = v_2.a(StreamAction.REMOVE_BOOKMARK, DrawableIds.icRemoveBookmark);
      p_2 notificationsOnEntry = v_2.a(StreamAction.TURN_ON_NOTIFICATIONS, DrawableIds.icNotifications);
      p_2 notificationsOffEntry = v_2.a(StreamAction.TURN_OFF_NOTIFICATIONS, DrawableIds.icNotifications);
      p_2 enableCommentEntry = v_2.a(StreamAction.ENABLE_COMMENT, DrawableIds.icEnableComment);
      p_2 disableCommentEntry = v_2.a(StreamAction.DISABLE_COMMENT, DrawableIds.icDisableComment);
      p_2 enablePollEntry = v_2.a(StreamAction.ENABLE_POLL, DrawableIds.icPoll);
      p_2 disablePollEntry = v_2.a(StreamAction.DISABLE_POLL, DrawableIds.icPoll);
      p_2 enableAnonymousEntry = v_2.a(StreamAction.ENABLE_ANONYMOUS_COMMENT, DrawableIds.icAnonymousComment);
      p_2 disableAnonymousEntry = v_2.a(StreamAction.DISABLE_ANONYMOUS_COMMENT, DrawableIds.icAnonymousComment);
      p_2 copyUrlEntry = v_2.a(StreamAction.COPY_URL, DrawableIds.icCopyUrl);
      p_2 copyPostEntry = v_2.a(StreamAction.COPY_POST, DrawableIds.icCopyPost);
      p_2 reportEntry = v_2.a(StreamAction.REPORT, DrawableIds.icReport);
      p_2 readLaterEntry = v_2.a(StreamAction.READ_LATER, DrawableIds.icReadLater);
      p_2 removeReadLaterEntry = v_2.a(StreamAction.REMOVE_READ_LATER, DrawableIds.icReadLater);
      StreamAction mandatoryRead = StreamAction.MANDATORY_READ;
      // MANDATORY_READ is listed twice; the later entry wins.
      actionMap = M_2.g(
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
         v_2.a(mandatoryRead, DrawableIds.icMandatoryRead),
         v_2.a(StreamAction.POST_NOW, DrawableIds.icPostNow),
         v_2.a(mandatoryRead, DrawableIds.icSchedule),
         v_2.a(StreamAction.RESCHEDULE_POST, DrawableIds.icSchedule)
      );
   }

   /**
    * Every action keyed in actionMap has a label here; any other action returns null, so callers
    * must check. A new AppUtils is made per call.
    */
   public static final String getActionLabel(Context context, StreamAction action) {
      Intrinsics.f(context, "<this>");
      Intrinsics.f(action, "action");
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

   public static final int reactionTypeFor(String reaction) {
      Intrinsics.f(reaction, "<this>");
      int iconRes;
      // Blank input, unknown names, UPVOTE and DOWNVOTE all fall back to the dislike icon.
      if (!TextUtils2.isBlank(reaction)) {
         Locale locale = Locale.getDefault();
         Intrinsics.e(locale, "getDefault(...)");
         // Uppercased with the default locale, so "love" and "Love" both match LOVE.
         String upper = reaction.toUpperCase(locale);
         Intrinsics.e(upper, "toUpperCase(...)");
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

         iconRes = ResIdsGroupD.reactionDislikeIcon;
      } else {
         iconRes = ResIdsGroupD.reactionDislikeIcon;
      }

      return iconRes;
   }

   /**
    * Indexes 1 to 8 map to a name, e.g. 4 gives "SAD"; 0, negatives and anything above 8 give
    * "LIKE".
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
    * Returns a string resource id. Matching is case-sensitive, unlike reactionTypeFor: "love"
    * falls to the like label, as do UPVOTE and DOWNVOTE.
    */
   public static final int reactionColor(String reaction) {
      Intrinsics.f(reaction, "<this>");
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
    * Returns the shared static map itself, so a change made by one caller is seen by all.
    */
   public static final HashMap getActionMap() {
      return actionMap;
   }
}
