/*
 * Models a schedule entry as a closed hierarchy of three immutable variants, Counted, Listed and
 * Resolved, built from the nested value types Window2, Address, Slot, Outcome and Label. Every
 * toString override alternates TextDecoder.decode fragments with field values, and nested objects
 * contribute their own toString output. Equality and hashing come from the data classes, except in
 * Empty, which defines them by hand.
 */
package app.schedule

import app.strings.TextDecoder
import java.time.OffsetDateTime

/**
 * Only Counted, Listed and Resolved extend Schedule2, so an exhaustive when over it needs exactly
 * those three branches. The other nested types are plain holders that these variants reference.
 */
sealed class Schedule2 {

    /**
     * start is required but end may be null.
     */
    data class Window2(
        val start: String,
        val end: String?,
    ) {
        /**
         * String concatenation turns a null end into the text "null". The override replaces only
         * toString, so equals, hashCode and copy still use both constructor properties.
         */
        override fun toString(): String =
            TextDecoder.decode("jJSm") + start + TextDecoder.decode("jJSS") + end + TextDecoder.decode("jJSK")
    }

    data class Address(
        val street: String,
        val city: String?,
        val postcode: String?,
    ) {
        override fun toString(): String =
            TextDecoder.decode("jJSL") + street + TextDecoder.decode("jJS7") + city + TextDecoder.decode("jJSi") +
                postcode + TextDecoder.decode("jJSJ")
    }

    /**
     * Resolved holds one Outcome, which is either Empty with no data or Failed carrying a code, a
     * message and an optional detail.
     */
    sealed class Outcome {
        object Empty : Outcome() {
            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                // The type check makes every Empty value compare equal and returns false for null
                // or a Failed.
                return other is Empty
            }

            // Stateless object: every instance shares one fixed hash.
            override fun hashCode(): Int = -723730397

            /**
             * Empty has no fields, so its text is one decoded fragment alone.
             */
            override fun toString(): String = TextDecoder.decode("jJSH")
        }

        /**
         * Equality compares all three fields, so two failures that differ only in detail, such as
         * null versus "", are unequal.
         */
        data class Failed(val code: String, val message: String, val detail: String?) : Outcome() {
            override fun toString(): String =
                TextDecoder.decode("jJShx") + code + TextDecoder.decode("jJShy") + message +
                    TextDecoder.decode("jJShu") + detail + TextDecoder.decode("jJSh8")
        }
    }

    /**
     * Resolved carries exactly one of these four label shapes.
     */
    sealed class Label {
        data class Tagged(val key: String, val value: String) : Label() {
            override fun toString(): String =
                TextDecoder.decode("jJSF") + key + TextDecoder.decode("jJSU") + value + TextDecoder.decode("jJSY")
        }

        data class Named(val name: String) : Label() {
            override fun toString(): String =
                TextDecoder.decode("jJSO") + name + TextDecoder.decode("jJS4")
        }

        /**
         * Here summary is optional while description is required, which is the reverse of the
         * pattern in Plain.
         */
        data class Described(val name: String, val summary: String?, val description: String) : Label() {
            override fun toString(): String =
                TextDecoder.decode("jJShp") + name + TextDecoder.decode("jJShF") + summary +
                    TextDecoder.decode("jJShU") + description + TextDecoder.decode("jJShY")
        }

        data class Plain(val head: String, val tail: String?) : Label() {
            override fun toString(): String =
                TextDecoder.decode("jJSv") + head + TextDecoder.decode("jJSn") + tail + TextDecoder.decode("jJSe")
        }
    }

    /**
     * Both Counted and Listed require a Slot, and code is its only non-null field.
     */
    data class Slot(
        val code: String,
        val title: String?,
        val note: String?,
    ) {
        override fun toString(): String =
            TextDecoder.decode("jJShS") + code + TextDecoder.decode("jJShK") + title + TextDecoder.decode("jJShX") +
                note + TextDecoder.decode("jJShr")
    }

    /**
     * count is stored as given, so negative or zero values are accepted, while window and address
     * may be absent.
     */
    data class Counted(
        val startTime: OffsetDateTime?,
        val endTime: OffsetDateTime?,
        val isActive: Boolean,
        val isVisible: Boolean,
        val count: Int,
        val slot: Slot,
        val window: Window2?,
        val address: Address?,
    ) : Schedule2() {
        override fun toString(): String =
            TextDecoder.decode("jJSz") + startTime + TextDecoder.decode("jJShE") + endTime +
                TextDecoder.decode("jJShh") + isActive + TextDecoder.decode("jJShj") + isVisible +
                TextDecoder.decode("jJShc") + count + TextDecoder.decode("jJShq") + slot +
                TextDecoder.decode("jJShZ") + window + TextDecoder.decode("jJShR") + address +
                TextDecoder.decode("jJShL")
    }

    /**
     * items is typed List<*>, so readers must cast its elements. Data-class equality compares the
     * list element by element and in order.
     */
    data class Listed(
        val id: String,
        val startTime: OffsetDateTime?,
        val endTime: OffsetDateTime?,
        val isActive: Boolean,
        val isVisible: Boolean,
        val description: String?,
        val title: String,
        val subtitle: String,
        val note: String?,
        val amount: Double?,
        val slot: Slot,
        val items: List<*>,
    ) : Schedule2() {
        /**
         * The text embeds the whole items list and the slot's own toString, so its length grows
         * with the list.
         */
        override fun toString(): String =
            TextDecoder.decode("jJSu") + id + TextDecoder.decode("jJS8") + startTime +
                TextDecoder.decode("jJS2") + endTime + TextDecoder.decode("jJSw") + isActive +
                TextDecoder.decode("jJS1") + isVisible + TextDecoder.decode("jJS6") + description +
                TextDecoder.decode("jJSC") + title + TextDecoder.decode("jJSo") + subtitle +
                TextDecoder.decode("jJSl") + note + TextDecoder.decode("jJSP") + amount +
                TextDecoder.decode("jJSB") + slot + TextDecoder.decode("jJS9") + items +
                TextDecoder.decode("jJSb")
    }

    /**
     * Compared with Listed, Resolved has no id, description or slot and instead holds a required
     * outcome and label.
     */
    data class Resolved(
        val startTime: OffsetDateTime?,
        val endTime: OffsetDateTime?,
        val isActive: Boolean,
        val isVisible: Boolean,
        val title: String,
        val subtitle: String,
        val note: String?,
        val amount: Double?,
        val outcome: Outcome,
        val label: Label,
        val items: List<*>,
    ) : Schedule2() {
        /**
         * Both outcome and label are appended through their own toString overrides, which nests
         * their decoded text inside this one.
         */
        override fun toString(): String =
            TextDecoder.decode("jJShs") + startTime + TextDecoder.decode("jJShf") + endTime +
                TextDecoder.decode("jJShd") + isActive + TextDecoder.decode("jJShz") + isVisible +
                TextDecoder.decode("jJSjE") + title + TextDecoder.decode("jJSjh") + subtitle +
                TextDecoder.decode("jJSjj") + note + TextDecoder.decode("jJSjc") + amount +
                TextDecoder.decode("jJSjq") + outcome + TextDecoder.decode("jJSjZ") + label +
                TextDecoder.decode("jJSjR") + items + TextDecoder.decode("jJSjL")
    }
}
