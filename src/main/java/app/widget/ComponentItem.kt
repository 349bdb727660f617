/*
 * Pairs a cached model with the Condition its row's clicks report.
 */
package app.widget

import app.access.Condition
import com.evmelin.android.ui.widgetlib.ViewState
import shapes.CacheState

data class
ComponentItem(val model : CacheState, val style : Condition) : ViewState()
