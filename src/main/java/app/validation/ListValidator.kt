/*
 * Validates a list of strings in two independent passes. validateSize() checks the item count
 * against a fixed limit. validateItems() returns one result per item in input order, flagging
 * repeated and over-long entries after each item is trimmed.
 */
package app.validation

import com.evmelin.android.R
import ui.messages.Message

class ListValidator {

    private val maxSize = 55

    sealed class ListValidationResult {
        data object Valid : ListValidationResult()
        data class Invalid(val error: Message) : ListValidationResult()
    }

    fun validateSize(items: List<String>): ListValidationResult {
        // The check uses >=, so a list of 55 items is already Invalid and 54 is the largest size
        // accepted.
        return if (items.size >= maxSize) {
            ListValidationResult.Invalid(
                Message.resources(
                    id = R.string.error_title_max_list_size,
                    maxSize
                )
            )
        } else {
            ListValidationResult.Valid
        }
    }

    fun validateItems(items: List<String>): List<ListValidationResult> {
        val trimmedItems = items.map {
            it.trim().toString()
        }
        
        return trimmedItems.map { item ->
            val isDuplicate = if(item.isBlank()) false else {
                // Each copy is flagged, not only the later ones, and items are compared after the
                // trim() transform.
                val count = trimmedItems.count { it == item }
                count > 1
            }
            // A duplicate takes priority, so an over-long item that also repeats reports only the
            // duplicate message.
            val validationResult = when {
                isDuplicate -> ListValidationResult.Invalid(Message.resources(R.string.error_title_duplicate_list_item))
                // The limit applies to the trimmed text, so leading and trailing spaces do not
                // count toward the 255 chars.
                item.length > 255 -> ListValidationResult.Invalid(Message.resources(R.string.error_title_max_short_text_length))
                else -> ListValidationResult.Valid
            }
            validationResult
        }
    }
}
