/*
 * Holds one shared composable lambda that draws the chevron icon with no content description. A
 * semantics modifier tags the icon with its drawable id, and the lambda is used as a leading slot.
 */
package app.navigation4

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import app.R
import app.ui.semantics.drawableId

object ComposeSingletons {

    val content: @Composable () -> Unit = {
        val modifier = Modifier.Companion
            .semantics { drawableId(R.drawable.ic_hours_chevron) }

        Icon(
            painterResource(R.drawable.ic_hours_chevron),
            null,
            modifier
        )
    }
}
