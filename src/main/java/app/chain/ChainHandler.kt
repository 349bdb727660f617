package app.chain

import mj.B_2
import mj.H_2
import mj.I_2
import mj.z_2

class ChainHandler : SocketConnector {

	override fun create(timeProvider: z_2,
			settings: B_2,
			listener: I_2): H_2 {
		// Settings and listener are passed to timeProvider.F unchanged.
		return timeProvider.F(settings, listener)
	}
}
