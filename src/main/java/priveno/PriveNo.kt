package priveno

import app.launch.model.Ability
import app.launch.model.LaunchType

import app.incident.actions3.Toggle

import spotlight.DetailType
import spotlight.IconKind

/**
 * PriveNoMapper yields one of these only after the type, actions, images, tags and
 * platforms have all mapped successfully.
 */
data class PriveNo(

    val id: String,

    val type: DetailType,

    /**
     * Spotlight item title.
     */
    val title: String,

    /**
     * Spotlight item body text.
     */
    val body: String,

    val primaryAction: Action,

    val secondaryAction: Action?,

    /**
     * `true` if the user can dismiss the spotlight.
     */
    val dismissible: Boolean,

    val images: List<Ability>,

    val tags: List<Toggle>,

    val platforms: List<LaunchType>,
) {
    /**
     * actionType is null when the DTO gives no action type.
     */
    data class Action(

        /**
         * Label for the call-to-action.
         */
        val label: String,

        val actionType: IconKind?,
    )
}
