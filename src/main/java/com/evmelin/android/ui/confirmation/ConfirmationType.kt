package com.evmelin.android.ui.confirmation

/**
 * What a [ConfirmationDialogFragment] asks the user to confirm.
 */
enum class ConfirmationType {
    /** Resolving the listed incidents. */
    RESOLVE,

    /** Merging the listed incidents into the one the user picks. */
    MERGE
}
