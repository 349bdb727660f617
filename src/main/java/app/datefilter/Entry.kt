package app.datefilter

/**
 * How long a maintenance window started now lasts: one constant per card of StartNowView, in the
 * order of R.array.date_filter_start_now_options (card i sends values()[i]). The second card is
 * preselected, so DEFAULT is the second constant.
 */
enum class Entry(val minutes: Int) {
    HALF_HOUR(30),
    ONE_HOUR(60),
    TWO_HOURS(120),
    FOUR_HOURS(240);

    companion object {
        @JvmField
        val DEFAULT = ONE_HOUR
    }
}
