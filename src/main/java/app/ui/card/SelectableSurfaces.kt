/*
 * Wraps caller content in a Material Surface, which is plain in appSurface and clickable in
 * selectableAppSurface. Each places the content in a Box that is padded by one unit by default and
 * raised by the light-shadow elevation. Both tag their surface for tests with a string decoded
 * through TextDecoder, each from a different encoded value.
 */
package app.ui.card

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import app.strings.TextDecoder
import com.evmelin.android.R as RC

/**
 * A material [Surface] with configurable padding, color, and elevation; the content is placed
 * in a padded box.
 */
@Composable
internal fun appSurface(
    modifier: Modifier = Modifier,
    elevation: Dp = dimensionResource(RC.dimen.LIGHT_SHADOW),
    color: Color = MaterialTheme.colors.surface,
    padding: PaddingValues = PaddingValues(dimensionResource(RC.dimen.UNIT)),
    viewHolder: @Composable () -> Unit
){
    // The caller's color fills the Surface behind the padding as well, because the padding is
    // applied inside the Surface rather than to it.
    Surface(
        modifier = modifier.testTag(TextDecoder.decode("j7p8")),
        color = color,
        elevation = elevation
    ) {
        Box(
            modifier = Modifier.padding(padding)
        ) {
            viewHolder()
        }
    }
}
/**
 * Raise a clickable [Surface] with shadows and content
 */
@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
@Composable
internal fun selectableAppSurface(
    modifier: Modifier = Modifier,
    elevation: Dp = dimensionResource(RC.dimen.LIGHT_SHADOW),
    enabled: Boolean = true,
    onClick:()->Unit,
    padding: PaddingValues = PaddingValues(dimensionResource(RC.dimen.UNIT)),
    viewHolder: @Composable () -> Unit
){
    // This is the experimental onClick overload of the Material Surface, hence the opt-in. When
    // enabled is false, clicks are ignored. It has no color parameter, so it uses the Surface
    // default.
    Surface(
        onClick = onClick,
        modifier = modifier.testTag(TextDecoder.decode("j7p6")),
        enabled = enabled,
        elevation = elevation
    ) {
        // The padding sits inside the clickable Surface, so taps on the padded margin also trigger
        // onClick.
        Box(
            modifier = Modifier.padding(padding)
        ) {
            viewHolder()
        }
    }
}
