package app.util

import android.os.Build
import android.view.View
import android.view.WindowInsets
import com.cocosw.bottomsheet.BottomSheet
import com.evmelin.android.R

/**
 * Shows the bottom sheet and, on Android 15+, applies the system bar insets
 * as left, right and bottom padding to its container view.
 */
fun BottomSheet.applyInsets(insets: WindowInsets?): BottomSheet = apply {
    show()
    // Below Android 15 the sheet is only shown, and a null insets value or a missing container
    // also leaves the padding unchanged.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        findViewById<View>(R.id.design_bottom_sheet)?.let { bottomSheet ->
            insets?.let {
                val navBars = it.getInsets(WindowInsets.Type.systemBars())
                if (navBars != null) {
                    // Top padding is kept; only the left, right and bottom sides follow the system
                    // bars.
                    bottomSheet.setPadding(
                        navBars.left,
                        bottomSheet.paddingTop,
                        navBars.right,
                        navBars.bottom
                    )
                }
            }
        }
    }
}
