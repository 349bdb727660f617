/*
 * Lays out a vertical section with an optional header at the top, the required content in a padded
 * box, and an optional footer at the bottom. Dividers sit between the header and the content and
 * between the content and the footer. Each divider takes its own padding, and it is drawn only
 * when its slot is given.
 */
package app.ui.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import app.strings.TextDecoder
import com.evmelin.android.R as RC
import androidx.compose.material3.HorizontalDivider

/**
 * A section with Slot Api for content (wrapping a lambda function)
 */
@Composable
internal fun sectionWithSlots(
    modifier: Modifier = Modifier,
    header: (@Composable () -> Unit)? = null,
    headerPadding: PaddingValues = PaddingValues(top = dimensionResource(RC.dimen.UNIT)),
    footer: (@Composable () -> Unit)? = null,
    footerPadding: PaddingValues = PaddingValues(bottom = dimensionResource(RC.dimen.UNIT)),
    contentPadding: PaddingValues = PaddingValues(),
    viewHolder: @Composable () -> Unit
){
    // The test tag comes from decoding a string through TextDecoder on each composition.
    Column(
        modifier = modifier.testTag(TextDecoder.decode("j7pc")),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if(header!=null) {
            header()
            // headerPadding pads this divider, not the header itself.
            HorizontalDivider(
                Modifier.padding(headerPadding)
            )
        }
        // contentPadding defaults to zero on every side, so by default the content sits flush with
        // the column.
        Box(
            modifier = Modifier.padding(contentPadding)
        ) {
            viewHolder()
        }
        if(footer!=null) {
            // The divider goes before the footer, mirroring the header, so it always separates the
            // footer from the content.
            HorizontalDivider(
                Modifier.padding(footerPadding)
            )
            footer()
        }
    }
}
