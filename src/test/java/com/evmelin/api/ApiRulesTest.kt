/*
 * Pins down the serialization and parsing rules of the API layer by driving the real adapters,
 * converters and resource classes with small JSON strings and builders. A shared Moshi instance
 * combines SingleToListAdapter's factory with reflective Kotlin adapters. It serves the generated
 * adapter, the list-or-single case and the annotated converter, while the polymorphic and Gson
 * cases build their own instances. Converter selection is read from the annotations on methods of
 * the local Bodies interface, fetched by reflection. The tests share no state beyond the Moshi
 * field, which none of them mutates.
 */
package com.evmelin.api

import android.app.Application
import app.json3.PolymorphicAdapterFactory
import com.evmelin.api.v2.TypeAdapterHelper
import com.evmelin.api.v2.api.customfields.UpdateCustomFieldDto
import com.evmelin.api.v2.api.incidents.AddIncidentNoteBodyDtoJsonAdapter
import com.evmelin.api.v2.api.moshi.AnnotatedMoshiConverter
import com.evmelin.api.v2.api.moshi.IncludeNulls
import com.evmelin.api.v2.api.moshi.MoshiApi
import com.evmelin.api.v2.api.moshi.SingleToList
import com.evmelin.api.v2.api.moshi.SingleToListAdapter
import com.evmelin.api.v2.resources.LogEntry
import com.evmelin.api.v2.resources.ResponderState
import com.evmelin.api.v2.resources.Urgency
import com.evmelin.api.v2.resources.User
import com.evmelin.api.v2.resources.UserRole
import com.evmelin.api.v2.resources.incidents.Priority
import com.evmelin.api.v2.resources.logentries.AcknowledgeLogEntry
import com.evmelin.api.v2.resources.logentries.GenericLogEntry
import com.evmelin.api.v2.resources.logentries.ResolveLogEntry
import com.evmelin.api.v2.resources.logentries.StatusUpdateLogEntry
import com.evmelin.api.v2.resources.businessvisibility.ImpactMetric
import com.evmelin.api.v2.resources.businessvisibility.toSeconds
import com.evmelin.api.v2.wrappers.TagsWrapper
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.typeadapters.DateTimeTypeConverter
import org.joda.time.DateTime
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/**
 * Rules of the api part that the other jobs rest on: how the Moshi adapters read, write and reject
 * bodies, which converter a Retrofit method gets, how polymorphic bodies pick their subtype, and
 * how resources parse their wire values.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiRulesTest {

    /**
     * SingleToListAdapter's factory is added first, so Moshi consults it before the reflective
     * Kotlin factory for properties carrying its qualifier.
     */
    private val moshi = Moshi.Builder()
        .add(SingleToListAdapter.factory)
        .add(KotlinJsonAdapterFactory())
        .build()

    // --- Moshi adapters ---

    @Test
    fun generatedAdapterRejectsMissingPropertiesAndNullBodies() {
        // Generated adapter for the incident note body. Reading an object without the note
        // property and writing a null value must each throw rather than produce a partial result.
        val adapter = AddIncidentNoteBodyDtoJsonAdapter(moshi)

        try {
            adapter.fromJson(JsonReader.of(Buffer().writeUtf8("{}")))
            fail("a body without the note must be rejected")
        } catch (expected: JsonDataException) {
        }
        try {
            adapter.toJson(JsonWriter.of(Buffer()), null)
            fail("a null body must not be written")
        } catch (expected: NullPointerException) {
        }
    }

    /**
     * A nullable list property marked with the qualifier, so its adapter is chosen by the
     * annotation rather than by the list type alone.
     */
    class Tags(@SingleToList val value: List<String>?)

    @Test
    fun singleToListReadsOneValueOrManyAsAList() {
        val adapter = moshi.adapter(Tags::class.java)

        /**
         * A bare string is wrapped as a one-element list, an array is read as it stands, and null
         * stays null. Writing a one-item list still produces an array.
         */
        assertEquals(listOf("a"), adapter.fromJson("""{"value":"a"}""")!!.value)
        assertEquals(listOf("a", "b"), adapter.fromJson("""{"value":["a","b"]}""")!!.value)
        assertNull(adapter.fromJson("""{"value":null}""")!!.value)
        assertEquals("""{"value":["x"]}""", adapter.toJson(Tags(listOf("x"))))
    }

    /**
     * Local sealed hierarchy: two data subtypes with one field each, plus an object used as the
     * fallback value.
     */
    sealed class Shape {
        data class Circle(val radius: Int) : Shape()
        data class Square(val side: Int) : Shape()
        object Unknown : Shape()
    }

    @Test
    fun polymorphicFactoryPicksTheSubtypeByLabelAndFallsBackToTheDefault() {
        // The subtype is chosen by the value of the kind field. A label with no registered
        // subtype, such as hexagon, yields the default object instead of failing the whole list.
        val factory = PolymorphicAdapterFactory.of(Shape::class.java, "kind")
            .withSubtype(Shape.Circle::class.java, "circle")
            .withSubtype(Shape.Square::class.java, "square")
            .withDefaultValue(Shape.Unknown)
        val shapes = Moshi.Builder().add(factory).add(KotlinJsonAdapterFactory()).build()
            .adapter<List<Shape>>(Types.newParameterizedType(List::class.java, Shape::class.java))

        val read = shapes.fromJson(
            """[{"kind":"circle","radius":2},{"kind":"square","side":3},{"kind":"hexagon","side":1}]"""
        )

        assertEquals(listOf(Shape.Circle(2), Shape.Square(3), Shape.Unknown), read)
        try {
            // Registering circle a second time, for a different subtype, is refused with
            // IllegalArgumentException, so a label never maps to two classes.
            factory.withSubtype(Shape.Square::class.java, "circle")
            fail("a label may name one subtype only")
        } catch (expected: IllegalArgumentException) {
        }
    }

    // --- Retrofit converters ---

    interface Bodies {
        /**
         * These methods exist only to carry annotation sets: MoshiApi alone, MoshiApi with
         * IncludeNulls, and none at all for the Gson path. Nothing implements the interface.
         */
        @MoshiApi
        fun moshi(): Any

        @MoshiApi
        @IncludeNulls
        fun moshiWithNulls(): Any

        fun gson(): Any
    }

    /**
     * Returns the runtime annotations of the named Bodies method, which is what Retrofit passes to
     * a converter factory.
     */
    private fun annotations(name: String) = Bodies::class.java.getMethod(name).annotations

    @Test
    fun onlyMoshiApiMethodsGetMoshiAndIncludeNullsKeepsNulls() {
        val converter = AnnotatedMoshiConverter(moshi)
        val retrofit = Retrofit.Builder().baseUrl("https://api.example.invalid/").build()
        val type = UpdateCustomFieldDto::class.java

        // Without MoshiApi, the factory returns null in both directions, which tells Retrofit to
        // try its next converter factory.
        assertNull(converter.responseBodyConverter(type, annotations("gson"), retrofit))
        assertNull(converter.requestBodyConverter(type, emptyArray(), annotations("gson"), retrofit))
        assertNotNull(converter.responseBodyConverter(type, annotations("moshi"), retrofit))

        // Converts a DTO whose value is null through the request converter of the named method,
        // then reads the body's bytes back as UTF-8.
        fun written(method: String): String {
            @Suppress("UNCHECKED_CAST")
            val body = (converter.requestBodyConverter(type, emptyArray(), annotations(method), retrofit)
                as retrofit2.Converter<UpdateCustomFieldDto, okhttp3.RequestBody>)
                .convert(UpdateCustomFieldDto("impact", null))!!
            return Buffer().also { body.writeTo(it) }.readUtf8()
        }
        // By default the null value is omitted; IncludeNulls writes it as an explicit null.
        assertEquals("""{"name":"impact"}""", written("moshi"))
        assertEquals("""{"name":"impact","value":null}""", written("moshiWithNulls"))
    }

    // --- Gson: log entries ---

    @Test
    fun logEntriesAreReadAsTheSubclassTheirTypeNames() {
        // registerTypes installs the LogEntry deserialization that picks the subclass from the
        // type field.
        val gson = GsonBuilder().also { TypeAdapterHelper.registerTypes(it) }.create()

        fun read(type: String): LogEntry = gson.fromJson("""{"id":"L1","type":"$type"}""", LogEntry::class.java)

        // Both a plain type name and its _reference form map to their subclass. An unrecognised
        // name falls back to GenericLogEntry, as does logEntryClass(null). Common fields such as
        // id are filled on every subclass.
        assertTrue(read("acknowledge_log_entry") is AcknowledgeLogEntry)
        assertTrue(read("resolve_log_entry_reference") is ResolveLogEntry)
        assertTrue(read("something_new_log_entry") is GenericLogEntry)
        assertEquals("L1", read("acknowledge_log_entry").id)
        assertSame(GenericLogEntry::class.java, TypeAdapterHelper.logEntryClass(null))
        // Fields specific to a subclass, such as message, are read from the same object.
        val update = gson.fromJson("""{"id":"L2","type":"status_update_log_entry","message":"Fixed"}""", LogEntry::class.java)
        assertEquals("Fixed", (update as StatusUpdateLogEntry).message)
    }

    @Test
    fun pagingAndMetricBodiesReadTheirSnakeCaseFields() {
        // DefaultGsonProvider's settings, less its date format (a hidden key)
        val gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapter(DateTime::class.java, DateTimeTypeConverter())
            .create()

        // Lower-case-with-underscores naming maps keys like y_axis_min onto camelCase fields,
        // while single-word keys such as offset and more map directly.
        val page = gson.fromJson("""{"tags":[],"offset":25,"more":true}""", TagsWrapper::class.java)
        assertEquals(25, page.offset)
        assertTrue(page.more)

        val metric = gson.fromJson(
            """{"id":"M1","name":"Errors","unit_short":"%","visualization_type":"line","y_axis_min":0.5,
               "precision":2,"observations":[{"timestamp":"2024-01-01T00:01:00Z","value":1.5}]}""",
            ImpactMetric::class.java
        )
        assertEquals(0.5, metric.yAxisMin!!, 0.0)
        // A key absent from the JSON, here y_axis_max, leaves its field null.
        assertNull(metric.yAxisMax)
        // toSeconds turns the single observation's timestamp into whole epoch seconds.
        assertEquals(1704067260L, toSeconds(metric.observations!!.single()))
    }

    // --- resources ---

    @Test
    fun wireValuesParseToEnumsWithTheirFallbacks() {
        // fromString accepts either case for known urgencies, maps other text to UNKNOWN and
        // returns null for null. toString gives the lowercase wire value.
        assertEquals(Urgency.HIGH, Urgency.fromString("HIGH"))
        assertEquals(Urgency.LOW, Urgency.fromString("low"))
        assertEquals(Urgency.UNKNOWN, Urgency.fromString("medium"))
        assertNull(Urgency.fromString(null))
        assertEquals("high", Urgency.HIGH.toString())

        // The wire value user_cancelled reads as CANCELLED. Unlike Urgency, a null wire value
        // gives UNKNOWN rather than null.
        assertEquals(ResponderState.CANCELLED, ResponderState.fromString("user_cancelled"))
        assertEquals(ResponderState.UNKNOWN, ResponderState.fromString("Joined"))
        assertEquals(ResponderState.UNKNOWN, ResponderState.fromString(null))
    }

    @Test
    fun onlyStakeholderRolesAreReadOnly() {
        // Builds a user with only the role set, which may be null or any string.
        fun user(role: String?) = User.Builder().setRole(role).build()

        // Read-only status covers both the stakeholder and the limited stakeholder roles. Admin
        // and a missing role are not read-only, and a role string outside UserRole leaves userRole
        // null.
        assertTrue(user(UserRole.READ_ONLY_USER.value).isStakeholder)
        assertTrue(user(UserRole.LIMITED_STAKEHOLDER.value).isLimitedStakeholder)
        assertTrue(user(UserRole.LIMITED_STAKEHOLDER.value).isReadOnly)
        assertFalse(user(UserRole.ADMIN.value).isReadOnly)
        assertFalse(user(null).isReadOnly)
        assertNull(user("unknown_role").userRole)
    }

    @Test
    fun prioritiesAreEqualByNameOrderColorAndId() {
        // Builds priorities that share name, order, color and id and differ only in type and
        // description.
        fun priority(type: String, description: String) = Priority.Builder()
            .setName("P1").setOrder(1L).setColor("red").setType(type).setDescription(description)
            .setId("PR1").build()

        // Equality and hashCode ignore type and description, so a priority and its reference form
        // compare equal. Changing the order from 1 to 2, with type and description left unset,
        // makes them unequal.
        assertEquals(priority("priority", "a"), priority("priority_reference", "b"))
        assertEquals(priority("priority", "a").hashCode(), priority("priority_reference", "b").hashCode())
        assertFalse(priority("priority", "a") == Priority.Builder().setName("P1").setOrder(2L).setColor("red").setId("PR1").build())
    }
}
