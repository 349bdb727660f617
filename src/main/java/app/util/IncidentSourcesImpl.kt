package app.util

import io.reactivex.Scheduler as s_2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Secondary and tertiary both come from Schedulers, through computation() and io() respectively.
 */
class IncidentSourcesImpl : IncidentSources {
    override fun getPrimarySource(): s_2 {
        return AndroidSchedulers.mainThread()
    }

    override fun getSecondarySource(): s_2 {
        return Schedulers.computation()
    }

    override fun getTertiarySource(): s_2 {
        return Schedulers.io()
    }
}
