/*
 * Holds a lazy-list item content lambda that only calls showLoading.
 */
package app.listing2

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope as c_2

object ContentHolder {
    val content: @Composable c_2.() -> Unit = {
        showLoading()
    }
}
