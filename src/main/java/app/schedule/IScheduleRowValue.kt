package app.schedule

/**
 * A value shown in a schedule row. Condition tells whether the row's condition holds right now
 * (app.state5.FunctionBooleanAdapter makes one from a function).
 */
interface IScheduleRowValue {
    fun interface Condition {
        fun isMet(): Boolean
    }
}
