package org.telegram.ui.SearchExt;

import java.util.ArrayList;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

import searchresult.SearchResult;

/**
 * Searches the server (contacts.search) for groups or for users by name, on the selected
 * account; the found users and chats are kept in the messages controller.
 */
public class SearchExtHelper {

    private static final int LIMIT = 50;

    /**
     * One found user or chat.
     */
    public static class DialogSearchItem {
        public final TLObject searchObject;

        public DialogSearchItem(TLObject searchObject) {
            this.searchObject = searchObject;
        }
    }

    public interface SearchListener {
        void onErrorMessage(String errorMessage);

        void onSearch(SearchResult result);
    }

    public static void cancelRequest(int requestId) {
        ConnectionsManager.getInstance(UserConfig.selectedAccount).cancelRequest(requestId, true);
    }

    /** Groups (chats that are not broadcast channels) matching the query. */
    public static int searchGroup(String query, SearchListener listener) {
        return search(query, false, listener);
    }

    /** Users whose name or username matches the query. */
    public static int searchByUserName(String query, SearchListener listener) {
        return search(query, true, listener);
    }

    private static int search(String query, boolean users, SearchListener listener) {
        int account = UserConfig.selectedAccount;
        TLRPC.TL_contacts_search req = new TLRPC.TL_contacts_search();
        req.q = query;
        req.limit = LIMIT;
        return ConnectionsManager.getInstance(account).sendRequest(req, (response, error) -> {
            if (error != null) {
                listener.onErrorMessage(error.text);
                return;
            }
            TLRPC.TL_contacts_found found = (TLRPC.TL_contacts_found) response;
            MessagesController.getInstance(account).putUsers(found.users, false);
            MessagesController.getInstance(account).putChats(found.chats, false);
            ArrayList<DialogSearchItem> items = new ArrayList<>();
            if (users) {
                for (TLRPC.User user : found.users) items.add(new DialogSearchItem(user));
            } else {
                for (TLRPC.Chat chat : found.chats) {
                    if (!chat.broadcast) items.add(new DialogSearchItem(chat));
                }
            }
            SearchResult result = new SearchResult(query);
            if (!items.isEmpty()) {
                result.items.add(new SearchResult.ResultItem(LocaleController.getString(users ? R.string.SearchUsers : R.string.SearchGroups), items.size()));
                result.items.addAll(items);
            }
            listener.onSearch(result);
        });
    }
}
