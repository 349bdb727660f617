/*
 * Builds a navigation action that carries only the page2-to-page1 action id and no arguments.
 */
package app.ui5

import com.evmelin.android.R

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

abstract class ActionHolder {

    companion object ActionFactory {
        fun createAction(): NavDirections = ActionOnlyNavDirections(actionId = R.id.action_page2_to_page1)
    }
}
