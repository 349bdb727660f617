package app.widget

import androidx.navigation.ActionOnlyNavDirections as a_2
import androidx.navigation.NavDirections as t_2

abstract
class ItemIds
{
    // Directions built from fixed action ids
    companion
    object
    Factory
    {
        // Each accessor passes one fixed id to a_2 on every call.
        fun  titleId() : t_2 { return a_2( 2131362704); }

        fun  subtitleId() : t_2 { return a_2( 2131362728); }

        fun  iconId() : t_2 { return a_2( 2131362732); }

        fun  buttonId() : t_2 { return a_2( 2131362750); }
    }
}
