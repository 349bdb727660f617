/*
 * Three display states; only Content carries a PeriodSummary to render.
 */
package ui.feedback

import app.summary.PeriodSummary

sealed class UiState {
    object Loading : UiState()
    object Empty : UiState()
    data class Content(
        val content: PeriodSummary
    ) : UiState()
}
