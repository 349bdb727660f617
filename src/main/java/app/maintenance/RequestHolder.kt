/*
 * Wraps a Message as a UniqueKey, exposed through the session property.
 */
package app.maintenance

import ui.messages.Message
import ui.messages.UniqueKey

class RequestHolder(val session: Message) : UniqueKey()
