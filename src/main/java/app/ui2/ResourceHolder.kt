/*
 * Exposes the back navigation action. The getter builds a new ActionOnlyNavDirections, with no
 * arguments, on each read.
 */
package app.ui2

import com.evmelin.android.R

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

abstract class ResourceHolder {
    companion object ResourceCompanion {
        val resource: NavDirections
            get() = ActionOnlyNavDirections(R.id.action_onCallContactFragment_back)
    }
}
