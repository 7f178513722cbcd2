/*
 * Keeps a bot auth token for each account, and the identity of the current bot, both stored in
 * PreferenceStore as JSON. loadAuthInfo gets a token in four steps: it asks the account's Telegram
 * connection for the bot's web-view URL, cuts the tgWebAppData value out of that URL, posts it
 * with the bot id to the backend's /bot/auth endpoint, and stores the returned token with its
 * write time and a validity value read from the token. Reads go through getAuthInfo, which checks
 * an in-memory map first and then the stored JSON. Anything that can no longer be used is replaced
 * by a shared empty marker, so a miss is remembered. runningCall tracks the load in progress, so a
 * new load cancels the previous one and syncBotInfo can check whether its account's load is still
 * current.
 */
package com.lanmerex.TmExApp.feature.tg

import android.util.Base64
import androidx.annotation.WorkerThread
import com.lanmerex.TmExApp.api.bot.data.BotAuthInfo
import com.lanmerex.TmExApp.api.bot.data.BotAuthLocalInfo
import com.lanmerex.TmExApp.api.bot.data.BotAuthRequest
import com.lanmerex.TmExApp.api.bot.data.BotInfo
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import mk.PreferenceStore
import json.JsonUtils
import org.telegram.messenger.FileLog
import org.telegram.tgnet.ConnectionsManager
import org.telegram.tgnet.TLRPC
import retrofit2.http.Body
import retrofit2.http.POST
import service.BaseTranslationService
import retrofit2.Call

object AuthServer {
    private const val KEY_BOT_INFO = "bot_local_info"
    private const val DEFAULT_BOT_ID = 7113544099L
    private const val DEFAULT_BOT_NAME = "GenABCBot"
    const val PARAM_TG_WEB_APP_DATA = "tgWebAppData="
    /**
     * Appended after the account number to build each account's key, used both in authInfoMap and
     * in the preferences.
     */
    private const val AUTH_CACHE_KEY = 6075252249L

    @Volatile
    private var botInfo: BotInfo

    /**
     * Loads the bot saved by updateBotInfo; a missing, empty or unparsable value falls back to the
     * default bot.
     */
    init {
        val userJson = PreferenceStore.instance.preferences().getString(KEY_BOT_INFO, "")
        botInfo = try {
            if (userJson.isNullOrEmpty()) {
                BotInfo(DEFAULT_BOT_ID, DEFAULT_BOT_NAME)
            } else {
                JsonUtils.fromJson(userJson, BotInfo::class.java)
            }
        } catch (e: Throwable) {
            BotInfo(DEFAULT_BOT_ID, DEFAULT_BOT_NAME)
        }
    }

    /**
     * A key mapped to the emptyAuthInfo instance means the account was already looked up and has
     * nothing usable, so getAuthInfo answers null without reading the preferences again.
     */
    private val authInfoMap = ConcurrentHashMap<String, BotAuthLocalInfo>()

    @get:JvmName("emptyAuthInfoLazy")
    private val emptyAuthInfo by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        BotAuthLocalInfo()
    }

    /**
     * Usable only with a non-empty token, a non-zero botId, the original answer and a write time,
     * and while the absolute distance in seconds between now and writeTime stays below
     * validityPeriod. Example: writeTime 1000, now 1500 and validityPeriod 600 give 500, so the
     * info is still usable; at now 1600 the distance is 600 and it is rejected.
     */
    private fun authInfoUsable(info: BotAuthLocalInfo): Boolean {
        if (info.token.isNullOrEmpty()) {
            return false
        }
        if (info.botId == null || info.botId == 0L) return false
        if (info.oriBotAuthData == null) return false
        if (info.writeTime == null) {
            return false
        }
        if (abs(System.currentTimeMillis() / 1000 - info.writeTime!!) >= info.validityPeriod) {
            return false
        }
        return true
    }

    /**
     * Takes the text after the first tgWebAppData= up to the next "&" and URL-decodes it. Example:
     * "#tgWebAppData=a%3D1&v=7" splits to "a%3D1&v=7", is cut to "a%3D1" and decodes to "a=1".
     * Without the marker the result is "", and a decoding failure also gives "" and records a URL
     * parse error.
     */
    private fun String.getUrlTgWebAppData(errorInfo: ErrorInfo? = null): String {
        return kotlin.runCatching {
            val texts = this.split(PARAM_TG_WEB_APP_DATA)
            if (texts.size > 1) {
                var from = texts[1]
                if (from.contains("&")) {
                    val split = from.split("&")
                    if (split.size > 1) {
                        from = split[0]
                    }
                }
                URLDecoder.decode(from, "utf-8")
            } else {
                ""
            }
        }.onFailure { errorInfo?.setUrlParseError() }.getOrDefault("")
    }

    // Falls back to 30 days (in seconds) when no expiry can be read from the token
    private fun String?.getValidityPeriod(): Long {
        val data = this ?: return 2592000L
        val split = data.split('.')
        // Only a dot-separated token with at least three parts is read: its second part is
        // Base64-decoded with flags 0 (Base64.DEFAULT) and its "exp" field is returned. Any
        // decoding or parsing failure falls back to the default.
        return if (split.size >= 3) {
            kotlin.runCatching {
                String(Base64.decode(split[1].toByteArray(), 0)).let {
                    JsonUtils.parseObject(it).getLong("exp")
                }
            }.getOrElse { 2592000L }
        } else {
            2592000L
        }
    }

    /**
     * Example: account 0 gives "0_" followed by AUTH_CACHE_KEY.
     */
    private fun Int.makeAuthCacheKey(): String {
        return "${this}_${AUTH_CACHE_KEY}"
    }

    /**
     * Writing the empty marker deletes the stored JSON instead of saving it, so a later cold read
     * finds no value and maps to the empty marker again.
     */
    private fun Int.saveAuthInfo(authInfo: BotAuthLocalInfo) {
        val key = makeAuthCacheKey()
        if (authInfo == getEmptyAuthInfo()) {
            PreferenceStore.instance.preferences().edit().remove(key).apply()
        } else {
            PreferenceStore.instance.preferences().edit().putString(key, JsonUtils.toJson(authInfo)).apply()
        }
    }

    private fun Int.updateAuthInfo(authInfo: BotAuthLocalInfo) {
        // Locks on the constant string, so the map update and the preference write happen as one
        // step with respect to other updateAuthInfo calls.
        synchronized(PARAM_TG_WEB_APP_DATA) {
            val key = makeAuthCacheKey()
            authInfoMap[key] = authInfo
            saveAuthInfo(authInfo)
        }
    }

    /**
     * Set and cleared by loadAuthInfo, cancelled by cancelCurrent and checked by syncBotInfo.
     */
    private var runningCall: CallHolder? = null
    private var runningDeferred: Deferred<*>? = null

    /**
     * cancel() runs only once. After it, setBotAuthCall is ignored, so a late call cannot
     * be attached to a cancelled call.
     */
    internal class CallHolder(
        val requestId: Int
    ) {
        @Volatile
        var cancelled: Boolean = false
            private set
        private var botInfoCall: Call<BotInfo>? = null
        var botAuthCall: Call<BotAuthInfo>? = null
            private set

        fun cancel() {
            if (cancelled) {
                return
            }
            cancelled = true

            botAuthCall?.cancel()
            botInfoCall?.cancel()
        }

        fun setBotAuthCall(call: Call<BotAuthInfo>?) {
            if (cancelled) {
                return
            }
            botAuthCall = call
        }
    }

    /**
     * Holds the error of one load. code stays null until a setter runs, and loadAuthInfo uses a
     * non-null code as its failure test; each setter overwrites the earlier values.
     */
    class ErrorInfo {
        private var code: Int? = null
        private var message: String? = null

        fun setNoBotInfo() {
            code = -1
            message = "No Bot Info"
        }

        fun setError(code: Int?, message: String?) {
            this.code = code
            this.message = message
        }

        fun setErrorMessage(message: String?) {
            this.code = -1
            this.message = message
        }

        fun setUrlParseError() {
            code = -1
            message = "Url Parse Error"
        }

        fun getMessage() = message
        fun getCode() = code
    }

    private fun updateBotInfo(botInfo: BotInfo) {
        // getBotInfo takes the same lock, so it waits until both the field and the stored JSON are
        // updated.
        synchronized(KEY_BOT_INFO) {
            this@AuthServer.botInfo = botInfo
            PreferenceStore.instance.preferences().edit().putString(KEY_BOT_INFO, JsonUtils.toJson(botInfo)).apply()
        }
    }

    private fun getEmptyAuthInfo(): BotAuthLocalInfo {
        return emptyAuthInfo
    }

    fun cancelCurrent() {
        // Cancelling the holder cancels its Retrofit call, so an execute() blocked in loadAuthInfo
        // throws and ends in that method's catch.
        runningCall?.cancel()
        runningCall = null
    }

    @WorkerThread
    fun checkWithUpdateAuthInfo(account: Int) {
        // getAuthInfo returns null both when nothing was ever loaded and when the stored info has
        // expired, so either case starts a blocking load.
        if (getAuthInfo(account) == null) {
            loadAuthInfo(account)
        }
    }

    fun clearAuthInfo(account: Int) {
        // Stores the empty marker, which also removes the saved JSON, so the next getAuthInfo
        // returns null from memory.
        account.updateAuthInfo(getEmptyAuthInfo())
    }

    fun clearBotInfo() {
        updateBotInfo(BotInfo(DEFAULT_BOT_ID, DEFAULT_BOT_NAME))
    }

    fun debugUpdateBotInfo(botInfo: BotInfo) {
        updateBotInfo(botInfo)
    }

    fun errorAuthInfo(account: Int) {
        clearAuthInfo(account)
    }

    fun getAuthInfo(account: Int): BotAuthLocalInfo? {
        val key = account.makeAuthCacheKey()
        val cached = authInfoMap[key]
        // On a cache hit, a real entry is returned only while it is usable; an expired entry is
        // replaced by the empty marker, so later calls answer null at once.
        if (cached != null) {
            if (cached != getEmptyAuthInfo()) {
                if (authInfoUsable(cached)) {
                    return cached
                }
                account.updateAuthInfo(getEmptyAuthInfo())
            }
            return null
        }
        // On a cache miss the stored JSON is read. Empty, null, unparsable or unusable data all
        // end as the empty marker, and unusable data is also removed from storage.
        val authJson = PreferenceStore.instance.preferences().getString(key, "")
        val localInfo = if (authJson.isNullOrEmpty()) {
            getEmptyAuthInfo()
        } else {
            try {
                val parsed: BotAuthLocalInfo? = JsonUtils.fromJson(authJson, BotAuthLocalInfo::class.java)
                if (parsed == null) {
                    getEmptyAuthInfo()
                } else if (!authInfoUsable(parsed)) {
                    account.updateAuthInfo(getEmptyAuthInfo())
                    getEmptyAuthInfo()
                } else {
                    parsed
                }
            } catch (e: Throwable) {
                getEmptyAuthInfo()
            }
        }
        // The result is cached either way, so later calls for this account are answered from
        // memory.
        authInfoMap[key] = localInfo
        return if (localInfo != getEmptyAuthInfo()) localInfo else null
    }

    /**
     * The account's bot auth token: the cached one while usable, otherwise loaded first; null when
     * there is still none.
     */
    @WorkerThread
    fun getAuthToken(account: Int): String? {
        checkWithUpdateAuthInfo(account)
        return getAuthInfo(account)?.token
    }

    fun getBotInfo(): BotInfo {
        synchronized(KEY_BOT_INFO) {
            return botInfo
        }
    }

    /**
     * Asks the host for the current bot's web-app URL on the account, sends its tgWebAppData to
     * the backend and stores the answer with the token's validity. An error goes to ErrorInfo and
     * the log.
     */
    @WorkerThread
    fun loadAuthInfo(account: Int) {
        // runBlocking awaits the suspending web-view request on this worker thread, so the whole
        // load is synchronous for the caller.
        runBlocking {
            // The previous load is cancelled before this holder becomes runningCall, so a new load
            // supersedes the older one.
            cancelCurrent()
            val call = CallHolder(account)
            runningCall = call
            val errorInfo = ErrorInfo()
            val bot = getBotInfo()
            // A missing or zero bot id stops the load here with a "No Bot Info" error.
            val botId = bot.botId ?: 0L
            if (botId == 0L) {
                errorInfo.setNoBotInfo()
            } else {
                val data = requestWebAppUrl(account, botId, errorInfo)?.getUrlTgWebAppData(errorInfo)
                // Null means the web-view request failed and already recorded its error; an empty
                // string means the URL held no usable tgWebAppData.
                if (data != null && data.isEmpty()) {
                    errorInfo.setUrlParseError()
                }
                if (!data.isNullOrEmpty()) {
                    // If this holder was cancelled meanwhile, setBotAuthCall ignores the call and
                    // botAuthCall stays null, so the request is never sent.
                    call.setBotAuthCall(BaseTranslationService().getService(BotAuthApi::class.java).auth(BotAuthRequest(data, botId)))
                    try {
                        val response = call.botAuthCall?.execute()
                        val answer = response?.body()
                        val token = answer?.token
                        // A missing body or an empty token records the HTTP status code and
                        // message.
                        if (answer == null || token.isNullOrEmpty()) {
                            errorInfo.setError(response?.code(), response?.message())
                        } else {
                            // The write time is stored in seconds, the unit authInfoUsable
                            // compares it in; the validity value is read from the token itself.
                            account.updateAuthInfo(BotAuthLocalInfo(token, answer, botId, System.currentTimeMillis() / 1000, token.getValidityPeriod()))
                            // Keeps the bot id reported by the backend when present, otherwise the
                            // one used for the request, together with the current name.
                            syncBotInfo(account, BotInfo(answer.botInfo?.id ?: botId, bot.botName))
                        }
                    } catch (e: Exception) {
                        errorInfo.setErrorMessage(e.message)
                    }
                }
            }
            // Errors are only logged, not thrown; callers find out about a failure when
            // getAuthInfo still returns null.
            if (errorInfo.getCode() != null) {
                FileLog.e("loadAuthInfo ${errorInfo.getCode()} ${errorInfo.getMessage()}")
            }
            // runningCall is cleared only if no newer load has replaced this holder in the
            // meantime.
            if (runningCall == call) {
                runningCall = null
            }
        }
    }

    /** The bot's web-app URL from the host (a TL web-view request); null after an error. */
    private suspend fun requestWebAppUrl(account: Int, botId: Long, errorInfo: ErrorInfo): String? = suspendCancellableCoroutine { cont ->
        val req = TLRPC.TL_messages_requestSimpleWebView().apply {
            bot = TLRPC.TL_inputUser().apply { user_id = botId }
            platform = "android"
        }
        // The callback resumes the coroutine with the URL, or with null when the response is not a
        // TL_webViewResultUrl.
        ConnectionsManager.getInstance(account).sendRequest(req) { response, error ->
            if (error != null) {
                errorInfo.setError(error.code, error.text)
            }
            cont.resume((response as? TLRPC.TL_webViewResultUrl)?.url)
        }
    }

    interface BotAuthApi {
        /**
         * Because of the leading slash, Retrofit resolves this path against the host root of the
         * service's base URL.
         */
        @POST("/bot/auth")
        fun auth(@Body request: BotAuthRequest): Call<BotAuthInfo>
    }

    @WorkerThread
    fun syncBotInfo(account: Int, botInfo: BotInfo) {
        // The check compares only the account number, so any running load for the same account
        // passes it.
        runBlocking {
            // Only apply the result while the call for this account is still the running one
            if (runningCall?.requestId == account) {
                updateBotInfo(botInfo)
            }
        }
    }

    /** Checks that the account has a usable auth token, loading one if needed; throws when it has none. */
    @WorkerThread
    fun verification(account: Int) {
        if (getAuthToken(account).isNullOrEmpty()) {
            throw IllegalStateException("No usable auth info for account $account")
        }
    }
}
