/*
 * Turns an ability key string into an Ability value, returning null for keys it does not know.
 * Every key is kept in encoded form and passed through TextDecoder.decode at lookup time, so
 * matching depends on whatever decode returns for each literal. LaunchMapper calls this for each
 * ability key and drops the null results.
 */
package app.launch.mapping

import app.launch.model.Ability
import app.strings.TextDecoder
import enums.Mapper

/**
 * Holds no fields, so one instance can serve any number of calls.
 */
class AbilityMapper : Mapper<String, Ability?> {
    // Unknown ability keys map to null.
    override fun map(input: String): Ability? {
        // With non-constant branch conditions, the when evaluates them top to bottom and stops at
        // the first decoded string equal to input. Matching is exact and case-sensitive. A key
        // that matches nothing decodes all 34 literals before it reaches else.
        return when (input) {
            // If two literals decode to the same string, only the earlier branch can ever match.
            TextDecoder.decode("jZujJ") -> Ability.Z
            TextDecoder.decode("jZuji") -> Ability.P
            TextDecoder.decode("jZuj7") -> Ability.W
            TextDecoder.decode("jZujL") -> Ability.Q
            TextDecoder.decode("jZujR") -> Ability.H
            TextDecoder.decode("jZujZ") -> Ability.K
            TextDecoder.decode("jZujq") -> Ability.I
            TextDecoder.decode("jZujc") -> Ability.B
            TextDecoder.decode("jZujj") -> Ability.E
            TextDecoder.decode("jZujh") -> Ability.G
            TextDecoder.decode("jZujE") -> Ability.Y
            TextDecoder.decode("jZuhz") -> Ability.D
            TextDecoder.decode("jZuhd") -> Ability.V
            TextDecoder.decode("jZuhf") -> Ability.C
            TextDecoder.decode("jZuhs") -> Ability.M
            TextDecoder.decode("jZuhW") -> Ability.O
            TextDecoder.decode("jZuhe") -> Ability.b0
            TextDecoder.decode("jZuhn") -> Ability.e0
            TextDecoder.decode("jZuhv") -> Ability.c0
            TextDecoder.decode("jZuhN") -> Ability.R
            TextDecoder.decode("jZuhY") -> Ability.J
            TextDecoder.decode("jZuhU") -> Ability.X
            TextDecoder.decode("jZuhF") -> Ability.d0
            TextDecoder.decode("jZuhp") -> Ability.F
            TextDecoder.decode("jZuhI") -> Ability.y
            TextDecoder.decode("jZuhM") -> Ability.U
            TextDecoder.decode("jZuhG") -> Ability.z
            TextDecoder.decode("jZuh3") -> Ability.S
            TextDecoder.decode("jZuhb") -> Ability.a0
            TextDecoder.decode("jZuh9") -> Ability.x
            TextDecoder.decode("jZuhB") -> Ability.A
            TextDecoder.decode("jZuhP") -> Ability.T
            TextDecoder.decode("jZuhl") -> Ability.N
            TextDecoder.decode("jZuho") -> Ability.L
            else -> null
        }
    }
}
