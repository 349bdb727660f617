/*
 * Looks up string resources by name. The constructor fixes the Resources and a package name: a
 * non-empty given name is used, and otherwise the name is resolved from a known resource id.
 * Lookups return null instead of throwing when the name or id cannot be found.
 */
package app.measurement;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import app.availability.DialogThemeIds;
import app.signin2.Preconditions;
import app.strings.TextDecoder;

public final class ResourceStringLookup {
    private final Resources resources;
    private final String packageName;

    public ResourceStringLookup(Context context, String packageName) {
        Preconditions.checkNotNull(context);
        this.resources = context.getResources();
        if (!TextUtils.isEmpty(packageName)) {
            this.packageName = packageName;
        } else {
            this.packageName = resolvePackageName(context);
        }

    }

    public static String resolvePackageName(Context context) {
        try {
            // If that resource id is not found, the app's own package name is used instead.
            return context.getResources().getResourcePackageName(DialogThemeIds.dialogThemeId);
        } catch (Resources.NotFoundException e) {
            return context.getPackageName();
        }
    }

    public final String getStringByName(String name) {
        String paramType = TextDecoder.decode("jjbqb");
        int id = this.resources.getIdentifier(name, paramType, this.packageName);
        // getIdentifier returns 0 when nothing matches, so null is returned without attempting
        // getString.
        if (id == 0) {
            return null;
        } else {
            try {
                return this.resources.getString(id);
            } catch (Resources.NotFoundException e) {
                return null;
            }
        }
    }
}
