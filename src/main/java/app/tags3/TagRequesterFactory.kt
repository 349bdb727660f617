/*
 * process wraps each NavController it gets in a new TagRequester.
 */
package app.tags3

import androidx.navigation.NavController
import app.main.di.ActionHandler

class TagRequesterFactory : ActionHandler() {
    override fun process(client: NavController): TagRequestHandler = TagRequester(client)
}
