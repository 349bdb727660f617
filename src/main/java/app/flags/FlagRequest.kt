package app.flags

/**
 * A toggle of the notification settings: the item the user switches on or off, identified by
 * [id]. Each concrete toggle is a subclass (or object) of this class.
 */
abstract class FlagRequest(open val id: String) {

    /** Whether a toggle stands for one setting or a batch of them. */
    enum class Kind {
        Single,
        Batch,
    }

    /** The toggle without settings of its own; it maps to the empty preference key. */
    object Empty : FlagRequest(EMPTY_ID) {
        override fun toString(): String = "Empty"
    }

    private companion object {
        const val EMPTY_ID = "empty"
    }
}
