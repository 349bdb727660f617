/*
 * Two composables that differ only in passing LabelTheme.primary() or LabelTheme.secondary(), with
 * the given style, into the text-drawing call; maxLines defaults to Int.MAX_VALUE.
 */
package app.ui4

import G1.p_2
import S1.h_2
import S1.i_2
import T1.a_2
import ui.theme.LabelTheme
import androidx.compose.runtime.Composable

@Composable
fun showPrimaryLabel(text: String, style: a_2, modifier: p_2 = p_2.a_6, maxLines: Int = Int.MAX_VALUE) {
    h_2.a(text, modifier, i_2.b(LabelTheme.primary(), style), maxLines)
}
@Composable
fun showSecondaryLabel(text: String, style: a_2, modifier: p_2 = p_2.a_6, maxLines: Int = Int.MAX_VALUE) {
    h_2.a(text, modifier, i_2.b(LabelTheme.secondary(), style), maxLines)
}
