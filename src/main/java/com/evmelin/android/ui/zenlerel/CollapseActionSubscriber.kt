/*
 * Collapses the given menu item's action view whenever a CollapseEvent has value true; false
 * events do nothing.
 */
package com.evmelin.android.ui.zenlerel

import android.view.MenuItem
import app.flags.Toggled as CollapseEvent
import io.reactivex.functions.Consumer

internal class CollapseActionSubscriber(private val item: MenuItem) : Consumer<CollapseEvent> {
    override fun accept(event: CollapseEvent) {
        if (event.value) {
            item.collapseActionView()
        }
    }
}
