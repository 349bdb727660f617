/*
 * Supplies the notification settings list and reacts to taps on its rows. loadItems wraps the
 * repository's stream of RequestState lists in MappedFlow, which runs each element through
 * stateMapper to produce ScheduleState lists. A tap enters through trackTap and goes to
 * handleState, which first calls the base tracking. For four settings it then asks ChannelFinder
 * for a channel and sends ChannelOpened or Close, and the fragment turns these into activity
 * launches. Factory builds instances with a null scope.
 */
package app.dialog.di

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import android.app.NotificationChannel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.flags.FlagRequest
import app.model4.RequestExecutor
import app.model4.RequestState
import app.pages4.ScheduleState
import app.pages4.ScheduleViewModel
import app.strings.TextDecoder
import enums.Mapper
import app.util.LogRouter
import settings.NotificationSetting
import status.flow.ChannelFinder
import status.flow.StatusFlowCollector

class NotificationSettingsViewModel(
    private val channelRepository: StatusFlowCollector,
    private val stateMapper: Mapper<Any?, Any>,
    requestExecutor: RequestExecutor,
    private val channelFinder: ChannelFinder,
    scope: CoroutineScope?
) : ScheduleViewModel(requestExecutor, scope) {

    sealed class Event : ScheduleViewModel.Base() {
        object Close : Event()
        class ChannelOpened(val channel: NotificationChannel) : Event()
    }

    class Factory(
        private val channelRepository: StatusFlowCollector,
        private val stateMapper: Mapper<Any?, Any>,
        private val requestExecutor: RequestExecutor,
        private val channelFinder: ChannelFinder
    ) : ViewModelProvider.Factory {

        /**
         * The scope argument is null here, so ScheduleViewModel receives no coroutine scope from
         * this factory.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            NotificationSettingsViewModel(
                channelRepository,
                stateMapper,
                requestExecutor,
                channelFinder,
                null
            ) as T
    }

    override suspend fun loadItems(): Flow<List<ScheduleState>> {
        // Mapping is lazy and happens only when the returned flow is collected, not when loadItems
        // returns.
        return MappedFlow(channelRepository.collect(Unit), this)
    }

    override fun trackTap(request: FlagRequest) {
        // A request that is not a NotificationSetting throws ClassCastException.
        handleState(request as NotificationSetting)
    }

    /**
     * A found channel is sent as ChannelOpened. When the lookup returns null, logMessage is logged
     * under a decoded tag and Close is sent instead.
     */
    private fun openChannelSettings(kind: ChannelFinder.Query.Kind, logMessage: String) {
        val channel = channelFinder.find(ChannelFinder.Query(kind))
        if (channel != null) {
            sendEvents(NotificationSettingsViewModel.Event.ChannelOpened(channel))
        } else {
            LogRouter.logTagged(TextDecoder.decode("jH24"), logMessage)
            sendEvents(NotificationSettingsViewModel.Event.Close)
        }
    }

    fun handleState(setting: NotificationSetting) {
        // The base tap handling runs before any lookup and covers every setting, Toggle included.
        super.trackTap(setting)
        // Toggle and any other setting without a branch below get only the base tracking and send
        // no event.
        when (setting) {
            NotificationSetting.DoNotDisturb -> openChannelSettings(
                ChannelFinder.Query.Kind.DO_NOT_DISTURB,
                TextDecoder.decode("jH2a")
            )
            NotificationSetting.Bubbles -> openChannelSettings(
                ChannelFinder.Query.Kind.BUBBLES,
                TextDecoder.decode("jH2m")
            )
            NotificationSetting.CriticalNotifications -> openChannelSettings(
                ChannelFinder.Query.Kind.CRITICAL_NOTIFICATIONS,
                TextDecoder.decode("jH2S")
            )
            NotificationSetting.Vibrations -> openChannelSettings(
                ChannelFinder.Query.Kind.VIBRATIONS,
                TextDecoder.decode("jH2K")
            )
            else -> {}
        }
    }

    /** Maps every emitted list of request states through the view model's mapper. */
    class MappedFlow(
        private val flow: Flow<List<RequestState>>,
        private val viewModel: NotificationSettingsViewModel
    ) : Flow<List<ScheduleState>> {

        override suspend fun collect(collector: FlowCollector<List<ScheduleState>>) {
            // Each collect wraps the downstream collector afresh, so separate collectors do not
            // share state.
            flow.collect(MappingCollector(collector, viewModel))
        }

        class MappingCollector(
            private val collector: FlowCollector<List<ScheduleState>>,
            private val viewModel: NotificationSettingsViewModel
        ) : FlowCollector<List<RequestState>> {

            override suspend fun emit(value: List<RequestState>) {
                // The list is presized to the input and keeps its order, and an empty input list
                // emits an empty list.
                val list = ArrayList<ScheduleState>(value.size)
                for (item in value) {
                    // The mapper is the view model's private stateMapper, which this nested class
                    // can reach because it sits inside NotificationSettingsViewModel. A result
                    // that is not a ScheduleState makes the cast below throw.
                    val scheduleState = viewModel.stateMapper.map(item)
                    list.add(scheduleState as ScheduleState)
                }
                collector.emit(list)
            }
        }
    }
}
