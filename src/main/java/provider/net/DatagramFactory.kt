package provider.net

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

/**
 * Creates the packets and the socket a time-sync request is sent and received through.
 */
interface DatagramFactory {
    fun newPacket(bytes: ByteArray): DatagramPacket

    fun newAddressedPacket(bytes: ByteArray, address: InetAddress, port: Int): DatagramPacket

    fun openSocket(): DatagramSocket
}
