package org.telegram.SQLite;

import android.content.ContentValues;

import java.util.Map;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.NativeByteBuffer;
import org.telegram.tgnet.TLRPC;

/**
 * Stand-in for the host client's local SQLite database of one account: its chats and dialogs
 * tables, copied from what the server state holds for the account before each query.
 */
public class SQLiteDatabase {

    private final int account;
    private final android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.create(null);

    public SQLiteDatabase(int account) {
        this.account = account;
        db.execSQL("CREATE TABLE chats(uid INTEGER PRIMARY KEY, name TEXT, data BLOB)");
        db.execSQL("CREATE TABLE dialogs(did INTEGER PRIMARY KEY, date INTEGER)");
    }

    public synchronized SQLiteCursor queryFinalized(String sql, Object... args) {
        db.delete("chats", null, null);
        db.delete("dialogs", null, null);
        synchronized (ConnectionsManager.chats) {
            for (TLRPC.Chat chat : ConnectionsManager.chats.values()) {
                NativeByteBuffer data = new NativeByteBuffer(chat.getObjectSize());
                chat.serializeToStream(data);
                ContentValues row = new ContentValues();
                row.put("uid", chat.id);
                row.put("name", chat.title);
                data.position(0);
                row.put("data", data.readData(data.limit(), false));
                db.insert("chats", null, row);
            }
        }
        Map<Long, Integer> dialogs = ConnectionsManager.dialogs.get(account);
        if (dialogs != null) {
            for (Map.Entry<Long, Integer> dialog : dialogs.entrySet()) {
                ContentValues row = new ContentValues();
                row.put("did", dialog.getKey());
                row.put("date", dialog.getValue());
                db.insert("dialogs", null, row);
            }
        }
        String[] values = new String[args.length];
        for (int i = 0; i < args.length; i++) values[i] = String.valueOf(args[i]);
        return new SQLiteCursor(db.rawQuery(sql, values));
    }
}
