package list.scroll

/**
 * Value holding a RecyclerView and its scroll deltas. Equality covers all three fields, but only
 * dy is public.
 */
class ScrollEvent(private val view: androidx.recyclerview.widget.RecyclerView, private val dx: Int, val dy: Int) {
    override fun equals(other: Any?): Boolean =
        if (this === other) true
        else other is ScrollEvent && view == other.view && dx == other.dx && dy == other.dy

    /**
     * Example: a view hash of 1 with dx 2 and dy 3 gives 31*(31+2)+3 = 1026.
     */
    override fun hashCode(): Int =
        31 * (31 * view.hashCode() + dx) + dy

    override fun toString(): String =
        app.strings.TextDecoder.decode("jjvR") + view + app.strings.TextDecoder.decode("jjvL") + dx + app.strings.TextDecoder.decode("jjv7") + dy + app.strings.TextDecoder.decode("jjvi")
}
