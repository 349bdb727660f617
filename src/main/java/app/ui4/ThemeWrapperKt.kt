/*
 * ThemedContent runs content inside AppTheme, in an O1.b_2.a container whose modifier is
 * themeModifier() joined with the caller's modifier through d. themeModifier is built from the
 * background of LocalTheme.current, read inside AppTheme.
 */
package app.ui4

import G1.p_2
import ui.theme.AppTheme
import ui.theme.LocalTheme
import androidx.compose.runtime.Composable

@Composable
fun ThemedContent(modifier: p_2 = p_2.a_6,content: @Composable () -> Unit) = AppTheme {
    O1.b_2.a(themeModifier().d(modifier)) {
        content()
    }
}

@Composable
fun themeModifier(): p_2 {
    return buildThemeModifier()
}

@Composable
private fun buildThemeModifier()
        =
        I1.o_2.a(
            G1.c_2.a(
                I1.c_2.a(O1.s_2.g(p_2.a_6)),
                LocalTheme.current.background()
            ),
            17104904
        )
