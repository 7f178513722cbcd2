package org.telegram.messenger

import backend.Backend
import callback.RequestCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.telegram.tgnet.TLRPC
import service.BaseTranslationService

@RunWith(RobolectricTestRunner::class)
class ArticleTranslationManagerTest {

    private fun plain(s: String) = TLRPC.TL_textPlain().also { it.text = s }

    private fun translate(manager: ArticleTranslationManager, page: TLRPC.WebPage, lang: String): TLRPC.WebPage? {
        var result: TLRPC.WebPage? = null
        var done = false
        manager.translateWebPage(page, lang, object : RequestCallback<TLRPC.WebPage> {
            override fun onError(message: String?) { done = true }
            override fun success(t: TLRPC.WebPage?) { result = t; done = true }
        })
        for (i in 0 until 150) {
            if (done) break
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        return result
    }

    private fun texts(page: TLRPC.WebPage): List<String> {
        val paragraph = page.cached_page.blocks[0] as TLRPC.TL_pageBlockParagraph
        val header = page.cached_page.blocks[1] as TLRPC.TL_pageBlockHeader
        return listOf((paragraph.text as TLRPC.TL_textPlain).text, ((header.text as TLRPC.TL_textBold).text as TLRPC.TL_textPlain).text)
    }

    /** An article's block texts come back translated in a copy; the stored texts serve the next time, per language. */
    @Test
    fun articleTranslatedAndKept() {
        UserConfig.getInstance(0).clientUserId = 91
        UserConfig.selectedAccount = 3 // a translation server of its own, on this backend
        val backend = Backend()
        System.setProperty(BaseTranslationService.URL_SETTING, backend.url("/"))
        val page = TLRPC.TL_webPage().apply {
            id = 501
            url = "https://example.org/a"
            cached_page = TLRPC.Page()
            cached_page.blocks.add(TLRPC.TL_pageBlockParagraph().also { it.text = plain("hello world") })
            cached_page.blocks.add(TLRPC.TL_pageBlockHeader().also { it.text = TLRPC.TL_textBold().also { b -> b.text = plain("good morning") } })
        }
        val manager = ArticleTranslationManager()

        assertEquals(listOf("xin chào thế giới", "tốt buổi sáng"), texts(translate(manager, page, "vi")!!))
        assertEquals(listOf("hello world", "good morning"), texts(page))
        assertEquals(listOf("привет мир", "доброе утро"), texts(translate(manager, page, "ru")!!))
        backend.stop()
        assertEquals(listOf("xin chào thế giới", "tốt buổi sáng"), texts(translate(ArticleTranslationManager(), page, "vi")!!))
        UserConfig.selectedAccount = 0
    }

    /** A related article with a title but no description still comes back translated. */
    @Test
    fun relatedArticleWithoutDescription() {
        UserConfig.selectedAccount = 5 // a translation server of its own, on this backend
        val backend = Backend()
        System.setProperty(BaseTranslationService.URL_SETTING, backend.url("/"))
        val page = TLRPC.TL_webPage().apply {
            id = 502
            url = "https://example.org/b"
            cached_page = TLRPC.Page()
            cached_page.blocks.add(TLRPC.TL_pageBlockRelatedArticles().also { it.articles.add(TLRPC.TL_pageRelatedArticle().also { a -> a.title = "good morning" }) })
        }
        val translated = translate(ArticleTranslationManager(), page, "vi")
        backend.stop()
        UserConfig.selectedAccount = 0
        assertEquals("tốt buổi sáng", (translated!!.cached_page.blocks[0] as TLRPC.TL_pageBlockRelatedArticles).articles[0].title)
    }

    /** Articles translated at the same time, each by its own viewer, each come back fully translated. */
    @Test
    fun articlesTranslatedAtTheSameTime() {
        UserConfig.selectedAccount = 6 // a translation server of its own, on this backend
        val backend = Backend()
        System.setProperty(BaseTranslationService.URL_SETTING, backend.url("/"))
        val words = listOf("hello", "world", "good", "morning", "friend", "thanks", "article", "title")
        val results = arrayOfNulls<TLRPC.WebPage>(2 * words.size)
        val pages = results.indices.map { i ->
            TLRPC.TL_webPage().apply {
                id = 510L + i
                url = "https://example.org/c$i"
                cached_page = TLRPC.Page()
                cached_page.blocks.add(TLRPC.TL_pageBlockParagraph().also { it.text = plain(words[i % words.size] + " " + words[(i + 1) % words.size]) })
                cached_page.blocks.add(TLRPC.TL_pageBlockHeader().also { it.text = TLRPC.TL_textBold().also { b -> b.text = plain(words[(i + 2) % words.size]) } })
            }
        }
        pages.forEachIndexed { i, page ->
            ArticleTranslationManager().translateWebPage(page, "ru", object : RequestCallback<TLRPC.WebPage> {
                override fun onError(message: String?) {}
                override fun success(t: TLRPC.WebPage?) { results[i] = t }
            })
        }
        for (i in 0 until 500) {
            if (results.all { it != null }) break
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        backend.stop()
        // and each one's stored texts serve it alone the next time
        val stored = pages.map { translate(ArticleTranslationManager(), it, "ru") }
        UserConfig.selectedAccount = 0
        (results.toList() + stored).forEach { page -> assertEquals(listOf(false, false), texts(page!!).map { text -> text.any { it in 'a'..'z' } }) }
    }
}
