package com.evmelin.android.feature.oncalls.glance.view

class ItemKeyFunction(private val items: List<*>) : (Int) -> Long {

    // Items have no stable ids, so every entry gets the lazy list's invalid id
    override fun invoke(index: Int): Long {
        // An out-of-range index still fails with IndexOutOfBoundsException, even though the value
        // is unused.
        items[index]
        return Long.MIN_VALUE
    }
}
