/*
 * Models a closed set of text sources, each pairing a string resource id with a text value, and
 * turns them into ui Message objects for display. The default toMessage wraps resId and text in
 * Message.ResourceText; only AccountMessage overrides it, choosing a subject resource by whether
 * an account is present. ResIdSource and FixedResource fix resId once for all their subtypes,
 * while ResourceText, QuantitySource and the top-level types set it per subtype. Each text is
 * computed once at construction from TextDecoder.decode, with NumberedText, IndexedParam and
 * QuantityCount appending their number.
 */
package app.message

import account.Account
import app.R
import app.strings.TextDecoder
import ui.messages.Message

sealed class TextSource {
    /**
     * Common resource id source to refer to in-app strings.
     */
    protected abstract val resId: Int
    /**
     * Paired with resId by the default toMessage.
     */
    abstract val text: String

    open fun toMessage(): Message = Message.ResourceText(resId, text)

    class WrappedText(private val value: String) : TextSource() {
        override val text = TextDecoder.decode("jHiM")
        override val resId = R.string.text_source_fixed
    }

    sealed class ResourceText : TextSource() {
        object Placeholder : ResourceText() {
            override val text = TextDecoder.decode("jHio")
            override val resId = R.string.text_source_placeholder
        }

        class NumberedText(private val number: Int) : ResourceText() {
            /**
             * The number is appended by string template, so 7 gives the decoded prefix followed by
             * "7" and -3 keeps its minus sign.
             */
            override val text = TextDecoder.decode("jHiC") + "$number"
            override val resId = R.string.text_source_number
        }

        class StringText(private val value: String) : ResourceText() {
            override val text = TextDecoder.decode("jHiK")
            override val resId = R.string.text_source_value
        }

        class FormattedText(private val value: String) : ResourceText() {
            override val text = TextDecoder.decode("jHim")
            override val resId = R.string.text_source_formatted
        }
    }

    object NoneText : TextSource() {
        override val text = TextDecoder.decode("jHiu")
        /**
         * Shares text_source_value with StringText, so only text tells them apart in a Message.
         */
        override val resId = R.string.text_source_value
    }

    object DefaultText : TextSource() {
        override val text: String = TextDecoder.decode("jHi3")
        override val resId = R.string.text_source_fixed
    }
    /**
     * Every subtype resolves to text_source_message, so unless toMessage is overridden only the
     * text distinguishes them.
     */
    sealed class ResIdSource : TextSource() {
        override val resId = R.string.text_source_message
        class AccountMessage(private val account: Account?, private val subject: String) : ResIdSource() {
            override val text = TextDecoder.decode("jHib")
            override fun toMessage(): Message {
                // With an account, the account's own Message is nested in a ResourceText and
                // formatted with text under the account-subject resource; with null, the plain
                // subject resource takes text alone, and resId is not used in either branch.
                val subjectMessage = if (account != null) {
                    Message.ResourceText(R.string.text_source_account_subject,
                            Message.ResourceText(account.toMessage()),
                            text)
                } else {
                    Message.ResourceText(R.string.text_source_subject, text)
                }
                return subjectMessage
            }
        }
        class TextParam(private val value: String) : ResIdSource() {
            override val text = TextDecoder.decode("jHip")
        }

        /**
         * Inherits text_source_message as resId from ResIdSource.
         */
        sealed class ParamSource : ResIdSource() {
            class IndexedParam(private val index: Int) : ParamSource() {
                override val text = TextDecoder.decode("jHiD") + "$index"
            }

            class NamedParam(private val value: String) : ParamSource() {
                override val text = TextDecoder.decode("jHi6")
            }
        }

        object DefaultMessage : ResIdSource() {
            override val text = TextDecoder.decode("jHiF")
        }
    }

    /**
     * Each subtype picks its own resId; QuantityLabel reuses text_source_formatted, the same id as
     * FormattedText.
     */
    sealed class QuantitySource : TextSource() {
        class QuantityCount(private val number: Int) : QuantitySource() {
            override val text = TextDecoder.decode("jHiw") + "$number"
            override val resId = R.string.text_source_count
        }

        class QuantityText(private val value: String) : QuantitySource() {
            override val text = TextDecoder.decode("jHiB")
            override val resId = R.string.text_source_quantity
        }

        class QuantityLabel(private val value: String) : QuantitySource() {
            override val text = TextDecoder.decode("jHiy")
            override val resId = R.string.text_source_formatted
        }

    }

    /**
     * All four state objects share this resource id and differ only by their decoded text.
     */
    sealed class FixedResource : TextSource() {
        override val resId = R.string.text_source_fixed

        object LoadingState : FixedResource() {
            override val text = TextDecoder.decode("jHil")
        }

        object OfflineState : FixedResource() {
            override val text = TextDecoder.decode("jHi2")
        }

        object EmptyState : FixedResource() {
            override val text = TextDecoder.decode("jHiX")
        }

        /**
         * Being an object, it is matched by identity in equality checks and when branches.
         */
        object ErrorState : FixedResource() {
            override val text = TextDecoder.decode("jHi8")
        }
    }
}
