/*
 * User actions the view model handles: submitting an update with optional note text, or asking for
 * the alert-count message.
 */
package alert.edit

import android.content.Context
import app.incident.ui2.ClickEvent
import com.evmelin.api.v2.resources.IncidentLegacy

sealed class IncidentViewAction : ClickEvent {
	data class UpdateIncident(
			val incident: IncidentLegacy,
			val noteText: String?,
			val publishStatus: Boolean
	) : IncidentViewAction()

	data class ShowCount(
			val resolving: Boolean,
			val count: Int,
			val context: Context
	) : IncidentViewAction()
}
