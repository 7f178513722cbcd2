package org.telegram.ui.Wallet;

/**
 * Address text for the wallet card.
 */
final class WalletCardComponent {

    private WalletCardComponent() {}

    /** The address in groups of four characters: "EQAB CDEF …". */
    static String formatAddress(String address) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < address.length(); i += 4) {
            if (i > 0) sb.append(' ');
            sb.append(address, i, Math.min(address.length(), i + 4));
        }
        return sb.toString();
    }

    /** A grouped address on two lines of whole groups, the first at least as long. */
    static String formatCardAddress(String groupedAddress) {
        String[] groups = groupedAddress.split(" ");
        int firstLine = (groups.length + 1) / 2;
        return String.join(" ", java.util.Arrays.copyOfRange(groups, 0, firstLine)) + "\n"
                + String.join(" ", java.util.Arrays.copyOfRange(groups, firstLine, groups.length));
    }
}
