package org.telegram.tgnet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.telegram.messenger.UserConfig;
import android.net.Uri;
import java.util.HashSet;
import java.util.concurrent.Executor;
import org.json.JSONArray;
import org.json.JSONObject;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.tl.TL_toncenter;
import org.telegram.tgnet.tl.TL_wallet;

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
    /** Document files the server holds, by document id. */
    public static final Map<Long, byte[]> files = new HashMap<>();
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
    static synchronized TLObject answer(int account, TLObject request) throws Exception {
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
        if (request instanceof TLRPC.TL_contacts_getTopPeers) {
            TLRPC.TL_contacts_topPeers res = new TLRPC.TL_contacts_topPeers();
            for (long id : topPeers.getOrDefault(account, new ArrayList<>())) {
                TLRPC.TL_topPeer peer = new TLRPC.TL_topPeer();
                peer.peer = new TLRPC.Peer();
                peer.peer.user_id = id;
                res.peers.add(peer);
            }
            return res;
        }
        if (request instanceof TLRPC.TL_account_setPrivacy || request instanceof TLRPC.TL_account_getPrivacy) {
            Map<Class<?>, ArrayList<TLRPC.PrivacyRule>> keys = privacy.computeIfAbsent(account, a -> new HashMap<>());
            TLRPC.TL_account_privacyRules res = new TLRPC.TL_account_privacyRules();
            if (request instanceof TLRPC.TL_account_setPrivacy) {
                TLRPC.TL_account_setPrivacy req = (TLRPC.TL_account_setPrivacy) request;
                ArrayList<TLRPC.PrivacyRule> rules = new ArrayList<>();
                for (TLRPC.InputPrivacyRule rule : req.rules) {
                    if (rule instanceof TLRPC.TL_inputPrivacyValueAllowAll) rules.add(new TLRPC.TL_privacyValueAllowAll());
                    if (rule instanceof TLRPC.TL_inputPrivacyValueAllowContacts) rules.add(new TLRPC.TL_privacyValueAllowContacts());
                    if (rule instanceof TLRPC.TL_inputPrivacyValueDisallowAll) rules.add(new TLRPC.TL_privacyValueDisallowAll());
                }
                keys.put(req.key.getClass(), rules);
            }
            Class<?> key = request instanceof TLRPC.TL_account_setPrivacy ? ((TLRPC.TL_account_setPrivacy) request).key.getClass() : ((TLRPC.TL_account_getPrivacy) request).key.getClass();
            res.rules.addAll(keys.getOrDefault(key, new ArrayList<>()));
            return res;
        }
        if (request instanceof TLRPC.TL_contacts_search) {
            TLRPC.TL_contacts_search req = (TLRPC.TL_contacts_search) request;
            String q = req.q.toLowerCase();
            TLRPC.TL_contacts_found found = new TLRPC.TL_contacts_found();
            for (TLRPC.User user : users.values()) {
                String name = (user.first_name + " " + (user.last_name == null ? "" : user.last_name)).toLowerCase();
                if (found.results.size() < req.limit && (name.contains(q) || user.username != null && user.username.toLowerCase().contains(q))) {
                    TLRPC.TL_peerUser peer = new TLRPC.TL_peerUser();
                    peer.user_id = user.id;
                    found.results.add(peer);
                    found.users.add(user);
                }
            }
            for (TLRPC.Chat chat : chats.values()) {
                if (found.results.size() < req.limit && (chat.title != null && chat.title.toLowerCase().contains(q) || chat.username != null && chat.username.toLowerCase().contains(q))) {
                    TLRPC.TL_peerChannel peer = new TLRPC.TL_peerChannel();
                    peer.channel_id = chat.id;
                    found.results.add(peer);
                    found.chats.add(chat);
                }
            }
            return found;
        }
        if (request instanceof TLRPC.TL_account_setGlobalPrivacySettings) {
            globalPrivacy.put(account, ((TLRPC.TL_account_setGlobalPrivacySettings) request).settings);
            return ((TLRPC.TL_account_setGlobalPrivacySettings) request).settings;
        }
        if (request instanceof TLRPC.TL_account_getGlobalPrivacySettings) {
            return globalPrivacy.getOrDefault(account, new TLRPC.TL_globalPrivacySettings());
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
                if (send.document != null) {
                    message.media = new TLRPC.MessageMedia();
                    message.media.document = send.document;
                }
                messages.computeIfAbsent(account, a -> new HashMap<>()).computeIfAbsent(send.peer, k -> new ArrayList<>()).add(message);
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
        if (request instanceof TLRPC.TL_upload_getFile) {
            TLRPC.TL_upload_getFile req = (TLRPC.TL_upload_getFile) request;
            byte[] data = files.get(req.location.id);
            if (data != null) {
                int from = (int) Math.min(req.offset, data.length);
                TLRPC.TL_upload_file file = new TLRPC.TL_upload_file();
                file.bytes = java.util.Arrays.copyOfRange(data, from, (int) Math.min(data.length, (long) from + req.limit));
                return file;
            }
            TLRPC.TL_error error = new TLRPC.TL_error();
            error.code = 400;
            error.text = "FILE_ID_INVALID";
            return error;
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
        if (request instanceof TLRPC.TL_messages_getHistory) {
            TLRPC.TL_messages_getHistory req = (TLRPC.TL_messages_getHistory) request;
            TLRPC.messages_Messages res = new TLRPC.messages_Messages();
            ArrayList<TLRPC.Message> list = messages.getOrDefault(account, new HashMap<>()).getOrDefault(req.peer.dialogId(), new ArrayList<>());
            for (int i = list.size() - 1; i >= 0 && res.messages.size() < req.limit; i--) {
                if (req.offset_id == 0 || list.get(i).id < req.offset_id) res.messages.add(list.get(i));
            }
            return res;
        }
        if (request instanceof TLRPC.TL_auth_acceptLoginToken) {
            // A device waiting to sign in shows its token; the first account to accept it wins.
            String device = loginTokens.remove(java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(((TLRPC.TL_auth_acceptLoginToken) request).token));
            if (device == null) {
                TLRPC.TL_error error = new TLRPC.TL_error();
                error.code = 400;
                error.text = "AUTH_TOKEN_INVALID";
                return error;
            }
            TLRPC.TL_authorization authorization = new TLRPC.TL_authorization();
            authorization.device_model = device;
            authorization.app_name = "Telegram";
            return authorization;
        }
        if (request instanceof TLRPC.TL_contacts_resolveUsername) {
            // The public chat whose username it is; an unknown name is an error, as on the server.
            String username = ((TLRPC.TL_contacts_resolveUsername) request).username;
            TLRPC.TL_contacts_resolvedPeer res = new TLRPC.TL_contacts_resolvedPeer();
            for (TLRPC.Chat chat : chats.values()) {
                if (username.equalsIgnoreCase(chat.username)) res.chats.add(chat);
            }
            return res.chats.isEmpty() ? error("USERNAME_NOT_OCCUPIED") : res;
        }
        if (request instanceof TLRPC.TL_messages_requestSimpleWebView) {
            // The bot's web app, launched with data for the account's user and the bot (tgWebAppData).
            TLRPC.TL_messages_requestSimpleWebView req = (TLRPC.TL_messages_requestSimpleWebView) request;
            TLRPC.User self = UserConfig.getInstance(account).getCurrentUser();
            if (self == null) return error("AUTH_KEY_UNREGISTERED");
            TLRPC.User bot = users.get(req.bot.user_id);
            String data = "user=" + Uri.encode(new JSONObject().put("id", self.id).put("first_name", self.first_name).put("last_name", self.last_name).toString())
                    + "&bot=" + Uri.encode(new JSONObject().put("id", req.bot.user_id).put("is_bot", true).put("first_name", bot == null ? null : bot.first_name).toString())
                    + "&auth_date=" + System.currentTimeMillis() / 1000;
            TLRPC.TL_webViewResultUrl res = new TLRPC.TL_webViewResultUrl();
            res.url = "https://webapp.example/bot" + req.bot.user_id + "#tgWebAppData=" + Uri.encode(data) + "&tgWebAppPlatform=" + req.platform;
            return res;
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
    private static final HashSet<Integer> cancelled = new HashSet<>();
    private static int lastRequestId;
    /** The TON DNS: a .ton domain to its wallet address. */
    public static final HashMap<String, String> tonDns = new HashMap<>();
    /** Each account's top peers (user ids), as the server ranks them. */
    public static final HashMap<Integer, ArrayList<Long>> topPeers = new HashMap<>();
    /** Wallet transactions by the hash of the message that sent them. */
    public static final HashMap<String, ArrayList<TL_wallet.walletTransaction>> walletTransactions = new HashMap<>();

    public void cancelRequest(int requestId, boolean notifyServer) {
        synchronized (cancelled) {
            cancelled.add(requestId);
        }
    }

    public int getCurrentTime() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    @SuppressWarnings("unchecked")
    public <R extends TLObject> int sendRequestTyped(TLMethod<R> request, Executor executor, Utilities.Callback2<R, TLRPC.TL_error> onDone) {
        return sendRequest(request, (response, error) -> executor.execute(() -> onDone.run((R) response, error)));
    }

    public <R extends TLObject> int sendRequestTyped(TLMethod<R> request, Executor executor, Utilities.Callback2<R, TLRPC.TL_error> onDone, int datacenterId, int flags) {
        return sendRequestTyped(request, executor, onDone);
    }
    public static final HashMap<Long, TLRPC.Chat> chats = new HashMap<>();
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
    /** Per account: the global privacy settings, as the server keeps them. */
    public static final Map<Integer, TLRPC.TL_globalPrivacySettings> globalPrivacy = new HashMap<>();
    /** Per account: each privacy key's rules (by the key's class), as the server keeps them. */
    public static final Map<Integer, Map<Class<?>, ArrayList<TLRPC.PrivacyRule>>> privacy = new HashMap<>();
    public int sendRequest(TLObject request, RequestDelegate delegate, int flags) {
        return sendRequest(request, delegate);
    }

    /** Login tokens of devices waiting to be signed in (URL-safe Base64, no padding) → device name. */
    public static final HashMap<String, String> loginTokens = new HashMap<>();
    /** Per account: the dialogs the account has (dialog id, chats negated) and their last date. */
    public static final Map<Integer, Map<Long, Integer>> dialogs = new HashMap<>();
}
