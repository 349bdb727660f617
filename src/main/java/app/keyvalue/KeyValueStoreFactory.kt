/*
 * Supplies a key-value store bound to the given navigation controller.
 */
package app.keyvalue

import androidx.navigation.NavController
import app.main.di.ActionHandler

class KeyValueStoreFactory : ActionHandler() {
    override fun process(store: NavController) = KeyValueStoreImpl(store)

}
