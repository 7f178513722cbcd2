package com.lanmerex.language;

/**
 * The translation of whole chats: the message controller's requests, all of them dropped when
 * the chat translation settings change.
 */
public class DialogsTranslateController extends MessageTranslateController {

    public DialogsTranslateController(int account, TranslateServer parentServer, TranslateConfig config) {
        super(account, parentServer, config);
    }

    public void resetTranslateState() {
        cleanup();
    }
}
