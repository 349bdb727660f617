/*
 * Holds composable lambdas that other screens pass in as slot content: one shows a loading
 * message, and the other draws a MappedField as a titled row. For a row, the field's ConfigValue
 * is first turned into display text. Then comma formatting and a line limit are chosen from the
 * value's type, and a SectionConfig is handed to renderStateContent. getDisplayValue can only run
 * during composition, because it reads string resources and LocalContext.
 */
package app.ui.message

import com.evmelin.android.R

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.customfield.mapping.MappedField
import app.ui.widgets.LoadingText
import app.ui.widgets.SectionConfig
import app.ui.widgets.renderStateContent
import app.util.ConfigValue
import app.util.formatDateAtTime

object ContentHolder {
    
    val progressContent: @Composable () -> Unit = { 
        ProgressContent.showProgress()
    }
    
    /**
     * It is stored as a lambda so it can be passed straight in as a list's itemContent, as
     * MessageCard does.
     */
    val valueRowContent: @Composable (MappedField) -> Unit = { item ->
        ValueRowContent.showValueRow(item)
    }

    object ProgressContent {
        @Composable
        fun showProgress() {
            LoadingText(stringResource(R.string.loading_updates))
        }
    }
    
    object ValueRowContent {
        @Composable
        fun showValueRow(item: MappedField) {
            val displayValue = getDisplayValue(item.value)
            val content = SectionConfig(
                title = item.displayName,
                subtitle = displayValue,
                subtitleFormatted = shouldUseCommas(item.value),
                subtitleMaxLines = getMaxLines(item.value)
            )
            renderStateContent(content)
        }

        @Composable
        private fun getDisplayValue(value: ConfigValue): String {
            // Each branch yields null when the wrapped value is null. An empty list also becomes
            // null, so it shows the no-value placeholder rather than the empty-value one.
            val text = when (value) {
                is ConfigValue.BoolValue -> value.value?.toString()
                is ConfigValue.DateValue -> value.value?.let { date ->
                    date.formatDateAtTime(LocalContext.current.resources)
                }
                is ConfigValue.DoubleValue -> value.value?.toString()
                is ConfigValue.LongValue -> value.value?.toString()
                is ConfigValue.ListValue -> value.value?.takeIf { it.isNotEmpty() }?.let { list ->
                    list.joinToString()
                }
                is ConfigValue.TextValue -> value.value
                is ConfigValue.StringValue -> value.value
            }
            // An empty value and a missing value each get their own placeholder
            val shownText = if (text != null) {
                if (text.isEmpty()) stringResource(R.string.empty_value) else text
            } else null
            return shownText ?: stringResource(R.string.no_value)
        }

        /**
         * True for list, text and string values, while booleans, dates and numbers are shown
         * without comma formatting.
         */
        private fun shouldUseCommas(value: ConfigValue): Boolean {
            return value is ConfigValue.ListValue ||
                    value is ConfigValue.TextValue || 
                    value is ConfigValue.StringValue
        }

        /**
         * Only string values may wrap without limit, and every other kind, including text, is
         * capped at two lines.
         */
        private fun getMaxLines(value: ConfigValue): Int {
            return when (value) {
                is ConfigValue.StringValue -> Int.MAX_VALUE
                else -> 2
            }
        }
    }
}
