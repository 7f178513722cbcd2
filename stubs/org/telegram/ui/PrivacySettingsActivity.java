package org.telegram.ui;

import java.util.ArrayList;
import org.telegram.messenger.AccountInstance;
import org.telegram.tgnet.TLRPC;

/**
 * Stand-in for the host client's privacy settings screen: the mod's summary of a privacy type's
 * rules as 0 everybody, 1 nobody, 2 my contacts.
 */
public class PrivacySettingsActivity {

    /** The first allow-all, disallow-all or allow-contacts rule decides; no rules is everybody. */
    public static int formatRulesType(AccountInstance accountInstance, int rulesType) {
        ArrayList<TLRPC.PrivacyRule> rules = accountInstance.getContactsController().getPrivacyRules(rulesType);
        if (rules != null) {
            for (TLRPC.PrivacyRule rule : rules) {
                if (rule instanceof TLRPC.TL_privacyValueAllowAll) return 0;
                if (rule instanceof TLRPC.TL_privacyValueDisallowAll) return 1;
                if (rule instanceof TLRPC.TL_privacyValueAllowContacts) return 2;
            }
        }
        return 0;
    }
}
