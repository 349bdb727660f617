package model

/** One row of the on-call widget, ready to draw (GlanceViewsKt builds it from the widget's state). */
data class OnCallItem(
    val isActive: Boolean,
    val hasNoTime: Boolean,
    val title: String,
    val timeText: String,
)
