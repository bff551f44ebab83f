/*
 * Applies each emitted stream load result to the question detail screen. As a FlowCollector, every
 * StreamResult runs emit. A success stores the stream in the view model's live data, copies its id
 * and url to the activity and view model, and fills the detail binding from the stream's fields.
 * An error or default result sets the binding's pinned flag from the load state, and an error may
 * also set a footer message. Every branch ends with stopRefreshing.
 */
package com.zoho.zohopulse.main.streamquestion

import com.zoho.zohopulse.main.model.ConnectSingleStreamModel
import com.zoho.zohopulse.main.model.toEditableContent
import comment.QuestionStreamViewModel
import kotlinx.coroutines.flow.FlowCollector
import app.res.ResourceIds
import app.stream.LoadState
import app.stream.StreamResult

class LikeTypeHandler(
        private val viewModel: QuestionStreamViewModel,
        private val activity: StreamQuestionActivity
    ) : FlowCollector<StreamResult> {

        override suspend fun emit(value: StreamResult) {
            when (value) {

                is StreamResult.Success -> {
                    val stream = value.data

                    // The live data is set before anything else, so the other collector jobs that
                    // read its current value then update this stream.
                    viewModel.getStreamLiveData().setValue(stream)
                    activity.streamId = stream.id
                    activity.url = stream.url
                    activity.viewModel.streamId = stream.id
                    activity.viewModel.setStreamUrl(stream.url)

                    activity.resetLikeState()

                    activity.setQuestionCommentList()
                    activity.streamQuestionDetailLayoutBinding.apply {
                        streamModel = stream
                        setTitle(stream.reactionType)
                        commentModel = stream.bestComment
                        setStreamStatus(stream.toEditableContent())
                        pinned = false
                        totalCount = stream.likeCount
                        enabled = stream.isBookmarked
                        setExpanded(stream.isPinnedPost)
                        hidden = stream.isMustRead
                        attachmentList = stream.reactions
                        setViewType(stream.directCommentsCount)
                        setPageIndex(stream.commentCount)
                    }

                    activity.bindFileAttachments(
                        activity.streamQuestionDetailLayoutBinding.noItemsLayout, stream.attachments
                    )

                    activity.translateStream(activity.streamQuestionDetailLayoutBinding.itemRow)
                    activity.bindMandatoryRead(activity.streamQuestionDetailLayoutBinding.replyState)
                    activity.stopRefreshing()
                }

                is StreamResult.Error -> {
                    // pinned is false only while the load state is Loading; any other state, such
                    // as a finished load, makes it true.
                    activity.streamQuestionDetailLayoutBinding.pinned = (viewModel.loadState.value != LoadState.Loading.INSTANCE)
                    // A non-empty reason wins over reasonId, and a reasonId of -1 means there is
                    // no resource message. If neither is present, the footer text keeps its
                    // previous value.
                    when {
                        !value.reason.isNullOrEmpty() ->
                            activity.streamQuestionDetailLayoutBinding.footer.text = value.reason

                        value.reasonId != -1 -> {
                            // only this message switches the screen into its error state
                            activity.setDeleted(value.reasonId == ResourceIds.errorStateMessage)
                            activity.streamQuestionDetailLayoutBinding.footer.text = activity.getString(value.reasonId)
                        }
                    }

                    activity.stopRefreshing()
                }

                is StreamResult.Default -> {
                    activity.streamQuestionDetailLayoutBinding.pinned = (viewModel.loadState.value != LoadState.Loading.INSTANCE)
                    activity.stopRefreshing()
                }
            }
        }
    }
