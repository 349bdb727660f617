package provider.net

import java.net.InetAddress

/**
 * Looks up the address of a time server's host name.
 */
interface HostResolver {
    fun resolve(host: String): InetAddress
}
