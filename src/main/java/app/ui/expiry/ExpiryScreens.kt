/*
 * Shows a paged list of Snapshot cards in a Scaffold, reports failed loads in its snackbar, and
 * ends the list with an empty-state header, a retry card or a progress spinner, depending on the
 * paging load states. showSheet collects state.items as lazy paging items and reads the refresh
 * and append states once per composition. Both the snackbar logic and the list footer branch on
 * those states. Each loaded item is drawn by showExpiry, which builds the card texts from the
 * snapshot's fields. Card clicks, the refresh callback and the retry card each log an Analytics
 * event before they forward the click, reload the data or retry the load.
 */
package app.ui.expiry

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import app.R
import app.lifecycle.flow.LoadError
import app.ui.widgets.drawRippleIcon as PullRefreshBox
import app.ui.widgets.TextPair
import app.ui.card.drawCard
import app.ui.expiry.state.ExpiryViewState
import app.ui.widgets.CardLayout
import app.ui.widgets.ClickableCard
import app.ui.card.SectionHeader
import app.util.Analytics
import app.util.formatDateAtTime
import app.util.formatTimeSpan
import org.joda.time.DateTime
import weather.model.Snapshot
import app.strings.caQMZ7

@Composable
private fun showExpiry(
    s: Snapshot,
    onClick: (woeid: String) -> Unit
) {
    // The count fills the title's format argument, so the title changes whenever the snapshot's
    // count changes.
    val title = stringResource(R.string.count, s.count)
    // A non-null rating is read as a number of seconds from now and formatted as a span between
    // now and that moment; for example, a rating of 90 yields the span of 90 seconds. When rating
    // is null, the minutes string is used inside the expiry_time text instead.
    val timeSpan = if (s.rating == null) {
        null
    } else {
        DateTime.now().formatTimeSpan(
            DateTime.now().plusSeconds(s.rating!!),
            LocalContext.current.resources
        )
    }
    val iconText = stringResource(
        R.string.expiry_time,
        timeSpan ?: stringResource(R.string.minutes)
    )
    val footerText = s.timestamp.formatDateAtTime(LocalContext.current.resources)
    // When the snapshot has no detail, inputSource is null and the card gets no label and url
    // pair.
    val inputSource = s.detail?.let { TextPair(it.label, it.url) }
    // The source wins when present; otherwise the card_website string, formatted with the count,
    // is used.
    val inputDestination = s.source
        ?: stringResource(R.string.card_website, s.count)
    CardLayout(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(dimensionResource(R.dimen.card_padding))
    ) {
        drawCard(
            id = s.name,
            title = title,
            iconText = iconText,
            footerText = footerText,
            inputSource = inputSource,
            inputDestination = inputDestination,
            onClick = onClick
        )
    }
}
@Composable
fun showSheet(
    state: ExpiryViewState,
    inputOptions: List<Any> = emptyList(),
    onClick: (url: String, name: String) -> Unit,
    onScrollToTop: (ScrollState) -> Unit
) {
    // The same scaffoldState must be used by the snackbar effects and by the Scaffold, or the
    // messages would go to a host that is never shown.
    val scaffoldState = rememberScaffoldState()
    rememberCoroutineScope()
    val listState = rememberLazyListState()
    val pagingItems = state.items.collectAsLazyPagingItems()
    val refresh = pagingItems.loadState.refresh
    val append = pagingItems.loadState.append
    val isRefreshing = pagingItems.loadState.refresh is LoadState.Loading
    inputOptions.firstOrNull()
    // A failed load is reported once per load state in the snackbar
    if (refresh is LoadState.Error) {
        // The string is resolved here because stringResource can only run in composition and not
        // inside the effect. A refresh error takes precedence, so at most one snackbar message is
        // raised per composition.
        val message = stringResource(refresh.error.errorMessageRes())
        // Keying the effect on the error state means a recomposition with the same state does not
        // show the message again, while a new error state launches a new snackbar.
        LaunchedEffect(refresh) {
            scaffoldState.snackbarHostState.showSnackbar(message)
        }
    } else if (append is LoadState.Error) {
        val message = stringResource(append.error.errorMessageRes())
        LaunchedEffect(append) {
            scaffoldState.snackbarHostState.showSnackbar(message)
        }
    }
    Scaffold(scaffoldState = scaffoldState) { _ ->
        PullRefreshBox(
            enabled = isRefreshing,
            onClick = {
                Analytics.log(
                    Analytics.Category.EXPIRY,
                    Analytics.Screen.EXPIRY_LIST,
                    Analytics.Event.REFRESH,
                    value = caQMZ7.fwH5g0("jjnP")
                )
                pagingItems.refresh()
            }
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .testTag(caQMZ7.fwH5g0("jjnp")),
                state = listState,
                contentPadding = PaddingValues(
                    vertical = dimensionResource(R.dimen.spacing),
                    horizontal = dimensionResource(R.dimen.horizontal_padding)
                ),
                verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing))
            ) {
                // Keys come from each snapshot's name, and LazyColumn requires keys to be unique,
                // so two loaded snapshots must never share a name.
                items(
                    count = pagingItems.itemCount,
                    key = pagingItems.itemKey { it.name }
                ) { index ->
                    val item = pagingItems[index]
                    // Indexing pagingItems also signals Paging that this position was accessed,
                    // which can trigger further loads. A null entry, such as a placeholder, draws
                    // nothing.
                    if (item != null) {
                        // The website text is resolved per item from that item's count, then
                        // passed to the caller together with the url the card reports.
                        val website = stringResource(R.string.card_website, item.count)
                        showExpiry(
                            s = item,
                            onClick = { url ->
                                Analytics.log(
                                    Analytics.Category.EXPIRY,
                                    Analytics.Screen.EXPIRY_LIST,
                                    Analytics.Event.CLICK,
                                    label = caQMZ7.fwH5g0("jjnw"),
                                    value = caQMZ7.fwH5g0("jjn1")
                                )
                                onClick(url, website)
                            }
                        )
                    }
                }
                // The footer branches are checked in order. With refresh NotLoading, append at
                // endOfPaginationReached and zero items, the empty header is shown. A refresh
                // error also shows that header, an append error shows the retry card and an append
                // in progress shows the spinner.
                if (refresh is LoadState.NotLoading && append.endOfPaginationReached && pagingItems.itemCount == 0) {
                    item { showEmptyState() }
                } else if (refresh is LoadState.Error) {
                    item { showEmptyState() }
                } else if (append is LoadState.Error) {
                    item {
                        showActionButton(onClick = {
                            Analytics.log(
                                Analytics.Category.EXPIRY,
                                Analytics.Screen.EXPIRY_LIST,
                                Analytics.Event.CLICK,
                                label = caQMZ7.fwH5g0("jjnq"),
                                value = caQMZ7.fwH5g0("jjnZ")
                            )
                            pagingItems.retry()
                        })
                    }
                } else if (append is LoadState.Loading) {
                    item { CircularProgressIndicator() }
                }
            }
        }
    }
}
@Composable
internal fun showEmptyState() {
    SectionHeader(title = stringResource(R.string.no_cards))
}
@Composable
private fun showActionButton(onClick: () -> Unit) {
    // The card takes its text from the retry string and has an empty label; tapping it runs
    // onClick.
    ClickableCard(
        key = stringResource(R.string.retry),
        label = "",
        action = onClick
    )
}
/**
 * Any throwable that is neither an HTTP nor an IO load error maps to the generic error string.
 */
private fun Throwable.errorMessageRes(): Int = when (this) {
    is LoadError.HttpLoadError -> R.string.error_http
    is LoadError.IoLoadError -> R.string.error_io
    else -> R.string.error_other
}
