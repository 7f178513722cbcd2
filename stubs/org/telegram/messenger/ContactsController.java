package org.telegram.messenger;

import java.util.ArrayList;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

/**
 * Stand-in for the host client's contacts controller: the account's privacy rules by type
 * (0 last seen, 1 invites, 2 calls, 5 forwards, 6 phone number, 7 added by phone) and its global
 * privacy settings, loaded from the server.
 */
public class ContactsController {

    private static final ContactsController[] instances = new ContactsController[UserConfig.MAX_ACCOUNT_COUNT];
    private final int currentAccount;
    public TLRPC.TL_globalPrivacySettings globalPrivacySettings = new TLRPC.TL_globalPrivacySettings();
    private final ArrayList<TLRPC.PrivacyRule>[] privacyRules = new ArrayList[8];

    public ContactsController(int account) {
        currentAccount = account;
    }

    public static synchronized ContactsController getInstance(int account) {
        if (instances[account] == null) instances[account] = new ContactsController(account);
        return instances[account];
    }

    public ArrayList<TLRPC.PrivacyRule> getPrivacyRules(int type) {
        return privacyRules[type];
    }

    /** Asks the server for each type's rules and the global settings; posts privacyRulesUpdated as rules arrive. */
    public void loadPrivacySettings() {
        TLRPC.InputPrivacyKey[] keys = {new TLRPC.TL_inputPrivacyKeyStatusTimestamp(), new TLRPC.TL_inputPrivacyKeyChatInvite(), new TLRPC.TL_inputPrivacyKeyPhoneCall(), null, null, new TLRPC.TL_inputPrivacyKeyForwards(), new TLRPC.TL_inputPrivacyKeyPhoneNumber(), new TLRPC.TL_inputPrivacyKeyAddedByPhone()};
        for (int i = 0; i < keys.length; i++) {
            if (keys[i] == null) continue;
            int type = i;
            TLRPC.TL_account_getPrivacy req = new TLRPC.TL_account_getPrivacy();
            req.key = keys[i];
            ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
                if (error == null) setPrivacyRules(((TLRPC.TL_account_privacyRules) response).rules, type);
            }));
        }
        ConnectionsManager.getInstance(currentAccount).sendRequest(new TLRPC.TL_account_getGlobalPrivacySettings(), (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            if (error == null) globalPrivacySettings = (TLRPC.TL_globalPrivacySettings) response;
        }));
    }

    public void setPrivacyRules(ArrayList<TLRPC.PrivacyRule> rules, int type) {
        privacyRules[type] = rules;
        NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.privacyRulesUpdated);
    }

    public static final int PRIVACY_RULES_TYPE_PHONE = 6;

    public static String formatName(String firstName, String lastName) {
        String first = firstName == null ? "" : firstName.trim();
        String last = lastName == null ? "" : lastName.trim();
        return first.isEmpty() ? last : last.isEmpty() ? first : first + " " + last;
    }

    /** A device contact not on the server: name and phone numbers. */
    public static class Contact {
        public String first_name;
        public String last_name;
        public java.util.ArrayList<String> phones = new java.util.ArrayList<>();
    }

    /** The account's server contacts, as loaded. */
    public ArrayList<TLRPC.TL_contact> contacts = new ArrayList<>();
}
