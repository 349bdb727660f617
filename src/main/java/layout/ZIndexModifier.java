/*
 * Appends a ZIndexElement with the given zIndex to an existing Compose Modifier chain through
 * then.
 */
package layout;

import androidx.compose.ui.ZIndexElement;

public abstract class ZIndexModifier
{
    public static final androidx.compose.ui.Modifier zIndex(androidx.compose.ui.Modifier modifier, float zIndex)
    {
        return modifier.then(new ZIndexElement(zIndex));
    }
}
