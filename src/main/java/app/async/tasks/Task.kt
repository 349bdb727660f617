package app.async.tasks

import app.incident.ui2.CountTask

/**
 * A suspending check from an input to a result; every Task is a CountTask. (The first commit held
 * this as the decompiled Java form of a Kotlin interface, whose suspend member Java can't
 * declare.)
 */
interface Task<in I, out O> : CountTask {
    suspend fun execute(input: I): O
}
