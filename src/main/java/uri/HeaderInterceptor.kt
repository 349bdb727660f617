/*
 * Copies each request through its builder, attaches the decoded header pairs and returns the
 * chain's response untouched.
 */
package uri

import app.strings.TextDecoder
import okhttp3.Response
import okhttp3.Interceptor

/**
 * Interceptor which adds two fixed headers to every request.
 */
class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        // addHeader appends rather than replaces, so a header already present on the request is
        // sent twice.
        val newBuilder = builder.addHeader(TAG, TAG1)
            .addHeader(TAG2, TAG3)
        val newRequest = newBuilder.build()
        val proceed = chain.proceed(newRequest)
        return proceed
    }

    companion object {
        val TAG = TextDecoder.decode("jiGg")

        val TAG1 = TextDecoder.decode("jiG5")

        val TAG2 = TextDecoder.decode("jiG0")

        val TAG3 = TextDecoder.decode("jiGO")

    }


}
