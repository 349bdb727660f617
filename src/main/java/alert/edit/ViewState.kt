/*
 * Immutable screen state emitted by the view model; its defaults form the seed state before any
 * result.
 */
package alert.edit

import androidx.annotation.StringRes
import app.strings.caQMZ7

data class ViewState(
		@StringRes val messageId: Int = 0,
		val isEnabled: Boolean = false,
		val isIncident: Boolean = true,
		val isFinished: Boolean = false,
		val actionable: Boolean = false,
		val text: String = caQMZ7.fwH5g0("j0DF")
)
