/*
 * Works out which actions a comment offers, from flags already stored on the CommentsModel plus
 * the raw comment JSON. It writes the comment type, whether the option menu shows, and the
 * localized option labels back onto the model.
 */
package app.tasks2;

import listeners.ResponseListener;

import app.res.ResourceIds;
import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.TextUtils2;

import android.content.Context;

import com.zoho.zohopulse.main.model.CommentsModel;
import com.zoho.zohopulse.volley.AppController;

import java.util.ArrayList;

import org.json.JSONObject;

public class CommentOptions {
    private Context context;
    private String parentId, parentType;
    private ResponseListener listener;

    public CommentOptions(Context context, String parentId, String parentType, ResponseListener listener) {
        this.context = context;
        this.parentId = parentId;
        this.parentType = parentType;
        this.listener = listener;
    }

    /**
     * Used for every parent type except EVENT; nothing here assigns it after it is initialized to
     * false.
     */
    private boolean canComment = false;


    /**
     * Returns null for a null object and creates a model when comment is null. Boxed flags on the
     * model that are null count as false. The approval, edit, delete and spam flags must already
     * be set on comment, since only the comment type is read from object.
     */
    public CommentsModel applyOptions(JSONObject object, CommentsModel comment) {
        if (object != null) {
            if (comment == null)
                comment = new CommentsModel();
            try {
                if (!TextUtils2.isBlank(parentType) && parentType.equals("EVENT")){
                    comment.setCanComment(true);
                } else comment.setCanComment(canComment);
                // isReply true always gives REPLY. Otherwise the type is commentType from the
                // JSON, or COMMENT when that key is absent.
                if (object.has("commentType"))
                    comment.setCommentType(object.optBoolean("isReply", false) ? "REPLY": object.getString("commentType"));
                else
                    comment.setCommentType(object.optBoolean("isReply", false) ? "REPLY" : "COMMENT");
                // Grouped as (approved and (can edit or can delete)) or has a URL or content
                // contains text=. So a URL or text content shows the menu even for an unapproved
                // comment.
                if (comment.isApproved() != null && comment.isApproved() && ((comment.getCanEdit() != null && comment.getCanEdit())
                        || (comment.getCanDelete() != null && comment.getCanDelete())) || !TextUtils2.isBlank(comment.getUrl())
                        || (comment.getContent() != null && comment.getContent().toString().contains("text="))) {
                    comment.setCanShowOption(true);
                } else {
                    comment.setCanShowOption(false);
                }

                // Labels are added in a fixed order: edit, copy link, copy text, report spam,
                // delete. Edit and delete also need the comment to be approved, and copy text
                // needs AppController.allowCopy.
                ArrayList<String> optionsList = new ArrayList<>();
                if (comment.getCanEdit() != null && comment.getCanEdit() && comment.isApproved() != null && comment.isApproved()) {
                    optionsList.add(new AppUtils().localizeModuleNames(context, ResourceIds.edit));
                }
                if (!TextUtils2.isBlank(comment.getUrl())) {
                    optionsList.add(new AppUtils().localizeModuleNames(context, ResourceIds.copyLink));

                }
                if (comment.getContent() != null && comment.getContent().toString().contains("text=") && AppController.allowCopy) {
                    optionsList.add(new AppUtils().localizeModuleNames(context, ResourceIds.copyText));

                }
                if (comment.getCanReportSpam() != null && comment.getCanReportSpam()) {
                    optionsList.add(new AppUtils().localizeModuleNames(context, ResourceIds.reportSpam));

                }
                if (comment.getCanDelete() != null && comment.getCanDelete() && comment.isApproved() != null && comment.isApproved()) {
                    optionsList.add(new AppUtils().localizeModuleNames(context, ResourceIds.delete));
                }
                comment.setCommentOptionsList(optionsList);


            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
            return comment;
        }
        return null;
    }
}
