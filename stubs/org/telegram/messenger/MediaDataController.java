package org.telegram.messenger;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

/**
 * Stand-in for the host client's media and hints store: the account's top peers, loaded from the
 * server stand-in.
 */
public class MediaDataController {

    public ArrayList<TLRPC.TL_topPeer> hints = new ArrayList<>();
    private static final HashMap<Integer, MediaDataController> instances = new HashMap<>();
    private final int account;

    private MediaDataController(int account) {
        this.account = account;
    }

    public static synchronized MediaDataController getInstance(int account) {
        return instances.computeIfAbsent(account, MediaDataController::new);
    }

    /** Asks the server for the top peers, then posts reloadHints. */
    public void loadHints(boolean cache) {
        TLRPC.TL_contacts_getTopPeers request = new TLRPC.TL_contacts_getTopPeers();
        ConnectionsManager.getInstance(account).sendRequest(request, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            if (response instanceof TLRPC.TL_contacts_topPeers) {
                hints = ((TLRPC.TL_contacts_topPeers) response).peers;
                NotificationCenter.getInstance(account).postNotificationName(NotificationCenter.reloadHints);
            }
        }));
    }

    private static final MediaDataController[] Instance = new MediaDataController[UserConfig.MAX_ACCOUNT_COUNT];
}
