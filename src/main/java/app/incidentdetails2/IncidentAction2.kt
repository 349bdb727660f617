package app.incidentdetails2

import app.contacts2.ContactInfo
import com.evmelin.android.feature.incidents.view.model.IncidentStageModel
import ui.messages.Message
import ui.messages.UniqueKey

internal sealed class IncidentAction2 : UniqueKey() {

    /**
     * Each subtype is its own UniqueKey, and each carries one kind of payload: a contact, a stage
     * model, a message or a flag.
     */
    class ModelAction(val model: ContactInfo) : IncidentAction2()
    class StageAction(val stageModel: IncidentStageModel) : IncidentAction2()
    class PayloadAction(val payload: Message) : IncidentAction2()

    class FlagAction(val flag: Boolean) : IncidentAction2()

    /**
     * The two label-shaped variants are grouped under this nested sealed class, so they can be
     * matched together or apart.
     */
    sealed class LabelAction : IncidentAction2() {
        class KeyValueAction(
            val key: String, val value: String
        ) : LabelAction()

        class LabelValueAction(
            val label: String, val text: String,
            val enabled: Boolean, val count: Int
        ) : LabelAction()
    }

    /**
     * A single shared instance for the action that carries no data.
     */
    object EmptyAction : IncidentAction2()
}
