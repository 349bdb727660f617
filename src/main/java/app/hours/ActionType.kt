package app.hours

import androidx.annotation.StringRes
import com.evmelin.android.R

/** The actions offered for an on-call entry in its action list (app.calendar2.ActionListFragment), each with its label. */
enum class ActionType(@StringRes val textRes: Int) {
    FIRST(R.string.oncall_action_details),
    SECOND(R.string.oncall_action_add_to_calendar),
    THIRD(R.string.oncall_action_more_info),
}
