/*
 * Holds a user together with whether it is selected, as view state.
 */
package app.widget

import com.evmelin.android.ui.widgetlib.ViewState
import com.evmelin.api.v2.resources.User

data class
UserItem(
    val
    user : User,
    val
    selected : Boolean) : ViewState()
