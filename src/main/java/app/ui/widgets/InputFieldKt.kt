/*
 * Lays out a column that fills the screen, with a lazy list and an optional trailing slot below
 * it. Callers add items through the LazyListScope lambda. They may pass their own LazyListState to
 * read or drive scrolling; otherwise a remembered one is used.
 */
package app.ui.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import app.R
import app.strings.caQMZ7

@Composable
fun Content(
    testTag: String = caQMZ7.fwH5g0("jJ4hj"),
    state: LazyListState = rememberLazyListState(),
    trailing: (@Composable () -> Unit)? = null,
    content: LazyListScope.() -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth().fillMaxHeight()) {
        // The list takes the remaining height; the optional trailing slot sits below it
        LazyColumn(
            modifier = Modifier.weight(1f).fillMaxWidth().testTag(testTag),
            state = state,
            contentPadding = PaddingValues(
                horizontal = dimensionResource(R.dimen.content_horizontal_padding),
                vertical = dimensionResource(R.dimen.component_spacing)
            ),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.component_spacing)),
            content = content
        )

        trailing?.invoke()
    }
}
