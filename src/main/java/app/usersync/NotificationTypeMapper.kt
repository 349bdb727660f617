/*
 * Converts a list of launch-config abilities into the set of notification features cached for the
 * user. Each ability maps to exactly one feature through a fixed table. The result is returned as
 * a set, so input order and repeats are lost. The untyped map entry serves the generic Mapper
 * interface, and toNotificationTypes is the typed form.
 */
package app.usersync

import enums.Mapper
import app.incident.actions3.Feature
import app.launch.model.Ability

class NotificationTypeMapper : Mapper<Any?, Any?> {

    /**
     * Casting to List<Ability> is unchecked because of erasure. A list of other elements passes
     * the cast and fails later inside the loop.
     */
    @Suppress("UNCHECKED_CAST")
    override fun map(value: Any?): Any? = toNotificationTypes(value as List<Ability>)

    fun toNotificationTypes(list: List<Ability>): Set<Feature> {
        // Sized to the input because every ability adds exactly one feature before duplicates are
        // removed.
        val tags = ArrayList<Feature>(list.size)
        for (ability in list) {
            // The table is not a uniform letter shift. Ability.P maps to Feature.Q, Ability.Q to
            // Feature.S and Ability.R to Feature.R, so edit each entry on its own terms.
            val feature = when (ability) {
                Ability.x -> Feature.y
                Ability.y -> Feature.z
                Ability.z -> Feature.A
                Ability.A -> Feature.B
                Ability.B -> Feature.C
                Ability.C -> Feature.D
                Ability.D -> Feature.E
                Ability.E -> Feature.F
                Ability.F -> Feature.G
                Ability.G -> Feature.H
                Ability.H -> Feature.I
                Ability.I -> Feature.J
                Ability.J -> Feature.K
                Ability.K -> Feature.L
                Ability.P -> Feature.Q
                Ability.L -> Feature.M
                Ability.M -> Feature.N
                Ability.N -> Feature.O
                Ability.O -> Feature.P
                Ability.Q -> Feature.S
                Ability.R -> Feature.R
                Ability.S -> Feature.T
                Ability.T -> Feature.U
                Ability.U -> Feature.V
                Ability.V -> Feature.W
                Ability.W -> Feature.X
                Ability.X -> Feature.Y
                Ability.Y -> Feature.Z
                Ability.Z -> Feature.a0
                Ability.a0 -> Feature.b0
                Ability.b0 -> Feature.c0
                Ability.c0 -> Feature.d0
                Ability.d0 -> Feature.e0
                Ability.e0 -> Feature.f0
            }
            tags.add(feature)
        }
        // Duplicates collapse here. For example, [x, x, y] yields {Feature.y, Feature.z}.
        return tags.toSet()
    }

}
