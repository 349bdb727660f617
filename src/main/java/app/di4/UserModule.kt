package app.di4

import app.nav.args.UserFetcher
import app.users2.LegacyUserSource
import com.evmelin.android.ui.user.details.UserDetailsPresenter

class UserModule {

    fun provideUserDetailsPresenter(): UserDetailsPresenter =
        UserDetailsPresenter()

    /**
     * Returns the given source itself as UserFetcher, with no wrapper.
     */
    fun provideUserSource(source: LegacyUserSource): UserFetcher = source
}
