package com.evmelin.android.ui.incidentdetails

/** What AddStatusUpdateFragment tells the screen that opened it. */
sealed class AddStatusUpdateEvent {
    /** A status update was posted and the screen is closing. */
    object Done : AddStatusUpdateEvent()
}
