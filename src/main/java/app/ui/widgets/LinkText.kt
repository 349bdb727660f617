package app.ui.widgets

import android.content.ActivityNotFoundException
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import app.strings.TextDecoder
import app.util.LogRouter

/**
 * Renders the text of [config] and opens the link under a tap.
 *
 * @param config Link text configuration.
 * @param modifier Compose modifier applied to the text.
 * @param style Text style to apply; defaults to the current local text style.
 * @param fontStyle Optional font style for the text.
 * @param onLinkClick Called with the tapped link instead of opening it with the URI handler.
 */
@Composable
fun LinkText(
    config: LinkTextConfig,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    fontStyle: FontStyle? = null,
    onLinkClick: ((String) -> Unit)? = null
) {
    val uriHandler = LocalUriHandler.current
    // Taps read the latest layout through this state. While it is null, before the first layout
    // pass, taps are ignored.
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    Text(
        text = config.style.linkedResult,
        modifier = modifier.pointerInput(config.style) {
            // Keyed on config.style, so the tap detector restarts when the text changes and
            // offsets map to the current text.
            detectTapGestures(
                onTap = { pos ->
                    layoutResult.value?.let { layout ->
                        val offset = layout.getOffsetForPosition(pos)
                        // Null when no link covers the tapped offset, and then the tap does
                        // nothing.
                        val url = config.style.getUrlAt(offset)
                        if (url != null) {
                            try {
                                // A supplied onLinkClick replaces the URI handler entirely. Only
                                // ActivityNotFoundException is caught.
                                if (onLinkClick != null) onLinkClick(url) else uriHandler.openUri(url)
                            } catch (e: ActivityNotFoundException) {
                                // When no activity can open the link, the failure is logged with
                                // the url and the tap is dropped.
                                LogRouter.logExceptionWithTag(TextDecoder.decode("jJ4jZ") + url, e)
                            }
                        }
                    }
                }
            )
        },
        style = style,
        fontStyle = fontStyle,
        overflow = config.overflow,
        onTextLayout = { l -> layoutResult.value = l },
        maxLines = config.maxLines
    )
}
