package com.lanmerex.language;

import static org.junit.Assert.assertEquals;
import static testing.WaitsKt.waitFor;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Backend;
import mk.PreferenceStore;
import org.json.JSONArray;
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

    /**
     * A timeline message is marked translating, then gets its translation into the chosen language; a failed one stops
     * translating and shows the failure. Two messages asked in one UI pass go out in one request, and a failed pair shows
     * the failure once.
     */
    @Test
    public void timelineMessageTranslated() throws Exception {
        Backend backend = new Backend();
        List<String> sent = new ArrayList<>();
        HttpServer front = front(backend, sent);
        System.setProperty(BaseTranslationService.URL_SETTING, "http://" + front.getAddress().getHostString() + ":" + front.getAddress().getPort() + "/");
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

        MessageObject first = message(11, "good morning");
        MessageObject second = message(12, "hello friend");
        controller.checkTranslation(first, true);
        controller.checkTranslation(second, true);
        waitFor(() -> !controller.isTranslating(first) && !controller.isTranslating(second));
        assertEquals(2, sent.size());
        assertEquals(2, new JSONArray(sent.get(1)).length());
        assertEquals("доброе утро", first.messageOwner.translatedText.text);
        assertEquals("привет друг", second.messageOwner.translatedText.text);

        PreferenceStore.preferences().edit().putString("translate_to_language", "xx").apply();
        MessageObject failing = message(10, "good night");
        controller.checkTranslation(failing);
        waitFor(() -> posted.contains(NotificationCenter.showBulletin));
        assertEquals(false, controller.isTranslating(failing));

        MessageObject third = message(13, "good night");
        MessageObject fourth = message(14, "good day");
        controller.checkTranslation(third, true);
        controller.checkTranslation(fourth, true);
        waitFor(() -> !controller.isTranslating(third) && !controller.isTranslating(fourth));
        front.stop(0);
        backend.stop();
        UserConfig.selectedAccount = 0;
        assertEquals(4, sent.size());
        assertEquals(2, Collections.frequency(posted, NotificationCenter.showBulletin));
    }

    /** A server in front of the backend that keeps the body of each request before passing it on. */
    static HttpServer front(Backend backend, List<String> sent) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            synchronized (sent) {
                sent.add(new String(body, "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(backend.url(exchange.getRequestURI().toString())).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.getOutputStream().write(body);
            int code = connection.getResponseCode();
            byte[] answer = (code < 400 ? connection.getInputStream() : connection.getErrorStream()).readAllBytes();
            exchange.sendResponseHeaders(code, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        return server;
    }
}
