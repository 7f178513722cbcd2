package com.lanmerex.language;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import service.BaseTranslationService;

@RunWith(RobolectricTestRunner.class)
public class AiMessageTranslateControllerTest {

    /** With no AI translator chosen, a message's text goes to the default one; its corrected translation is kept on the message and announced. */
    @Test
    public void messageGetsItsCorrection() throws Exception {
        Backend backend = new Backend();
        System.setProperty(BaseTranslationService.URL_SETTING, backend.url("/"));
        MessageObject message = new MessageObject(7, null);
        message.messageOwner = new TLRPC.Message();
        message.messageOwner.id = 7;
        message.messageOwner.dialog_id = 5;
        message.messageOwner.message = "hello  world. good morning";
        List<Object> announced = new ArrayList<>();
        UserConfig.selectedAccount = 1; // a translation server of its own, on this backend
        NotificationCenter.getInstance(1).addObserver((id, account, args) -> announced.add(args[0]), NotificationCenter.aiTranslated);

        TranslateServer.getInstance().mAiMessageTranslateController.checkTranslation(message, "vi");
        for (int i = 0; i < 100 && announced.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        }
        backend.stop();
        UserConfig.selectedAccount = 0;
        assertEquals(List.of(message), announced);
        assertEquals("Xin chào thế giới. Tốt buổi sáng", message.messageOwner.translatedText.text);
        assertEquals(AiMessageTranslateController.TRANSLATE_FLAG, message.messageOwner.translatedTextFlag);
        assertEquals(message.messageOwner, MessagesStorage.getInstance(1).customParams.get("5_7"));
    }

    /** A failed AI translation shows the failure notice. */
    @Test
    public void failureIsShown() throws Exception {
        Backend backend = new Backend();
        System.setProperty(BaseTranslationService.URL_SETTING, backend.url("/"));
        MessageObject message = new MessageObject(8, null);
        message.messageOwner = new TLRPC.Message();
        message.messageOwner.id = 8;
        message.messageOwner.message = "hello";
        List<Object> shown = new ArrayList<>();
        UserConfig.selectedAccount = 6; // a translation server of its own, on this backend
        NotificationCenter.getGlobalInstance().addObserver((id, account, args) -> shown.add(args[0]), NotificationCenter.showBulletin);

        TranslateServer.getInstance().mAiMessageTranslateController.checkTranslation(message, "xx");
        for (int i = 0; i < 100 && shown.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        }
        backend.stop();
        UserConfig.selectedAccount = 0;
        assertEquals(List.of(1), shown);
    }
}
