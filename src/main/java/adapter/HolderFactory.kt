/*
 * Wraps each NavController it processes in a new Holder.
 */
package adapter

import androidx.navigation.NavController
import app.main.di.ActionHandler

class HolderFactory : ActionHandler() {
    override fun process(n: NavController) = Holder(n)
}
