/*
 * Builds UDP packets and sockets with the plain java.net constructors, and each packet spans the
 * whole byte array.
 */
package provider.net

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

class DefaultDatagramFactory : DatagramFactory {

    override fun newPacket(bytes: ByteArray): DatagramPacket =
        DatagramPacket(bytes, bytes.size)

    override fun newAddressedPacket(bytes: ByteArray, address: InetAddress, port: Int): DatagramPacket =
        DatagramPacket(bytes, bytes.size, address, port)

    /**
     * The socket binds to any free local port.
     */
    override fun openSocket(): DatagramSocket =
        DatagramSocket()
}
