/*
 * Looks up strings by resource name within the package that owns DialogThemeIds.dialogThemeId,
 * using the Resources of the given context.
 */
package app.signin2;

import android.content.Context;
import android.content.res.Resources;

import app.availability.DialogThemeIds;
import app.strings.TextDecoder;

public class ResourceLookup {

    private final Resources resources;

    private final String packageName;

    public ResourceLookup(Context context) {
        Preconditions.checkNotNull(context);
        Resources resources = context.getResources();
        this.resources = resources;
        this.packageName = resources.getResourcePackageName(DialogThemeIds.dialogThemeId);
    }

    public String getStringByName(String name) {
        String packageName = this.packageName;
        Resources resources = this.resources;
        // getIdentifier returns 0 for a name that does not exist, which becomes null here instead
        // of a failed resource lookup.
        int identifier = resources.getIdentifier(name, TextDecoder.decode("jO4D"), packageName);
        if (identifier == 0) {
            return null;
        }
        return resources.getString(identifier);
    }
}
