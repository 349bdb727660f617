package com.evmelin.android.rx.events

import org.joda.time.DateTime

/**
 * Posted on the app's event relay when an on-call range changed (an override from start to end
 * was created), so the screens that list shifts reload.
 */
data class RangeChangedEvent(val start: DateTime, val end: DateTime)
