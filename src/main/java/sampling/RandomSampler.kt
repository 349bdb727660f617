/*
 * Samples by drawing a random number on each call and comparing it against a clamped percentage,
 * so repeated calls on the same object can give different answers.
 */
package sampling

import app.log.Logger2
import app.strings.TextDecoder
import java.security.SecureRandom

open class RandomSampler(
    private val percentageSource: () -> Number
) : Sampler {

    /**
     * Fixed-rate form, where the source always returns the same rate.
     */
    constructor(rate: Float) : this({ rate })

    /**
     * Created on first use, so rates of exactly 0 or 100 never build it.
     */
    private val random by lazy { SecureRandom() }

    override fun percentage(): Float {
        return percentageSource().toFloat().let {
            when {
                it < 0 -> {
                    Logger2.instance.log(
                        Logger2.Level.WARN,
                        Logger2.Target.USER,
                        { "${TextDecoder.decode("hwt")}$it${TextDecoder.decode("hwk")}" }
                    )
                    0F
                }
                it > 100 -> {
                    Logger2.instance.log(
                        Logger2.Level.WARN,
                        Logger2.Target.USER,
                        { "${TextDecoder.decode("hwZ")}$it${TextDecoder.decode("hwR")}" }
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
            rate == 0F -> {
                return false
            }
            rate == 100F -> {
                return true
            }
            else -> {
                // nextFloat lies in [0, 1), so rnd lies in [0, 100); with rate 30 the check passes
                // about 30% of the time.
                val rnd = random.nextFloat() * 100
                return rnd <= rate
            }
        }
    }

    private companion object {

    }
}
