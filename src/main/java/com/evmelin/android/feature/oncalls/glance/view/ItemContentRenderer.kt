/*
 * Renders the list row at an index by passing that item to renderItemDetails.
 */
package com.evmelin.android.feature.oncalls.glance.view

import androidx.compose.runtime.Composable
import model.OnCallItem

class ItemContentRenderer(private val items: List<OnCallItem>) {

    @Composable
    fun render(index: Int) {
        renderItemDetails(items[index])
    }
}
