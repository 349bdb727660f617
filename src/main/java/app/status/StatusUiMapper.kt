/*
 * Turns a LoadState into a StatusUiState. The result carries the state along with the sync
 * progress title and subtitle as string resource messages.
 */
package app.status

import app.state9.LoadState
import ui.messages.Message
import com.evmelin.android.R
import enums.Mapper

internal class StatusUiMapper : Mapper<LoadState, StatusUiState> {

    // Every state shares the same title and subtitle.
    override fun map(input: LoadState): StatusUiState = when (input) {
        // Cases are listed instead of using else, so a new LoadState case fails to compile until
        // it is handled here.
        LoadState.Initial,
        LoadState.Pending.Running,
        LoadState.Pending.Waiting,
        LoadState.Terminal.Dismissed,
        LoadState.Terminal.Done -> StatusUiState(
            status = input,
            title = Message.ResourceText(R.string.contacts_sync_progress_title),
            subtitle = Message.ResourceText(R.string.contacts_sync_progress_subtitle),
        )
    }
}
