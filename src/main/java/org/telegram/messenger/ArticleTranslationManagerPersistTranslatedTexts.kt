package org.telegram.messenger

import com.google.gson.Gson
import java.util.LinkedHashMap
import org.telegram.messenger.webpage.TextRecord

// Stores the translated texts as a JSON list of (id, text) pairs under a per-language, per-page cache key.
private suspend fun ArticleTranslationManager.persistTranslatedTexts(
    translatedTexts: LinkedHashMap<Int, String>,
    toLangValue: String,
    webpageId: Long,
) {
    // The list keeps the LinkedHashMap's insertion order, as (id, text) Pairs.
    val entries = translatedTexts.toList()
    val cacheKey = generateCacheKey(
        idempotentKey = "translated_texts_cache",
        fromTargetLang = toLangValue,
        pageId = webpageId
    )
    // Gson writes each Pair as an object with first and second fields.
    val textJson = Gson().toJson(entries)
    val textRecord = TextRecord(
        key = cacheKey,
        text = textJson,
    )
    database.textDao().insertOrUpdate(textRecord)
}
