package buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import styles.ButtonStyle

/** A full-width filled button drawn from [state]; it calls the state's action when tapped while enabled. */
@Composable
fun AppButton(state: ButtonState) {
    when (state.style) {
        ButtonStyle.Primary -> Button(
            onClick = state.onClick,
            enabled = state.enabled,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(text = state.text)
        }
    }
}
