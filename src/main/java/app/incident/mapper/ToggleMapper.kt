package app.incident.mapper

import app.incident.mapping.ResponderRole
import enums.Mapper

class ToggleMapper : Mapper<ResponderRole, Boolean> {

    override fun map(input: ResponderRole): Boolean {
        // Has no else branch, so a new value will not compile until it is mapped here. A required
        // field gets the toggle.
        return when (input) {
            ResponderRole.ALWAYS -> true
            ResponderRole.NEVER -> false
        }
    }
}
