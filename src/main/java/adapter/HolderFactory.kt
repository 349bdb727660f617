package adapter

import Z1.ApiRequestExecutor
import app.main.di.ActionHandler

class HolderFactory : ActionHandler<ApiRequestExecutor, Holder> () {
    /**
     * Each call builds a new Holder; nothing is cached or shared.
     */
    override fun process(n: ApiRequestExecutor) = Holder(n)
}
