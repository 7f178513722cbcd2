package org.telegram.SQLite;

import android.database.Cursor;

import org.telegram.tgnet.NativeByteBuffer;

/**
 * Stand-in for the host client's SQLite cursor: steps through the rows of a query.
 */
public class SQLiteCursor {

    private final Cursor cursor;

    SQLiteCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    /** A blob column as a buffer to read TL objects from, or null. */
    public NativeByteBuffer byteBufferValue(int column) {
        byte[] bytes = cursor.getBlob(column);
        if (bytes == null) return null;
        NativeByteBuffer buffer = new NativeByteBuffer(bytes.length);
        buffer.writeBytes(bytes);
        buffer.position(0);
        return buffer;
    }

    public void dispose() {
        cursor.close();
    }

    public boolean next() {
        return cursor.moveToNext();
    }
}
