package com.lanmerex.language;

import static org.junit.Assert.assertEquals;
import static testing.WaitsKt.waitFor;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import mk.PreferenceStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import service.BaseTranslationService;

@RunWith(RobolectricTestRunner.class)
public class TimelineTranslateControllerTest {

    static MessageObject message(int id, String text) {
        MessageObject message = new MessageObject(id, null);
        message.messageOwner = new TLRPC.Message();
        message.messageOwner.id = id;
        message.messageOwner.dialog_id = 4;
        message.messageOwner.message = text;
        return message;
    }

    /** A timeline message is marked translating, then gets its translation into the chosen language; a failed one stops translating and shows the failure. */
    @Test
    public void timelineMessageTranslated() throws Exception {
        Backend backend = new Backend();
        System.setProperty(BaseTranslationService.URL_SETTING, backend.url("/"));
        PreferenceStore.preferences().edit().putString("translate_to_language", "ru").apply();
        MessageObject message = message(9, "good morning friend");
        UserConfig.selectedAccount = 2; // a translation server of its own, on this backend
        List<Integer> posted = new ArrayList<>();
        NotificationCenter.NotificationCenterDelegate observer = (id, account, args) -> posted.add(id);
        NotificationCenter.getInstance(2).addObserver(observer, NotificationCenter.timelineTranslating);
        NotificationCenter.getInstance(2).addObserver(observer, NotificationCenter.timelineTranslate);
        NotificationCenter.getGlobalInstance().addObserver(observer, NotificationCenter.showBulletin);

        TimelineTranslateController controller = TranslateServer.getInstance().mTimelineTranslateController;
        controller.checkTranslation(message);
        assertEquals(true, controller.isTranslating(message));
        waitFor(() -> posted.size() >= 2);
        assertEquals(List.of(NotificationCenter.timelineTranslating, NotificationCenter.timelineTranslate), posted);
        assertEquals("доброе утро друг", message.messageOwner.translatedText.text);
        assertEquals("ru", message.messageOwner.translatedToLanguage);

        PreferenceStore.preferences().edit().putString("translate_to_language", "xx").apply();
        MessageObject failing = message(10, "good night");
        controller.checkTranslation(failing);
        waitFor(() -> posted.contains(NotificationCenter.showBulletin));
        backend.stop();
        UserConfig.selectedAccount = 0;
        assertEquals(false, controller.isTranslating(failing));
    }
}
