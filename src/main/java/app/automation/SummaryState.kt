/*
 * View state that SummaryWidget reads to fill its title, images, request row and buttons.
 */
package app.automation

import com.evmelin.android.ui.widgetlib.ViewState

data class SummaryState(
    val total: Int,
    val openCount: Int,
    val imageUrls: List<String>,
    val note: String?,
    val hasActions: Boolean,
    val expanded: Boolean,
    val footer: String
) : ViewState()
