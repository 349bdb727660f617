package app.mapper3

import androidx.annotation.StringRes
import com.evmelin.android.R

/**
 * The two tabs of the schedules list (app.state2.ListViewModel keeps one state per tab): LEFT lists
 * all schedules (app.sync4.PageLoader), RIGHT those of the user's teams (app.sync4.EventRepository).
 * When the tabs are hidden (a user in no team) the list shows only DEFAULT, all schedules.
 */
enum class TabItem(@StringRes val titleResId: Int) {
    LEFT(R.string.schedules_tab_left),
    RIGHT(R.string.schedules_tab_right);

    companion object {
        val DEFAULT: TabItem = LEFT
    }
}
