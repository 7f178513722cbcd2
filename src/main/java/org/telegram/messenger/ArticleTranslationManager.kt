/*
 * Translates the readable text of an instant-view page, meaning the cached_page blocks of a
 * TLRPC.WebPage, and keeps the results by page and target language. Both translate methods take
 * sharedMapsLock, work out a page id and look for a stored hash-to-translation map in the Room
 * text table. On a hit they fill that map into a copy of the page and memoise the copy. On a miss
 * they walk every block, queue its texts in awaitingTranslationTextsToIds and hand them to the
 * TranslateServer controller with a callback object. handleTranslationResult takes the lock again,
 * pairs ids with translations in order, fills a copy, stores the map and clears the shared state.
 */
package org.telegram.messenger

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.text.TextUtils
import callback.RequestCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanmerex.channel.TimelineDatabase
import com.lanmerex.channel.TimelineRoomDbProvider
import com.lanmerex.language.TranslateServer
import com.lanmerex.mmkv.LanmerexSp
import com.lanmerex.tlog.TLog
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.telegram.messenger.webpage.TextDao
import org.telegram.messenger.webpage.TextRecord
import org.telegram.tgnet.NativeByteBuffer
import org.telegram.tgnet.TLRPC

/**
 * Only awaitingTranslationTextsToIds, the preferences field and the coroutine scope belong to an
 * instance. The pair map, the page memo, the copy map and the lock sit in the companion and are
 * shared by every instance.
 */
class ArticleTranslationManager {

    /**
     * Companion fields are static, so two managers that translate at the same time read and write
     * the same maps and wait on the same Mutex.
     */
    companion object {
        /**
         * Prefix of the database key for a stored translation map. generateCacheKey appends the
         * language and the page id, so "en" and 42 give "translated_texts_cacheen42".
         */
        private const val PREFIX_TRANSLATED_TEXTS = "translated_texts_cache"

        // 用于存储原始文本哈希码和翻译后的文本
        var originHashCodeAndTranslatedStr: LinkedHashMap<Int, String> = linkedMapOf()
        /**
         * Memo of translated page copies keyed by getKey, for example "en42". Only the stored-map
         * paths of the two translate methods put entries here, and this class never removes any,
         * so later hits for the same language and page return the same page object.
         */
        var originAndTranslatedWebPageMapCache: HashMap<String, TLRPC.WebPage> = hashMapOf()
        /**
         * Handed to cached_page.deepCopy on every page copy, and shared by all instances and all
         * passes because it lives in the companion.
         */
        var copiedObjects = WeakHashMap<Int, TLRPC.RichText>()
        /**
         * Held by a pass while it extracts, fills, saves and clears, so passes that run at the
         * same time on other threads do not write into or clear each other's pairs.
         */
        private val sharedMapsLock = Mutex()
        @SuppressLint("StaticFieldLeak")
        private const val IS_AUTO_TRANSLATE_PREVIEW = "is_auto_translate_preview"
        private const val IS_AUTO_TRANSLATE_WEBLINK = "is_auto_translate_weblink"
    }

    /**
     * Filled lazily from LanmerexSp.globalSp on the first read or write of a setting.
     */
    private var sharedPreferences: SharedPreferences? = null

    /**
     * Each launch from this class starts on the IO pool, and results are switched to
     * Dispatchers.Main before a callback runs.
     */
    val scope = CoroutineScope(Dispatchers.IO) // 协程作用域
    /**
     * Opened on first use, which happens inside withContext(Dispatchers.IO) in the load and save
     * helpers.
     */
    private val database: TimelineDatabase by lazy {
        TimelineRoomDbProvider.getDatabase()
    }

    // 需要翻译的文本记录
    @Volatile
    var awaitingTranslationTextsToIds: LinkedHashMap<String, Int> = linkedMapOf()

    /**
     * Key for the in-memory page memo: the language followed by the page id, so "en" and 42 give
     * "en42". Unlike the database key it has no prefix.
     */
    private fun getKey(toLanguage: String, webpageId: Long): String {
        return toLanguage + webpageId
    }

    private fun generateCacheKey(type: String, toLanguage: String, objectId: Long): String {
        val cacheKey = type + toLanguage + objectId
        return cacheKey
    }

    // 清除所有暂存数据
    private fun clearData() {
        // Empties the pairs and the pending texts so the next pass starts from nothing. After
        // fillToLocalData has pointed the shared map at a map loaded from the database, this
        // empties that loaded map itself.
        originHashCodeAndTranslatedStr.clear()
        awaitingTranslationTextsToIds.clear()
    }

    private fun copyWebPage(webPage: TLRPC.WebPage): TLRPC.WebPage {
        val serializedLength = webPage.objectSize
        val outTemp = NativeByteBuffer(serializedLength).apply {
            webPage.serializeToStream(this)
            position(0)
        }

        val src = outTemp.readData(outTemp.limit(), true)
        val inTemp = NativeByteBuffer(src.size).apply {
            writeBytes(src)
            position(0)
        }
        val constructor = inTemp.readInt32(false)
        return TLRPC.WebPage.TLdeserialize(inTemp, constructor, false)
    }

    /**
     * Always builds a TL_webPage, whatever class the original has. Each field is copied by plain
     * assignment, so photo, document, attributes and the strings are the very objects of the
     * original. Only cached_page is passed through deepCopy, and the fill walks write into the
     * blocks reached from it.
     */
    private fun deepCopyWebPage(original: TLRPC.WebPage): TLRPC.WebPage {
        val copyWebpage: TLRPC.WebPage = TLRPC.TL_webPage()
        copyWebpage.apply {
            flags = original.flags
            has_large_media = original.has_large_media
            id = original.id
            url = original.url
            display_url = original.display_url
            hash = original.hash
            type = original.type
            site_name = original.site_name
            title = original.title
            description = original.description
            photo = original.photo
            embed_url = original.embed_url
            embed_type = original.embed_type
            embed_width = original.embed_width
            embed_height = original.embed_height
            duration = original.duration
            author = original.author
            document = original.document
            cached_page = original.cached_page.deepCopy(copiedObjects)
            date = original.date
            attributes = original.attributes
            displayedText = original.displayedText
            archivePath = original.archivePath
        }
        return copyWebpage
    }

    // 记录待翻译的文本
    private fun extractText(text: String?) {
        // Keys the queue by the text itself, so a string met twice is queued once and keeps its
        // first position in the LinkedHashMap. The value is String.hashCode(), the id under which
        // its translation is later stored and looked up. Null and empty strings are skipped.
        text?.takeIf { it.isNotEmpty() }?.let { awaitingTranslationTextsToIds[it] = it.hashCode() }
    }

    // 提取块中需要翻译的文本
    private fun extractTextFromBlock(block: TLRPC.PageBlock?) {
        // Walks one block depth first and queues its texts in reading order. Containers such as
        // details, lists, embed posts, slideshows, collages and cover recurse into their child
        // blocks, and block types without a branch here add nothing. fillTextIntoBlock has a
        // branch for the same types, so a type added to one walk needs the matching branch in the
        // other, or its texts are queued but never written back.
        if (block == null) return
        when (block) {
            is TLRPC.TL_pageBlockParagraph -> extractTextFromRichText(block.text)
            is TLRPC.TL_pageBlockHeader -> extractTextFromRichText(block.text)
            is TLRPC.TL_pageBlockSubtitle -> extractTextFromRichText(block.text)
            is TLRPC.TL_pageBlockPreformatted -> extractTextFromRichText(block.text)
            is TLRPC.TL_pageBlockBlockquote -> {
                extractTextFromRichText(block.text)
                extractTextFromRichText(block.caption)
            }
            is TLRPC.TL_pageBlockPullquote -> {
                extractTextFromRichText(block.text)
                extractTextFromRichText(block.caption)
            }
            is TLRPC.TL_pageBlockAudio -> {
                // Media captions hold two rich texts, the caption text and the credit, and both
                // are queued.
                extractTextFromRichText(block.caption.text)
                extractTextFromRichText(block.caption.credit)
            }
            is TLRPC.TL_pageBlockAuthorDate -> {
                extractTextFromRichText(block.author)
            }
            is TLRPC.TL_pageBlockTable -> {
                extractTextFromRichText(block.title)
                for (row in block.rows) {
                    for (cell in row.cells) {
                        extractTextFromRichText(cell.text)
                    }
                }
            }
            is TLRPC.TL_pageBlockFooter -> extractTextFromRichText(block.text)
            is TLRPC.TL_pageBlockDetails -> {
                extractTextFromRichText(block.title)
                for (innerBlock in block.blocks) {
                    extractTextFromBlock(innerBlock)
                }
            }
            is TLRPC.TL_pageBlockEmbed_layer60 -> extractTextFromRichText(block.caption)
            is TLRPC.TL_pageBlockEmbed -> {
                extractTextFromRichText(block.caption.text)
                extractTextFromRichText(block.caption.credit)
            }
            is TLRPC.TL_pageBlockKicker -> extractTextFromRichText(block.text)
            is TLRPC.TL_pageBlockPhoto -> {
                extractTextFromRichText(block.caption.text)
                extractTextFromRichText(block.caption.credit)
            }
            is TLRPC.TL_pageBlockEmbedPost -> {
                for (innerBlock in block.blocks) {
                    extractTextFromBlock(innerBlock)
                }
                extractTextFromRichText(block.caption.text)
                extractTextFromRichText(block.caption.credit)
            }
            is TLRPC.TL_pageBlockList -> {
                // A list item is either one rich text or a run of child blocks. Item classes
                // matching neither branch fall through the inner when.
                for (item in block.items) {
                    when (item) {
                        is TLRPC.TL_pageListItemText -> extractTextFromRichText(item.text)
                        is TLRPC.TL_pageListItemBlocks -> {
                            for (innerBlock in item.blocks) {
                                extractTextFromBlock(innerBlock)
                            }
                        }
                    }
                }
            }
            is TLRPC.TL_pageBlockOrderedList -> {
                for (item in block.items) {
                    when (item) {
                        is TLRPC.TL_pageListOrderedItemText -> extractTextFromRichText(item.text)
                        is TLRPC.TL_pageListOrderedItemBlocks -> {
                            for (innerBlock in item.blocks) {
                                extractTextFromBlock(innerBlock)
                            }
                        }
                    }
                }
            }
            is TLRPC.TL_pageBlockSlideshow -> {
                for (innerBlock in block.items) {
                    extractTextFromBlock(innerBlock)
                }
                extractTextFromRichText(block.caption.text)
                extractTextFromRichText(block.caption.credit)
            }

            is TLRPC.TL_pageBlockVideo -> {
                extractTextFromRichText(block.caption.text)
                extractTextFromRichText(block.caption.credit)
            }

            is TLRPC.TL_pageBlockMap -> {
                extractTextFromRichText(block.caption.text)
                extractTextFromRichText(block.caption.credit)
            }

            is TLRPC.TL_pageBlockTitle -> {
                extractTextFromRichText(block.text)
            }

            is TLRPC.TL_pageBlockRelatedArticles -> {
                // Related-article titles and descriptions are plain strings, not RichText, so they
                // go through extractText directly.
                for (article in block.articles) {
                    extractText(article.title)
                    extractText(article.description)
                }
                extractTextFromRichText(block.title)
            }

            is TLRPC.TL_pageBlockCollage -> {
                for (innerBlock in block.items) {
                    extractTextFromBlock(innerBlock)
                }
                extractTextFromRichText(block.caption.text)
                extractTextFromRichText(block.caption.credit)
            }

            is TLRPC.TL_pageBlockSubheader -> extractTextFromRichText(block.text)
            is TLRPC.TL_pageBlockCover -> extractTextFromBlock(block.cover)
        }
    }

    // 提取 RichText 中需要翻译的文本
    private fun extractTextFromRichText(richText: TLRPC.RichText?) {
        if (richText == null) return
        // A node whose texts list is non-empty is walked child by child. Otherwise the node is
        // either a plain leaf, which is queued, or a style wrapper around one inner rich text,
        // which is unwrapped recursively. Classes not listed contribute nothing.
        if ((richText.texts?.size ?: 0) == 0) {
            when (richText) {
                is TLRPC.TL_textPlain -> richText.text?.takeIf { it.isNotEmpty() }?.let { awaitingTranslationTextsToIds[it] = it.hashCode() }
                is TLRPC.TL_textUrl -> {
                    richText.text?.let { extractTextFromRichText(it) }
                }
                is TLRPC.TL_textPhone -> {
                    richText.text?.let { extractTextFromRichText(it) }
                }
                is TLRPC.TL_textUnderline -> {
                    richText.text?.let { extractTextFromRichText(it) }
                }
                is TLRPC.TL_textSubscript -> {
                    richText.text?.let { extractTextFromRichText(it) }
                }
                is TLRPC.TL_textAnchor -> {
                    richText.text?.let { extractTextFromRichText(it) }
                }
                is TLRPC.TL_textEmail -> {
                    richText.text?.let { extractTextFromRichText(it) }
                }
                is TLRPC.TL_textBold -> {
                    richText.text?.let { extractTextFromRichText(it) }
                }
                is TLRPC.TL_textStrike -> {
                    richText.text?.let { extractTextFromRichText(it) }
                }
                is TLRPC.TL_textItalic -> {
                    richText.text?.let { extractTextFromRichText(it) }
                }
                is TLRPC.TL_textMarked -> {
                    richText.text?.let { extractTextFromRichText(it) }
                }
                is TLRPC.TL_textFixed -> {
                    richText.text?.let { extractTextFromRichText(it) }
                }
            }
        } else {
            for (text in richText.texts) {
                extractTextFromRichText(text)
            }
        }
    }

    /**
     * Takes the same lock as the translate methods, so the pairing, fill, save and clear for one
     * result cannot interleave with another pass. The translated list must hold exactly one string
     * per queued text. For example, 3 queued texts and 2 translations clear the shared maps and
     * return null, with nothing filled or stored.
     */
    suspend fun handleTranslationResult(
        untranslatedTextsToIds: LinkedHashMap<String, Int>,
        webPage: TLRPC.WebPage,
        saveToCache: Boolean,
        toLanguage: String,
        translatedEntity: List<String>
    ): TLRPC.WebPage? {
        TLog.d("ArticleViewer", "filterContent: untranslatedTextsToIds--${untranslatedTextsToIds.size}--content--${translatedEntity.size}")
        return sharedMapsLock.withLock {
            if (translatedEntity.size == untranslatedTextsToIds.size) fillData(
                webPage, toLanguage, untranslatedTextsToIds, translatedEntity, saveToCache
            ) else {
                // With a size mismatch, texts cannot be paired with strings by position, so the
                // pass is dropped.
                clearData()
                null
            }
        }
    }

    // 将数据填充并保存到本地
    private suspend fun fillData(
        webPage: TLRPC.WebPage,
        toLanguage: String,
        untranslatedTextsToIds: LinkedHashMap<String, Int>,
        translatedEntity: List<String>,
        saveToCache: Boolean,
    ): TLRPC.WebPage {
        // 加载存储的翻译文本
        val webpageId = webPage.id.takeIf { it != 0L } ?: webPage.url.hashCode().toLong()
        // The id on the line above is the page id, or the URL's hashCode widened to Long (possibly
        // negative) when the id is 0. The loaded map is used only to decide whether to save below.
        val cacheMap = loadTranslatedTexts(toLanguage, webpageId)

        TLog.d(
            "ArticleViewer",
            "saveOriginalTexts: ${untranslatedTextsToIds.size}--awaitingRevertOriginTextsToIds--${originHashCodeAndTranslatedStr.size}--toLanguage--${toLanguage}"
        )

        // Writes this pass's pairs into the shared map and returns the filled copy. The save below
        // reads that map, so clearData has to come after it.
        val afterFillData = fillToWebData(untranslatedTextsToIds, translatedEntity, webPage)
        // Save the translation if it is not cached or if requested
        if (cacheMap == null || cacheMap.size == 0 || saveToCache) {
            TLog.d("ArticleViewer", "awaitingRevertOriginTextsToIds: ${originHashCodeAndTranslatedStr.size}")
            // Stores the whole shared map, with this pass's pairs in it. When a non-empty stored
            // map already exists, a new record is saved under the same key only if saveToCache is
            // true.
            saveTranslatedTexts(toLanguage, webpageId, originHashCodeAndTranslatedStr)
        }
        // Still under the lock, so the next pass finds empty shared maps.
        clearData()
        return afterFillData
    }

    /**
     * Returns the translation stored under the text's hash. When there is none, for instance for a
     * string not queued in this pass, the text comes back unchanged.
     */
    private fun fillText(text: String): String {
        return originHashCodeAndTranslatedStr[text.hashCode()] ?: text
    }

    // 填充块数据
    private fun fillTextIntoBlock(block: TLRPC.PageBlock?) {
        // Mirrors extractTextFromBlock branch for branch, but each reached leaf is overwritten in
        // place. Both callers pass blocks taken from the deepCopyWebPage result.
        if (block == null) return
        when (block) {
            is TLRPC.TL_pageBlockParagraph -> fillTextIntoRichText(block.text)
            is TLRPC.TL_pageBlockHeader -> fillTextIntoRichText(block.text)
            is TLRPC.TL_pageBlockSubtitle -> fillTextIntoRichText(block.text)
            is TLRPC.TL_pageBlockPreformatted -> fillTextIntoRichText(block.text)
            is TLRPC.TL_pageBlockBlockquote -> {
                fillTextIntoRichText(block.text)
                fillTextIntoRichText(block.caption)
            }
            is TLRPC.TL_pageBlockPullquote -> {
                fillTextIntoRichText(block.text)
                fillTextIntoRichText(block.caption)
            }
            is TLRPC.TL_pageBlockAudio -> {
                fillTextIntoRichText(block.caption.text)
                fillTextIntoRichText(block.caption.credit)
            }
            is TLRPC.TL_pageBlockAuthorDate -> {
                fillTextIntoRichText(block.author)
            }
            is TLRPC.TL_pageBlockTable -> {
                fillTextIntoRichText(block.title)
                for (row in block.rows) {
                    for (cell in row.cells) { fillTextIntoRichText(cell.text) }
                }
            }
            is TLRPC.TL_pageBlockFooter -> {
                fillTextIntoRichText(block.text)
            }
            is TLRPC.TL_pageBlockDetails -> {
                fillTextIntoRichText(block.title)
                for (innerBlock in block.blocks) { fillTextIntoBlock(innerBlock) }
            }
            is TLRPC.TL_pageBlockEmbed -> {
                fillTextIntoRichText(block.caption.text)
                fillTextIntoRichText(block.caption.credit)
            }
            is TLRPC.TL_pageBlockEmbed_layer60 -> {
                fillTextIntoRichText(block.caption)
            }
            is TLRPC.TL_pageBlockKicker -> {
                fillTextIntoRichText(block.text)
            }
            is TLRPC.TL_pageBlockPhoto -> {
                fillTextIntoRichText(block.caption.text)
                fillTextIntoRichText(block.caption.credit)
            }
            is TLRPC.TL_pageBlockEmbedPost -> {
                for (innerBlock in block.blocks) {
                    fillTextIntoBlock(innerBlock)
                }
                fillTextIntoRichText(block.caption.text)
                fillTextIntoRichText(block.caption.credit)
            }

            is TLRPC.TL_pageBlockSlideshow -> {
                for (blockItem in block.items) {
                    fillTextIntoBlock(blockItem)
                }
                fillTextIntoRichText(block.caption.text)
                fillTextIntoRichText(block.caption.credit)
            }

            is TLRPC.TL_pageBlockMap -> {
                fillTextIntoRichText(block.caption.text)
                fillTextIntoRichText(block.caption.credit)
            }

            is TLRPC.TL_pageBlockVideo -> {
                fillTextIntoRichText(block.caption.text)
                fillTextIntoRichText(block.caption.credit)
            }

            is TLRPC.TL_pageBlockList -> {
                for (item in block.items) {
                    when (item) {
                        is TLRPC.TL_pageListItemText -> {
                            fillTextIntoRichText(item.text)
                        }

                        is TLRPC.TL_pageListItemBlocks -> {
                            for (blockItem in item.blocks) {
                                fillTextIntoBlock(blockItem)
                            }
                        }
                    }
                }
            }

            is TLRPC.TL_pageBlockOrderedList -> {
                for (item in block.items) {
                    when (item) {
                        is TLRPC.TL_pageListOrderedItemText -> {
                            fillTextIntoRichText(item.text)
                        }

                        is TLRPC.TL_pageListOrderedItemBlocks -> {
                            for (blockItem in item.blocks) {
                                fillTextIntoBlock(blockItem)
                            }
                        }

                    }
                }
            }

            is TLRPC.TL_pageBlockTitle -> {
                fillTextIntoRichText(block.text)
            }

            is TLRPC.TL_pageBlockCollage -> {
                for (innerBlock in block.items) fillTextIntoBlock(innerBlock)
                fillTextIntoRichText(block.caption.text)
                fillTextIntoRichText(block.caption.credit)
            }

            is TLRPC.TL_pageBlockRelatedArticles -> {
                for (article in block.articles) {
                    // These strings are assigned through fillText, so a title without a
                    // translation is set back to its own value.
                    article.title?.let { article.title = fillText(it) }
                    article.description?.let { article.description = fillText(it) }
                }
                fillTextIntoRichText(block.title)
            }

            is TLRPC.TL_pageBlockSubheader -> {
                fillTextIntoRichText(block.text)
            }

            is TLRPC.TL_pageBlockCover -> {
                fillTextIntoBlock(block.cover)
            }
        }
    }

    // 填充 RichText 数据
    private fun fillTextIntoRichText(richText: TLRPC.RichText?) {
        if (richText == null) return
        // The same walk as extractTextFromRichText. A plain leaf is looked up by the hash of its
        // current text, so every leaf reading "Hello" takes the string paired with
        // "Hello".hashCode(), and a leaf with no entry keeps its text.
        if ((richText.texts?.size ?: 0) == 0) {
            when (richText) {
                is TLRPC.TL_textPlain -> {
                    val originalTextHashCode = richText.text.hashCode()
                    originHashCodeAndTranslatedStr[originalTextHashCode]?.let { richText.text = it }
                }
                is TLRPC.TL_textUrl -> {
                    richText.text?.let { fillTextIntoRichText(it) }
                }
                is TLRPC.TL_textPhone -> {
                    richText.text?.let { fillTextIntoRichText(it) }
                }
                is TLRPC.TL_textUnderline -> {
                    richText.text?.let { fillTextIntoRichText(it) }
                }
                is TLRPC.TL_textSubscript -> {
                    richText.text?.let { fillTextIntoRichText(it) }
                }
                is TLRPC.TL_textAnchor -> {
                    richText.text?.let { fillTextIntoRichText(it) }
                }
                is TLRPC.TL_textEmail -> {
                    richText.text?.let { fillTextIntoRichText(it) }
                }
                is TLRPC.TL_textBold -> {
                    richText.text?.let { fillTextIntoRichText(it) }
                }
                is TLRPC.TL_textStrike -> {
                    richText.text?.let { fillTextIntoRichText(it) }
                }
                is TLRPC.TL_textItalic -> {
                    richText.text?.let { fillTextIntoRichText(it) }
                }
                is TLRPC.TL_textMarked -> {
                    richText.text?.let { fillTextIntoRichText(it) }
                }
                is TLRPC.TL_textFixed -> {
                    richText.text?.let { fillTextIntoRichText(it) }
                }
            }
        } else {
            for (text in richText.texts) {
                fillTextIntoRichText(text)
            }
        }
    }

    // 将数据填充到本地
    private fun fillToLocalData(
        originHashCodeAndTranslatedStrCaches: LinkedHashMap<Int, String>,
        webPage: TLRPC.WebPage,
    ): TLRPC.WebPage {
        // Fills a copy from a map loaded from the database, not from a fresh translation result.
        val copyWebpage: TLRPC.WebPage = deepCopyWebPage(webPage)
        // Points the shared companion map at the loaded map instead of copying into it, so
        // fillTextIntoRichText reads the stored pairs. The callers run clearData afterwards, and
        // that empties this loaded map.
        originHashCodeAndTranslatedStr = originHashCodeAndTranslatedStrCaches
        val blocks = copyWebpage.cached_page.blocks
        for (block in blocks) {
            fillTextIntoBlock(block)
        }
        return copyWebpage
    }

    /**
     * Populate translation into web page data.
     * The result is a copy of the original page whose text has been filled in from the translated list.
     * @param untranslatedTextsToIds A linked map of untranslated text to id.
     * @param translation A list of translated text.
     * @param originalWebPage The original web page.
     * @return The translated web page.
     */
    private fun fillToWebData(
        untranslatedTextsToIds: LinkedHashMap<String, Int>,
        translation: List<String>,
        originalWebPage: TLRPC.WebPage
    ): TLRPC.WebPage {
        // Relies on the translations coming back in the queue's insertion order, so the i-th id
        // gets the i-th string. Queued {"Hi"→h1, "Bye"→h2} with ["Salut", "Au revoir"] stores
        // h1→"Salut" and h2→"Au revoir". With a shorter list the trailing ids get no entry, and
        // their texts stay as they are.
        var contentIdx = 0
        // The fill below writes into the blocks reached from this copy, not from originalWebPage.
        val copyWebpage: TLRPC.WebPage = deepCopyWebPage(originalWebPage)
        // Pair each id with the translation at the same position, as far as translations reach
        untranslatedTextsToIds.forEach { (_, id) ->
            if (contentIdx < translation.size) {
                originHashCodeAndTranslatedStr[id] = translation[contentIdx]
                contentIdx++
            }
        }
        // Fill the text into a copy of the web page data
        val blocks = copyWebpage.cached_page.blocks
        for (block in blocks) {
            fillTextIntoBlock(block)
        }
        return copyWebpage
    }

    // Load translated texts from cache database.
    private suspend fun loadTranslatedTexts(toLanguage: String, objectId: Long): LinkedHashMap<Int, String>? {
        // Load translations from the database
        val cacheKey = generateCacheKey(PREFIX_TRANSLATED_TEXTS, toLanguage, objectId)
        // The Room read runs on the IO dispatcher. A missing record gives null JSON, which the
        // check below treats like an empty string.
        val translatedTextsJson = withContext(Dispatchers.IO) {
            val textDao: TextDao = database.textDao()
            val textRecord: TextRecord? = textDao.loadTexts(cacheKey)
            textRecord?.textsJson
        }
        // Unserialize the translated texts
        if (!TextUtils.isEmpty(translatedTextsJson)) {
            // Gson needs the TypeToken to rebuild the generic map, and it turns the JSON string
            // keys back into Int. Malformed JSON is logged and handled like having no stored map,
            // so the method returns null.
            try {
                val type = object : TypeToken<LinkedHashMap<Int, String>>() {}.type
                return Gson().fromJson<LinkedHashMap<Int, String>>(translatedTextsJson, type)
            } catch (e: Exception) {
                TLog.e("loadTranslatedTexts", "loadTranslatedTexts: ${e.localizedMessage}")
            }
        }
        return null
    }

    // 缓存已翻译的文本
    private suspend fun saveTranslatedTexts(
        toLanguage: String,
        objectId: Long,
        originTextAndTrans: LinkedHashMap<Int, String>
    ) {
        // Serialises the map as a JSON object with the hash codes as string keys, such as
        // {"-12345":"Hallo"}, and saves it under the prefixed key on the IO dispatcher.
        withContext(Dispatchers.IO) {
            val cacheKey = generateCacheKey(PREFIX_TRANSLATED_TEXTS, toLanguage, objectId)
            val textsJson = Gson().toJson(originTextAndTrans)
            database.textDao().saveTexts(TextRecord(cacheKey, textsJson))
        }
    }

    // 初始化 SharedPreferences
    private fun initializeSharedPreferences() {
        // Each getter and setter calls this first, so the field has been assigned before their !!
        // dereference.
        if (sharedPreferences == null) {
            sharedPreferences = LanmerexSp.getGlobalSp()
        }
    }

    // 获取自动翻译预览的状态
    @JvmName("isAutoTranslatePreview")
    fun isAutoTranslatePreview(): Boolean {
        initializeSharedPreferences()
        // Returns true when the flag was never stored.
        return sharedPreferences!!.getBoolean(IS_AUTO_TRANSLATE_PREVIEW, true)
    }

    // 获取自动翻译 WebLink 的状态
    @JvmName("isAutoTranslateWebLink")
    fun isAutoTranslateWebLink(): Boolean {
        initializeSharedPreferences()
        // Returns false when the flag was never stored.
        return sharedPreferences!!.getBoolean(IS_AUTO_TRANSLATE_WEBLINK, false)
    }

    // 设置自动翻译预览的状态
    @JvmName("setAutoTranslatePreview")
    fun setAutoTranslatePreview(isAuto: Boolean) {
        initializeSharedPreferences()
        // apply() changes the in-memory value at once and writes to disk in the background.
        sharedPreferences!!.edit().putBoolean(IS_AUTO_TRANSLATE_PREVIEW, isAuto).apply()
    }

    // 设置自动翻译 WebLink 的状态
    @JvmName("setAutoTranslateWebLink")
    fun setAutoTranslateWebLink(isAuto: Boolean) {
        initializeSharedPreferences()
        sharedPreferences!!.edit().putBoolean(IS_AUTO_TRANSLATE_WEBLINK, isAuto).apply()
    }

    // 翻译网页的文本
    fun translateWebPage(webpage: TLRPC.WebPage, toLangValue: String, requestCallBack: RequestCallback<TLRPC.WebPage>) {
        // The lock is held from the stored-map lookup through extraction and the hand-off to the
        // controller, and released when this block returns. handleTranslationResult takes it again
        // to process the result.
        scope.launch {
            sharedMapsLock.withLock {
                // Load translations from the database
                val webpageId = webpage.id.takeIf { it != 0L } ?: webpage.url.hashCode().toLong()
                val cachedTranslationMap = loadTranslatedTexts(toLangValue, webpageId)

                // A non-empty stored map means this page was already translated into this
                // language. The memo is tried first, so the fill walk runs at most once per key in
                // this process.
                if (cachedTranslationMap != null && cachedTranslationMap.size > 0) {
                    TLog.d("ArticleViewer", "translateWebPageOfMessageObject: has cache data")
                    val cacheKey = getKey(toLangValue, webpageId)
                    val cachedTranslatedPage = originAndTranslatedWebPageMapCache[cacheKey]
                    if (cachedTranslatedPage == null) {
                        val translatedPage = fillToLocalData(cachedTranslationMap, webpage)
                        originAndTranslatedWebPageMapCache[cacheKey] = translatedPage
                        // Empties the shared map, which on this path is cachedTranslationMap
                        // itself, along with any pending texts.
                        clearData()
                        withContext(Dispatchers.Main) { requestCallBack.success(translatedPage) }
                    } else {
                        clearData()
                        withContext(Dispatchers.Main) { requestCallBack.success(cachedTranslatedPage) }
                    }
                } else {
                    TLog.d(
                        "ArticleViewer",
                        "translateWebPage: toLangValue--$toLangValue--secondLevelPageTranslationTextsToIds--${awaitingTranslationTextsToIds.size}"
                    )
                    // Only reads the original page to queue its texts. Nothing is filled on this
                    // path.
                    for (block in webpage.cached_page.blocks) {
                        extractTextFromBlock(block)
                    }
                    // The queue map itself, not a copy, is handed over together with a callback
                    // object that carries this manager, the page, the language and
                    // requestCallBack.
                    TranslateServer.getInstance().mMessageTranslateController.translateWebPageTexts(webpage, toLangValue, awaitingTranslationTextsToIds, WebPageTranslationCallback(this@ArticleTranslationManager, webpage, toLangValue, requestCallBack))
                }
            }
        }
    }

    // 翻译消息对象中的 Web 页面文本
    fun translateWebPageOfMessageObject(isNeedModify: Boolean, messageObject: MessageObject, toLangValue: String, requestCallBack: RequestCallback<TLRPC.WebPage>) {
        // Checked on the caller's thread, so a message without a page fails at once through
        // onError and no coroutine is launched.
        if (messageObject.messageOwner?.media?.webpage == null) {
            requestCallBack.onError("webpage is null")
            return
        }
        scope.launch {
            sharedMapsLock.withLock {
                // Load translations from the database
                val webpageId = messageObject.messageOwner?.media?.webpage!!.id.takeIf { it != 0L } ?: messageObject.messageOwner?.media?.webpage!!.url.hashCode().toLong()
                val cachedTranslationMap = loadTranslatedTexts(toLangValue, webpageId)

                if (messageObject.messageOwner?.media?.webpage == null) {
                    return@launch
                }

                // isNeedModify set to true forces a fresh translation even when a stored map
                // exists, and the callback object for that pass also receives the flag.
                if (cachedTranslationMap != null && cachedTranslationMap.size > 0 && !isNeedModify) {
                    TLog.d("ArticleViewer", "translateWebPageOfMessageObject: has cache data")
                    val cacheKey = getKey(toLangValue, webpageId)
                    val cachedTranslatedPage = originAndTranslatedWebPageMapCache[cacheKey]
                    if (cachedTranslatedPage == null) {
                        val translatedPage = fillToLocalData(cachedTranslationMap, messageObject.messageOwner?.media?.webpage!!)
                        originAndTranslatedWebPageMapCache[cacheKey] = translatedPage
                        clearData()
                        withContext(Dispatchers.Main) { requestCallBack.success(translatedPage) }
                    } else {
                        clearData()
                        withContext(Dispatchers.Main) { requestCallBack.success(cachedTranslatedPage) }
                    }
                } else {
                    TLog.d(
                        "ArticleViewer",
                        "checkBlockTranslation: toLangValue--$toLangValue--originalTextsToIds--${awaitingTranslationTextsToIds.size}"
                    )
                    val blocks = messageObject.messageOwner?.media?.webpage!!.cached_page.blocks
                    TLog.d("ArticleViewer", "extractTextFromWebPage: blocks--${blocks.size}")
                    for (block in blocks) {
                        extractTextFromBlock(block)
                    }
                    // The same hand-off as in translateWebPage, but through translateMessageTexts,
                    // which gets the message object instead of the page.
                    TranslateServer.getInstance().mMessageTranslateController.translateMessageTexts(messageObject, toLangValue, awaitingTranslationTextsToIds, MessageTextTranslationCallback(this@ArticleTranslationManager, messageObject, isNeedModify, toLangValue, requestCallBack))
                }
            }
        }
    }
}
