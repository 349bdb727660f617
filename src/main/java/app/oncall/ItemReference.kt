package app.oncall

/** A named entry of an appointment (a place or an attendee): its name and optional value. */
data class ItemReference(
    val name: String,
    val value: String?
)
