/*
 * Draws a menu item as a Material button whose type is chosen by the item's variant. The button's
 * title sits between optional leading and trailing composable slots. RenderItem passes onClick and
 * enabled straight through. Each branch fills the button with LabelWithSlots, which forwards to
 * the private layout that emits slot, spacer, text, spacer and slot inside the button's row.
 */
package app.ui.menu

import androidx.compose.material.Button
import androidx.compose.material.OutlinedButton
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.R
import app.theme2.ComponentDefaults
import app.theme2.TextDefaults

@Composable
fun RenderItem(x: ItemState) {
    // Three of the four branches make the same Button call and differ only in which variant value
    // supplies the styling.
    when (x.variant) {
        ComponentDefaults.EmptyVariant -> Button(
            onClick = x.onClick,
            enabled = x.enabled,
            elevation = x.variant.elevation(),
            border = x.variant.border(),
            colors = x.variant.colors()
        ) { LabelWithSlots(x.title, x.icon, x.action) }

        ComponentDefaults.TextVariant -> Button(
            onClick = x.onClick,
            enabled = x.enabled,
            elevation = x.variant.elevation(),
            border = x.variant.border(),
            colors = x.variant.colors()
        ) { LabelWithSlots(x.title, x.icon, x.action) }

        ComponentDefaults.OutlinedVariant -> Button(
            onClick = x.onClick,
            enabled = x.enabled,
            elevation = x.variant.elevation(),
            border = x.variant.border(),
            colors = x.variant.colors()
        ) { LabelWithSlots(x.title, x.icon, x.action) }

        // IconVariant is the only branch using OutlinedButton instead of Button. Every branch reads elevation,
        // border and colours from the variant itself.
        ComponentDefaults.IconVariant -> OutlinedButton(
            onClick = x.onClick,
            enabled = x.enabled,
            elevation = x.variant.elevation(),
            border = x.variant.border(),
            colors = x.variant.colors()
        ) { LabelWithSlots(x.title, x.icon, x.action) }
    }
}

@Composable
fun LabelWithSlots(
    s: String,
    p: (@Composable () -> Unit)?,
    p1: (@Composable () -> Unit)?
) {
    // Passes the label and both slots on unchanged and in order: p is the leading slot and p1 the
    // trailing one, matching RenderItem's icon then action.
    return layoutLabelWithSlots(
        s,
        p,
        p1
)}

// Label with optional leading and trailing slots, each separated from the text by a spacer.
@Composable
private fun layoutLabelWithSlots(
    s: String,
    p: (@Composable () -> Unit)?,
    p1: (@Composable () -> Unit)?
) {
                // A spacer is added only beside a slot that is present. With icon and action both
                // null the label is text alone; with only icon it is icon, gap, text.
                if (p != null) { p(); Spacer(Modifier.width(dimensionResource(R.dimen.spacing_1_3))) }
                Text(s, style = TextDefaults.style())
                if (p1 != null) { Spacer(Modifier.width(dimensionResource(R.dimen.spacing_1_3))); p1() }
}
