package org.telegram.tgnet.tl;

import org.telegram.tgnet.TLMethod;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/**
 * Stand-in for the host client's toncenter schema: a toncenter API v3 request proxied by the
 * host client's servers, answered with JSON.
 */
public class TL_toncenter {

    public static class performApiRequest extends TLMethod<response> {
        public String endpoint;
        public String query;
    }

    public static class response extends TLObject {
        public TLRPC.TL_dataJSON response;
    }
}
