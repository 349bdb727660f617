/*
 * An ActionHandler that wraps each client it receives in a new InvocationSender.
 */
package automation.invocation

import Z1.n_2
import app.main.di.ActionHandler

class InvocationSenderFactory : ActionHandler<InvocationSendPort>() {

    override fun process(client: n_2): InvocationSendPort =
        InvocationSender(client)
}
