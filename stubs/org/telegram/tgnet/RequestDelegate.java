package org.telegram.tgnet;

/**
 * Stand-in for the host client's request callback: the answer or the error.
 */
public interface RequestDelegate {
    void run(TLObject response, TLRPC.TL_error error);
}
