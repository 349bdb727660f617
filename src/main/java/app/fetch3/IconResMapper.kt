/*
 * Maps an IconKind to a drawable resource id; the when lists only CONNECT.
 */
package app.fetch3

import spotlight.IconKind
import app.R
import enums.Mapper

class IconResMapper : Mapper<IconKind, Int> {
    override fun map(value: IconKind): Int =
        when (value) {
            IconKind.CONNECT -> R.drawable.ic_connect
        }
}
