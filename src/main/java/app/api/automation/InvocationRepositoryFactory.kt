/*
 * Wraps the given NavController in a new InvocationRepository on each process call and returns it
 * as an AutomationInvoker.
 */
package app.api.automation

import androidx.navigation.NavController
import app.main.di.ActionHandler

class InvocationRepositoryFactory : ActionHandler() {

    override fun process(executor: NavController): AutomationInvoker {
        return InvocationRepository(executor)
    }
}
