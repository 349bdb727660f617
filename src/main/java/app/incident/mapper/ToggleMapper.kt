package app.incident.mapper

import app.incident.mapping.ResponderRole
import enums.Mapper

class ToggleMapper : Mapper<ResponderRole, Boolean> {

    override fun map(input: ResponderRole): Boolean {
        // Has no else branch, so a new role will not compile until it is mapped here.
        return when (input) {
            ResponderRole.RESPONDER -> true
            ResponderRole.VIEWER -> false
        }
    }
}
