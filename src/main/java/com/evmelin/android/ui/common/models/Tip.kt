package com.evmelin.android.ui.common.models

/**
 * A tip shown in an empty list's empty state.
 */
data class Tip(val text: String)
