/*
 * Models a quantity as either one of six Counted data classes or the empty Unspecified object.
 * Each Counted leaf maps its first field to value and its second to limit. The plural flag and
 * message resource come from the branch a leaf sits in. withCount is the one operation that
 * changes a count, and it does so by copying the leaf.
 */
package app.search2

import app.strings.TextDecoder
import ui.messages.Message
import com.evmelin.android.R

/**
 * Quantity states. A [Counted] quantity has a value, a limit, a message
 * resource and a plural flag; [Unspecified] carries nothing.
 */
sealed class Quantity
{
    // Class Quantity.Counted
    sealed class Counted : Quantity()
    {
        abstract val value: Int
        abstract val text: Message
        abstract val limit: Int
        abstract val isPlural: Boolean
        /**
         * Picks the leaf with an exhaustive when over all six data classes and copies it with only
         * first replaced, so value follows the new count while limit, third and title stay; e.g.
         * Paired(2, 5).withCount(7) gives Paired(7, 5), with value 7 and limit 5. Adding a new
         * Counted leaf without a branch here makes this when non-exhaustive, and it fails to
         * compile.
         */
        fun withCount(count: Int) = when(this)
        {
            // copy of the same kind with count as its first value
            is Singular.Numbered.Exact -> copy(first = count)
            is Singular.Numbered.Approximate -> copy(first = count)
            is Singular.Labeled.Suffixed -> copy(first = count)
            is Singular.Labeled.Prefixed -> copy(first = count)
            is Pluralized.Paired -> copy(first = count)
            is Pluralized.Ranged -> copy(first = count)
        }
        sealed class Pluralized : Counted() {
            /**
             * Set once here, so every Pluralized leaf reports isPlural true and shares the same
             * resource, passed without an argument.
             */
            override val isPlural = true
            override val text = Message.ResourceText(R.string.label_pluralized_quant)
            /**
             * third takes no part in value or limit; it shows up only in toString and in
             * data-class equality, hashing and copy.
             */
            data class Ranged(val first: Int, val second: Int, val third: Int) : Pluralized() {
                override val value = first
                override val limit = second
                override fun toString() = TextDecoder.decode("jZOh") + first + TextDecoder.decode("jZOj") + second + TextDecoder.decode("jZOc") + third + TextDecoder.decode("jZOq")
            }
            data class Paired(val first: Int, val second: Int) : Pluralized() {
                override val value = first
                override val limit = second
                override fun toString() = TextDecoder.decode("jZOW") + first + TextDecoder.decode("jZOs") + second + TextDecoder.decode("jZOf")
            }
        }
        sealed class Singular : Counted() {
            override val isPlural = false
            sealed class Numbered: Singular() {
                data class Exact(val first: Int, val second: Int) : Numbered()
                {
                    override val value = first
                    override val limit = second
                    /**
                     * Passes second, the same number as limit, as the resource argument, so the
                     * shown text depends on the limit; Approximate passes none.
                     */
                    override val text = Message.ResourceText(R.string.label_singular_quant, second)
                    override fun toString() = TextDecoder.decode("jZOO") + first + TextDecoder.decode("jZO4") + second + TextDecoder.decode("jZOQ")
                }
                data class Approximate(val first: Int, val second: Int) : Numbered()
                {
                    override val value = first
                    override val limit = second
                    override val text = Message.ResourceText(R.string.label_nearly_quant)
                    override fun toString() = TextDecoder.decode("jZOV") + first + TextDecoder.decode("jZOg") + second + TextDecoder.decode("jZO5")
                }
            }
            sealed class Labeled: Singular()
            {
                /**
                 * Declared abstract here; both Labeled leaves take it from title, and it appears
                 * in their toString.
                 */
                abstract val label: String
                data class Suffixed(val first: Int, val second: Int, val title: String) : Labeled()
                {
                    override val value = first
                    override val limit = second
                    override val label = title
                    override val text = Message.ResourceText(R.string.label_labeled_quant)
                    override fun toString() = TextDecoder.decode("jZOY") + first + TextDecoder.decode("jZON") + second + TextDecoder.decode("jZOv") + label + TextDecoder.decode("jZOn")
                }
                data class Prefixed(val first: Int, val second: Int, val title: String) : Labeled()
                {
                    override val value = first
                    override val limit = second
                    override val label = title
                    override val text = Message.ResourceText(R.string.label_prefixed_quant, second)
                    override fun toString() = TextDecoder.decode("jZOJ") + first + TextDecoder.decode("jZOH") + second + TextDecoder.decode("jZOt") + label + TextDecoder.decode("jZOk")
                }
            }
        }
    }
    /** A quantity without any value */
    data object Unspecified : Quantity()
    {
        /**
         * Unspecified is not a Counted, so it has no value, limit or text, and withCount cannot be
         * called on it.
         */
        override fun toString() = TextDecoder.decode("jZOp")
    }
}
