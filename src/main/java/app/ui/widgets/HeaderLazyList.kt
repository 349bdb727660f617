package app.ui.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import app.R

/**
 * A card-like column headed by [title] (CardTitle); with [scrollable] the column scrolls itself,
 * otherwise the content (e.g. a lazy list) scrolls on its own.
 */
@Composable
fun CardContainer(title: String, scrollable: Boolean = true, content: @Composable () -> Unit) {
    val modifier = Modifier.fillMaxWidth().padding(dimensionResource(R.dimen.spacing_00b8))
    Column(if (scrollable) modifier.verticalScroll(rememberScrollState()) else modifier) {
        CardTitle(title)
        content()
    }
}

/**
 * A lazy list tagged [testTag] whose first row is [header], followed by the rows [content] adds.
 */
@Composable
fun HeaderLazyList(
    testTag: String,
    state: LazyListState,
    header: @Composable () -> Unit,
    content: LazyListScope.() -> Unit,
) {
    LazyColumn(modifier = Modifier.fillMaxWidth().testTag(testTag), state = state) {
        item { header() }
        content()
    }
}

/** The header row of a HeaderLazyList: full width, spaced from the rows below. */
@Composable
fun HeaderSection(content: @Composable () -> Unit) {
    Box(Modifier.fillMaxWidth().padding(bottom = dimensionResource(R.dimen.spacing_0074))) {
        content()
    }
}
