/*
 * Static helpers that supply defaults: the empty Event, the context's package name, SqliteHelper's
 * current DATABASE_VERSION and a decoded default name.
 */
package persistence;

import android.content.Context;

import app.strings.TextDecoder;

public abstract class DbUtils {

    static  Event defaultEvent() {
        return Event.EMPTY;
    }

    static  String getPackageName(Context context) {
        return context.getPackageName();
    }

    static  int getVersion() {
        return SqliteHelper.DATABASE_VERSION;
    }

    static  String defaultName() {
        return TextDecoder.decode("j7chB");
    }

}
