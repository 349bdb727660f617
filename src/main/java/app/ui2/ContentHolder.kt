package app.ui2

import androidx.compose.runtime.Composable

object ContentHolder {

    /**
     * Always renders EmptyState, whatever the receiver holds.
     */
    val content: @Composable E.c_2.() -> Unit = {
        EmptyState()
    }
}
