package app.async.tasks

import java.time.Duration
import y2.b_2
import y2.f_2
import y2.l_2
import y2.m_2

abstract class Probe(
    val name: String,
    val config: b_2 = b_2.a_2()
        .b(l_2.y)
        .a(),
    val mode: f_2 = f_2.y
) {
    /**
     * Called with the reminder's delay before the work is enqueued.
     */
    abstract fun execute(deadline: Duration): m_2
}
