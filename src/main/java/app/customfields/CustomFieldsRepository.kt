/*
 * Answers both CustomFieldsSource calls locally: each suspends for a fixed time, then decides from
 * whether one string argument is empty. getCustomFieldsForType hands out seven field definitions
 * that buildDefinitions in the companion object creates once, through the Lazy constructor
 * parameter. Callers always get a Result: Success when the checked string is non-empty, otherwise
 * a Failure wrapping a RuntimeException whose message puts TextDecoder strings around that string.
 */
package app.customfields

import app.attribute.AttributeValue
import app.incident.customfields.CustomField as CustomField2
import app.incident.mapping.FieldType
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.strings.TextDecoder
import app.util.ConfigValue
import kotlinx.coroutines.delay
import org.joda.time.DateTime

// Serves a fixed set of custom fields after a short delay instead of calling the API.
class CustomFieldsRepository(

    // Built (and its date parsed) on first use, not when the repository is built.
    private val fields: Lazy<List<CustomField2>> = lazy { buildDefinitions() }

) : CustomFieldsSource {

    // Takes about one second. For incidentId "" it returns a Failure whose message embeds the
    // empty id; for any id of one or more characters it returns Success(Unit).
    override suspend fun updateCustomFields(
        incidentId: String,
        updates: List<AttributeValue>
    ): Result<Unit> {
        // delay suspends instead of blocking the thread, so a caller cancelled during the wait
        // gets a CancellationException here and never sees a Result.
        delay(1000)
        return when {
            incidentId.length > 0 -> Result.Success(Unit)
            else -> Result.Failure(Failure.ExceptionBase(RuntimeException(TextDecoder.decode("jZhb") + incidentId + TextDecoder.decode("jZh3"))))
        }
    }

    // Takes about two seconds. For type "" it returns a Failure embedding the type; for any other
    // type, such as "a", it returns the same seven definitions.
    override suspend fun getCustomFieldsForType(
        source: String,
        type: String
    ): Result<List<CustomField2>> {
        delay(2000)
        return when {
            // fields.value builds the list on the first successful call and returns that same list
            // instance afterwards; Kotlin's default synchronized lazy builds it once even when
            // first calls overlap. If the date in buildDefinitions fails to parse, the exception
            // escapes here instead of becoming a Failure, and the next call tries to build again.
            type.length > 0 -> Result.Success(this.fields.value)
            else -> Result.Failure(Failure.ExceptionBase(RuntimeException(TextDecoder.decode("jZhM") + type + TextDecoder.decode("jZhI"))))
        }
    }

    companion object {

        /**
         * Private to the companion, yet reachable from the constructor's default argument. Fields
         * of kind MULTI_VALUE and MULTI_VALUE_FIXED carry fieldOptions; the SINGLE_VALUE ones
         * carry none.
         */
        private fun buildDefinitions(): List<CustomField2> {
            // Callers receive the fields in this order. Each list-valued default is picked from
            // that field's own options: the MULTI_VALUE field selects the third of four options,
            // the MULTI_VALUE_FIXED field the first three of five.
            return listOf(
                CustomField2(
                    id = TextDecoder.decode("jZhc"),
                    value = ConfigValue.BoolValue(value = true),
                    description = TextDecoder.decode("jZhq"),
                    displayName = TextDecoder.decode("jZhZ"),
                    name = TextDecoder.decode("jZhR"),
                    fieldType = FieldType.SINGLE_VALUE
                ),

                CustomField2(
                    id = TextDecoder.decode("jZhH"),
                    value = ConfigValue.ListValue(value = listOf(TextDecoder.decode("jZhL"))),
                    description = TextDecoder.decode("jZht"),
                    displayName = TextDecoder.decode("jZhk"),
                    name = TextDecoder.decode("jZhV"),
                    fieldType = FieldType.MULTI_VALUE,
                    fieldOptions = listOf(TextDecoder.decode("jZhJ"), TextDecoder.decode("jZh7"), TextDecoder.decode("jZhL"), TextDecoder.decode("jZhi"))
                ),

                CustomField2(
                    id = TextDecoder.decode("jZhg"),
                    value = ConfigValue.LongValue(value = 42),
                    description = TextDecoder.decode("jZh5"),
                    displayName = TextDecoder.decode("jZh0"),
                    name = TextDecoder.decode("jZhO"),
                    fieldType = FieldType.SINGLE_VALUE
                ),

                CustomField2(
                    id = TextDecoder.decode("jZhS"),
                    value = ConfigValue.ListValue(value = listOf(TextDecoder.decode("jZh4"), TextDecoder.decode("jZhQ"), TextDecoder.decode("jZhT"))),
                    description = TextDecoder.decode("jZhK"),
                    displayName = TextDecoder.decode("jZhX"),
                    name = TextDecoder.decode("jZhr"),
                    fieldType = FieldType.MULTI_VALUE_FIXED,
                    fieldOptions = listOf(TextDecoder.decode("jZh4"), TextDecoder.decode("jZhQ"), TextDecoder.decode("jZhT"), TextDecoder.decode("jZha"), TextDecoder.decode("jZhm"))
                ),

                CustomField2(
                    id = TextDecoder.decode("jZhA"),
                    value = ConfigValue.DoubleValue(value = 99.9),
                    description = TextDecoder.decode("jZhD"),
                    displayName = TextDecoder.decode("jZhx"),
                    name = TextDecoder.decode("jZhy"),
                    fieldType = FieldType.SINGLE_VALUE
                ),

                CustomField2(
                    id = TextDecoder.decode("jZh8"),
                    value = ConfigValue.TextValue(value = TextDecoder.decode("jZhu")),
                    description = TextDecoder.decode("jZh2"),
                    displayName = TextDecoder.decode("jZhw"),
                    name = TextDecoder.decode("jZh1"),
                    fieldType = FieldType.SINGLE_VALUE
                ),

                CustomField2(
                    id = TextDecoder.decode("jZhC"),
                    value = ConfigValue.DateValue(
                        value = DateTime.parse(TextDecoder.decode("jZh6"))
                    ),
                    description = TextDecoder.decode("jZho"),
                    displayName = TextDecoder.decode("jZhl"),
                    name = TextDecoder.decode("jZhP"),
                    fieldType = FieldType.SINGLE_VALUE
                )
            )
        }
    }

}
