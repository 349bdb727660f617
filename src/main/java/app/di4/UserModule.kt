package app.di4

import app.nav.args.NavArgs
import app.users2.LegacyUserSource
import com.evmelin.android.ui.user.details.UserDetailsPresenter

class UserModule {

    fun provideUserDetailsPresenter(): UserDetailsPresenter =
        UserDetailsPresenter()

    /**
     * Returns the given source itself as NavArgs, with no wrapper.
     */
    fun provideUserSource(source: LegacyUserSource): NavArgs = source
}
