package strings

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.glance.LocalContext

/** A string resource in a Glance composition (Glance has no stringResource of its own). */
@Composable
fun stringResource(@StringRes id: Int): String = LocalContext.current.getString(id)

@Composable
fun stringResourceWithArgs(@StringRes id: Int, vararg args: Any?): String =
    LocalContext.current.getString(id, *args)
