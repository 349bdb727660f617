package app.ui.widgets

import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import app.R
import app.strings.TextDecoder
import app.ui.semantics.drawableId

/**
 * Cached composable lambdas to prevent recreation on every recomposition.
 * 
 * These lambdas are created once at file level and reused across recompositions.
 */
internal object ComposableLambdas {
    /** Cached icon content lambda - no parameters needed */
    val iconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_arrow),
            contentDescription = stringResource(R.string.open_settings),
            modifier = Modifier.semantics {
                // Uses the same drawable as the painter above, so change both together or the
                // semantics will describe a different icon.
                drawableId(R.drawable.ic_arrow)
            },
        )
    }
    
    /** Cached button content lambda - no parameters needed */
    val buttonContent: @Composable () -> Unit = {
        ClickableCard(
            key = TextDecoder.decode("jJ4hi"),
            label = TextDecoder.decode("jJ4hJ"),
            action = { /* No-op */ }
        )
    }
    
    /** Cached surface content lambda - no parameters needed */
    val surfaceContent: @Composable () -> Unit = {
        Surface(
            content = buttonContent,
        )
    }
}
