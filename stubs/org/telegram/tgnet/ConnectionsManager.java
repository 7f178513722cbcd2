package org.telegram.tgnet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the host client's connection to its servers: requests are answered on a background
 * thread from an in-memory server state (users, chats, messages and the errors the server gives
 * for sends to a peer) that the start and the tests fill.
 */
public class ConnectionsManager {

    public static final int ConnectionStateConnected = 3;
    public static final HashMap<Long, TLRPC.Chat> chats = new HashMap<>();
    public static final HashMap<Long, ArrayList<TLRPC.Message>> messages = new HashMap<>();
    /** The error text the server answers to sends to a peer, such as "FLOOD_WAIT_5". */
    public static final HashMap<Long, String> sendErrors = new HashMap<>();
    public static final HashMap<Long, TLRPC.User> users = new HashMap<>();
    private static final ConnectionsManager[] instances = new ConnectionsManager[4];
    private static final ExecutorService network = Executors.newSingleThreadExecutor();
    private static int lastMessageId;
    private final int account;

    private ConnectionsManager(int account) {
        this.account = account;
    }

    /** The server's answer to a request, or a TL_error. */
    static TLObject answer(int account, TLObject request) {
        if (request instanceof TLRPC.TL_messages_sendMessage) {
            TLRPC.TL_messages_sendMessage send = (TLRPC.TL_messages_sendMessage) request;
            synchronized (messages) {
                String refused = sendErrors.get(send.peer);
                if (refused != null) return error(refused);
                if (!users.containsKey(send.peer) && !chats.containsKey(-send.peer)) return error("PEER_ID_INVALID");
                TLRPC.Message message = new TLRPC.Message();
                message.id = ++lastMessageId;
                message.dialog_id = send.peer;
                message.message = send.message;
                message.random_id = send.random_id;
                messages.computeIfAbsent(send.peer, k -> new ArrayList<>()).add(message);
                return message;
            }
        }
        return error("NOT_SERVED");
    }

    private static TLRPC.TL_error error(String text) {
        TLRPC.TL_error error = new TLRPC.TL_error();
        error.code = 400;
        error.text = text;
        return error;
    }

    public int getConnectionState() {
        return ConnectionStateConnected;
    }

    public int getCurrentTime() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    public static synchronized ConnectionsManager getInstance(int account) {
        if (instances[account] == null) instances[account] = new ConnectionsManager(account);
        return instances[account];
    }

    public int sendRequest(TLObject request, RequestDelegate delegate) {
        network.execute(() -> {
            TLObject response = answer(account, request);
            if (response instanceof TLRPC.TL_error) delegate.run(null, (TLRPC.TL_error) response);
            else delegate.run(response, null);
        });
        return 0;
    }
}
