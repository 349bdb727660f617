/*
 * View state carrying an optional drawable id and a subtitle for RunnerWidget.
 */
package app.ui.detail

import androidx.annotation.DrawableRes
import com.evmelin.android.ui.widgetlib.ViewState

internal data class IconSubtitle(@DrawableRes val iconRes: Int?, val subtitle: String) : ViewState()
