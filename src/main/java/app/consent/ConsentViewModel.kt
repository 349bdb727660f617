/*
 * Drives a consent screen whose state is a SelectedItem holding two lists of options. On creation
 * it reads the first result of the combined repository, keeps the bundle in pending and maps it
 * into the state. The user then moves options between the lists with toggleOption, or replaces the
 * state with updateState. submit maps the state back to an ItemsBundle and hands it to the
 * ListLoader. Outcomes are sent as analytics events, while errors and completion reach the screen
 * as an Effect, and the tracked flag keeps trackDismiss silent after a successful save.
 */
package app.consent

import com.evmelin.android.R

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.fetch.CombinedItemsRepository
import app.fetch.ListLoader
import app.mapping.SelectedItem
import app.lifecycle.flow.onFailure
import app.lifecycle.flow.onSuccess
import app.strings.TextDecoder
import app.util.Analytics
import app.util.Analytics.AnalyticsAction
import app.util.Analytics.AnalyticsProperty
import app.util.Analytics.AnalyticsScreen
import app.util.LogRouter
import com.segment.analytics.Properties
import viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mapping.InternalMode
import mapping.ItemsBundle
import enums.Mapper
import ui.messages.Message
import ui.messages.UniqueKey

class ConsentViewModel(
    private val coroutineScope: CoroutineScope?,
    combinedRepository: CombinedItemsRepository,
    private val repository: ListLoader,
    private val tracker: Mapper<ItemsBundle, SelectedItem>,
    private val mapper: Mapper<SelectedItem, ItemsBundle>
) : BaseViewModel<SelectedItem, ConsentViewModel.Effect>(initialState = SelectedItem(listOf(), listOf())),
    DefaultLifecycleObserver {

    /**
     * Bundle from the initial load; its flag is attached to every submit event, and it stays this
     * empty bundle if the load fails or has not finished yet.
     */
    private var pending = ItemsBundle(primaryItems = listOf(), secondaryItems = listOf())
    /**
     * Set only after a successful save, so trackDismiss skips its event from then on.
     */
    private var tracked = false

    /** The scope given (tests pass theirs), otherwise viewModelScope. */
    private fun scope() = coroutineScope ?: viewModelScope

    init {
        // Runs once per instance; only the first emission of the repository flow is used, and a
        // flow that ends with no emission counts as an error.
        scope().launch {
            val result = combinedRepository.execute(Unit).firstOrNull()
            if (result == null) {
                trackAndShowError(TextDecoder.decode("jZWj"))
                return@launch
            }
            // On success the primary item names and the bundle flag are tracked, then the bundle
            // is kept and mapped into the state, replacing any toggles made before it arrived.
            result.onSuccess { bundle ->
                val flag = bundle.primaryItems.map { getItem ->
                    (getItem as InternalMode).name
                }
                Analytics.trackEvent(
                    screen = AnalyticsScreen.CONSENT,
                    action = AnalyticsAction.SUCCESS,
                    properties = Properties()
                        .putValue(AnalyticsProperty.PRIMARY_ITEMS.key, flag)
                        .putValue(AnalyticsProperty.FLAG.key, bundle.flag),
                    label = TextDecoder.decode("jZW7")
                )
                pending = bundle
                state.update {
                    tracker.map(bundle) as SelectedItem
                }
            }.onFailure {
                // Falls back to a fixed text when the failure carries no throwable message.
                trackAndShowError(it.throwable?.message ?: TextDecoder.decode("jZWH"))
            }
        }
    }

    /**
     * The given message goes only to analytics; the screen always gets the generic loading-error
     * resource.
     */
    private fun trackAndShowError(message: String) {
        val properties = Properties().putValue(AnalyticsProperty.ERROR_MESSAGE.key, message)
        Analytics.trackEvent(
            AnalyticsScreen.CONSENT,
            action = AnalyticsAction.FAILURE,
            properties = properties,
            label = TextDecoder.decode("jZW4")
        )
        emit(Effect.ShowMessage(message = Message.ResourceText(R.string.loading_error)))
    }

    /**
     * Reports a dismiss unless the consent was already saved in this instance.
     */
    fun trackDismiss() {
        if (!tracked) {
            Analytics.trackEvent(AnalyticsScreen.CONSENT, action = AnalyticsAction.DISMISS)
        }
    }

    /**
     * unique must be the exact name of a SelectedItem.Kind; an unknown name makes valueOf throw,
     * which is logged and leaves the state unchanged.
     */
    fun toggleOption(unique: String) {
        try {
            val option = SelectedItem.Kind.valueOf(value = unique)
            state.update {
                toggleSelection(it, option)
            }
        } catch (exception: IllegalArgumentException) {
            LogRouter.logEvent(TextDecoder.decode("jZWa"), TextDecoder.decode("jZWT") + exception)
        }
    }

    // Moves the option between the primary and secondary lists.
    private fun toggleSelection(prev: SelectedItem, unique: SelectedItem.Kind): SelectedItem {
        // Working on copies leaves prev untouched so update receives a new value. Example: primary
        // [A, B], secondary [C]; toggling A gives primary [B], secondary [C, A], and toggling A
        // again appends it to the end of primary. A kind found in neither list leaves both lists
        // unchanged.
        val option = prev.primaryItems.toMutableList()
        val selectedItem = prev.secondaryItems.toMutableList()
        if (option.contains(unique)) {
            option.remove(unique)
            selectedItem.add(unique)
        } else if (selectedItem.contains(unique)) {
            selectedItem.remove(unique)
            option.add(unique)
        }
        return SelectedItem(option, selectedItem)
    }

    /**
     * Replaces the whole state as given, without the moves that toggleSelection makes.
     */
    fun updateState(next: SelectedItem) {
        state.update { next }
    }

    fun submit() {
        // One snapshot is read so the emptiness check and the mapped bundle come from the same
        // state.
        val state = state.value
        val primaryItems = mapper.map(state) as ItemsBundle
        // The check uses the state's primary list, not the mapped bundle; an empty selection is
        // reported and shown as an error, and nothing is loaded.
        if (state.primaryItems.isEmpty()) {
            val properties = Properties().putValue(
                AnalyticsProperty.ERROR_MESSAGE.key,
                TextDecoder.decode("jZWS")
            )
            Analytics.trackEvent(
                screen = AnalyticsScreen.CONSENT,
                action = AnalyticsAction.FAILURE,
                properties = buildConsentProperties(properties, primaryItems, pending),
                label = TextDecoder.decode("jZWX"),
            )
            val invalidPrerequisitesMessage =
                Message.ResourceText(R.string.Invalid_Prerequisites_Cancelled)
            emit(Effect.ShowMessage(invalidPrerequisitesMessage))
            return
        }
        // load runs in the scope, so its failure or success effects are emitted after submit has
        // returned.
        scope().launch {
            repository.load(primaryItems)
                .onFailure {
                    val message = it.throwable?.message ?: TextDecoder.decode("jZWq")
                    val properties = Properties().putValue(AnalyticsProperty.ERROR_MESSAGE.key, message)
                    Analytics.trackEvent(
                        screen = AnalyticsScreen.CONSENT,
                        action = AnalyticsAction.FAILURE,
                        properties = buildConsentProperties(properties, primaryItems, pending),
                        label = TextDecoder.decode("jZWR")
                    )
                    val savingErrorMessage = Message.ResourceText(R.string.Saving_Error)
                    emit(Effect.ShowMessage(savingErrorMessage))
                }
                .onSuccess {
                    // Set before the event and Dismiss so a later trackDismiss sends no dismiss
                    // event.
                    tracked = true
                    Analytics.trackEvent(
                        screen = AnalyticsScreen.CONSENT,
                        action = AnalyticsAction.SUCCESS,
                        properties = buildConsentProperties(
                            Properties(),
                            primaryItems,
                            pending
                        ),
                        label = TextDecoder.decode("jZWk")
                    )
                    emit(Effect.Dismiss)
                }
        }
    }

    /**
     * One-off events for the screen: a message to show, or Dismiss after a successful save.
     */
    sealed class Effect : UniqueKey() {
        class ShowMessage(val message: Message) : Effect()
        data object Dismiss : Effect()
    }

    class ViewModelFactory(
        private val repository: CombinedItemsRepository,
        private val listLoader: ListLoader,
        private val tracker: Mapper<ItemsBundle, SelectedItem>,
        private val mapper: Mapper<SelectedItem, ItemsBundle>
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Builds ConsentViewModel whatever modelClass is asked for, passing null as the scope
            // so the view model falls back to viewModelScope.
            return ConsentViewModel(null, repository, listLoader, tracker, mapper) as T
        }
    }
}

/**
 * The submit events' properties: the primary modes being saved and the flag of the bundle loaded
 * at start.
 */
private fun buildConsentProperties(
    properties: Properties,
    submitted: ItemsBundle,
    loaded: ItemsBundle
): Properties = properties
    .putValue(AnalyticsProperty.PRIMARY_ITEMS.key, submitted.primaryItems.map { (it as InternalMode).name })
    .putValue(AnalyticsProperty.FLAG.key, loaded.flag)
