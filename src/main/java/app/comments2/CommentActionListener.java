package app.comments2;

import com.zoho.zohopulse.main.model.CommentsModel;

public interface CommentActionListener {

    void onPositionChanged(int commentPosition);

    void onCommentSelected(CommentsModel comment, ReplyType replyType, int actionId);

    void onCommentDeleted(CommentsModel comment);

    void onVisibilityChanged(boolean visible);

    void onCancel();

    void onScrollToComment(float progress, ReplyType replyType);

    void onDragProgress(float progress, ReplyType replyType);

    void onSwipeProgress(float progress);
}
