/*
 * Returns the first ResourceKey in ResourceKey.all() whose name equals the input, else null.
 */
package app.launch.mapping

import app.remoteconfig.ResourceKey
import enums.Mapper

internal class NamedItemFinder : Mapper<String, ResourceKey?> {

    override fun map(name: String) = ResourceKey.all().firstOrNull { it.name == name }

}
