package buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import styles.TextButtonStyle

/** A full-width text button drawn from [state]; it calls the state's action when tapped while enabled. */
@Composable
fun AppTextButton(state: TextButtonState) {
    when (state.style) {
        TextButtonStyle.Default -> TextButton(
            onClick = state.onClick,
            enabled = state.enabled,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(text = state.text)
        }
    }
}
