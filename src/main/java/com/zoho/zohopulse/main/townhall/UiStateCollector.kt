/*
 * Applies each stream result the view model emits to the question detail screen. On success it
 * stores the loaded model in the view model's LiveData and records the partition name and stream
 * URL. It then copies the model's flags and counts into the layout binding and has the activity
 * translate the stream and bind its attachments. Error and Default results only set the badge
 * flag, and an error may also show a message in countView.
 */
package com.zoho.zohopulse.main.townhall

import com.zoho.zohopulse.main.model.toEditableContent
import comment.QuestionStreamViewModel
import kotlinx.coroutines.flow.FlowCollector
import app.stream.LoadState
import app.stream.StreamResult as StreamApiResult
import app.util.isNotBlank

class UiStateCollector(
    private val host: TownhallQuestionActivity,
    private val viewModel: QuestionStreamViewModel
) : FlowCollector<StreamApiResult> {
    override suspend fun emit(value: StreamApiResult) {
        handleUiState(value)
    }

    private suspend fun handleUiState(uiState: StreamApiResult) {
        val binding = host.townhallQuestionDetailLayoutBinding
        // Every kind of result ends the pull-to-refresh spinner first.
        binding.refreshLayout.setRefreshing(false)
        when (uiState) {
            is StreamApiResult.Success -> {
                val streamModel = uiState.data
                // From here on, the count and time updaters in this package write into this held
                // model.
                viewModel.getStreamLiveData().value = streamModel
                host.partitionName = streamModel.partition?.name
                viewModel.setStreamUrl(streamModel.url)

                binding.streamModel = streamModel
                binding.showAvatar = streamModel.isBookmarked
                binding.total = streamModel.directCommentsCount
                binding.colorRes = streamModel.privateCommentCount
                binding.position = streamModel.answersCount
                binding.editable = streamModel.isApproved
                binding.expanded = streamModel.canModerate
                binding.showLogo = streamModel.canEdit
                binding.showAction = streamModel.canDelete
                binding.enabled = streamModel.canAnswer
                binding.showFooter = streamModel.canComment
                binding.subtitleText = streamModel.formatedTime
                // Only a purely numeric order is shown; anything else falls back to 0
                binding.iconRes = if (isNotBlank(streamModel.order) && Regex("\\d+").matches(streamModel.order!!)) streamModel.order!!.toInt() else 0
                binding.displayState = streamModel.toEditableContent()
                host.translateStream(binding.translateViewLayout)
                host.bindFileAttachments(binding.fileAttachmentView, streamModel.attachments)
            }
            is StreamApiResult.Error -> {
                // The badge flag is true unless the view model's load state is still Loading.
                binding.showBadge = viewModel.loadState.value != LoadState.Loading.INSTANCE
                // A non-empty reason text is used before reasonId. When reasonId is -1, countView
                // keeps its current text.
                if (uiState.reason?.isNotEmpty() == true) {
                    binding.countView.setText(uiState.reason)
                } else if (uiState.reasonId != -1) {
                    binding.countView.setText(host.getString(uiState.reasonId))
                }
            }
            is StreamApiResult.Default -> {
                // No message is set here, so countView keeps whatever it showed before.
                binding.showBadge = viewModel.loadState.value != LoadState.Loading.INSTANCE
            }
            else -> {}
        }
    }
}
