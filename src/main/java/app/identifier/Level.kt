package app.identifier

/**
 * The kind of an incident stage field, as the API's StageTypeDto names it (StageFieldMapper and
 * StageTypeMapper map between the two, both exhaustive over these four). Callers of other versions
 * name the kinds by what they mean to the stage screen; those names are the companion's aliases:
 * DEFAULT (the stage's own fields, shown first) = SYSTEM_FIELD, FLAG (a field the account added) =
 * CUSTOM_FIELD, HIDDEN (a field shown without a label) = FORM_COMPONENT.
 */
enum class Level {
    SYSTEM_FIELD,
    CUSTOM_FIELD,
    FORM_COMPONENT,
    OTHER;

    companion object {
        @JvmField val DEFAULT = SYSTEM_FIELD
        @JvmField val FLAG = CUSTOM_FIELD
        @JvmField val HIDDEN = FORM_COMPONENT
    }
}
