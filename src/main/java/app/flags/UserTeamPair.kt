/*
 * Serializable pairing of an optional user and an optional team, compared and hashed on both;
 * either side may be null, and two pairs with both sides null are equal.
 */
package app.flags

import app.strings.TextDecoder
import com.evmelin.api.v2.resources.Team
import com.evmelin.api.v2.resources.User
import java.io.Serializable

class UserTeamPair(val user:User?, val team: Team?) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserTeamPair) return false

        if (user != other.user) return false
        if (team != other.team) return false

        return true
    }

    override fun hashCode(): Int {
        // A null user or team contributes 0 to the hash.
        var result = user?.hashCode() ?: 0
        result = 31 * result + (team?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return TextDecoder.decode("jJzT") + user + TextDecoder.decode("jJza") + team + TextDecoder.decode("jJzm")
    }
}
