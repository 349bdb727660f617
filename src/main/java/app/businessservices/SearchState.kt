package app.businessservices

import ui.messages.Message

/**
 * State holding an optional source message, the listed items, an optional query, the current [Location]
 * and a set of display flags.
 */
data class SearchState(
                val source: Message? = null,
                val items: List<Any> = ArrayList(),
                val query: String? = null,
                val mode: Location = Location.Unspecified,
                val expanded: Boolean = true,
                val selected: Boolean = false,
                val pinned: Boolean = false,
                val hidden: Boolean = false,
                val locked: Boolean = false,
                val visible: Boolean = false,
                val archived: Boolean = false,
                val starred: Boolean = false
) {

    /**
     * Where the state applies: nowhere in particular, a selection of ids and labels, or a range given by
     * three messages.
     */
    sealed class Location {
        /**
         * One shared instance, which is also the default mode.
         */
        object Unspecified : Location()
        /**
         * Every field has a default, so Selection() means no ids, no labels, no index and single
         * mode; equality compares all four fields.
         */
        data class Selection(val ids: List<Any> = emptyList(), val labels: List<Any> = emptyList(), val index: Int? = null, val multi: Boolean = false) : Location()
        /**
         * No defaults here: all three messages must be supplied and none may be null.
         */
        data class Range(val first: Message, val second: Message, val third: Message) : Location()
    }

}
