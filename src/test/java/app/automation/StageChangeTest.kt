/*
 * Checks the stage-change flow in two ways: its arguments survive a round trip, and its form
 * content follows the rules for when it is ready. note builds a one-field ErrorOutcome whose
 * metadata is enabled by default and can carry a validation error. The second test wraps such
 * fields in Batch.Full or Batch.Flagged and reads isReady and hasChanges.
 */
package app.automation

import app.identifier.Level
import app.incident.mapper.Outcome
import app.incidentdetails.destinations.IncidentDestinations
import app.incidents6.IncidentStageArgs
import com.evmelin.android.feature.incidents.view.model.IncidentStageModel
import incident.stage.Outcome as StageContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ui.messages.Message

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StageChangeTest {

    /**
     * required goes into the metadata's enabled flag, error into its error slot, and code is the
     * value the tests vary: blank, done, old or new.
     */
    private fun note(code: String, required: Boolean = true, error: Message? = null) =
        Outcome.ErrorOutcome(code = code, reason = Outcome.ErrorOutcome.Reason.Empty,
            meta = Outcome.Metadata(key = "note", title = "Note", enabled = required, level = Level.DEFAULT, error = error))

    @Test
    fun theStageScreenReadsTheArgumentsItsDestinationWrites() {
        val args = IncidentStageArgs.fromBundle(IncidentDestinations.createStage("P1", IncidentStageModel.RESOLVED, "#42").arguments)
        assertEquals("P1", args.incidentId)
        assertEquals("#42", args.stageTitle)
        assertEquals(IncidentStageModel.RESOLVED, args.stage)
    }

    @Test
    fun theFormCanBeSentOnlyWhenEveryFieldIsFilledAndValid() {
        // A required field left blank, or one whose text failed validation, holds the button back.
        assertFalse(StageContent.Batch.Full(listOf(note(""))).isReady)
        assertFalse(StageContent.Batch.Full(listOf(note("done", error = Message.RawText("too long")))).isReady)
        // A blank field that is not required does not block the form once the required field holds
        // done.
        assertTrue(StageContent.Batch.Full(listOf(note("done"), note("", required = false))).isReady)
        // A flagged form waits for its confirmation; a single message is always ready.
        assertFalse(StageContent.Batch.Full(listOf(note("done")), isFlagged = true).isReady)
        assertTrue(StageContent.Batch.Flagged(Message.RawText("nothing to fill in")).isReady)
        // Edits are changes against the loaded fields.
        assertTrue(StageContent.Batch.Full(listOf(note("new")), fallback = listOf(note("old"))).hasChanges)
    }
}
