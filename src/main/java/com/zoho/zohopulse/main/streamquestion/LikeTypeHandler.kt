package com.zoho.zohopulse.main.streamquestion

import com.zoho.zohopulse.main.model.ConnectSingleStreamModel
import com.zoho.zohopulse.main.model.toEditableContent
import comment.QuestionStreamViewModel
import kotlinx.coroutines.flow.FlowCollector
import app.res.ResourceIds
import app.stream.LoadState
import app.stream.StreamResult

/**
 * Collects load results for one stream and drives the detail screen; every branch ends by hiding
 * the loading indicator.
 */
class LikeTypeHandler(
        private val viewModel: QuestionStreamViewModel,
        private val activity: StreamQuestionActivity
    ) : FlowCollector<StreamResult<ConnectSingleStreamModel>> {

        override suspend fun emit(value: StreamResult<ConnectSingleStreamModel>) {
            when (value) {

                is StreamResult.Success -> {
                    val stream = value.data

                    viewModel.streamLiveData.setValue(stream)
                    // The id and URL go to both the activity and its detail controller, so both
                    // refer to the newly loaded stream.
                    activity.storeStreamId(stream.id)
                    activity.setStreamUrl(stream.url)
                    activity.streamDetailController().setStreamId(stream.id)
                    activity.streamDetailController().setStreamUrl(stream.url)

                    activity.resetStreamViews()

                    activity.refreshStreamViews()
                    activity.streamQuestionDetailLayoutBinding.apply {
                        streamModel = stream
                        title = stream.reactionType
                        commentModel = stream.bestComment
                        // Derived from the loaded stream, so the status starts from its current
                        // content until the editable flow emits.
                        streamStatus = stream.toEditableContent()
                        pinned = false
                        totalCount = stream.likeCount
                        enabled = stream.isBookmarked
                        expanded = stream.isPinnedPost
                        hidden = stream.isMustRead
                        attachmentList = stream.reactions
                        viewType = stream.directCommentsCount
                        pageIndex = stream.commentCount
                    }

                    activity.bindFileAttachments(
                        activity.streamQuestionDetailLayoutBinding.fileAttachmentView, stream.attachments
                    )

                    activity.translateStream(activity.streamQuestionDetailLayoutBinding.translateViewLayout)
                    activity.bindMandatoryRead(activity.streamQuestionDetailLayoutBinding.mandatoryReadSubmitLayout)
                    activity.hideLoading()
                }

                is StreamResult.Error -> {
                    // True unless the view model still reports Loading.
                    activity.streamQuestionDetailLayoutBinding.pinned = (viewModel.loadState.value != LoadState.Loading)
                    // Non-empty reason text wins over reasonId; -1 means no resource, leaving the
                    // footer unchanged.
                    when {
                        !value.reason.isNullOrEmpty() ->
                            activity.streamQuestionDetailLayoutBinding.footer.text = value.reason

                        value.reasonId != -1 -> {
                            // only this message switches the screen into its error state
                            activity.setErrorState(value.reasonId == ResourceIds.errorStateMessage)
                            activity.streamQuestionDetailLayoutBinding.footer.text = activity.getString(value.reasonId)
                        }
                    }

                    activity.hideLoading()
                }

                is StreamResult.Default -> {
                    // Same rule as the error branch, but the footer text is left as it was.
                    activity.streamQuestionDetailLayoutBinding.pinned = (viewModel.loadState.value != LoadState.Loading)
                    activity.hideLoading()
                }
            }
        }
    }
