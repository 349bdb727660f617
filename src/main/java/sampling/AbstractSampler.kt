/*
 * Decides sampling deterministically by comparing a hash of the object against a percentage that
 * is read from percentageSource on every call. At a given rate, the same hash always gets the same
 * answer.
 */
package sampling

import app.log.Logger2
import app.strings.TextDecoder

abstract class AbstractSampler(
    private val hasher: (Any) -> ULong,
    private val percentageSource: () -> Number
) : Sampler {

    /**
     * Clamps the source value to 0..100 and logs a warning when it falls outside that range.
     */
    override fun percentage(): Float {
        return percentageSource().toFloat().let {
            when {
                it < 0 -> {
                    Logger2.instance.log(
                        Logger2.Level.WARN,
                        Logger2.Target.USER,
                        { "${TextDecoder.decode("hwh")}$it${TextDecoder.decode("hwj")}" }
                    )
                    0F
                }
                it > 100 -> {
                    Logger2.instance.log(
                        Logger2.Level.WARN,
                        Logger2.Target.USER,
                        { "${TextDecoder.decode("hwJ")}$it${TextDecoder.decode("hwH")}" }
                    )
                    100F
                }
                else -> it
            }
        }
    }

    override fun sample(obj: Any): Boolean {
        val rate = percentage()

        when {
            rate >= 100F -> {
                return true
            }
            rate <= 0F -> {
                return false
            }
            else -> {
                val knuth = 1111111111111111111UL
                val hash = hasher(obj)
                // ULong multiplication wraps modulo 2^64, which spreads the hash over the full
                // unsigned range before the comparison.
                val knuthHash = hash * knuth

                // The cut-off is rate percent of the ULong range; e.g. rate 25 keeps products
                // below about a quarter of ULong.MAX_VALUE.
                val threshold = (ULong.MAX_VALUE.toDouble() * rate / 100F).toULong()

                /*
                When our hashed value is less than the threshold,
                we sample the data, otherwise not.
                 */
                return knuthHash < threshold
            }
        }
    }

    private companion object {
    }
}
