/*
 * Builds a row of tappable menu entries from a list of incident actions. buildMenu passes each
 * action to toMenuItem, which pairs it with fixed title and icon resource ids and a click lambda
 * that hands the action back to onActionClick. It can also append one extra entry, then passes the
 * list to renderMenuItems. renderMenuItems places the entries side by side inside a themed
 * surface, and renderMenuItem draws each one as a clickable column with an icon above a small
 * caption. No state is kept: every click goes through the lambdas stored in each MenuItem2.
 */
package app.menu

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.s_2
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.dimens.iconSize
import app.semantics.setIconRes

import app.incident.actions3.IncidentAction2
import app.incident.actions3.IncidentAction2.Acknowledge
import app.incident.actions3.IncidentAction2.Call2
import app.incident.actions3.IncidentAction2.Escalate
import app.incident.actions3.IncidentAction2.Reject
import app.incident.actions3.IncidentAction2.Retry
import app.incident.actions3.IncidentAction2.Snooze
import app.incident.actions3.IncidentAction2.ViewDetails

@Composable()

private fun renderMenuItem(item: MenuItem2, modifier: Modifier = Modifier) {
    Q.i_2.d(
        onClick = item.action,
        modifier = modifier,
        shape = RectangleShape,
        colors = ButtonDefaults.i(contentColor = MaterialTheme.colors.i())
    ) {
        Column(horizontalAlignment = Alignment.f())
        {
            val painter = painterResource(item.iconRes)

            // No content description is passed, and the icon resource id is attached to the icon's
            // semantics through setIconRes.
            Icon(
                painter,
                null,
                modifier = s_2.p(Modifier, iconSize).semantics { setIconRes(item.iconRes) },
                tint = Color.e()
            )
            Text(
                stringResource(item.titleRes),
                fontSize = 10.sp,
                textAlign = TextAlign.a()
            )
            // The weighted spacer takes any height left in the column below the icon and caption.
            Spacer(Modifier.weight(1f))
        }
    }
}

@Composable
fun buildMenu(
    actions: List<IncidentAction2>,
    viewDrawUnit: List<*>,
    onActionClick: (IncidentAction2) -> Unit,
    onExtraClick: () -> Unit
) {
    // Order of actions is kept and unmapped ones are dropped; for example, [Snooze, an unmapped
    // action, Retry] yields two items.
    val menuItems = actions.mapNotNull { toMenuItem(it, onActionClick) }.toMutableList()
    // An extra entry is appended only while the second list has content
    if (viewDrawUnit.isNotEmpty()) {
        // Only the emptiness of viewDrawUnit is read. This entry always comes last, and its click
        // calls onExtraClick instead of onActionClick.
        menuItems.add(MenuItem2(2131231063, 2132017961, onExtraClick))
    }
    renderMenuItems(menuItems)
}

private fun toMenuItem(
    action: IncidentAction2,
    onActionClick: (IncidentAction2) -> Unit
): MenuItem2? {
    // Each branch assigns both values exactly once, and the else branch returns before they are
    // used.
    val title: Int
    val icon: Int
    when (action) {
        Snooze -> {
            title = 2132017958
            icon = 2131231060
        }

        Escalate -> {
            title = 2132017970
            icon = 2131231066
        }

        Acknowledge -> {
            title = 2132017974
            icon = 2131231067
        }

        Call2 -> {
            title = 2132017957
            icon = 2131231065
        }

        Reject -> {
            title = 2132017963
            icon = 2131231064
        }

        Retry -> {
            title = 2132017966
            // Retry shares Call2's icon id; only the title differs.
            icon = 2131231065
        }

        ViewDetails -> {
            title = 2132017959
            icon = 2131231061
        }

        else -> {
            // Actions without a branch produce no menu entry.
            return null
        }
    }

    // The lambda captures this action, so a click reports the action the item was built from.
    return MenuItem2(iconRes = icon, titleRes = title ) { onActionClick(action) }
}

@Composable
private fun renderMenuItems(items: List<MenuItem2>) {
    // The bar keeps the theme's top corners and squares off the bottom ones
    Surface(shape = MaterialTheme.shapes.b().copy(
            bottomStart = CornerSize(0.dp),
            bottomEnd = CornerSize(0.dp)),
        color = colorResource(if (MaterialTheme.colors.isLight) 2131099708 else 2131099832)) {
        Row(modifier = k_2.a(s_2.h(Modifier), IntrinsicSize.y),  verticalAlignment = Alignment.k())
        {
            // Equal weights split the row width evenly. The list returned by map is discarded.
            items.map { item ->
                renderMenuItem(item, Modifier.weight(1.0f))
            }
        }
    }

}
