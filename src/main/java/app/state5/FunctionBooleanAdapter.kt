/*
 * Wraps a Boolean-returning lambda as a schedule row condition, running the lambda again on every
 * isMet call rather than caching its result.
 */
package app.state5

import app.schedule.IScheduleRowValue
import kotlin.jvm.internal.FunctionAdapter

// Adapts a Kotlin function to IScheduleRowValue.Condition; equality follows the wrapped function.
class FunctionBooleanAdapter(private val function: () -> Boolean) :
    IScheduleRowValue.Condition, FunctionAdapter {

    override fun isMet(): Boolean = function.invoke()

    override fun equals(other: Any?): Boolean {
        // Accepts only objects that are both Condition and FunctionAdapter, then compares
        // delegates.
        if (other !is IScheduleRowValue.Condition || other !is FunctionAdapter) return false
        return this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * Hashes the delegate, matching equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
