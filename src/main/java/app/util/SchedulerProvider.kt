package app.util

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The Rx schedulers the app runs on, injectable so tests can swap them: the main (UI) thread for
 * observing, the I/O pool for blocking work, the computation pool for CPU work. Several callers
 * name the same scheduler differently; each name below says which one it is.
 */
open class SchedulerProvider {
    open fun io(): Scheduler = Schedulers.io()

    open fun computation(): Scheduler = Schedulers.computation()

    open fun mainThread(): Scheduler = AndroidSchedulers.mainThread()

    fun ui(): Scheduler = mainThread()

    fun main(): Scheduler = mainThread()

    fun uiScheduler(): Scheduler = mainThread()

    fun observeScheduler(): Scheduler = mainThread()

    fun background(): Scheduler = computation()

    fun backgroundThread(): Scheduler = computation()

    fun defaultScheduler(): Scheduler = computation()

    fun scheduler(): Scheduler = computation()
}
