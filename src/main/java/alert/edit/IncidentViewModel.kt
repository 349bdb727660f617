/*
 * Turns a stream of IncidentViewActions into ViewState updates for an incident or alert update
 * screen. bind maps each action to a result Observable (an API update through the repository or
 * AlertUpdater, or a locally built message), folds the results into the state with scan, and
 * pushes each state into stateRelay, which observeState exposes. sendUpdate records per-update
 * flags that applyResult later reads to choose the analytics category, properties and message.
 */
package alert.edit

import io.reactivex.Observable
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.incident.ui2.BaseViewModel
import app.remoteconfig.FeatureFlags
import app.util.Analytics
import app.util.ApiHelper
import com.evmelin.api.v2.resources.IncidentLegacy
import com.evmelin.api.v2.resources.Note
import com.evmelin.api.v2.resources.incidents.Alert
import com.evmelin.api.v2.wrappers.NoteWrapper
import com.segment.analytics.Properties
import app.strings.caQMZ7
import com.evmelin.android.R

class IncidentViewModel(
		private val featureFlags: FeatureFlags,
		private val repository: IncidentRepository,
		private val actionRouter: AlertUpdater
) : BaseViewModel() {

	/**
	 * These are set in sendUpdate before the request runs and read in applyResult once its result
	 * arrives. sendUpdate resets them at the start of each update.
	 */
	private var publishAsStatus: Boolean = false
	private var hasNote: Boolean = false
	private var isIncident: Boolean = true

	/**
	 * Seed for scan; every emitted state is a copy derived from it.
	 */
	private val state: ViewState = ViewState()

	fun bind(actions: Observable<IncidentViewAction>) {
		// flatMap subscribes to each action's Observable at once without cancelling earlier ones;
		// scan emits the seed state first, then one state per result.
		val disposable = actions
				.flatMap { action -> handleAction(action) }
				.scan(state) { state, result -> applyResult(state, result) }
				.subscribe { stateRelay.onNext(it) }

		disposables.add(disposable)
	}

	/**
	 * hide keeps callers from reaching the relay itself; cast narrows its items to ViewState and
	 * fails on any other type.
	 */
	fun observeState(): Observable<ViewState> = stateRelay.hide().cast(ViewState::class.java)

	private fun handleAction(action: IncidentViewAction): Observable<IncidentUpdateResult> {
		return when (action) {
			is IncidentViewAction.UpdateIncident -> sendUpdate(action.incident, action.noteText, action.publishStatus)
			is IncidentViewAction.ShowCount -> buildCountMessage(action.resolving, action.count, action.context)
		}
	}

	private fun Alert.toAlertWrapper() = ApiHelper.createAlertWrapper(this, caQMZ7.fwH5g0("j0Dhk"))
	private fun IncidentLegacy.toIncidentWrapper() = ApiHelper.createIncidentStatusWrapper(this, caQMZ7.fwH5g0("j0Dh0"))

	private fun buildCountMessage(resolving: Boolean, alertCount: Int, context: Context): Observable<IncidentUpdateResult> {
		// Actionable needs the feature flag plus either resolving or a non-zero count;
		// resolving=false with count=0 gives false whatever the flag says.
		val actionable = (resolving || alertCount != 0) && featureFlags.isAlertResolutionEnabled()

		// Branch order matters: resolving with count 3 picks the first plural, count 3 without
		// resolving picks the second, and count 0 or below falls to the plain string even when
		// resolving.
		val message = when {
			resolving && alertCount > 0 -> context.resources.getQuantityString(R.plurals.incident_resolved_with_alerts, alertCount, alertCount)
			alertCount > 0 -> context.resources.getQuantityString(R.plurals.incident_resovled_no_note_with_alerts, alertCount, alertCount)
			else -> context.getString(R.string.resolves_all_associated_alerts)
		}

		return Observable.just(IncidentUpdateResult.Message(actionable, message))
	}

	private fun toNoteWrapper(content: String, publish: Boolean): NoteWrapper {
		// The stored content gets a fixed prefix, while the status update message, set only when
		// publishing, is the raw text.
		val note = Note.Builder()
				.setContent(caQMZ7.fwH5g0("j0Dh4") + content)
				.setPublishAsStatusUpdate(publish)
				.apply {
					if (publish) setStatusUpdateMessage(content)
				}
				.build()

		return NoteWrapper.Builder().setNote(note).build()
	}

	/**
	 * Success and Failure both send an analytics event and finish the screen, with isEnabled true
	 * only after success; a Message changes only actionable and text and keeps the other fields.
	 */
	private fun applyResult(state: ViewState, result: IncidentUpdateResult): ViewState {
		return when (result) {
			IncidentUpdateResult.Success -> {
				val category = if (isIncident) Analytics.AnalyticsCategory.INCIDENT else Analytics.AnalyticsCategory.ALERT
				// The properties are replaced by null for alerts, so only incident events carry
				// the note and publish flags.
				val properties = Properties()
						.putValue(Analytics.AnalyticsProperty.HAS_NOTE.key(), hasNote)
						.putValue(Analytics.AnalyticsProperty.PUBLISH_AS_STATUS_UPDATE.key(), publishAsStatus)
						.run { if (isIncident) this else null }
				Analytics.trackEvent(category, Analytics.AnalyticsAction.UPDATE_SUCCESS, caQMZ7.fwH5g0("j0DhT"), properties)

				state.copy(
						messageId = if (isIncident) R.plurals.incident_update_success else R.plurals.alert_resolve_success,
						isEnabled = true,
						isIncident = isIncident,
						isFinished = true
				)
			}
			IncidentUpdateResult.Failure -> {
				val category = if (isIncident) Analytics.AnalyticsCategory.INCIDENT else Analytics.AnalyticsCategory.ALERT
				val properties = Properties()
						.putValue(Analytics.AnalyticsProperty.HAS_NOTE.key(), hasNote)
						.putValue(Analytics.AnalyticsProperty.PUBLISH_AS_STATUS_UPDATE.key(), publishAsStatus)
						.run { if (isIncident) this else null }
				Analytics.trackEvent(category, Analytics.AnalyticsAction.UPDATE_FAILURE, caQMZ7.fwH5g0("j0DhT"), properties)

				state.copy(
						messageId = if (isIncident) R.plurals.incident_update_fail else R.plurals.alert_resolve_failure,
						isEnabled = false,
						isIncident = isIncident,
						isFinished = true
				)
			}
			is IncidentUpdateResult.Message -> {
				state.copy(
						actionable = result.actionable,
						text = result.text
				)
			}
		}
	}

	/**
	 * The flags are reset first so values from an earlier update don't carry over. An Alert goes
	 * to AlertUpdater with its parent incident id and its own id and never carries a note. Any
	 * other incident gets a note only when noteText has non-blank content.
	 */
	private fun sendUpdate(incident: IncidentLegacy, noteText: String?, publishStatus: Boolean): Observable<IncidentUpdateResult> {
		isIncident = true
		hasNote = false
		publishAsStatus = false
		return when (incident) {
			is Alert -> {
				isIncident = false
				actionRouter.updateAlert2(incident.incident.id, incident.id, incident.toAlertWrapper())
			}
			else -> {
				if (noteText.isNullOrBlank()) {
					repository.updateIncident(incident.id, incident.toIncidentWrapper())
				} else {
					hasNote = true
					// publishAsStatus becomes true only when a note is present, so a plain update
					// always reports false.
					this.publishAsStatus = publishStatus
					repository.addNote(incident.id, incident.toIncidentWrapper(), toNoteWrapper(noteText, publishStatus))
				}
			}
		}
	}

	/**
	 * Builds an IncidentViewModel whatever class is requested; because of the unchecked cast, a
	 * mismatched modelClass fails only where the result is used.
	 */
	class IncidentViewModelFactory(
			private val featureFlags: FeatureFlags,
			private val repository: IncidentRepository,
			private val actionRouter: AlertUpdater
	) : ViewModelProvider.NewInstanceFactory() {
		@Suppress("UNCHECKED_CAST")
		override fun <T : ViewModel> create(modelClass: Class<T>): T {
			return IncidentViewModel(featureFlags, repository, actionRouter) as T
		}
	}

	class IncidentViewModelFactoryProvider(
			private val featureFlags: FeatureFlags,
			private val repository:	IncidentRepository,
			private val actionRouter: AlertUpdater
	) {
		/**
		 * Each call returns a new factory sharing the same dependencies.
		 */
		fun createFactory(): IncidentViewModelFactory {
			return IncidentViewModelFactory(featureFlags, repository, actionRouter)
		}
	}
}
