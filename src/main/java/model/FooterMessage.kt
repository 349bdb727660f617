package model

import androidx.annotation.StringRes

/**
 * The closing row of the user details screen that leads to the user's on-call shifts: a [title] and
 * a [message] under it (UserDetailsPresenter adds it below the on-call list of one's own profile).
 */
data class FooterMessage(@StringRes val title: Int, @StringRes val message: Int)
