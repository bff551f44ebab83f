// Stand-in for androidx.paging:paging-runtime (not served here): Pager, PagingData and the page fetcher behind them.
// Pages are loaded one after another from the PagingSource: the first on submit, the next when the adapter binds an
// item within prefetchDistance of the end. There is no placeholder, prepend or drop support.
package androidx.paging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The flow emits one PagingData and never a new one, whereas Paging emits a new generation
 * whenever the PagingSource is invalidated.
 */
class Pager<Key : Any, Value : Any> @JvmOverloads constructor(
    val config: PagingConfig,
    val initialKey: Key? = null,
    val pagingSourceFactory: () -> PagingSource<Key, Value>
) {
    val flow: Flow<PagingData<Value>> = flow {
        emit(PagingData(PageFetcher(config, initialKey, pagingSourceFactory)))
    }
}

/**
 * Returns the flow unchanged, whereas Paging shares it and replays the latest PagingData, so here
 * each new collection builds a fresh PageFetcher that loads from the first page again.
 */
fun <T : Any> Flow<PagingData<T>>.cachedIn(scope: CoroutineScope): Flow<PagingData<T>> = this

class PagingData<T : Any> internal constructor(internal val fetcher: PageFetcher<*, T>) {
    companion object {
        @JvmStatic
        fun <T : Any> empty(): PagingData<T> = from(emptyList())

        @JvmStatic
        fun <T : Any> from(data: List<T>): PagingData<T> =
            PagingData(PageFetcher(PagingConfig(data.size.coerceAtLeast(1)), null) { StaticSource(data) })
    }
}

private class StaticSource<T : Any>(private val data: List<T>) : PagingSource<Int, T>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> = LoadResult.Page(data, null, null)
    override fun getRefreshKey(state: PagingState<Int, T>): Int? = null
}

internal class PageFetcher<Key : Any, Value : Any>(
    val config: PagingConfig,
    private val initialKey: Key?,
    private val factory: () -> PagingSource<Key, Value>
) {
    val items = ArrayList<Value>()
    private val pages = ArrayList<PagingSource.LoadResult.Page<Key, Value>>()
    private var source: PagingSource<Key, Value>? = null
    private var nextKey: Key? = null
    var refreshState: LoadState = LoadState.NotLoading(false)
    var appendState: LoadState = LoadState.NotLoading(false)
    var loading = false
    private var lastAccessed: Int? = null

    val hasMore: Boolean
        get() = nextKey != null

    suspend fun refresh() {
        val key = source?.let { old -> old.getRefreshKey(PagingState(pages.toList(), lastAccessed, config, 0)) } ?: initialKey
        val newSource = factory()
        source = newSource
        loading = true
        refreshState = LoadState.Loading
        val result = try {
            newSource.load(PagingSource.LoadParams.Refresh(key, config.initialLoadSize, config.enablePlaceholders))
        } catch (e: Exception) {
            PagingSource.LoadResult.Error(e)
        }
        loading = false
        // An Invalid result keeps the old items and only resets refreshState, whereas Paging would
        // load again from a new PagingSource.
        when (result) {
            is PagingSource.LoadResult.Page -> {
                items.clear()
                pages.clear()
                pages.add(result)
                items.addAll(result.data)
                nextKey = result.nextKey
                refreshState = LoadState.NotLoading(false)
                appendState = LoadState.NotLoading(result.nextKey == null)
            }
            is PagingSource.LoadResult.Error -> refreshState = LoadState.Error(result.throwable)
            is PagingSource.LoadResult.Invalid -> refreshState = LoadState.NotLoading(false)
        }
    }

    suspend fun append(): Boolean {
        val key = nextKey ?: return false
        val current = source ?: return false
        loading = true
        appendState = LoadState.Loading
        val result = try {
            current.load(PagingSource.LoadParams.Append(key, config.pageSize, config.enablePlaceholders))
        } catch (e: Exception) {
            PagingSource.LoadResult.Error(e)
        }
        loading = false
        return when (result) {
            is PagingSource.LoadResult.Page -> {
                pages.add(result)
                items.addAll(result.data)
                nextKey = result.nextKey
                appendState = LoadState.NotLoading(result.nextKey == null)
                true
            }
            is PagingSource.LoadResult.Error -> {
                appendState = LoadState.Error(result.throwable)
                false
            }
            is PagingSource.LoadResult.Invalid -> false
        }
    }

    fun accessed(position: Int) {
        lastAccessed = position
    }

    fun combined(): CombinedLoadStates {
        val states = LoadStates(refreshState, LoadState.NotLoading(true), appendState)
        return CombinedLoadStates(refreshState, LoadState.NotLoading(true), appendState, states, null)
    }
}
