package app.card

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import com.evmelin.android.R

/** The rows of a period summary (the reminders card of ui.feedback.ContentRenderer). */
object ItemListContent {

    /**
     * One full-width clickable row per [ItemRow], in order: its title, its value (nothing when
     * null) and the change beside it (an arrow down with the label for a fall, up for a rise,
     * nothing for no change). Rows of the selected period are drawn in bold. A click passes the
     * row itself to [onItemClick].
     */
    @Composable
    fun ItemsColumn(items: List<ItemRow>, onItemClick: (ItemRow) -> Unit) {
        // A plain Column: the summary holds a handful of rows inside a card, no lazy list needed.
        Column(modifier = Modifier.fillMaxWidth()) {
            items.forEach { item ->
                ItemRowContent(item, onItemClick)
            }
        }
    }

    @Composable
    private fun ItemRowContent(item: ItemRow, onItemClick: (ItemRow) -> Unit) {
        val weight = if (item.selected) FontWeight.Bold else FontWeight.Normal
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onItemClick(item) }
                .padding(
                    horizontal = dimensionResource(R.dimen.section_padding),
                    vertical = dimensionResource(R.dimen.form_item_padding)
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title takes the width the value and the change leave.
            Text(
                text = item.title,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.body2,
                fontWeight = weight
            )
            item.value?.let {
                Text(text = it, style = MaterialTheme.typography.body2, fontWeight = weight)
            }
            when (val icon = item.icon) {
                is ItemRow.ItemIcon.UrlIcon -> Change(icon.text, rise = false)
                is ItemRow.ItemIcon.LocalIcon -> Change(icon.text, rise = true)
                ItemRow.ItemIcon.NoIcon.NONE, null -> Unit
            }
        }
    }

    /** The change against the previous period: an arrow (up for a rise, down for a fall) and its label. */
    @Composable
    private fun Change(text: String, rise: Boolean) {
        Row(
            modifier = Modifier.padding(start = dimensionResource(R.dimen.form_item_padding)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = if (rise) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                contentDescription = null
            )
            Text(text = text, style = MaterialTheme.typography.caption)
        }
    }
}
