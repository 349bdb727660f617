/*
 * Holds an expansion flag, child components and an optional selected user.
 */
package app.widget

import com.evmelin.android.ui.widgetlib.Component

data class
ComponentState(
    val   expanded : Boolean = false,
    val   children : List<Component> = emptyList(),
    val   selectedItem : UserItem? = null
)
