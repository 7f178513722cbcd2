package org.telegram.tgnet;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.tl.TL_toncenter;
import org.telegram.tgnet.tl.TL_wallet;

/**
 * Stand-in for the host client's connection to its servers: requests are answered on a
 * background thread from the in-memory server state below, which the start and the tests fill.
 */
public class ConnectionsManager {

    private final int account;
    private static final HashSet<Integer> cancelled = new HashSet<>();
    private static final HashMap<Integer, ConnectionsManager> instances = new HashMap<>();
    private static int lastRequestId;
    private static final ExecutorService network = Executors.newSingleThreadExecutor();
    /** The TON DNS: a .ton domain to its wallet address. */
    public static final HashMap<String, String> tonDns = new HashMap<>();
    /** Wallet transactions by the hash of the message that sent them. */
    public static final HashMap<String, ArrayList<TL_wallet.walletTransaction>> walletTransactions = new HashMap<>();

    private ConnectionsManager(int account) {
        this.account = account;
    }

    /** The server's answer to a request. */
    static TLObject answer(int account, TLObject request) throws Exception {
        if (request instanceof TL_toncenter.performApiRequest) {
            TL_toncenter.performApiRequest req = (TL_toncenter.performApiRequest) request;
            if (req.endpoint.equals("/api/v3/dns/records")) {
                Uri query = Uri.parse("?" + req.query);
                String domain = query.getQueryParameter("domain");
                JSONArray records = new JSONArray();
                synchronized (tonDns) {
                    if (tonDns.containsKey(domain) && Integer.parseInt(query.getQueryParameter("limit")) > 0) {
                        records.put(new JSONObject().put("domain", domain).put("dns_wallet", tonDns.get(domain)));
                    }
                }
                TL_toncenter.response res = new TL_toncenter.response();
                res.response = new TLRPC.TL_dataJSON();
                res.response.data = new JSONObject().put("records", records).toString();
                return res;
            }
        }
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
        if (request instanceof TL_wallet.getTransactionsByMsgHash) {
            TL_wallet.walletTransactions res = new TL_wallet.walletTransactions();
            synchronized (walletTransactions) {
                for (String hash : ((TL_wallet.getTransactionsByMsgHash) request).msg_hash) {
                    if (walletTransactions.containsKey(hash)) res.transactions.addAll(walletTransactions.get(hash));
                }
            }
            return res;
        }
        return error("NOT_SERVED");
    }

    public void cancelRequest(int requestId, boolean notifyServer) {
        synchronized (cancelled) {
            cancelled.add(requestId);
        }
    }

    public int getCurrentTime() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    public static synchronized ConnectionsManager getInstance(int account) {
        ConnectionsManager instance = instances.get(account);
        if (instance == null) instances.put(account, instance = new ConnectionsManager(account));
        return instance;
    }

    public int sendRequest(TLObject request, RequestDelegate delegate) {
        int requestId;
        synchronized (ConnectionsManager.class) {
            requestId = ++lastRequestId;
        }
        network.execute(() -> {
            TLObject response;
            try {
                response = answer(account, request);
            } catch (Exception e) {
                TLRPC.TL_error error = new TLRPC.TL_error();
                error.code = 500;
                error.text = e.toString();
                response = error;
            }
            synchronized (cancelled) {
                if (cancelled.remove(requestId)) return;
            }
            if (response instanceof TLRPC.TL_error) {
                delegate.run(null, (TLRPC.TL_error) response);
            } else {
                delegate.run(response, null);
            }
        });
        return requestId;
    }

    @SuppressWarnings("unchecked")
    public <R extends TLObject> int sendRequestTyped(TLMethod<R> request, Executor executor, Utilities.Callback2<R, TLRPC.TL_error> onDone) {
        return sendRequest(request, (response, error) -> executor.execute(() -> onDone.run((R) response, error)));
    }

    public <R extends TLObject> int sendRequestTyped(TLMethod<R> request, Executor executor, Utilities.Callback2<R, TLRPC.TL_error> onDone, int datacenterId, int flags) {
        return sendRequestTyped(request, executor, onDone);
    }

    public static final int ConnectionStateConnected = 3;
    public static final HashMap<Long, TLRPC.Chat> chats = new HashMap<>();
    public static final HashMap<Long, ArrayList<TLRPC.Message>> messages = new HashMap<>();
    /** The error text the server answers to sends to a peer, such as "FLOOD_WAIT_5". */
    public static final HashMap<Long, String> sendErrors = new HashMap<>();
    public static final HashMap<Long, TLRPC.User> users = new HashMap<>();
    private static int lastMessageId;

    private static TLRPC.TL_error error(String text) {
        TLRPC.TL_error error = new TLRPC.TL_error();
        error.code = 400;
        error.text = text;
        return error;
    }

    public int getConnectionState() {
        return ConnectionStateConnected;
    }
}
