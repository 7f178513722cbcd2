package com.lanmerex.language;

import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLRPC;

/**
 * The default of TranslateConfig.translate without a progress flag: no progress shown.
 */
public class TranslateConfigDefaults {

    public static int translate(TranslateConfig config, TLRPC.TL_messages_translateText req, RequestDelegate delegate) {
        return config.translate(req, false, delegate);
    }
}
