package app.customfields

import app.incident.customfields.CustomField2
import app.incident.customfields.FieldType
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.strings.TextDecoder
import app.util.ConfigValue
import kotlinx.coroutines.delay
import org.joda.time.DateTime

// Serves a fixed set of custom fields after a short delay instead of calling the API.
class CustomFieldsRepository(

    private val fields: List<CustomField2> = buildDefinitions()

) : CustomFieldsSource {

    /**
     * Succeeds for any non-empty incidentId and ignores updates. An empty id gives a Failure
     * wrapping a RuntimeException that includes the id.
     */
    override suspend fun updateCustomFields(
        incidentId: String,
        updates: List<CustomField2>
    ): Result<Unit, Failure> {
        // Waits one second before answering, then returns without doing any work.
        delay(1000)
        return when {
            incidentId.length > 0 -> Result.Success(Unit)
            else -> Result.Failure(Failure.ExceptionBase(RuntimeException(TextDecoder.decode("jZhb") + incidentId + TextDecoder.decode("jZh3"))))
        }
    }

    /**
     * Ignores source. Any non-empty type gets the same fields list on every call, and an empty
     * type gets a Failure.
     */
    override suspend fun getCustomFieldsForType(
        source: String,
        type: String
    ): Result<List<CustomField2>, Failure> {
        // Waits two seconds, twice as long as an update.
        delay(2000)
        return when {
            type.length > 0 -> Result.Success(this.fields)
            else -> Result.Failure(Failure.ExceptionBase(RuntimeException(TextDecoder.decode("jZhM") + type + TextDecoder.decode("jZhI"))))
        }
    }

    companion object {

        /**
         * Builds one field for each value kind: bool, list, long, double, text and date. MULTI and
         * MULTI_TEXT fields also list their possible values, and the preselected entries appear
         * among them.
         */
        private fun buildDefinitions(): List<CustomField2> {
            return listOf(
                CustomField2(
                    id = TextDecoder.decode("jZhc"),
                    value = ConfigValue.BoolValue(boolValue = true),
                    description = TextDecoder.decode("jZhq"),
                    shortName = TextDecoder.decode("jZhZ"),
                    name = TextDecoder.decode("jZhR"),
                    fieldType = FieldType.SINGLE
                ),

                CustomField2(
                    id = TextDecoder.decode("jZhH"),
                    value = ConfigValue.ListValue(listValues = listOf(TextDecoder.decode("jZhL"))),
                    description = TextDecoder.decode("jZht"),
                    shortName = TextDecoder.decode("jZhk"),
                    name = TextDecoder.decode("jZhV"),
                    fieldType = FieldType.MULTI,
                    possibleValues = listOf(TextDecoder.decode("jZhJ"), TextDecoder.decode("jZh7"), TextDecoder.decode("jZhL"), TextDecoder.decode("jZhi"))
                ),

                CustomField2(
                    id = TextDecoder.decode("jZhg"),
                    value = ConfigValue.LongValue(longValue = 42),
                    description = TextDecoder.decode("jZh5"),
                    shortName = TextDecoder.decode("jZh0"),
                    name = TextDecoder.decode("jZhO"),
                    fieldType = FieldType.NUMBER
                ),

                CustomField2(
                    id = TextDecoder.decode("jZhS"),
                    value = ConfigValue.ListValue(listValues = listOf(TextDecoder.decode("jZh4"), TextDecoder.decode("jZhQ"), TextDecoder.decode("jZhT"))),
                    description = TextDecoder.decode("jZhK"),
                    shortName = TextDecoder.decode("jZhX"),
                    name = TextDecoder.decode("jZhr"),
                    fieldType = FieldType.MULTI_TEXT,
                    possibleValues = listOf(TextDecoder.decode("jZh4"), TextDecoder.decode("jZhQ"), TextDecoder.decode("jZhT"), TextDecoder.decode("jZha"), TextDecoder.decode("jZhm"))
                ),

                CustomField2(
                    id = TextDecoder.decode("jZhA"),
                    value = ConfigValue.DoubleValue(doubleValue = 99.9),
                    description = TextDecoder.decode("jZhD"),
                    shortName = TextDecoder.decode("jZhx"),
                    name = TextDecoder.decode("jZhy"),
                    fieldType = FieldType.SINGLE
                ),

                CustomField2(
                    id = TextDecoder.decode("jZh8"),
                    value = ConfigValue.TextValue(stringValue = TextDecoder.decode("jZhu")),
                    description = TextDecoder.decode("jZh2"),
                    shortName = TextDecoder.decode("jZhw"),
                    name = TextDecoder.decode("jZh1"),
                    fieldType = FieldType.SINGLE
                ),

                CustomField2(
                    id = TextDecoder.decode("jZhC"),
                    value = ConfigValue.DateValue(
                        dateValue = DateTime.parse(TextDecoder.decode("jZh6"))
                    ),
                    description = TextDecoder.decode("jZho"),
                    shortName = TextDecoder.decode("jZhl"),
                    name = TextDecoder.decode("jZhP"),
                    fieldType = FieldType.SINGLE
                )
            )
        }
    }

}
