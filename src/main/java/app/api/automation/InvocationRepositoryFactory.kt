package app.api.automation

import androidx.navigation.NavController
import app.navigation.RequesterLazyFactory

class InvocationRepositoryFactory : RequesterLazyFactory<AutomationInvoker>() {

    /**
     * Each call builds a new repository bound to the given NavController.
     */
    override fun process(executor: NavController): AutomationInvoker {
        return InvocationRepository(executor)
    }
}
