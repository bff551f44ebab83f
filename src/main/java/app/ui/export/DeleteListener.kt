package app.ui.export

/** Result of an article delete (ArticleDeleter). */
interface DeleteListener {
    fun onDeleteSuccess()

    fun onDeleteFailed()
}
