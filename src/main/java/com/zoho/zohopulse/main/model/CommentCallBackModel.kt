/*
 * Holds the values for a comment callback; parentPos defaults to -1 when the caller omits it.
 */
package com.zoho.zohopulse.main.model

import androidx.annotation.Keep

@Keep
data class CommentCallBackModel (
    var typeComRl: String,
    var replyUserName: String?,
    var commentId: String?,
    var streamOrBlogId: String?,
    var pos: Int,
    var commentsModel :CommentsModel?,
    val parentPos :Int? = -1,
)
