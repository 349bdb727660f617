/*
 * Builds one Picasso instance on top of its own OkHttp client, with a disk cache in the app's
 * cache directory. The client adds a fixed decoded header to every request, keeps HTTP logging at
 * NONE, retries failed connections and follows redirects, including ones between HTTP and HTTPS.
 * Picasso's debug indicators and logging are switched off.
 */
package app.util

import android.content.Context
import app.strings.TextDecoder
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

class PicassoHolder(context: Context) {

    companion object

    private val downloader: OkHttp3Downloader

    val picasso: Picasso

    init {

        val okHttpBuilder = OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
            .retryOnConnectionFailure(true)
            .followRedirects(true)
            .followSslRedirects(true)
        // 20 MiB disk cache for image responses
        val cache = Cache(context.cacheDir, 20L * 1024 * 1024)
        val okHttpClient = okHttpBuilder.cache(cache).build()
        downloader = OkHttp3Downloader(okHttpClient)
        picasso = Picasso.Builder(context).apply {
            downloader(downloader)
            indicatorsEnabled(false)
            loggingEnabled(false)
        }.build()
    }

    /**
     * Registered with addInterceptor, so it runs once per call as an application interceptor,
     * ahead of the cache. It uses addHeader, which appends a value instead of replacing an
     * existing header of the same name.
     */
    class HeaderInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            return chain.proceed(
                chain.request().newBuilder().addHeader(
                    TextDecoder.decode("jQDtv"),
                    TextDecoder.decode("jQDtn")
                ).build()
            )
        }
    }
}
