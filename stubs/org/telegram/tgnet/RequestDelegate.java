package org.telegram.tgnet;

/**
 * Stand-in for the host client's request callback.
 */
public interface RequestDelegate {
    void run(TLObject response, TLRPC.TL_error error);
}
