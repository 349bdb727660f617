package app.widget

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

abstract
class ItemIds
{
    // Directions built from fixed action ids
    companion
    object
    Factory
    {
        // Each accessor passes one fixed id to ActionOnlyNavDirections on every call.
        fun  titleId() : NavDirections { return ActionOnlyNavDirections( 2131362704); }

        fun  subtitleId() : NavDirections { return ActionOnlyNavDirections( 2131362728); }

        fun  iconId() : NavDirections { return ActionOnlyNavDirections( 2131362732); }

        fun  buttonId() : NavDirections { return ActionOnlyNavDirections( 2131362750); }
    }
}
