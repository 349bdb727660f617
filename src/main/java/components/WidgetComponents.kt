package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import theme.GlanceAppTheme

/** The widget's background: the content is laid over it, filling the widget. */
@Composable
fun WidgetContainer(modifier: GlanceModifier, content: @Composable () -> Unit) {
    Box(modifier = modifier.fillMaxSize().background(GlanceAppTheme.colors.widgetBackground)) {
        content()
    }
}

/** A title line of the widget. */
@Composable
fun TitleText(text: String, color: ColorProvider, maxLines: Int) {
    Text(
        text = text,
        style = TextStyle(color = color, fontSize = 14.sp, fontWeight = FontWeight.Medium),
        maxLines = maxLines,
    )
}

/** A small label of the widget. */
@Composable
fun LabelText(text: String, color: ColorProvider, maxLines: Int) {
    Text(
        text = text,
        style = TextStyle(color = color, fontSize = 12.sp),
        maxLines = maxLines,
    )
}
