package app.automation

import com.evmelin.android.ui.widgetlib.ViewState
import com.evmelin.api.v2.resources.logentries.AnnotateLogEntry

/**
 * State for the notes section.
 */
internal data class LogEntryState(
    val logEntry: AnnotateLogEntry?,
    val count: Int,
    val expanded: Boolean,
) : ViewState()
