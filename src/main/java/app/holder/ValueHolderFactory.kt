package app.holder

import app.main.di.ActionHandler
import androidx.navigation.NavController as ApiRequestExecutor

internal class ValueHolderFactory : ActionHandler() {
    /**
     * Every call builds a new ValueHolder around the given executor.
     */
    override fun process(source: ApiRequestExecutor): ValueHolder {
        return ValueHolder(source)
    }
}
