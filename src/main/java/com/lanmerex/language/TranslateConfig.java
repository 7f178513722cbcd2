package com.lanmerex.language;

import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLRPC;

/**
 * Something that sends a text translation request and answers through the delegate; returns the
 * request id to cancel it by.
 */
public interface TranslateConfig {

    int translate(TLRPC.TL_messages_translateText req, RequestDelegate delegate);

    int translate(TLRPC.TL_messages_translateText req, boolean showProgress, RequestDelegate delegate);
}
