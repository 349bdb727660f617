package app.util

import android.content.Context
import app.strings.TextDecoder
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import mj.D_2
import mj.c_2
import mj.w_2
import mj.z_2

/**
 * The Picasso instance is built once per holder and downloads through its own client with a disk
 * cache and HeaderInterceptor.
 */
class PicassoHolder(context: Context) {

    companion object

    private val downloader: OkHttp3Downloader

    val picasso: Picasso

    init {

        val okHttpBuilder = z_2.a_2()
            .a(HeaderInterceptor())
            .a(Bj.a_2().e(Bj.a_2.a_3.x))
            .V(true)
            .k(true)
            .l(true)
        // 20 MiB disk cache for image responses
        val cache = c_2(context.cacheDir, 20L * 1024 * 1024)
        // The cache is attached before the client is built, so every image request can use it.
        val okHttpClient = okHttpBuilder.e(cache).d()
        downloader = OkHttp3Downloader(okHttpClient)
        picasso = Picasso.Builder(context).apply {
            downloader(downloader)
            c(false)
            d(false)
        }.build()
    }

    class HeaderInterceptor : w_2 {
        override fun a(chain: w_2.a_2): D_2 {
            // Each request is rebuilt with one fixed header added before it continues down the
            // chain.
            return chain.b(
                chain.request().i().a(
                    TextDecoder.decode("jQDtv"),
                    TextDecoder.decode("jQDtn")
                ).b()
            )
        }
    }
}
