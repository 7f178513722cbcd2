package org.telegram.ui.Adapters;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.Utilities;

/**
 * Stand-in for the host client's search adapter: the account's recent searches, newest first.
 */
public class DialogsSearchAdapter {

    public static class RecentSearchObject {
        public long did;
        public Object object;
    }

    private static final HashMap<Integer, ArrayList<Long>> recent = new HashMap<>();

    /** The recent searches with their users, answered on the UI thread. */
    public static void loadRecentSearch(int account, int folderId, Utilities.Callback2<ArrayList<RecentSearchObject>, LongSparseArray<RecentSearchObject>> callback) {
        ArrayList<RecentSearchObject> list = new ArrayList<>();
        LongSparseArray<RecentSearchObject> byId = new LongSparseArray<>();
        synchronized (recent) {
            for (long id : recent.getOrDefault(account, new ArrayList<>())) {
                RecentSearchObject object = new RecentSearchObject();
                object.did = id;
                object.object = MessagesController.getInstance(account).getUser(id);
                list.add(object);
                byId.put(id, object);
            }
        }
        AndroidUtilities.runOnUIThread(() -> callback.run(list, byId));
    }

    public static void putRecentSearch(int account, long did) {
        synchronized (recent) {
            ArrayList<Long> list = recent.computeIfAbsent(account, a -> new ArrayList<>());
            list.remove(did);
            list.add(0, did);
        }
    }
}
