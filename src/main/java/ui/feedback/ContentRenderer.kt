/*
 * Draws a reminders section from a StateConfig. The header card shows the period range of the
 * content, an optional caption and a menu button. The body shows a loading message, the reminder
 * list or an empty message, depending on UiState. An optional retry item sits in the footer. Every
 * click goes back to the caller through onAction, onRetry or onReminderClick; this object holds no
 * state of its own.
 */
package ui.feedback

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.card.ItemListContent
import app.card.ItemRow
import app.summary.ReminderTextFormatter
import app.ui.card.sectionWithSlots
import app.ui.widgets.MenuItems
import app.ui.widgets.TextBlock
import com.evmelin.android.R
import app.ui.widgets.showCard
import app.util.formatDateTime

object ContentRenderer {
    @Composable
    fun renderContent(
        config: StateConfig,
        onAction: () -> Unit,
        onRetry: () -> Unit,
        onReminderClick: (ItemRow) -> Unit
    ) {
        // One padding value shared by the loading and empty messages.
        val contentPadding = dimensionResource(R.dimen.size_24dp)

        // The footer comes from retryAction, so when config.enabled is false this slot receives
        // null.
        sectionWithSlots(
            modifier = Modifier.fillMaxWidth(),
            header = {
                showCard(
                    subtitle = (config.state as? UiState.Content)?.content?.let {
                        // Only the Content state has a period to show; in Loading and Empty the
                        // subtitle is null.
                        stringResource(R.string.summary_period_range_format, it.start.formatDateTime(), it.end.formatDateTime())
                    },
                    title = stringResource(R.string.label_next_up),
                    caption = config.limit?.let { stringResource(it) },
                    content = {
                        IconButton(onClick = onAction) {
                            Icon(Icons.Filled.MoreVert, contentDescription = null)
                        }
                    }
                )
            },
            headerPadding = PaddingValues(dimensionResource(R.dimen.section_padding)),
            footer = retryAction(config.enabled, onRetry),
            footerPadding = PaddingValues(dimensionResource(R.dimen.section_padding)),
            contentPadding = PaddingValues(vertical = dimensionResource(R.dimen.section_padding))
        ) {
            Box(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                contentAlignment = Alignment.Center
            ) {
                // Each of the three UiState cases has its own branch, so a new state needs a
                // branch added here.
                when (val s = config.state) {
                    is UiState.Loading -> {
                        TextBlock(modifier = Modifier.padding(contentPadding), text = stringResource(R.string.message_loading_reminders))
                    }

                    is UiState.Content -> {
                        // Each summary item is mapped to an ItemRow, and every row gets the same
                        // selected value taken from the summary.
                        val rows = s.content.items.map { item ->
                            ReminderTextFormatter(LocalContext.current.resources)
                                .map(item)
                                .apply { selected = s.content.selected }
                        }
                        ItemListContent.ItemsColumn(items = rows, onItemClick = onReminderClick)
                    }

                    is UiState.Empty -> {
                        TextBlock(modifier = Modifier.padding(contentPadding), text = stringResource(R.string.message_no_reminders))
                    }
                }
            }
        }
    }

    /**
     * Returns a composable only when enabled is true; for example, enabled false gives null, so
     * the caller has no footer content to place.
     */
    fun retryAction(enabled: Boolean, onRetry: () -> Unit): (@Composable () -> Unit)? =
        if (enabled) {
            {
                MenuItems.MenuItem(
                    text = stringResource(R.string.label_retry),
                    onClick = onRetry
                )
            }
        } else {
            null
        }
}
