/*
 * Defines the UI events a stage emits: detailed replies, error lists, a single message, and an
 * on/off toggle.
 */
package incident.stage

import ui.messages.Message
import ui.messages.UiEvent

sealed class Reply : UiEvent() {
    /**
     * The private constructor leaves Parsed and Plain as the only subclasses, and they differ only
     * in how items is built.
     */
    abstract class Detailed private constructor(
        val items: List<String>?,
        val extra: List<String>,
        val root: Message,
        val label: String,
    ) : Reply() {
        /**
         * A null text gives null items rather than an empty list; otherwise items holds just that
         * one string.
         */
        class Parsed(
            text: String?,
            extra: List<String>,
            root: Message,
            label: String,
        ) : Detailed(
                items = text?.let { t -> listOf(t) },
                extra = extra,
                root = root,
                label = label,
            )

        class Plain(
            items: List<String>?,
            extra: List<String>,
            root: Message,
            label: String,
        ) : Detailed(
                items = items,
                extra = extra,
                root = root,
                label = label,
            )
    }

    class Errors(
        val errors: List<String>,
        val label: String,
    ) : Reply()

    class Value(val value: Message) : Reply()

    class Toggle(val enabled: Boolean = false) : Reply()
}
