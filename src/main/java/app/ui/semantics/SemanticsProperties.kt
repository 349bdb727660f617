package app.ui.semantics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp

/**
 * Semantics properties that composables publish so that UI tests can read what was drawn
 * (colours, the keyboard type, the drawable shown, the elevation).
 */
val BackgroundColorKey = SemanticsPropertyKey<Color>("BackgroundColor")
var SemanticsPropertyReceiver.backgroundColor by BackgroundColorKey

val TextColorKey = SemanticsPropertyKey<Color>("TextColor")
var SemanticsPropertyReceiver.textColor by TextColorKey

val KeyboardTypeKey = SemanticsPropertyKey<KeyboardType>("KeyboardType")
var SemanticsPropertyReceiver.keyboardType by KeyboardTypeKey

val DrawableIdKey = SemanticsPropertyKey<Int>("DrawableId")

val ElevationKey = SemanticsPropertyKey<Dp>("Elevation")

/** Publishes the drawable resource id that an icon or image shows. */
fun SemanticsPropertyReceiver.drawableId(id: Int) {
    this[DrawableIdKey] = id
}

var SemanticsPropertyReceiver.elevation by ElevationKey
