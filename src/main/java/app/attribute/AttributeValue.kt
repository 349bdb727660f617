/*
 * Defines the closed set of typed attribute results, each pairing a value with its name. Because
 * the class is sealed, a when over it can be exhaustive, and the data classes compare by both
 * value and name.
 */
package app.attribute

import java.time.Instant

sealed class AttributeValue {

    data class BooleanAttribute(val value: Boolean?, val name: String) : AttributeValue()

    data class InstantAttribute(val value: Instant?, val name: String) : AttributeValue()

    data class DoubleAttribute(val value: Double?, val name: String) : AttributeValue()

    /**
     * The list variants hold non-null lists, so an absent list must be replaced before
     * construction.
     */
    data class ListAttribute(val value: List<Any>, val name: String) : AttributeValue()

    data class LongAttribute(val value: Long?, val name: String) : AttributeValue()

    data class NamedAttribute(val value: String?, val name: String) : AttributeValue()

    data class NullableTextAttribute(val value: String?, val name: String) : AttributeValue()

    data class LabelAttribute(val value: String?, val name: String) : AttributeValue()

    data class TextAttribute(val value: String?, val name: String) : AttributeValue()

    data class ValuesAttribute(val value: List<Any>, val name: String) : AttributeValue()
}
