package com.zoho.zohopulse.main.streamquestion

import app.util.LogUtils
import comment.QuestionStreamViewModel
import com.zoho.zohopulse.main.model.CommentsModel
import com.zoho.zohopulse.main.model.ConnectSingleStreamModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class StreamQuestionActivity {

    /**
     * Copies each emitted reaction list onto the current stream's best comment and into
     * mentionList. A null emission sets both to null.
     */
    class ReactionsHandler(private val viewModel: QuestionStreamViewModel, private val activity: StreamQuestionActivity) : FlowCollector<java.util.ArrayList<Any>?> {
        override suspend fun emit(reactions: java.util.ArrayList<Any>?) {
            // The cast to a nullable type lets a null LiveData value through. In that case the
            // model write is skipped, but the binding below is still updated. A non-null value of
            // another type throws.
            val model = viewModel.getStreamLiveData().value as ConnectSingleStreamModel?
            model?.bestComment?.reactions = reactions
            activity.streamQuestionDetailLayoutBinding.mentionList = reactions
        }
    }

    class ReactionsCollector(private val viewModel: QuestionStreamViewModel, private val activity: StreamQuestionActivity) {
        suspend fun runCoroutine(scope: CoroutineScope) {
            // collect suspends until the flow completes, so this call does not return while the
            // flow stays active. Each emission runs ReactionsHandler in turn.
            viewModel.getReactionsFlow().collect(ReactionsHandler(viewModel, activity))
        }
    }

    class BookmarkHandler(private val viewModel: QuestionStreamViewModel, private val activity: StreamQuestionActivity) : FlowCollector<Boolean> {
        override suspend fun emit(bookmarked: Boolean) {
            val model = viewModel.getStreamLiveData().value as ConnectSingleStreamModel?
            model?.bookmarked = bookmarked
            // enabled follows the bookmarked state directly, so true in gives true out.
            activity.streamQuestionDetailLayoutBinding.enabled = bookmarked
        }
    }

    class BookmarkCollector(private val viewModel: QuestionStreamViewModel, private val activity: StreamQuestionActivity) {
        suspend fun runCoroutine(scope: CoroutineScope) {
            viewModel.getBookmarkedFlow().collect(BookmarkHandler(viewModel, activity))
        }
    }

    class LockedHandler(private val viewModel: QuestionStreamViewModel, private val activity: StreamQuestionActivity) : FlowCollector<Boolean> {
        override suspend fun emit(locked: Boolean) {
            val model = viewModel.getStreamLiveData().value as ConnectSingleStreamModel?
            model?.locked = locked
            // The layout is editable only while the stream is not locked.
            activity.streamQuestionDetailLayoutBinding.editable = !locked
        }
    }

    class LockedCollector(private val viewModel: QuestionStreamViewModel, private val activity: StreamQuestionActivity) {
        suspend fun runCoroutine(scope: CoroutineScope) {
            viewModel.getLockedFlow().collect(LockedHandler(viewModel, activity))
        }
    }

    class MustReadHandler(private val viewModel: QuestionStreamViewModel, private val activity: StreamQuestionActivity) : FlowCollector<Boolean> {
        override suspend fun emit(mustRead: Boolean) {
            val model = viewModel.getStreamLiveData().value as ConnectSingleStreamModel?
            model?.mustRead = mustRead
            // hidden takes the mustRead value as is.
            activity.streamQuestionDetailLayoutBinding.hidden = mustRead
        }
    }

    class MustReadCollector(private val viewModel: QuestionStreamViewModel, private val activity: StreamQuestionActivity) {
        suspend fun runCoroutine(scope: CoroutineScope) {
            viewModel.getMustReadFlow().collect(MustReadHandler(viewModel, activity))
        }
    }

    class BestCommentLoader(private val viewModel: QuestionStreamViewModel) {
        suspend fun runCoroutine(scope: CoroutineScope) {
            viewModel.getAnonymousFlagFlow().collect(AnonymousFlagCollector(viewModel))
        }
    }

    class LikeCountHandler(private val viewModel: QuestionStreamViewModel, private val activity: StreamQuestionActivity) : FlowCollector<Int?> {
        override suspend fun emit(likeCount: Int?) {
            val model = viewModel.getStreamLiveData().value as ConnectSingleStreamModel?
            model?.bestComment?.likeCount = likeCount
            // A null likeCount is passed to rowCount unchanged.
            activity.streamQuestionDetailLayoutBinding.rowCount = likeCount
        }
    }

    class LikeCountCollector(private val viewModel: QuestionStreamViewModel, private val activity: StreamQuestionActivity) {
        suspend fun runCoroutine(scope: CoroutineScope) {
            viewModel.getLikeCountFlow().collect(LikeCountHandler(viewModel, activity))
        }
    }

    class BestCommentHandler(private val viewModel: QuestionStreamViewModel, private val activity: StreamQuestionActivity) : FlowCollector<CommentsModel?> {
        override suspend fun emit(bestComment: CommentsModel?) {
            val model = viewModel.getStreamLiveData().value as ConnectSingleStreamModel?
            model?.bestComment = bestComment
            LogUtils.logLong(activity.logTag, "bestComment_collect=" + bestComment + "---")
            viewModel.updateBestComment(bestComment)
            val binding = activity.streamQuestionDetailLayoutBinding
            val bestAnsBinding = binding.includedList.bestAnsFileAttachmentView
            val attachments = bestComment?.attachments
            activity.bindFileAttachments(bestAnsBinding, attachments, true)
            // The binding is read again after the suspending attachment update
            if (bestComment?.canMakeAsBestComment == false) {
                activity.streamQuestionDetailLayoutBinding.commentModel = bestComment
            } else {
                activity.streamQuestionDetailLayoutBinding.commentModel = null
            }
        }
    }

    class BestCommentCollector(private val viewModel: QuestionStreamViewModel, private val activity: StreamQuestionActivity) {
        suspend fun runCoroutine(scope: CoroutineScope) {
            viewModel.getBestCommentFlow().collect(BestCommentHandler(viewModel, activity))
        }
    }
}
