package org.telegram.tgnet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.telegram.messenger.UserConfig;

/**
 * Stand-in for the host client's connection to its servers: requests are answered on a
 * background thread from an in-memory server state that the start and the tests fill.
 */
public class ConnectionsManager {

    public static final int ConnectionStateConnected = 3;
    /** Per account: chat folders by id, as the server keeps them. */
    public static final Map<Integer, Map<Integer, TLRPC.TL_dialogFilter>> dialogFilters = new HashMap<>();
    /** Per account: the folder order last sent. */
    public static final Map<Integer, ArrayList<Integer>> dialogFiltersOrder = new HashMap<>();
    /** Per account: each dialog's messages, as the server keeps them. */
    public static final Map<Integer, Map<Long, ArrayList<TLRPC.Message>>> messages = new HashMap<>();
    private static final ConnectionsManager[] Instance = new ConnectionsManager[UserConfig.MAX_ACCOUNT_COUNT];
    private static final ExecutorService network = Executors.newSingleThreadExecutor();
    private final int account;
    public int connectionState = ConnectionStateConnected;

    public ConnectionsManager(int account) {
        this.account = account;
    }

    /** The server's answer to a request, or a TL_error. */
    static synchronized TLObject answer(int account, TLObject request) {
        if (request instanceof TLRPC.TL_messages_updateDialogFilter) {
            TLRPC.TL_messages_updateDialogFilter req = (TLRPC.TL_messages_updateDialogFilter) request;
            Map<Integer, TLRPC.TL_dialogFilter> filters = dialogFilters.computeIfAbsent(account, a -> new HashMap<>());
            if ((req.flags & 1) != 0) {
                filters.put(req.id, req.filter);
            } else {
                filters.remove(req.id);
            }
            return new TLRPC.TL_boolTrue();
        }
        if (request instanceof TLRPC.TL_messages_updateDialogFiltersOrder) {
            dialogFiltersOrder.put(account, new ArrayList<>(((TLRPC.TL_messages_updateDialogFiltersOrder) request).order));
            return new TLRPC.TL_boolTrue();
        }
        if (request instanceof TLRPC.TL_messages_forwardMessages) {
            TLRPC.TL_messages_forwardMessages req = (TLRPC.TL_messages_forwardMessages) request;
            Map<Long, ArrayList<TLRPC.Message>> dialogs = messages.computeIfAbsent(account, a -> new HashMap<>());
            ArrayList<TLRPC.Message> from = dialogs.getOrDefault(req.from_peer.dialogId(), new ArrayList<>());
            ArrayList<TLRPC.Message> to = dialogs.computeIfAbsent(req.to_peer.dialogId(), d -> new ArrayList<>());
            TLRPC.TL_updates updates = new TLRPC.TL_updates();
            for (int id : req.id) {
                for (TLRPC.Message message : from) {
                    if (message.id == id) {
                        TLRPC.Message copy = new TLRPC.Message();
                        copy.id = to.size() + 1;
                        copy.dialog_id = req.to_peer.dialogId();
                        copy.media = message.media;
                        copy.message = message.message;
                        to.add(copy);
                        updates.messages.add(copy);
                    }
                }
            }
            if (updates.messages.isEmpty()) {
                TLRPC.TL_error error = new TLRPC.TL_error();
                error.code = 400;
                error.text = "MESSAGE_ID_INVALID";
                return error;
            }
            return updates;
        }
        TLRPC.TL_error error = new TLRPC.TL_error();
        error.code = 400;
        error.text = "NOT_SERVED";
        return error;
    }

    public static synchronized ConnectionsManager getInstance(int account) {
        if (Instance[account] == null) {
            Instance[account] = new ConnectionsManager(account);
        }
        return Instance[account];
    }

    public int sendRequest(TLObject request, RequestDelegate delegate) {
        network.execute(() -> {
            TLObject response = answer(account, request);
            if (response instanceof TLRPC.TL_error) {
                delegate.run(null, (TLRPC.TL_error) response);
            } else {
                delegate.run(response, null);
            }
        });
        return 0;
    }
}
