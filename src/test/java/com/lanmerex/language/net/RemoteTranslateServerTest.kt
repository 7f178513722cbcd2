package com.lanmerex.language.net

import backend.Backend
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.telegram.tgnet.TLRPC
import service.BaseTranslationService

@RunWith(RobolectricTestRunner::class)
class RemoteTranslateServerTest {

    /** Texts go to the backend's translation and come back, in order, as texts with entities; a failed request ends in onError. */
    @Test
    fun translatesTexts() {
        val backend = Backend()
        System.setProperty(BaseTranslationService.URL_SETTING, backend.url("/"))
        val done = CountDownLatch(2)
        var result: List<String?> = emptyList()
        var error: Throwable? = null
        val texts = arrayListOf("Hello world", "Good morning, friend!").map { TLRPC.TL_textWithEntities().apply { text = it } }
        val callback = object : RemoteTranslateServer.TranslateCallback {
            override fun onTranslated(translated: ArrayList<TLRPC.TL_textWithEntities?>) {
                result = translated.map { it?.text }
                done.countDown()
            }

            override fun onError(e: Throwable?) {
                error = e
                done.countDown()
            }
        }
        RemoteTranslateServer().translateContent(ArrayList(texts), "vi", 1, callback)
        RemoteTranslateServer().translateContent(ArrayList(texts), "xx", 2, callback)
        assertTrue(done.await(10, TimeUnit.SECONDS))
        backend.stop()
        assertEquals(listOf("Xin chào thế giới", "Tốt buổi sáng, bạn!"), result)
        assertTrue(error is RemoteTranslateServer.RemoteTranslateException)
    }
}
