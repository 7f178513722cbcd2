package com.lanmerex.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageDetectorServerTest {

    /** Two calls for one id share one detection: both hear its language, on the UI thread. */
    @Test
    public void callsWithOneIdShareTheDetection() throws Exception {
        List<String> heard = new ArrayList<>();
        KeyOfDetector key = new KeyOfDetector(5, 7, LanguageDetectorServer.TIMELINE);
        LanguageDetectorServer.detector(key, "Привет, как дела", heard::add, e -> heard.add("error"));
        LanguageDetectorServer.detector(new KeyOfDetector(5, 7, LanguageDetectorServer.TIMELINE), "Hello there", heard::add, e -> heard.add("error"));
        assertTrue(LanguageDetectorServer.isDetecting(key));
        for (int i = 0; i < 50 && heard.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        }
        assertEquals(List.of("ru", "ru"), heard);
        assertFalse(LanguageDetectorServer.isDetecting(key));
    }
}
