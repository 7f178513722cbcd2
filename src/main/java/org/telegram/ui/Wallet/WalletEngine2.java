package org.telegram.ui.Wallet;

import android.util.Base64;

import java.util.Locale;

/**
 * TON address checks. An address is raw ("workchain:64 hex digits") or user-friendly (48 base64
 * or base64url chars: flags, workchain, 32-byte account id and a CRC16-XMODEM of those 34 bytes).
 */
final class WalletEngine2 {

    private static final int BOUNCEABLE = 0x11;
    private static final int NON_BOUNCEABLE = 0x51;
    private static final int TEST_ONLY = 0x80;

    private WalletEngine2() {}

    /** True for a raw address or a user-friendly one with a matching checksum. */
    static boolean isValidAddress(String address) {
        return parse(address) != null;
    }

    /** A recipient must be on the basechain (0) or the masterchain (-1) and not test-only. */
    static boolean isValidRecipientAddress(String address) {
        byte[] data = parse(address);
        return data != null && (data[0] & TEST_ONLY) == 0 && (data[1] == 0 || data[1] == -1);
    }

    /** The base64url user-friendly form; a raw address becomes bounceable. Null if invalid. */
    static String toUserFriendlyAddress(String address) {
        byte[] data = parse(address);
        return data == null ? null : Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /** The 36 bytes of the user-friendly form, or null. */
    private static byte[] parse(String address) {
        if (address == null) return null;
        address = address.trim();
        if (address.matches("-?\\d{1,3}:[0-9a-fA-F]{64}")) {
            int colon = address.indexOf(':');
            int workchain = Integer.parseInt(address.substring(0, colon));
            if (workchain < -128 || workchain > 127) return null;
            byte[] data = new byte[36];
            data[0] = BOUNCEABLE;
            data[1] = (byte) workchain;
            String hex = address.substring(colon + 1).toLowerCase(Locale.ROOT);
            for (int i = 0; i < 32; i++) {
                data[2 + i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
            }
            int crc = crc16(data, 34);
            data[34] = (byte) (crc >> 8);
            data[35] = (byte) crc;
            return data;
        }
        if (address.length() != 48 || !address.matches("[A-Za-z0-9+/_-]{48}")) return null;
        byte[] data = Base64.decode(address.replace('-', '+').replace('_', '/'), Base64.DEFAULT);
        int flags = data[0] & ~TEST_ONLY & 0xFF;
        if (data.length != 36 || (flags != BOUNCEABLE && flags != NON_BOUNCEABLE)) return null;
        int crc = crc16(data, 34);
        if ((data[34] & 0xFF) != (crc >> 8) || (data[35] & 0xFF) != (crc & 0xFF)) return null;
        return data;
    }

    private static int crc16(byte[] data, int length) {
        int crc = 0;
        for (int i = 0; i < length; i++) {
            crc ^= (data[i] & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }
}
