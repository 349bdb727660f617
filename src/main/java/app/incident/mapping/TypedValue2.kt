/*
 * Defines a closed family of immutable holders, each pairing one payload of a fixed type with a
 * name and a kind of type app.identifier.Level. Each variant implements value equality by hand. It
 * first checks identity, then the exact variant, then the payload, name and kind, and kind is
 * compared by reference. Hash codes fold the three fields with the multiplier 31 so that equal
 * objects hash alike. toString splices the fields between fragments produced by
 * TextDecoder.decode. Instances share no state, and their fields are fixed once the constructor's
 * init block has run.
 */
package app.incident.mapping

import app.strings.TextDecoder

/**
 * Because the class is sealed, its subclasses are limited to those nested here, so a when over a
 * TypedValue2 can cover every variant without an else branch.
 */
sealed class TypedValue2 {
    /**
     * Wraps a nullable Boolean; null is a legal payload and equals only another null.
     */
    class BooleanValue(
        value: Boolean?,
        name: String,
        kind: app.identifier.Level
    ) : TypedValue2() {
        val value: Boolean?
        val name: String
        val kind: app.identifier.Level

        /**
         * Copies the constructor parameters into the same-named val properties; the explicit this.
         * is required because the parameters shadow the properties.
         */
        init {
            this.value = value
            this.name = name
            this.kind = kind
        }

        /**
         * Checks run cheapest first: the identity test returns before any field is read.
         */
        override fun equals(obj: Any?): Boolean {
            if (this === obj) {
                return true
            }
            // The is check also smart-casts obj so its fields can be read below; since every
            // variant is its own final class, a BooleanValue never equals another variant even
            // with matching fields.
            if (obj !is BooleanValue) {
                return false
            }
            // Nullable ==, so two null payloads count as equal and null never equals true or
            // false.
            if (value != obj.value) {
                return false
            }
            if (name != obj.name) {
                return false
            }
            // kind is compared by reference rather than with equals, so two equal but distinct
            // kind objects make the holders unequal; hashCode uses kind.hashCode(), which always
            // agrees for the same instance.
            return kind === obj.kind
        }

        override fun hashCode(): Int {
            // A null payload contributes 0; otherwise Boolean hashing gives 1231 for true and 1237
            // for false.
            var result: Int = value?.hashCode() ?: 0
            // Example: value true, name hash 10, kind hash 2 gives (1231*31 + 10)*31 + 2 =
            // 1183303; Int arithmetic wraps on overflow without error.
            result = 31 * result + name.hashCode()
            result = 31 * result + kind.hashCode()
            return result
        }

        /**
         * Concatenates decoded fragments around value, name and kind; a null payload is rendered
         * as null, and the fragments are decoded again on every call.
         */
        override fun toString(): String {
            return TextDecoder.decode("jZChZ") + value + TextDecoder.decode("jZChR") + name +
                TextDecoder.decode("jZChL") + kind + TextDecoder.decode("jZCh7")
        }
    }

    /**
     * Wraps a nullable java.time.Instant; equality follows Instant.equals, which compares both the
     * seconds and the nanosecond parts.
     */
    class InstantValue(
        value: java.time.Instant?,
        name: String,
        kind: app.identifier.Level
    ) : TypedValue2() {
        val value: java.time.Instant?
        val name: String
        val kind: app.identifier.Level

        init {
            this.value = value
            this.name = name
            this.kind = kind
        }

        override fun equals(obj: Any?): Boolean {
            if (this === obj) {
                return true
            }
            if (obj !is InstantValue) {
                return false
            }
            if (value != obj.value) {
                return false
            }
            if (name != obj.name) {
                return false
            }
            return kind === obj.kind
        }

        override fun hashCode(): Int {
            var result: Int = value?.hashCode() ?: 0
            result = 31 * result + name.hashCode()
            result = 31 * result + kind.hashCode()
            return result
        }

        override fun toString(): String {
            return TextDecoder.decode("jZCqy") + value + TextDecoder.decode("jZCqu") + name +
                TextDecoder.decode("jZCq8") + kind + TextDecoder.decode("jZCq2")
        }
    }

    /**
     * Wraps a nullable Double; its hashCode differs from the other variants so that it stays
     * consistent with how equals compares doubles.
     */
    class DoubleValue(
        value: Double?,
        name: String,
        kind: app.identifier.Level
    ) : TypedValue2() {
        val value: Double?
        val name: String
        val kind: app.identifier.Level

        init {
            this.value = value
            this.name = name
            this.kind = kind
        }

        override fun equals(obj: Any?): Boolean {
            if (this === obj) {
                return true
            }
            if (obj !is DoubleValue) {
                return false
            }
            // Both sides are statically Double?, so Kotlin compares them with IEEE 754 rules here,
            // under which 0.0 and -0.0 count as equal.
            if (value != obj.value) {
                return false
            }
            if (name != obj.name) {
                return false
            }
            return kind === obj.kind
        }

        override fun hashCode(): Int {
            // Any payload equal to 0.0 under IEEE rules hashes to 0, because Double.hashCode gives
            // different values for 0.0 and -0.0 while equals treats them as equal; both values
            // therefore start the fold at 0.
            var result: Int = value?.let { if (it == 0.0) 0 else it.hashCode() } ?: 0
            result = 31 * result + name.hashCode()
            result = 31 * result + kind.hashCode()
            return result
        }

        override fun toString(): String {
            return TextDecoder.decode("jZCqV") + value + TextDecoder.decode("jZCqg") + name +
                TextDecoder.decode("jZCq5") + kind + TextDecoder.decode("jZCq0")
        }
    }

    /**
     * Wraps a nullable Long.
     */
    class LongValue(
        value: Long?,
        name: String,
        kind: app.identifier.Level
    ) : TypedValue2() {
        val value: Long?
        val name: String
        val kind: app.identifier.Level

        init {
            this.value = value
            this.name = name
            this.kind = kind
        }

        override fun equals(obj: Any?): Boolean {
            if (this === obj) {
                return true
            }
            if (obj !is LongValue) {
                return false
            }
            if (value != obj.value) {
                return false
            }
            if (name != obj.name) {
                return false
            }
            return kind === obj.kind
        }

        override fun hashCode(): Int {
            // Long hashing folds the high 32 bits into the low ones (value xor value ushr 32), so
            // 1L hashes to 1 and 4294967296L also hashes to 1.
            var result: Int = value?.hashCode() ?: 0
            result = 31 * result + name.hashCode()
            result = 31 * result + kind.hashCode()
            return result
        }

        override fun toString(): String {
            return TextDecoder.decode("jZCz") + value + TextDecoder.decode("jZChE") + name +
                TextDecoder.decode("jZChh") + kind + TextDecoder.decode("jZChj")
        }
    }

    /**
     * Holds a non-null list of any element type; unlike the other payloads the list itself cannot
     * be null, though its elements may be.
     */
    class ListValue(
        value: List<*>,
        name: String,
        kind: app.identifier.Level
    ) : TypedValue2() {
        val value: List<*>
        val name: String
        val kind: app.identifier.Level

        init {
            // The list is stored exactly as passed in; if the caller keeps a mutable reference and
            // changes it, equals and hashCode change too, which matters while the holder sits in a
            // hash-based collection.
            this.value = value
            this.name = name
            this.kind = kind
        }

        override fun equals(obj: Any?): Boolean {
            if (this === obj) {
                return true
            }
            if (obj !is ListValue) {
                return false
            }
            // List equality compares elements one by one in order, so [1, 2] and [2, 1] differ,
            // while two distinct lists with the same elements match.
            if (value != obj.value) {
                return false
            }
            if (name != obj.name) {
                return false
            }
            return kind === obj.kind
        }

        override fun hashCode(): Int {
            // No null branch is needed because the list is non-null; under the List contract an
            // empty list hashes to 1.
            var result: Int = value.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + kind.hashCode()
            return result
        }

        override fun toString(): String {
            return TextDecoder.decode("jZCqS") + value + TextDecoder.decode("jZCqK") + name +
                TextDecoder.decode("jZCqX") + kind + TextDecoder.decode("jZCqr")
        }
    }

    /**
     * Has the same shape as NameValue, LabelValue and TitleValue, but as separate classes they
     * never equal one another, so the chosen variant counts in every comparison.
     */
    class TextValue(
        value: String?,
        name: String,
        kind: app.identifier.Level
    ) : TypedValue2() {
        val value: String?
        val name: String
        val kind: app.identifier.Level

        init {
            this.value = value
            this.name = name
            this.kind = kind
        }

        override fun equals(obj: Any?): Boolean {
            if (this === obj) {
                return true
            }
            if (obj !is TextValue) {
                return false
            }
            // String comparison is case-sensitive, and an empty string and null are different
            // payloads.
            if (value != obj.value) {
                return false
            }
            if (name != obj.name) {
                return false
            }
            return kind === obj.kind
        }

        override fun hashCode(): Int {
            var result: Int = value?.hashCode() ?: 0
            result = 31 * result + name.hashCode()
            result = 31 * result + kind.hashCode()
            return result
        }

        override fun toString(): String {
            return TextDecoder.decode("jZC1") + value + TextDecoder.decode("jZC6") + name +
                TextDecoder.decode("jZCC") + kind + TextDecoder.decode("jZCo")
        }
    }

    /**
     * Nullable String payload that behaves like TextValue apart from its type and its toString
     * fragments.
     */
    class NameValue(
        value: String?,
        name: String,
        kind: app.identifier.Level
    ) : TypedValue2() {
        val value: String?
        val name: String
        val kind: app.identifier.Level

        init {
            this.value = value
            this.name = name
            this.kind = kind
        }

        override fun equals(obj: Any?): Boolean {
            if (this === obj) {
                return true
            }
            if (obj !is NameValue) {
                return false
            }
            if (value != obj.value) {
                return false
            }
            if (name != obj.name) {
                return false
            }
            return kind === obj.kind
        }

        override fun hashCode(): Int {
            var result: Int = value?.hashCode() ?: 0
            result = 31 * result + name.hashCode()
            result = 31 * result + kind.hashCode()
            return result
        }

        override fun toString(): String {
            return TextDecoder.decode("jZC0") + value + TextDecoder.decode("jZCO") + name +
                TextDecoder.decode("jZC4") + kind + TextDecoder.decode("jZCQ")
        }
    }

    /**
     * Has the same non-null list payload as ListValue, yet a ListValue and an ItemListValue
     * holding equal lists, name and kind are still unequal because of the type check in equals.
     */
    class ItemListValue(
        value: List<*>,
        name: String,
        kind: app.identifier.Level
    ) : TypedValue2() {
        val value: List<*>
        val name: String
        val kind: app.identifier.Level

        init {
            this.value = value
            this.name = name
            this.kind = kind
        }

        override fun equals(obj: Any?): Boolean {
            if (this === obj) {
                return true
            }
            // This exact-type check is the only thing separating this variant from ListValue
            // during comparison.
            if (obj !is ItemListValue) {
                return false
            }
            if (value != obj.value) {
                return false
            }
            if (name != obj.name) {
                return false
            }
            return kind === obj.kind
        }

        override fun hashCode(): Int {
            var result: Int = value.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + kind.hashCode()
            return result
        }

        override fun toString(): String {
            return TextDecoder.decode("jZCjx") + value + TextDecoder.decode("jZCjy") + name +
                TextDecoder.decode("jZCju") + kind + TextDecoder.decode("jZCj8")
        }
    }

    /**
     * Nullable String payload compared and hashed the same way as TextValue.
     */
    class LabelValue(
        value: String?,
        name: String,
        kind: app.identifier.Level
    ) : TypedValue2() {
        val value: String?
        val name: String
        val kind: app.identifier.Level

        init {
            this.value = value
            this.name = name
            this.kind = kind
        }

        override fun equals(obj: Any?): Boolean {
            if (this === obj) {
                return true
            }
            if (obj !is LabelValue) {
                return false
            }
            if (value != obj.value) {
                return false
            }
            if (name != obj.name) {
                return false
            }
            return kind === obj.kind
        }

        override fun hashCode(): Int {
            var result: Int = value?.hashCode() ?: 0
            result = 31 * result + name.hashCode()
            result = 31 * result + kind.hashCode()
            return result
        }

        override fun toString(): String {
            return TextDecoder.decode("jZCJ") + value + TextDecoder.decode("jZCH") + name +
                TextDecoder.decode("jZCt") + kind + TextDecoder.decode("jZCk")
        }
    }

    /**
     * Last of the nullable String variants; adding a further variant to this sealed class requires
     * every exhaustive when over TypedValue2 to handle it.
     */
    class TitleValue(
        value: String?,
        name: String,
        kind: app.identifier.Level
    ) : TypedValue2() {
        val value: String?
        val name: String
        val kind: app.identifier.Level

        init {
            this.value = value
            this.name = name
            this.kind = kind
        }

        override fun equals(obj: Any?): Boolean {
            if (this === obj) {
                return true
            }
            if (obj !is TitleValue) {
                return false
            }
            if (value != obj.value) {
                return false
            }
            if (name != obj.name) {
                return false
            }
            return kind === obj.kind
        }

        /**
         * Same fold as the other String variants: with a null value the result reduces to 31 *
         * name hash + kind hash.
         */
        override fun hashCode(): Int {
            var result: Int = value?.hashCode() ?: 0
            result = 31 * result + name.hashCode()
            result = 31 * result + kind.hashCode()
            return result
        }

        override fun toString(): String {
            return TextDecoder.decode("jZCjl") + value + TextDecoder.decode("jZCjP") + name +
                TextDecoder.decode("jZCjB") + kind + TextDecoder.decode("jZCj9")
        }
    }
}
