/*
 * ResponseMapper.map turns a CustomField into a Value subtype chosen by its FieldType and by the
 * kind of ConfigValue it holds. field() fixes the id, description, display name and name, so only
 * type, value, options and enabled vary. The tests show list items converted to strings, fixed
 * types carrying their options, and single types taking the first item. An empty list gives null
 * text or key, and a missing enabled flag becomes false in the metadata.
 */
package app.data

import android.app.Application
import app.incident.customfields.CustomField
import app.incident.mapping.FieldType
import app.util.ConfigValue
import model.ResponseMapper
import model.Value
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * How a custom field becomes a Value: the list kinds by their field type, the fixed kinds with their
 * options, and the metadata's missing enabled flag.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomFieldMappingTest {

    private val mapper = ResponseMapper()

    /**
     * CustomField takes id, value, description, display name, name, type, options and enabled in
     * that order; Metadata later lists display name before description.
     */
    private fun field(type: FieldType, value: ConfigValue, options: List<String>? = null, enabled: Boolean? = null) =
        CustomField("id", value, "desc", "Shown", "name", type, options, enabled)

    @Test
    fun listValuesFollowTheFieldType() {
        val list = ConfigValue.ListValue(listOf("a", 2))
        val multi = mapper.map(field(FieldType.MULTI_VALUE, list)) as Value.ListValue
        // Each list item is converted to its string form, so the Int 2 becomes "2".
        assertEquals(listOf("a", "2"), multi.items)

        val tagged = mapper.map(field(FieldType.MULTI_VALUE_FIXED, list, listOf("a", "b"))) as Value.TaggedListValue
        assertEquals(listOf("a", "2"), tagged.tags)
        // The field's values become the tags, and each option becomes an item paired with null.
        // Option "b" is present even though it is not a value, and the value "2" is kept though it
        // is not an option.
        assertEquals(listOf("a" to null, "b" to null), tagged.items)

        // SINGLE_VALUE given a list takes its first item as the text.
        assertEquals("a", (mapper.map(field(FieldType.SINGLE_VALUE, list)) as Value.TextValue).text)

        val keyed = mapper.map(field(FieldType.SINGLE_FIXED, list)) as Value.KeyedListValue
        assertEquals("a", keyed.key)
        // SINGLE_FIXED takes the first item as key, and with no options its values are empty.
        assertTrue(keyed.values.isEmpty())
    }

    @Test
    fun anEmptySingleValueListGivesNoText() {
        val empty = ConfigValue.ListValue(emptyList())
        // An empty list gives a null text or key rather than throwing.
        assertEquals(null, (mapper.map(field(FieldType.SINGLE_VALUE, empty)) as Value.TextValue).text)
        assertEquals(null, (mapper.map(field(FieldType.SINGLE_FIXED, empty)) as Value.KeyedListValue).key)
    }

    @Test
    fun textKindsAndMetadata() {
        // A TextValue maps to UrlValue, while a StringValue (below) maps to TitleValue.
        val url = mapper.map(field(FieldType.SINGLE_VALUE, ConfigValue.TextValue("https://x"))) as Value.UrlValue
        assertEquals("https://x", url.url)
        // enabled was not given, so the metadata carries false.
        assertEquals(Value.Metadata("id", "Shown", "desc", false), url.metadata)

        val title = mapper.map(field(FieldType.SINGLE_VALUE, ConfigValue.StringValue("t"), enabled = true)) as Value.TitleValue
        assertEquals("t", title.title)
        assertTrue(title.metadata.enabled)
    }
}
