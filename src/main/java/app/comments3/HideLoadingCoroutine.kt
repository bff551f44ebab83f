package app.comments3

/**
 * Hides the loading state of the view model as a suspend operation.
 *
 * @param viewModel The view model whose loading indicator should be hidden.
 */
internal suspend fun hideLoadingCoroutine(viewModel: CommentListViewModel) {
    // Nothing here suspends; the value is written on the caller's dispatcher.
    viewModel.loadingLiveData.value = false
}
