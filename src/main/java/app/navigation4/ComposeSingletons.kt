package app.navigation4

import Q.V_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import app.dialog.setIcon

object ComposeSingletons {

    /**
     * The same drawable id feeds both the painter and the semantics icon, so change them together.
     */
    val content: @Composable () -> Unit = {
        val modifier = Modifier.Companion
            .semantics { setIcon(2131231032) }

        V_2.a(
            painterResource(2131231032),
            null,
            modifier
        )
    }
}
