package app.chain;

import mj.B_2;
import mj.H_2;
import mj.I_2;
import mj.z_2;

public interface SocketConnector {
    /**
     * The listener is an I_2, and LivenessListener is one such subtype.
     */
    H_2 create(z_2 client, B_2 request, I_2 listener);
}
