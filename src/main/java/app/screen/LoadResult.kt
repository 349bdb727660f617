/*
 * A load outcome: idle, success or failure, where both non-idle cases carry a key and a message.
 */
package app.screen

import app.incident.mapper.Selection
import ui.messages.Message

sealed class LoadResult {
    data object LoadIdle : LoadResult()
    data class LoadSuccess(val key: String, val content: Selection, val error: Message) :
        LoadResult()

    data class LoadFailure(val key: String, val error: Message) : LoadResult()
}
