package com.zoho.zohopulse.main.tasks

import app.comments2.CommentsFragment

/**
 * Lets coroutine code run loadComments on the given comments fragment.
 */
suspend fun connectSingleTaskSuspend(fragment : CommentsFragment) {
    fragment.loadComments()
}
