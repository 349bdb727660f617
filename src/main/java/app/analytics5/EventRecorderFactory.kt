/*
 * Creates an EventRecorder for a given NavController, reading the TIMED_EVENT_WITHOUT_TIME feature
 * on each call and fixing that value into the new recorder.
 */
package app.analytics5

import androidx.navigation.NavController
import app.factory3.RuleChecker
import app.main.di.ActionHandler
import flags.Feature

class EventRecorderFactory(
    private val settings: RuleChecker
) : ActionHandler() {
    override fun process(sink: NavController): AnalyticsEventSink {
        return EventRecorder(
            sink, settings.check(Feature.TIMED_EVENT_WITHOUT_TIME)
        )
    }
}
