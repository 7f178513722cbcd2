package org.telegram.ui.Adapters;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

/**
 * Stand-in for the host client's global search: users the server finds for the query.
 */
public class SearchAdapterHelper {

    public interface SearchAdapterHelperDelegate {
        void onDataSetChanged(int searchId);
    }

    private SearchAdapterHelperDelegate delegate;
    private final ArrayList<Object> globalSearch = new ArrayList<>();
    private int lastRequest;

    public SearchAdapterHelper(boolean global) {
    }

    public ArrayList<Object> getGlobalSearch() {
        return globalSearch;
    }

    public void queryServerSearch(String query, boolean allowUsername, boolean allowChats, boolean allowBots, boolean allowSelf, boolean canAddGroupsOnly, long channelId, boolean phoneNumbers, int type, int searchId) {
        queryServerSearch(query, allowUsername, allowChats, allowBots, allowSelf, canAddGroupsOnly, channelId, phoneNumbers, type, searchId, 0, null);
    }

    /** Asks contacts.search for the query (null clears); the delegate hears of new results, then onEnd runs. */
    public void queryServerSearch(String query, boolean allowUsername, boolean allowChats, boolean allowBots, boolean allowSelf, boolean canAddGroupsOnly, long channelId, boolean phoneNumbers, int type, int searchId, long botId, Runnable onEnd) {
        int request = ++lastRequest;
        if (query == null || query.isEmpty()) {
            globalSearch.clear();
            return;
        }
        TLRPC.TL_contacts_search req = new TLRPC.TL_contacts_search();
        req.q = query;
        req.limit = 20;
        ConnectionsManager.getInstance(UserConfig.selectedAccount).sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            if (request != lastRequest) return;
            globalSearch.clear();
            if (response instanceof TLRPC.TL_contacts_found) globalSearch.addAll(((TLRPC.TL_contacts_found) response).users);
            if (delegate != null) delegate.onDataSetChanged(searchId);
            if (onEnd != null) onEnd.run();
        }));
    }

    public void setDelegate(SearchAdapterHelperDelegate delegate) {
        this.delegate = delegate;
    }
}
