package com.evmelin.android

/**
 * The attribute arrays that the app's custom views read with obtainStyledAttributes; each array's
 * indices follow the attribute order of its declare-styleable.
 */
object Styleable {
    @JvmField
    val PillTextView: IntArray = R.styleable.PillTextView
}
