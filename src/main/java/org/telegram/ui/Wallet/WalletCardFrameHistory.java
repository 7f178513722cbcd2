package org.telegram.ui.Wallet;

/** Small ring buffer of recent frame timestamps and their state revisions. */
final class WalletCardFrameHistory {

    /**
     * Holds 64 entries. Once full, the oldest entry is overwritten.
     */
    private final long[] timeMs = new long[64];
    private final long[] revision = new long[64];
    private int count;
    private int next;

    synchronized void clear() {
        count = 0;
        next = 0;
    }

    synchronized void record(long nowMs, long stateRevision) {
        timeMs[next] = nowMs;
        revision[next] = stateRevision;
        next = (next + 1) % timeMs.length;
        count = Math.min(count + 1, timeMs.length);
    }

    // Scans newest first; returns 0 when the timestamp is not recorded.
    synchronized long revisionAt(long nowMs) {
        for (int i = 0; i < count; ++i) {
            // Never negative, because i < count <= 64.
            int index = (next - 1 - i + timeMs.length) % timeMs.length;
            if (timeMs[index] == nowMs) {
                return revision[index];
            }
        }
        // A stored revision of 0 cannot be told apart from a missing timestamp.
        return 0;
    }
}
