package app.ui.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** The action item that a search bar shows under its content: its label and what a tap does. */
data class BarAction(val title: String, val onClick: () -> Unit)

/** Holds a bar's action item, centred in the width it is given. */
@Composable
fun ActionContainer(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        content()
    }
}
