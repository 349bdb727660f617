/*
 * Message holds user-visible text in one of three forms: a string resource with args, a plural
 * resource with a quantity and args, or raw text. It turns that text into a String either through
 * a Context or inside a composition. Both paths first resolve any argument that is itself a
 * Message by formatting it the same way, recursively, and then pass the results as format args.
 * The equals and hashCode overrides compare the vararg arrays by content, because arrays otherwise
 * compare by identity.
 */
package ui.messages

import android.content.Context
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import app.strings.TextDecoder

/**
 * UI Message model for resolving messages.
 * Keeps user-visible messages out of domain/data models.
 */
sealed class Message {

    class ResourceText(@param:StringRes val resId: Int, vararg val args: Any) : Message() {

        override fun equals(other: Any?): Boolean {
            return other is ResourceText
                    && resId == other.resId
                    && args.contentEquals(other.args)
        }

        override fun hashCode(): Int {
            // Equal resId and equal args give equal hashes, as equals requires. For example, resId
            // 5 with no args gives 5 * (31 + 1) = 160, since the content hash of an empty array is
            // 1.
            return resId.hashCode() * (31 + args.contentHashCode())
        }

    }

    /**
     * This is the plural form; quantity selects the plural variant and also takes part in
     * equality.
     */
    class PluralText(@PluralsRes val resId: Int, val quantity: Int, vararg val args: Any) : Message() {

        override fun equals(other: Any?): Boolean {
            return other is PluralText
                    && resId == other.resId
                    && quantity == other.quantity
                    && args.contentEquals(other.args)
        }

        override fun hashCode(): Int {
            return resId.hashCode() * (31 + quantity.hashCode()) * (31 + args.contentHashCode())
        }

    }

    class RawText(val value: String) : Message() {

        override fun equals(other: Any?): Boolean {
            return other is RawText && value == other.value
        }

        override fun hashCode(): Int {
            return value.hashCode()
        }

        override fun toString(): String {
            // Only debug output wraps the value between two decoded strings; format returns the
            // bare value.
            return "${TextDecoder.decode("j4g4")}$value${TextDecoder.decode("j4gQ")}"
        }

    }

    /**
     * Formats the message using the provided [Context].
     * Resolves nested [Message] arguments recursively.
     */
    fun format(context: Context): String {
        // The when is exhaustive because the class is sealed, so a new subclass must add a branch
        // here and in formatComposable.
        return when (this) {
            is ResourceText -> {
                val resolvedArgs = resolveArgs(context, args)
                // The resolved args are spread into the vararg, so placeholders in the resource
                // see plain strings instead of Message objects.
                context.getString(resId, *resolvedArgs)
            }
            is PluralText -> {
                val resolvedArgs = resolveArgs(context, args)
                context.resources.getQuantityString(resId, quantity, *resolvedArgs)
            }
            is RawText -> value
        }
    }

    /**
     * Formats the message using Compose resources.
     */
    @Composable
    fun formatComposable(): String {
        // This mirrors format but reads resources through the composition, so it can only be
        // called from a composable.
        return when (this) {
            is ResourceText -> {
                val resolvedArgs = resolveArgsComposable(args)
                stringResource(id = resId, *resolvedArgs)
            }
            is PluralText -> {
                val resolvedArgs = resolveArgsComposable(args)
                pluralStringResource(id = resId, count = quantity, *resolvedArgs)
            }
            is RawText -> value
        }
    }

    private fun resolveArgs(context: Context, args: Array<out Any>): Array<Any> {
        // Only Message args are formatted; every other arg passes through unchanged in its
        // original order.
        return args.map { if (it is Message) it.format(context) else it }.toTypedArray()
    }

    @Composable
    private fun resolveArgsComposable(args: Array<out Any>): Array<Any> {
        return args.map { if (it is Message) it.formatComposable() else it }.toTypedArray()
    }

    companion object {
        /** The string resource id, formatted with args (nested Messages are resolved first). */
        fun resources(@StringRes id: Int, vararg args: Any): Message = ResourceText(id, *args)
    }

}
