package uri

import app.strings.TextDecoder
import mj.D_2
import mj.w_2

/**
 * Interceptor which adds two fixed headers to every request.
 */
class HeaderInterceptor : w_2 {

    /**
     * The request is rebuilt with two fixed header pairs, TAG→TAG1 and TAG2→TAG3, and only that
     * rebuilt request is passed on.
     */
    override fun a(chain: w_2.a_2): D_2 {
        val request = chain.request()
        val builder = request.i()
        val newBuilder = builder.a(TAG, TAG1)
            .a(TAG2, TAG3)
        val newRequest = newBuilder.b()
        val proceed = chain.b(newRequest)
        return proceed
    }

    companion object {
        val TAG = TextDecoder.decode("jiGg")

        val TAG1 = TextDecoder.decode("jiG5")

        val TAG2 = TextDecoder.decode("jiG0")

        val TAG3 = TextDecoder.decode("jiGO")

    }


}
