package com.evmelin.android.ui.garsaza

/** The status dashboard chosen in the filter (null: all business services); it is stored before this goes out. */
data class FilterSelectionState(val customDashboardId: String?)

/** The filter's list reached its end: more dashboards are wanted. */
object FilterSelectionEvent
