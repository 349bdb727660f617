/*
 * An ActionHandler that wraps each NavController it receives in a new ValueHolder.
 */
package app.holder

import app.main.di.ActionHandler
import androidx.navigation.NavController

internal class ValueHolderFactory : ActionHandler() {
    /**
     * Every call builds a fresh holder, and none is reused.
     */
    override fun process(source: NavController): ValueHolder {
        return ValueHolder(source)
    }
}
