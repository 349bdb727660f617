/*
 * Turns a paging flow into a titled lazy list whose footer reflects the paging load state. Each
 * recomposition reads the refresh and append states once. It then adds an empty message, the keyed
 * items, and either a loading spinner or an error row.
 */
package app.ui.widgets

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import kotlinx.coroutines.flow.Flow
import ui.messages.Message
import app.R
import app.strings.caQMZ7

@Composable
fun <T : Any> TitleBar(
    title: String = caQMZ7.fwH5g0("jJ4B"),
    onRefresh: () -> Unit = {},
    pagingData: Flow<PagingData<T>>,
    emptyMessage: () -> Message = { Message.ResourceText(R.string.list_empty) },
    key: (T) -> Any,
    errorMessage: (Throwable) -> Message,
    itemContent: @Composable (T) -> Unit,
) {
    val lazyPagingItems = pagingData.collectAsLazyPagingItems()
    val refresh = lazyPagingItems.loadState.refresh
    val append = lazyPagingItems.loadState.append

    // The refresh indicator follows the refresh load state only. Append loading is shown
    // separately as a spinner at the end of the list.
    drawRippleIcon(refresh is LoadState.Loading, onRefresh) {
        Content(title) {
            // Nothing was loaded and there is nothing more to load
            if (refresh is LoadState.NotLoading && append.endOfPaginationReached && lazyPagingItems.itemCount == 0) {
                item {
                    TextBlock(text = emptyMessage().formatComposable())
                }
            }
            // Keys come from the caller's key function, so they must be unique across all loaded
            // items.
            items(
                count = lazyPagingItems.itemCount,
                key = lazyPagingItems.itemKey { key(it) },
            ) { index ->
                lazyPagingItems[index]?.let { itemContent(it) }
            }
            // The spinner takes precedence, so no error row is shown while an append is still
            // loading.
            if (append is LoadState.Loading) {
                item {
                    CircularProgressIndicator()
                }
            } else {
                // A refresh error is chosen over an append error, so only one error row appears
                // even when both have failed.
                val error = refresh as? LoadState.Error ?: append as? LoadState.Error
                error?.error?.let { throwable ->
                    item {
                        TextBlock(text = errorMessage(throwable).formatComposable())
                    }
                }
            }
        }
    }
}
