package logging

import app.network.ApiRequestExecutor
import schedule.args.AgendaFragmentDirections

/**
 * Turns each log call into a request and hands it to the executor.
 */
class EventTracker(
    private val sink: ApiRequestExecutor
) : MessageSink {

    /**
     * A null detail is passed through to the request builder unchanged.
     */
    override fun log(category: String, action: String, detail: String?) {
        sink.execute(
            AgendaFragmentDirections.build(
                category = category,
                action = action,
                detail = detail
            )
        )
    }
}
