/*
 * Draws a full-width card for a StatusItem. The item's image sits on top, and when labelVisible is
 * set, the fixed label from renderTitle is drawn over it. Below the image is a padded section
 * holding the subtitle, the description and a single plain row with the badge title and an
 * optional badge icon. Tapping that row calls onClick.
 */
package app.listing2

import com.evmelin.android.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.fetch3.StatusItem
import app.ui.card.appSurface
import app.ui.menu.ItemState
import app.ui.menu.RenderItem
import app.ui.semantics.drawableId
import app.ui.style.ItemStyle
import app.ui.widgets.SectionConfig
import app.ui.widgets.renderStateContent

@Composable
fun renderScreen(item: StatusItem, onClick: () -> Unit) {
    // Zero content padding lets the image reach the card's edges. Spacing is added only by the
    // inner padded boxes.
    appSurface(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(0.dp)
    ) {
        Column {
            // Box stacks its children, so the label is drawn on top of the image, starting at the
            // top-start corner.
            Box {
                // A null contentDescription makes screen readers skip the image. The semantics
                // block tags the node with the image's drawable id.
                Image(
                    painter = painterResource(item.imageRes),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .semantics { drawableId(item.imageRes) },
                    contentScale = ContentScale.a()
                )
                // Label drawn over the image
                if (item.labelVisible) {
                    // This padding moves the label in from the image's corner instead of letting
                    // it sit flush against the edge.
                    Box(modifier = Modifier.padding(dimensionResource(2131166082))) {
                        renderTitle()
                    }
                }
            }
            Box(modifier = Modifier.padding(dimensionResource(2131165300))) {
                // The subtitle is passed as the section's text and the description as its title.
                // The content slot holds only the badge row.
                renderStateContent(
                    SectionConfig(
                        text = item.subtitle,
                        title = item.description,
                        content = {
                            val iconRes = item.badge.iconRes
                            RenderItem(
                                ItemState(
                                    title = item.badge.title,
                                    variant = ItemStyle.Plain,
                                    icon = iconRes?.let { res ->
                                        @Composable {
                                            // This icon is built only when badge.iconRes is
                                            // non-null. Otherwise the row gets a null icon and
                                            // shows none.
                                            Icon(
                                                painter = painterResource(res),
                                                contentDescription = null,
                                                modifier = Modifier.semantics { drawableId(res) }
                                            )
                                        }
                                    },
                                    onClick = onClick
                                )
                            )
                        },
                        kind = SectionConfig.Kind.Standard,
                    )
                )
            }
        }
    }
}

/**
 * Shows a fixed string resource, so the label reads the same for every item and nothing from the
 * item changes it.
 */
@Composable
private fun renderTitle() {
    val s = stringResource(id = R.string.a400_subtitle)
    // The background is drawn before the padding, so the coloured shape covers the text together
    // with its padding.
    Text(
        text = s,
        modifier = Modifier
            .background(colorResource(2131099772), MaterialTheme.shapes.d())
            .padding(
                horizontal = dimensionResource(2131166100),
                vertical = dimensionResource(2131165379)
            ),
        style = TextStyle(
            color = colorResource(R.color.gray_light),
            fontSize = 12.sp,
            fontWeight = FontWeight.c()
        )
    )
}
