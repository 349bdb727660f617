/*
 * Holds the immutable view state for an automation action screen, split into configuration,
 * details and report sections plus confirmation and error flags. Every property has a default, so
 * AutomationActionState() is a valid starting state and changes are made through copy.
 */
package app.invocations

import app.strings.TextDecoder
import app.ui.detail.IconSubtitle
import app.ui.detail.SummaryItem
import com.evmelin.api.v2.resources.automationaction.AutomationAction

internal data class AutomationActionState(
	val config: ActionConfig = ActionConfig(),
	val details: DetailsState = DetailsState(),
	val report: ReportState = ReportState(),
	val confirmed: Boolean = false,
	val errorMessage: String? = null
) {
	/**
	 * The nullable fields stay null until they are set, and name defaults to a string decoded from
	 * a constant.
	 */
	data class ActionConfig(
		val enabled: Boolean = false,
		val retryCount: Int? = null,
		val timeout: Int? = null,
		val name: String = TextDecoder.decode("j5fj"),
		val description: String? = null,
		val scriptId: String? = null,
		val target: String? = null,
		val type: AutomationAction.ActionType? = null
	)

	data class DetailsState(
		val expanded: Boolean = false,
		val summary: IconSubtitle? = null,
		val items: List<ListItem> = emptyList(),
		val completed: Boolean = false
	)

	data class ReportState(
		val loading: Boolean = false,
		val report: IconSubtitle? = null,
		val expanded: Boolean = false,
		val entries: List<ListItem> = emptyList(),
		val done: Boolean = false,
		val failure: SummaryItem? = null
	)
}
