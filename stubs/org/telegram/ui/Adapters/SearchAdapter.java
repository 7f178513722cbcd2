package org.telegram.ui.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import org.telegram.messenger.ContactsController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.UserObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Cells.GraySectionCell;
import org.telegram.ui.Cells.ProfileSearchCell;
import org.telegram.ui.Cells.TextCell;
import org.telegram.ui.Components.RecyclerListView;

/**
 * Stand-in for the host client's contacts search: the account's contacts whose name or username
 * starts with the query, then (after a "section" row) the server's users from contacts.search,
 * then, for a query of digits, the number itself (to add as a contact).
 */
public class SearchAdapter extends RecyclerListView.SelectionAdapter<RecyclerView.ViewHolder> {

    private final boolean allowPhoneNumbers;
    private final Context context;
    private final LongSparseArray<TLRPC.User> ignoreUsers;
    private final ArrayList<Object> local = new ArrayList<>();
    private String phone;
    private final SearchAdapterHelper searchAdapterHelper = new SearchAdapterHelper(true);

    public SearchAdapter(Context context, LongSparseArray<TLRPC.User> arg1, LongSparseArray<?> selected, boolean usernameSearch, boolean mutual, boolean chats, boolean bots, boolean self, boolean phones, int searchChannelId) {
        this.context = context;
        ignoreUsers = arg1;
        allowPhoneNumbers = phones;
        searchAdapterHelper.setDelegate(searchId -> notifyDataSetChanged());
    }

    private int globalCount() {
        int count = searchAdapterHelper.getGlobalSearch().size();
        return count == 0 ? 0 : count + 1;
    }

    public Object getItem(int position) {
        if (position < local.size()) return local.get(position);
        position -= local.size();
        int global = globalCount();
        if (position < global) return position == 0 ? "section" : searchAdapterHelper.getGlobalSearch().get(position - 1);
        return phone;
    }

    @Override
    public int getItemCount() {
        return local.size() + globalCount() + (phone != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        return "section".equals(item) ? 1 : item instanceof String ? 2 : 0;
    }

    @Override
    public boolean isEnabled(RecyclerView.ViewHolder holder) {
        return holder.getItemViewType() != 1;
    }

    public boolean isGlobalSearch(int position) {
        return position >= local.size() && position < local.size() + globalCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = getItem(position);
        if (holder.itemView instanceof ProfileSearchCell) {
            TLRPC.User user = (TLRPC.User) item;
            ((ProfileSearchCell) holder.itemView).setData(user, null, UserObject.getUserName(user), user.username == null ? null : "@" + user.username, false, false);
        } else if (holder.itemView instanceof GraySectionCell) {
            ((GraySectionCell) holder.itemView).setText("Global search");
        } else {
            ((TextCell) holder.itemView).setText("Add " + item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = viewType == 1 ? new GraySectionCell(context) : viewType == 2 ? new TextCell(context) : new ProfileSearchCell(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /** Searches the contacts at once and the server in the background; null clears. */
    public void search(String query) {
        local.clear();
        phone = null;
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        if (!q.isEmpty()) {
            int account = UserConfig.selectedAccount;
            for (TLRPC.TL_contact contact : ContactsController.getInstance(account).contacts) {
                TLRPC.User user = MessagesController.getInstance(account).getUser(contact.user_id);
                if (user == null || ignoreUsers != null && ignoreUsers.containsKey(user.id)) continue;
                String name = UserObject.getUserName(user).toLowerCase(Locale.ROOT);
                if (name.startsWith(q) || name.contains(" " + q) || user.username != null && user.username.toLowerCase(Locale.ROOT).startsWith(q)) {
                    local.add(user);
                }
            }
            if (allowPhoneNumbers && q.matches("\\+?[0-9]{3,}")) phone = q;
        }
        searchAdapterHelper.queryServerSearch(q.isEmpty() ? null : q, true, false, false, false, false, 0, allowPhoneNumbers, 0, 0);
        notifyDataSetChanged();
    }
}
