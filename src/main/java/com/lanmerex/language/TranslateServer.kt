package com.lanmerex.language

import com.lanmerex.config.data.SupportTranslator
import com.lanmerex.language.net.RemoteTranslateServer
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import mk.PreferenceStore
import org.telegram.messenger.MessageObject
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.ConnectionsManager
import org.telegram.tgnet.RequestDelegate
import org.telegram.tgnet.TLRPC

/**
 * The app's translation service: its settings (translators, toggles, own-AI keys), the
 * controllers of the account, and the requests, sent to the app's own translation server when
 * USE_CUSTOM is on and to the messenger's server otherwise.
 */
class TranslateServer private constructor(val currentAccount: Int) : TranslateConfig {

    @JvmField
    val mDialogsTranslateController = DialogsTranslateController(currentAccount, this, this)

    @JvmField
    val mMessageTranslateController = MessageTranslateController(currentAccount, this, this)

    @JvmField
    val mAiMessageTranslateController = AiMessageTranslateController(currentAccount, this, this)

    @JvmField
    val mTimelineTranslateController = TimelineTranslateController(currentAccount, this, this)

    private val remote = RemoteTranslateServer()
    private val requestIds = AtomicInteger()
    private val messengerRequests = HashSet<Int>()
    private val preferences get() = PreferenceStore.preferences()

    fun getTranslatorId(): Int? = getId(KEY_TRANSLATOR)

    fun getAiTranslatorId(): Int? = getId(KEY_AI_TRANSLATOR)

    fun getPreTranslatorId(): Int? = getId(KEY_PRE_TRANSLATOR)

    private fun getId(key: String): Int? = if (preferences.contains(key)) preferences.getInt(key, 0) else null

    fun isPreTranslateEnable(): Boolean = preferences.getBoolean(KEY_PRE_TRANSLATE, false)

    fun setPreTranslateEnable(enable: Boolean) = preferences.edit().putBoolean(KEY_PRE_TRANSLATE, enable).apply()

    fun isChatTranslateEnabledOnly(): Boolean = preferences.getBoolean(KEY_CHAT_TRANSLATE, false)

    fun setChatTranslateEnabled(enable: Boolean) = preferences.edit().putBoolean(KEY_CHAT_TRANSLATE, enable).apply()

    fun isContextTranslateEnabled(): Boolean = preferences.getBoolean(KEY_CONTEXT_TRANSLATE, true)

    fun setContextTranslateEnabled(enable: Boolean) = preferences.edit().putBoolean(KEY_CONTEXT_TRANSLATE, enable).apply()

    val isExploreTranslateEnable: Boolean
        get() = preferences.getBoolean(KEY_EXPLORE_TRANSLATE, true)

    fun getAiKeyByAiType(aiType: Int): String? = preferences.getString(KEY_AI_KEY + aiType, null)

    /** Keeps the key of that own-AI provider and makes the provider the one in use. */
    fun setAiKeyAndAiType(aiKey: String, aiType: Int) =
        preferences.edit().putString(KEY_AI_KEY + aiType, aiKey).putInt(KEY_AI_TYPE, aiType).apply()

    /** Keeps the translator chosen for messages (type 0), pre-translation (1) or AI correction (2). */
    fun setTranslatorId(type: Int, id: Int) = preferences.edit()
        .putInt(if (type == 1) KEY_PRE_TRANSLATOR else if (type == 2) KEY_AI_TRANSLATOR else KEY_TRANSLATOR, id).apply()

    /** The language sent messages are translated into before sending, if one was chosen. */
    fun getPreToLanguage(): String? = preferences.getString(KEY_PRE_TO_LANGUAGE, null)

    /** Keeps the target language of pre-translation (type 1) or of messages (any other type). */
    fun setToLanguage(type: Int, language: String) =
        preferences.edit().putString(if (type == 1) KEY_PRE_TO_LANGUAGE else KEY_TO_LANGUAGE, language).apply()

    /** Whether a message translated from its menu keeps its original text above the translation. */
    fun isShowOriginal(): Boolean = preferences.getBoolean(KEY_SHOW_ORIGINAL, true)

    fun setShowOriginal(show: Boolean) = preferences.edit().putBoolean(KEY_SHOW_ORIGINAL, show).apply()

    override fun translate(req: TLRPC.TL_messages_translateText, delegate: RequestDelegate): Int =
        TranslateConfigDefaults.translate(this, req, delegate)

    override fun translate(req: TLRPC.TL_messages_translateText, showProgress: Boolean, delegate: RequestDelegate): Int {
        val id = requestIds.incrementAndGet()
        if (USE_CUSTOM) {
            remote.translateContent(req.text, req.to_lang, id, object : RemoteTranslateServer.TranslateCallback {
                override fun onTranslated(translated: ArrayList<TLRPC.TL_textWithEntities?>) {
                    delegate.run(TLRPC.TL_messages_translateResult().apply { translated.forEach { result.add(it ?: TLRPC.TL_textWithEntities()) } }, null)
                }

                override fun onError(e: Throwable?) {
                    // A failed request's RemoteTranslateException carries TO_LANG_INVALID, the text callers handle.
                    delegate.run(null, TLRPC.TL_error().apply { code = 400; text = e?.message ?: "TRANSLATE_FAILED" })
                }
            })
        } else {
            synchronized(messengerRequests) {
                messengerRequests.add(id)
            }
            ConnectionsManager.getInstance(currentAccount).sendRequest(req) { response, error ->
                // A cancelled request's answer is dropped.
                if (synchronized(messengerRequests) { messengerRequests.remove(id) }) {
                    delegate.run(response, error)
                }
            }
        }
        return id
    }

    fun cancelTranslate(id: Int) {
        remote.cancelTranslation(id)
        synchronized(messengerRequests) {
            messengerRequests.remove(id)
        }
    }

    fun cleanup() {
        mDialogsTranslateController.cleanup()
        mMessageTranslateController.cleanup()
        mAiMessageTranslateController.cleanup()
        mTimelineTranslateController.cleanup()
    }

    companion object {
        private const val KEY_TRANSLATOR = "translate_translator_id"
        private const val KEY_AI_TRANSLATOR = "translate_ai_translator_id"
        private const val KEY_PRE_TRANSLATOR = "translate_pre_translator_id"
        private const val KEY_PRE_TRANSLATE = "translate_pre_enable"
        private const val KEY_CHAT_TRANSLATE = "translate_chat_only"
        private const val KEY_CONTEXT_TRANSLATE = "translate_context_enable"
        private const val KEY_EXPLORE_TRANSLATE = "translate_explore_enable"
        private const val KEY_AI_KEY = "translate_ai_key_"
        private const val KEY_AI_TYPE = "translate_ai_type"
        private const val KEY_TO_LANGUAGE = "translate_to_language"
        private const val KEY_PRE_TO_LANGUAGE = "translate_pre_to_language"
        private const val KEY_SHOW_ORIGINAL = "translate_show_original"

        /** Requests go to the app's own translation server; the debug screen flips it. */
        @JvmField
        var USE_CUSTOM = true

        private val instances = HashMap<Int, TranslateServer>()

        @JvmStatic
        fun getInstance(): TranslateServer = synchronized(instances) {
            instances.getOrPut(UserConfig.selectedAccount) { TranslateServer(UserConfig.selectedAccount) }
        }

        /** The language texts are translated into: the one chosen, else the device's. */
        @JvmStatic
        fun getToLanguage(): String =
            PreferenceStore.preferences().getString(KEY_TO_LANGUAGE, null) ?: Locale.getDefault().language

        /** A message with something to translate: text, a poll or a web preview. */
        @JvmStatic
        fun isTranslatableOutOwner(messageObject: MessageObject?): Boolean {
            val message = messageObject?.messageOwner ?: return false
            return !message.message.isNullOrEmpty() || messageObject.type == MessageObject.TYPE_POLL ||
                MessageTranslateContentReqBuildHelp.hasWebPagePreview(messageObject)
        }

        /**
         * The translation with the entities of the original whose text it still holds unchanged
         * (links, mentions, commands...), placed where that text now stands.
         */
        @JvmStatic
        fun preprocess(source: TLRPC.TL_textWithEntities, translated: TLRPC.TL_textWithEntities): TLRPC.TL_textWithEntities {
            val text = translated.text ?: return translated
            if (translated.entities.isNullOrEmpty() && source.text != null) {
                translated.entities = ArrayList()
                for (entity in source.entities ?: emptyList()) {
                    val piece = source.text.substring(entity.offset, minOf(source.text.length, entity.offset + entity.length))
                    val at = text.indexOf(piece)
                    val copy = RemoteTranslateServer.TrimmedEntity(false, piece, entity).getCopiedEntity()
                    if (piece.isNotEmpty() && at >= 0 && copy != null) {
                        copy.offset = at
                        copy.length = piece.length
                        translated.entities.add(copy)
                    }
                }
            }
            return translated
        }

        @JvmStatic
        fun makeDefaultTranslate(id: Int): SupportTranslator {
            return SupportTranslator().also { it.id = id }
        }
    }
}
