package app.timeformat

/**
 * The implementation TimeModule binds to [TimeFormat].
 */
class TimeFormatSource : TimeFormat
