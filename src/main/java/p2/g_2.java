/*
 * Interface for a closeable database handle. Queries return Cursors, and writes take SQL with bind
 * arguments or ContentValues. y() turns SQL into a k_2, whose indexed setters come from i_2.
 */
package p2;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;
import java.util.List;

public interface g_2 extends Closeable {
    boolean D0();

    Cursor K(j_2 query, CancellationSignal cancellationSignal);

    void S();

    void U(String sql, Object[] bindArgs);

    void V();

    int W(String table, int conflictMode, ContentValues values, String whereClause, Object[] whereArgs);

    Cursor e0(String query);

    String getPath();

    void i();

    boolean isOpen();

    void l0();

    List p();

    Cursor p0(j_2 query);

    void r(String sql);

    k_2 y(String sql);

    boolean z0();
}
