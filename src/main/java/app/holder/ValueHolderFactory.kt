package app.holder

import app.main.di.ActionHandler
import app.request.ApiRequestExecutor

internal class ValueHolderFactory : ActionHandler<ValueHolder>() {
    /**
     * Every call builds a new ValueHolder around the given executor.
     */
    override fun process(source: ApiRequestExecutor): ValueHolder {
        return ValueHolder(source)
    }
}
