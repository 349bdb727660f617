package app.time2

import android.os.Build
import android.os.Process
import android.os.SystemClock
import app.cache7.UptimeClock
import java.util.concurrent.TimeUnit
import platform.SdkVersion

class MonotonicClock(
    sdkVersion: SdkVersion = SdkVersion.defaultInstance(),
) : ElapsedClock {
    private val lazyNanos: Long by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        if (sdkVersion.sdkInt() >= Build.VERSION_CODES.N) {
            val nanos = SystemClock.elapsedRealtime()
            val startE = Process.getStartElapsedRealtime()
            // Calculate the diff in millis
            val diff = nanos - startE
            // For example, elapsedRealtime 10_000 ms and start 9_500 ms give diff 500 ms. The
            // result is then nanoTime minus 500_000_000 ns, which is the process start on the
            // nanoTime scale.
            System.nanoTime() - TimeUnit.MILLISECONDS.toNanos(diff)
        } else UptimeClock.instance.nanos()
    }

    /**
     * The value is computed once, on the first call, under a lock. Every later call returns that
     * same start estimate rather than a running elapsed time.
     */
    override fun elapsedNanos(): Long = lazyNanos
}
