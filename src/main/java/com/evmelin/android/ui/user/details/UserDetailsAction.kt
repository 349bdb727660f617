package com.evmelin.android.ui.user.details

/**
 * What the user details screen asks its repository for (UserDetailsViewModel's action relay).
 */
sealed class UserDetailsAction {
    /** Loads the user [id] again, with the user's on-call shifts. */
    data class Refresh(val id: String) : UserDetailsAction()
}
