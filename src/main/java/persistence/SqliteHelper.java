/*
 * Opens and versions an SQLite database through Android's SQLiteOpenHelper by replaying an ordered
 * list of seven migrations. Creating a database runs the migrations from index 0 up to the
 * requested version, and upgrading runs only those between the old and new versions. Downgrading
 * runs six fixed statements and then rebuilds from index 0. The create and upgrade paths first
 * make sure onConfigure has run on this instance; onConfigure issues a raw query and turns on
 * foreign key enforcement.
 */
package persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Arrays;
import java.util.List;

import app.strings.TextDecoder;

final class SqliteHelper extends SQLiteOpenHelper {

    /**
     * Built once when the class loads, so the statement embeds the time in milliseconds at that
     * moment, not the time MIGRATION_5 runs.
     */
    private static final String timestampStatement = TextDecoder.decode("j7chp") + System.currentTimeMillis() + TextDecoder.decode("j7chF");

    /**
     * The field is not final, so the value DbUtils.getVersion reports is whatever this field holds
     * at call time.
     */
    static int DATABASE_VERSION = 7;

    private static final Migration MIGRATION_1 = database -> {
        database.execSQL(TextDecoder.decode("j7chU"));
        database.execSQL(TextDecoder.decode("j7chY"));
        database.execSQL(TextDecoder.decode("j7chN"));
        database.execSQL(TextDecoder.decode("j7chv"));
        database.execSQL(TextDecoder.decode("j7chn"));
    };

    private static final Migration MIGRATION_2 = database -> {
        database.execSQL(TextDecoder.decode("j7cjc"));
        database.execSQL(TextDecoder.decode("j7cjq"));
        database.execSQL(TextDecoder.decode("j7cjZ"));
    };

    private static final Migration MIGRATION_3 = database -> database.execSQL(TextDecoder.decode("j7chf"));

    private static final Migration MIGRATION_4 = database -> {
        database.execSQL(TextDecoder.decode("j7cjR"));
        database.execSQL(TextDecoder.decode("j7cjL"));
        database.execSQL(TextDecoder.decode("j7cj7"));
    };


    private static final Migration MIGRATION_5 = database -> {
        database.execSQL(TextDecoder.decode("j7chd"));
        database.execSQL(TextDecoder.decode("j7chz"));
        database.execSQL(TextDecoder.decode("j7cjE"));
        database.execSQL(TextDecoder.decode("j7cjh"));
        database.execSQL(timestampStatement);
    };

    private static final Migration MIGRATION_6 = database -> database.execSQL(TextDecoder.decode("j7cjj"));


    private static final Migration MIGRATION_7 = database -> {
        database.execSQL(TextDecoder.decode("j7che"));
        database.execSQL(TextDecoder.decode("j7chW"));
        database.execSQL(TextDecoder.decode("j7chs"));
    };

    /**
     * Position i holds the step that takes version i to i + 1, and the list size of 7 caps the
     * target version that applyMigrations accepts.
     */
    private static final List MIGRATIONS =
            Arrays.asList(new Migration[]{MIGRATION_1, MIGRATION_2, MIGRATION_3, MIGRATION_4, MIGRATION_5, MIGRATION_6, MIGRATION_7});

    /**
     * Set by onConfigure, so ensureConfigured does not repeat the configuration on this instance.
     */
    private boolean configured = false;

    private final int version;


    SqliteHelper(Context context, String name, int version) {
        super(context, name, null, version);
        this.version = version;
    }

    private void ensureConfigured(SQLiteDatabase database) {
        if (!this.configured)
            onConfigure(database);
    }

    private void createSchema(SQLiteDatabase database, int version) {
        ensureConfigured(database);
        // Starting at 0 replays every migration, so a fresh database passes through the same steps
        // as one upgraded version by version.
        applyMigrations(database, 0, version);
    }

    // Runs the migrations with indices from fromVersion up to, but not including, toVersion.
    private void applyMigrations(SQLiteDatabase database, int fromVersion, int toVersion) {
        List migrations = MIGRATIONS;
        // A target beyond the list, such as toVersion 8 with 7 migrations, is rejected before any
        // statement runs; a fromVersion at or above toVersion simply runs nothing.
        if (toVersion > migrations.size()) {
            throw new IllegalArgumentException(TextDecoder.decode("j7cji") + fromVersion + TextDecoder.decode("j7cjJ") + toVersion
                    + TextDecoder.decode("j7cjH") + migrations.size() + TextDecoder.decode("j7cjt"));
        }
        // Upgrading from 5 to 7 runs MIGRATIONS.get(5) and then get(6), which are MIGRATION_6 and
        // MIGRATION_7.
        for (; fromVersion < toVersion; fromVersion++) {
            ((Migration) MIGRATIONS.get(fromVersion)).migrate(database);
        }
    }


    @Override
    public void onConfigure(SQLiteDatabase database) {
        // The flag is set before the work, so ensureConfigured will not call this method again on
        // this instance even if the query below throws.
        this.configured = true;
        database.rawQuery(TextDecoder.decode("j7cjk"), new String[0]).close();
        database.setForeignKeyConstraintsEnabled(true);
    }


    @Override
    public void onCreate(SQLiteDatabase database) {
        // Uses the version passed to the constructor, the same value given to SQLiteOpenHelper.
        createSchema(database, this.version);
    }

    @Override
    public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        database.execSQL(TextDecoder.decode("j7cjV"));
        database.execSQL(TextDecoder.decode("j7cjg"));
        database.execSQL(TextDecoder.decode("j7cj5"));
        database.execSQL(TextDecoder.decode("j7cj0"));
        database.execSQL(TextDecoder.decode("j7cjO"));
        database.execSQL(TextDecoder.decode("j7cj4"));
        // After the fixed statements, the schema is rebuilt from index 0 up to newVersion instead
        // of stepping migrations backwards.
        createSchema(database, newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase database) {
        ensureConfigured(database);
    }


    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        ensureConfigured(database);
        applyMigrations(database, oldVersion, newVersion);
    }

    /**
     * One schema step applied to an open database; the implementations are the lambdas defined
     * above.
     */
    public static interface Migration {
        public abstract void migrate(SQLiteDatabase database);
    }

}
