/*
 * Sends plain strings to a remote translation service on background coroutines and reports results
 * through TranslateCallback. Jobs are kept in a SparseArray under the caller's id, guarded by
 * synchronizing on that array, so cancelTranslation can stop them. A finished job removes its own
 * entry. TrimmedEntity splits surrounding whitespace off an entity's text and keeps a blank copy
 * of the entity's type when that type is supported.
 */
package com.lanmerex.language.net

import android.util.SparseArray
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import service.BaseTranslationService
import org.telegram.tgnet.TLRPC
import pl.TranslateService

class RemoteTranslateServer : BaseTranslationService() {
    private val service = getService(TranslateService::class.java)

    private val translateJobs = SparseArray<Job>()

    /**
     * The value from apiCall is returned as is; translateContent treats null as a failed request.
     */
    private suspend fun requestTranslation(contents: List<String>, targetLanguage: String): Array<String>? {
        return apiCall {
            service.translate(contents, targetLanguage)
        }
    }

    /**
     * Only the texts are sent, so entities are dropped and the returned entries carry text only.
     * The result size follows the response, not the input; applyTranslation checks the count.
     */
    fun translateContent(
            content: ArrayList<TLRPC.TL_textWithEntities>,
            toLang: String,
            id: Int,
            translateContentCallback: TranslateCallback
    ) {
        // Uncaught exceptions are ignored here
        val job = GlobalScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
            // A null response (a failed request) fails the job, so the completion reports it to
            // onError.
            val translated = requestTranslation(content.map { it.text }, toLang) ?: throw RemoteTranslateException()
            val result = ArrayList<TLRPC.TL_textWithEntities?>()
            for (translatedText in translated) {
                result.add(TLRPC.TL_textWithEntities().apply { text = translatedText })
            }
            // Runs on an IO dispatcher thread. An exception thrown here also fails the job, so
            // onError follows.
            translateContentCallback.onTranslated(result)
        }
        // The job is stored before the completion handler is registered, so even a job that
        // already finished removes its entry after the put. Reusing an id replaces the stored job,
        // and cancellation then reaches only the latest one.
        synchronized(translateJobs) {
            translateJobs.put(id, job)
        }
        job.invokeOnCompletion { cause ->
            synchronized(translateJobs) {
                translateJobs.remove(id)
            }
            // Cancellation also completes the job with a cause, so a cancelled translation reports
            // to onError as well.
            if (cause != null) {
                translateContentCallback.onError(cause)
            }
        }
    }

    /**
     * Raised for any null response, whatever the real reason, so onError always sees this message
     * in that case.
     */
    class RemoteTranslateException : Exception("TO_LANG_INVALID")

    class TrimmedEntity(private val outgoing: Boolean, text: String?, private val entity: TLRPC.MessageEntity?) {
        /**
         * Copies only the entity type, plus user_id for mention names; offsets and lengths are not
         * copied. Types not listed give null.
         */
        private val copiedEntity: TLRPC.MessageEntity? = when (entity) {
            is TLRPC.TL_messageEntityBotCommand -> TLRPC.TL_messageEntityBotCommand()
            is TLRPC.TL_messageEntityEmail -> TLRPC.TL_messageEntityEmail()
            is TLRPC.TL_messageEntityUrl -> TLRPC.TL_messageEntityUrl()
            is TLRPC.TL_messageEntityBankCard -> TLRPC.TL_messageEntityBankCard()
            is TLRPC.TL_messageEntityPhone -> TLRPC.TL_messageEntityPhone()
            is TLRPC.TL_messageEntityTextUrl -> TLRPC.TL_messageEntityTextUrl()
            is TLRPC.TL_messageEntityMentionName -> TLRPC.TL_messageEntityMentionName().apply {
                user_id = entity.user_id
            }
            is TLRPC.TL_inputMessageEntityMentionName -> TLRPC.TL_inputMessageEntityMentionName().apply {
                user_id = entity.user_id
            }
            is TLRPC.TL_messageEntityCode -> TLRPC.TL_messageEntityCode()
            is TLRPC.TL_messageEntityPre -> TLRPC.TL_messageEntityPre()
            is TLRPC.TL_messageEntityMention -> TLRPC.TL_messageEntityMention()
            is TLRPC.TL_messageEntityCashtag -> TLRPC.TL_messageEntityCashtag()
            is TLRPC.TL_messageEntityHashtag -> TLRPC.TL_messageEntityHashtag()
            else -> null
        }
        /**
         * True only when the text has non-whitespace content and the entity type has no copy.
         */
        private val unsupported: Boolean

        private val trimmedText: String?

        private var leadingWhitespace: String? = null
        private var trailingWhitespace: String? = null

        /**
         * For example " ab\n" gives leading " ", trimmed "ab" and trailing "\n". Empty or
         * all-whitespace text is kept whole, is never unsupported and has no whitespace parts.
         */
        init {
            if (text.isNullOrEmpty()) {
                unsupported = false
                trimmedText = text
            } else {
                var start = 0
                var end = text.length - 1
                while (start < text.length && isWhitespace(text[start])) {
                    start++
                }
                if (start == text.length) {
                    unsupported = false
                    trimmedText = text
                } else {
                    if (start != 0) {
                        leadingWhitespace = text.substring(0, start)
                    }
                    // Stopping at start keeps at least the first non-whitespace character in the
                    // trimmed text.
                    while (end > start && isWhitespace(text[end])) {
                        end--
                    }
                    if (end != text.length - 1) {
                        trailingWhitespace = text.substring(end + 1, text.length)
                    }
                    unsupported = copiedEntity == null
                    trimmedText = text.substring(start, end + 1)
                }
            }
        }

        private fun isWhitespace(c: Char): Boolean {
            // Counts space, newline and no-break space only; tabs and other whitespace stay inside
            // the trimmed text.
            return c == ' ' || c == '\n' || c.code == 0xA0
        }

        fun isOutgoing() = outgoing

        fun isUnsupported() = unsupported

        fun getCopiedEntity() = copiedEntity

        fun getEntity() = entity

        fun getTrimmedText() = trimmedText

        fun getLeadingWhitespace() = leadingWhitespace

        fun getTrailingWhitespace() = trailingWhitespace
    }

    interface TranslateCallback {
        fun onTranslated(translated: ArrayList<TLRPC.TL_textWithEntities?>)
        fun onError(e: Throwable?)
    }

    fun cancelTranslation(id: Int) {
        // The lookup is locked, but the cancel runs outside the lock; an unknown id does nothing.
        synchronized(translateJobs) { translateJobs[id] }?.cancel()
    }
}
