/*
 * Exposes a ChainHandler as a SocketConnector by plain upcast, without wrapping.
 */
package app.chain

class ChainFactory {
	fun adapt(handler: ChainHandler): SocketConnector = handler
}
