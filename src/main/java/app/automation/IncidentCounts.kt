/*
 * Triggered and past incident counts; a null past count hides the past row.
 */
package app.automation

import com.evmelin.android.ui.widgetlib.ViewState

data class IncidentCounts(val triggeredCount: Int, val pastCount: Int?) : ViewState()
