/*
 * Resolves a ".ton" domain name to a wallet address. normalizeDomain lowercases the name and
 * checks its form. resolve sends a toncenter DNS-records request and passes the result to the
 * callback on the UI thread. parseWalletAddress accepts the answer only when exactly one record
 * exists for that exact domain and its address is valid.
 */
package org.telegram.ui.Wallet;

import android.net.Uri;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.tl.TL_toncenter;

final class GramWalletDns {

    private GramWalletDns() {}

    static String normalizeDomain(String domain) {
        // Rejects null and names over 126 characters. Lowercasing comes before the pattern check,
        // so "Foo.TON" passes as "foo.ton", while "foo.com" and "a..ton" fail.
        if (domain == null || domain.length() > 126) return null;
        domain = domain.toLowerCase(Locale.ROOT);
        if (!domain.matches("[a-z0-9_-]+(?:\\.[a-z0-9_-]+)*\\.ton")) return null;
        return domain;
    }

    static int resolve(int currentAccount, String domain, Utilities.Callback<String> callback) {
        TL_toncenter.performApiRequest req = new TL_toncenter.performApiRequest();
        req.endpoint = "/api/v3/dns/records";
        // Asking for two records lets parseWalletAddress see an ambiguous answer and reject it.
        req.query = "domain=" + Uri.encode(domain) + "&limit=2";
        // Returns the request id. The callback receives null on a request error, a missing
        // response, a JSON failure or a rejected record.
        return ConnectionsManager.getInstance(currentAccount).sendRequestTyped(req, AndroidUtilities::runOnUIThread, (res, err) -> {
            String address = null;
            if (err == null && res != null && res.response != null) {
                try {
                    address = parseWalletAddress(domain, new JSONObject(res.response.data));
                } catch (JSONException e) {
                    FileLog.e(e);
                }
            }
            callback.run(address);
        }, MessagesController.getInstance(currentAccount).webFileDatacenterId, 0);
    }

    // Accepts only a single, unambiguous record matching the requested domain
    static String parseWalletAddress(String domain, JSONObject r) throws JSONException {
        final JSONArray records = r.optJSONArray("records");
        if (records == null || records.length() != 1) return null;
        final JSONObject record = records.getJSONObject(0);
        // The domain is compared exactly, so the caller's string must already be in the form the
        // server returns.
        if (!domain.equals(record.optString("domain"))) return null;
        final String address = record.optString("dns_wallet", "");
        return WalletEngine2.isValidAddress(address) ? address : null;
    }
}
