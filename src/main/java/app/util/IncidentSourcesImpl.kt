package app.util

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Secondary and tertiary both come from Schedulers, through computation() and io() respectively.
 */
class IncidentSourcesImpl : IncidentSources {
    override fun getPrimarySource(): Scheduler {
        return AndroidSchedulers.mainThread()
    }

    override fun getSecondarySource(): Scheduler {
        return Schedulers.computation()
    }

    override fun getTertiarySource(): Scheduler {
        return Schedulers.io()
    }
}
