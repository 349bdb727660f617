/*
 * Maps each of the five LoadState cases to its own label, decoded through TextDecoder from a short
 * key. Because this is a when expression, it must cover every case.
 */
package app.status

import app.state9.LoadState
import app.strings.TextDecoder
import enums.Mapper

internal class StatusLabelMapper : Mapper<LoadState, String> {

    override fun map(input: LoadState): String = when (input) {
        LoadState.Initial -> TextDecoder.decode("jqlj")
        LoadState.Pending.Running -> TextDecoder.decode("jqlc")
        LoadState.Pending.Waiting -> TextDecoder.decode("jqlq")
        LoadState.Terminal.Dismissed -> TextDecoder.decode("jqlZ")
        LoadState.Terminal.Done -> TextDecoder.decode("jqlR")
    }
}
