/*
 * Suspend entry point that only calls refreshOnResume on the given CommentFragment.
 */
package com.zoho.zohopulse.main.tasks

import fragment.CommentFragment

suspend fun connectSingleTaskSuspend(fragment : CommentFragment) {
    fragment.refreshOnResume()
}
