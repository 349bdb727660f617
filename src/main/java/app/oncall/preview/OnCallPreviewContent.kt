/*
 * Holds the Glance composables for the on-call preview. rowLambda builds a column from four
 * pieces: headerLambda placed as the content of a Row, a spacer, and two image bars. Because of
 * this, any change to headerLambda also changes what rowLambda draws. emptyLambda draws the card
 * shown when there are no on-calls, and footerLambda draws nothing.
 */
package app.oncall.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.width
import app.strings.TextDecoder
import app.ui.theme.AppTheme
import com.evmelin.android.R
import com.evmelin.android.feature.oncalls.glance.view.getIconRes
import com.evmelin.android.feature.oncalls.glance.view.renderEmptyStateCard
import com.evmelin.android.feature.oncalls.glance.view.renderSpacer

object OnCallPreviewContent {

  /**
   * This lambda has a RowScope receiver so that rowLambda can pass it straight to Row as its
   * content. It draws the icon from getIconRes(false), then a 4dp gap, then a 58x14dp image.
   * ContentScale.Fit scales that image to fit inside the box.
   */
  val headerLambda: @Composable RowScope.() -> Unit =
    @Composable {
        Image(
          provider = ImageProvider(getIconRes(false)),
          contentDescription = TextDecoder.decode("jiac")
        )
        Spacer(modifier = GlanceModifier.width(4.dp))
        Image(
          provider = ImageProvider(R.drawable.pd_large_exclamation_circle),
          contentDescription = TextDecoder.decode("jiaq"),
          modifier = GlanceModifier.width(58.dp).height(14.dp),
          contentScale = ContentScale.Fit
        )
    }

  /**
   * The header row is centred vertically. Below it come renderSpacer's gap and two full-width
   * bars, each 14dp high, with 3dp between them. The bars also use Fit, so their width follows the
   * column's width.
   */
  val rowLambda: @Composable ColumnScope.() -> Unit =
    @Composable {
        Row(verticalAlignment = Alignment.Vertical.CenterVertically, content = headerLambda)
        renderSpacer() // spacing
        Image(
          provider = ImageProvider(R.drawable.pd_large_exclamation_circle),
          contentDescription = TextDecoder.decode("jiai"),
          modifier = GlanceModifier.fillMaxWidth().height(14.dp),
          contentScale = ContentScale.Fit
        )
        Spacer(modifier = GlanceModifier.height(3.dp)) // spacing
        Image(
          provider = ImageProvider(R.drawable.pd_large_exclamation_circle),
          contentDescription = TextDecoder.decode("jiaJ"),
          modifier = GlanceModifier.fillMaxWidth().height(14.dp),
          contentScale = ContentScale.Fit
        )
    }

  /**
   * This passes the check-circle logo and the no-on-calls title string, coloured with the theme's
   * secondary colour. The fourth argument is passed as null by position.
   */
  val emptyLambda: @Composable () -> Unit =
    @Composable {
        renderEmptyStateCard(
          logoRes = R.drawable.pd_large_check_circle,
          title = stringResource(R.string.i_on_call_no_on_calls_card_title),
          titleColor = AppTheme.colors.secondary,
          null
        )
    }

  /**
   * This lambda composes nothing, so any place that shows the footer gets no content.
   */
  val footerLambda: @Composable () -> Unit =
    @Composable {}

}
