/*
 * View state holding three required texts and one optional fourth text.
 */
package fragments

import com.evmelin.android.ui.widgetlib.ViewState

data class IncidentSummary(
    val firstText: String,
    val secondText: String,
    val thirdText: String,
    val fourthText: String?
) : ViewState()
