package app.tags3

import androidx.navigation.NavController as ApiRequestExecutor
import app.main.di.ActionHandler

class TagRequesterFactory : ActionHandler() {
    /**
     * Each call wraps the given client in a new TagRequester; nothing is cached between calls.
     */
    override fun process(client: ApiRequestExecutor): TagRequestHandler = TagRequester(client)
}
