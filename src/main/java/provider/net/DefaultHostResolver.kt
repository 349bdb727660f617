/*
 * Resolves host names or IP literals through InetAddress.getByName.
 */
package provider.net

import java.net.InetAddress

class DefaultHostResolver : HostResolver {

    override fun resolve(host: String): InetAddress =
        InetAddress.getByName(host)
}
