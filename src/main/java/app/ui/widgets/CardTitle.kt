package app.ui.widgets

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import app.R

/**
 * A section row's title on one line, with the optional detail after it in the smaller label
 * style. The title gives way first: it ellipsizes so the detail stays readable.
 */
@Composable
fun CardTitle(title: String, detail: String? = null) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = title,
            modifier = Modifier.weight(1f, fill = false),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.titleMedium,
        )
        if (!detail.isNullOrEmpty()) {
            Spacer(Modifier.width(dimensionResource(R.dimen.spacing_00c3)))
            Text(
                text = detail,
                maxLines = 1,
                style = MaterialTheme.typography.labelMedium,
            )
        }
    }
}
