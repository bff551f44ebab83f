/*
 * Each Unit emission carries no data and makes the fragment refresh its comments.
 */
package app.comments2

import kotlinx.coroutines.flow.FlowCollector

class RefreshCollector(private val fragment: CommentsFragment) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        fragment.refreshComments()
    }
}
