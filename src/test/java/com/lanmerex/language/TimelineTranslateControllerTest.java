package com.lanmerex.language;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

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

    /** A timeline message is marked translating, then gets its translation into the chosen language. */
    @Test
    public void timelineMessageTranslated() throws Exception {
        Backend backend = new Backend();
        System.setProperty(BaseTranslationService.URL_SETTING, backend.url("/"));
        PreferenceStore.preferences().edit().putString("translate_to_language", "ru").apply();
        MessageObject message = new MessageObject(9, null);
        message.messageOwner = new TLRPC.Message();
        message.messageOwner.id = 9;
        message.messageOwner.dialog_id = 4;
        message.messageOwner.message = "good morning friend";
        UserConfig.selectedAccount = 2; // a translation server of its own, on this backend
        List<Integer> posted = new ArrayList<>();
        NotificationCenter.NotificationCenterDelegate observer = (id, account, args) -> posted.add(id);
        NotificationCenter.getInstance(2).addObserver(observer, NotificationCenter.timelineTranslating);
        NotificationCenter.getInstance(2).addObserver(observer, NotificationCenter.timelineTranslate);

        TimelineTranslateController controller = TranslateServer.getInstance().mTimelineTranslateController;
        controller.checkTranslation(message);
        assertEquals(true, controller.isTranslating(message));
        for (int i = 0; i < 100 && posted.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        }
        backend.stop();
        UserConfig.selectedAccount = 0;
        assertEquals(List.of(NotificationCenter.timelineTranslating, NotificationCenter.timelineTranslate), posted);
        assertEquals("доброе утро друг", message.messageOwner.translatedText.text);
        assertEquals("ru", message.messageOwner.translatedToLanguage);
    }
}
