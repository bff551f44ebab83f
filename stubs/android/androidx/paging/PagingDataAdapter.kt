// Stand-in for androidx.paging:paging-runtime (not served here): a RecyclerView adapter over the pages of a PagingData.
package androidx.paging

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * diffCallback and both dispatchers are ignored in this stub: each load redraws the whole list
 * with notifyDataSetChanged instead of a diff, and loads run in MainScope.
 */
abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder> @JvmOverloads constructor(
    diffCallback: DiffUtil.ItemCallback<T>,
    mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    workerDispatcher: CoroutineDispatcher = Dispatchers.Default
) : RecyclerView.Adapter<VH>() {
    private var fetcher: PageFetcher<*, T>? = null
    private val scope = MainScope()
    private val listeners = mutableListOf<(CombinedLoadStates) -> Unit>()
    private val states = MutableStateFlow<CombinedLoadStates?>(null)

    val loadStateFlow: Flow<CombinedLoadStates> = states.filterNotNull()

    /**
     * Returns once the first page has loaded, whereas Paging's submitData keeps suspending until
     * another PagingData is submitted.
     */
    suspend fun submitData(pagingData: PagingData<T>) {
        fetcher = pagingData.fetcher
        load { pagingData.fetcher.refresh() }
    }

    fun submitData(lifecycle: Lifecycle, pagingData: PagingData<T>) {
        lifecycle.coroutineScope.launch { submitData(pagingData) }
    }

    fun refresh() {
        val current = fetcher ?: return
        scope.launch { load { current.refresh() } }
    }

    fun retry() {
        val current = fetcher ?: return
        scope.launch {
            if (current.refreshState is LoadState.Error) load { current.refresh() } else load { current.append() }
        }
    }

    private suspend fun load(block: suspend () -> Unit) {
        val current = fetcher ?: return
        dispatch(current)
        block()
        notifyDataSetChanged()
        dispatch(current)
    }

    private fun dispatch(current: PageFetcher<*, T>) {
        val combined = current.combined()
        states.value = combined
        listeners.toList().forEach { it(combined) }
    }

    protected fun getItem(position: Int): T? {
        val current = fetcher ?: return null
        current.accessed(position)
        if (!current.loading && current.hasMore && position >= current.items.size - 1 - current.config.prefetchDistance) {
            current.loading = true
            scope.launch { load { current.append() } }
        }
        return current.items.getOrNull(position)
    }

    fun peek(index: Int): T? = fetcher?.items?.getOrNull(index)

    fun snapshot(): List<T> = fetcher?.items?.toList() ?: emptyList()

    override fun getItemCount(): Int = fetcher?.items?.size ?: 0

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        listeners.add(listener)
        states.value?.let(listener)
    }

    fun removeLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        listeners.remove(listener)
    }
}
