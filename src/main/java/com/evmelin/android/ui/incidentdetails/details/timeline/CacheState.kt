package com.evmelin.android.ui.incidentdetails.details.timeline

/**
 * What the timeline screen asks of TimelineViewModel: EmptyState loads the timeline from its first
 * page; SuccessState loads the page after the ones already shown (the view model asks for it itself
 * while the last page said there are more).
 */
sealed class CacheState {
    object EmptyState : CacheState()
    object SuccessState : CacheState()
}
