package com.evmelin.android.ui.zenlerel

import com.evmelin.api.v2.resources.ChangeEvent

/**
 * A tap on the service details' recent changes card (RecentChangesAdapter): its info button, or one
 * of its change events.
 */
sealed class ChangeEventCardClickEvent {
    object InfoButtonClicked : ChangeEventCardClickEvent()

    data class ChangeEventClicked(val changeEvent: ChangeEvent) : ChangeEventCardClickEvent()
}
