package state

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.preferencesOf
import androidx.datastore.preferences.core.stringPreferencesKey
import app.mapper2.Action
import app.mapper2.Model
import org.joda.time.DateTime
import org.json.JSONArray
import org.json.JSONObject

/**
 * What the on-call widget shows. It is kept in the widget's Preferences store ([toPreferences],
 * [fromPreferences]): nothing stored yet reads as [Loading].
 */
sealed class OnCallsGlanceState {

    object Loading : OnCallsGlanceState()

    data class Loaded(val onCalls: List<OnCall>) : OnCallsGlanceState() {

        /** One on-call window: when it starts and ends, its schedule and the policy it belongs to. */
        data class OnCall(
            val start: DateTime?,
            val end: DateTime?,
            val schedule: Schedule,
            val detail: String,
        ) {
            /** Null when the window has neither a start nor an end. */
            val timeRange: Pair<DateTime?, DateTime?>?
                get() = if (start == null && end == null) null else start to end
        }

        data class Schedule(val name: String)
    }

    /** Nothing to show; the order of [Reason] is the order the widget's texts are chosen by. */
    data class Failure(val reason: Reason) : OnCallsGlanceState() {
        enum class Reason { SESSION_REQUIRED, SKIPPED, ERROR }
    }

    companion object {
        private val STATE = stringPreferencesKey("oncall_widget_state")
        private const val KIND = "kind"
        private const val ITEMS = "items"
        private const val START = "start"
        private const val END = "end"
        private const val SCHEDULE = "schedule"
        private const val DETAIL = "detail"

        /** The stored form of an action's outcome. */
        fun toPreferences(action: Action): Preferences {
            val json = JSONObject()
            when (action) {
                is Action.Failed -> json.put(KIND, action.kind.name)
                is Action.Stored -> {
                    val items = JSONArray()
                    action.items.forEach { window ->
                        val item = JSONObject()
                        window.start?.let { item.put(START, it.millis) }
                        window.policy?.let { item.put(END, it.millis) }
                        // The schedule's name when the window comes from one, else the policy's.
                        item.put(SCHEDULE, window.from?.summary ?: window.until.summary)
                        item.put(DETAIL, window.until.summary)
                        items.put(item)
                    }
                    json.put(ITEMS, items)
                }
            }
            return preferencesOf(STATE to json.toString())
        }

        fun fromPreferences(preferences: Preferences): OnCallsGlanceState {
            val stored = preferences[STATE] ?: return Loading
            val json = JSONObject(stored)
            if (json.has(KIND)) {
                val reason = when (Action.Kind.valueOf(json.getString(KIND))) {
                    Action.Kind.FIRST -> Failure.Reason.SESSION_REQUIRED
                    Action.Kind.SECOND -> Failure.Reason.SKIPPED
                    Action.Kind.THIRD -> Failure.Reason.ERROR
                }
                return Failure(reason)
            }
            val items = json.optJSONArray(ITEMS) ?: JSONArray()
            return Loaded((0 until items.length()).map { index ->
                val item = items.getJSONObject(index)
                Loaded.OnCall(
                    start = if (item.has(START)) DateTime(item.getLong(START)) else null,
                    end = if (item.has(END)) DateTime(item.getLong(END)) else null,
                    schedule = Loaded.Schedule(item.getString(SCHEDULE)),
                    detail = item.getString(DETAIL),
                )
            })
        }
    }
}
