package com.evmelin.android.ui.common.widget

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Scrolls an incident list smoothly until the target row is at the top of the list.
 */
class IncidentListSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int = SNAP_TO_START
}
