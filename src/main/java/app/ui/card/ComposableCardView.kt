/*
 * A CardView that hosts one ComposeView and fills it from an optional composable lambda. The
 * ComposeView is added once in init, but content appears only after render is called with data and
 * the preferences used for theming. Radius, surface colour, elevation, clipping and margins are
 * applied in onAttachedToWindow rather than at construction.
 */
package app.ui.card

import com.evmelin.android.R

import android.content.Context
import android.content.SharedPreferences
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.compose.material.LocalContentColor
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import app.dialog.setThemedContent
import app.util.getThemeColor

class ComposableCardView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val composable: (@Composable (Any?) -> Unit)? = null
) : CardView(
    context, attrs, defStyleAttr
) {
    private val composeView = ComposeView(context)

    init {
        addView(composeView)
    }

    @Suppress("unused")
    fun render(data: Any?, prefs: SharedPreferences) {
        // With no composable supplied, render does nothing and the ComposeView stays empty.
        composable?.let {
            composeView.setThemedContent(prefs) {
                // The content colour is derived from the card background at the moment render
                // runs, so calling it before the first attach uses the background the card had
                // before colorSurface was applied.
                CompositionLocalProvider(
                    LocalContentColor provides contentColorFor(Color(cardBackgroundColor.defaultColor))
                ) {
                    it(data)
                }
            }
        }
    }

    /**
     * Runs on each attach, so these values replace any radius, background, elevation or layout
     * params set earlier, including ones from XML attributes.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Set corner radius programmatically.
        val cornerRadius = context.resources.getDimension(R.dimen.rounded_corner)
        radius = cornerRadius

        // Set background color programmatically.
        val backgroundColor = getThemeColor(R.attr.colorSurface, context)
        setCardBackgroundColor(backgroundColor)

        // Set elevation programmatically.
        val elevation = context.resources.getDimension(R.dimen.app_bar_elevation)
        setCardElevation(elevation)

        // Don't clip children to the padding.
        clipToPadding = false

        // Set margin around the CardView.
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Dimensions are truncated to whole pixels by toInt; keyline_1 becomes the left and right
        // margins, spacing_16dp the top and bottom.
        val horizontalMargin = context.resources.getDimension(R.dimen.keyline_1).toInt()
        val verticalMargin = context.resources.getDimension(R.dimen.spacing_16dp).toInt()
        params.setMargins(
            horizontalMargin,
            verticalMargin,
            horizontalMargin,
            verticalMargin
        )
        // Assigning new layout params replaces any the parent set, making the card match the
        // parent's width and wrap its content height.
        layoutParams = params
    }
}
