package com.lanmerex.language;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

import aitranslate.AiTranslateRequester;

/**
 * Hands the AI translator's answer to the controller's pending delegate.
 */
class AiTranslateCallback implements AiTranslateRequester.Callback {

    private final AiMessageTranslateController controller;

    AiTranslateCallback(AiMessageTranslateController controller) {
        this.controller = controller;
    }

    @Override
    public void onResult(TLObject response, TLRPC.TL_error error) {
        if (controller.mPendingDelegate != null) {
            controller.mPendingDelegate.run(response, error);
        }
    }
}
