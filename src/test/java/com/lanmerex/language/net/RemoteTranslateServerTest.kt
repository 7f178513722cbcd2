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

    /** Texts go to the backend's translation and come back, in order, as texts with entities. */
    @Test
    fun translatesTexts() {
        val backend = Backend()
        System.setProperty(BaseTranslationService.URL_SETTING, backend.url("/"))
        val done = CountDownLatch(1)
        var result: List<String?> = emptyList()
        val texts = arrayListOf("Hello world", "Good morning, friend!").map { TLRPC.TL_textWithEntities().apply { text = it } }
        RemoteTranslateServer().translateContent(ArrayList(texts), "vi", 1, object : RemoteTranslateServer.TranslateCallback {
            override fun onTranslated(translated: ArrayList<TLRPC.TL_textWithEntities?>) {
                result = translated.map { it?.text }
                done.countDown()
            }

            override fun onError(e: Throwable?) {}
        })
        assertTrue(done.await(10, TimeUnit.SECONDS))
        backend.stop()
        assertEquals(listOf("Xin chào thế giới", "Tốt buổi sáng, bạn!"), result)
    }
}
