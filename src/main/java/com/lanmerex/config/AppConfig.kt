/*
 * Keeps one process-wide startup configuration: it restores it from a JSON file in the user root
 * directory when first created, and refreshes it from a POST endpoint when fetchConfig is called.
 * The file read and the network fetch both run as coroutines on the config scope. Each replaces
 * the shared holder as a whole, so getters see either the old snapshot or the new one. Every
 * config section implements UpdateCodeProvider and reports a bit mask of what changed against the
 * previous holder. A fetched holder is stored and written back to disk only when the combined mask
 * is non-zero.
 */
package com.lanmerex.config

import com.google.gson.annotations.SerializedName
import callback.RequestCallback
import com.lanmerex.config.data.Banner
import com.lanmerex.config.data.PopupInfo
import com.lanmerex.config.data.PromptInfo
import com.lanmerex.config.data.RecSourceInfo
import com.lanmerex.config.data.SupportTranslator
import com.lanmerex.language.TranslateServer
import json.JsonUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import network.NetworkState
import okio.buffer
import okio.sink
import okio.source
import org.telegram.messenger.BuildVars
import org.telegram.messenger.UserConfig
import org.telegram.ui.Schedules
import service.BaseTranslationService
import java.io.File

class AppConfig private constructor() {

    companion object {

        private val instanceLazy = lazy {
            AppConfig()
        }

        val instance: AppConfig by instanceLazy
    }

    /**
     * Coroutine context shared by file loading and fetching. The empty exception handler drops any
     * failure, so a failed read or request leaves the current holder as it was.
     */
    val scope = Schedules.createSingleFreeExecutor("config").asCoroutineDispatcher() +
            CoroutineExceptionHandler { _, _ -> }

    // 加载状态
    private var loadState = 0
    /**
     * The current snapshot. It starts empty, so getters return null until the file or the network
     * fills it. The loaders replace it and never change it in place.
     */
    private var holder = Holder()
    /**
     * Resolved on each access. It is null when the root directory is unavailable, and then both
     * reading and writing skip silently.
     */
    private val configFile: File?
        get() {
            val dir = UserConfig.getFileRootDir()
            return File(dir ?: return null, "app_config")
        }

    private val configLoader = ConfigLoader()

    /**
     * Restoring the cached file starts as soon as the singleton is first used, without waiting for
     * any fetch.
     */
    init {
        loadConfigAsync()
    }

    /**
     * loadState goes from 0 to 1 once a fetch starts, or to -1 when a non-forced call finds no
     * network. A forced call acts only after such an offline miss. For example, a force=false call
     * while offline sets -1; a force=true call once connected then fetches and sets 1, and further
     * forced calls return at once. The callback fires only when a fetch is started.
     */
    fun fetchConfig(force: Boolean, callback: RequestCallback<Boolean>) {
        if (force) {
            if (loadState != -1) return
            if (NetworkState.isConnected()) {
                configLoader.load(callback)
                loadState = 1
            }
        } else {

            if (NetworkState.isConnected()) {
                configLoader.load(callback)
                loadState = 1
            } else {
                // Nothing is fetched and no callback fires here; the -1 lets a later forced call
                // retry.
                loadState = -1
            }
        }
    }

    private fun loadConfigAsync() {
        GlobalScope.launch(scope) {
            val file = configFile?.takeIf { it.exists() }
            if (file != null) {
                file.source().buffer().use { buffer ->
                    val content = buffer.readUtf8()
                    // A file that fails to parse yields null and keeps the current holder.
                    val config = JsonUtils.fromJson<Holder>(content)
                    if (config != null) {
                        holder = config
                    }
                }
            }
        }
    }

    private fun writeHolder(newConfig: Holder) {
        val file = configFile ?: return
        // The file is created first if missing; if creation fails, nothing is written.
        if (!file.exists() && !file.createNewFile()) return

        // okio's sink is opened without append, so the file is overwritten with the full JSON of
        // the new holder.
        file.sink().buffer().use { buffer ->
            val content = JsonUtils.toJSONString(newConfig)
            buffer.writeUtf8(content)
        }
    }

    fun getFeedConf2(): FeedConf? {
        return holder.feedConf
    }

    fun getBaseConf2(): BaseConfSt? {
        return holder.baseConf
    }

    fun getProfileBanners2(): List<Banner>? {
        return holder.bannerSet?.profileBanners
    }

    /**
     * Type 0 reads messageTranslators, 1 reads senderTranslators and 2 reads correctTranslators;
     * any other type gives null. When the translator config is missing, the result is null for
     * every type, including 2.
     */
    fun getSupportTranslator(id: Int, type: Int): SupportTranslator? {
        val translatorConf = holder.translatorConfSt ?: return null

        return when (type) {
            0 -> {
                translatorConf.messageTranslators?.firstOrNull { it.id == id }
            }

            1 -> {
                translatorConf.senderTranslators?.firstOrNull { it.id == id }
            }

            // Only correction lookups fall back, to whatever
            // TranslateServer.makeDefaultTranslate(id) returns, when no listed entry has that id.
            2 -> {
                translatorConf.correctTranslators?.firstOrNull { it.id == id }
                    ?: TranslateServer.makeDefaultTranslate(id)
            }

            else -> {
                null
            }
        }
    }

    fun getTranslatorConf(): TranslatorConf? {
        return holder.translatorConfSt
    }

    fun getPopupConf(): PopupConfSt? {
        return holder.popupConfSt
    }

    /**
     * Declared as an inner class so its coroutine can read and replace the outer holder.
     */
    inner class ConfigLoader : BaseTranslationService() {

        private val service: ConfigApi = getService(ConfigApi::class.java)

        fun load(callback: RequestCallback<Boolean>) {
            GlobalScope.launch(this@AppConfig.scope) {
                try {
                    // Captured before the request, so the mask compares against the snapshot in
                    // use when the fetch began.
                    val oldConfig = holder
                    val request = AppConfigRequest(BuildVars.APP_ID)
                    val response = getService2().fetchStartupConf(request)
                    // For example, if the old and new holders match except for a popupConf that
                    // the old one lacked, the mask is 128 and the response is stored. If they are
                    // identical, the mask is 0 and nothing is stored or written.
                    val updateCode = response.makeUpdateCode(oldConfig)
                    if (updateCode != 0) {
                        holder = response
                        writeHolder(response)
                    }
                } finally {
                    // Runs after a success, after an unchanged result and after any exception, and
                    // always reports true; an exception then goes on to the empty handler.
                    callback.success(true)
                }
            }
        }

        fun getService2() = service
    }

    /**
     * Bits used here: 1 and 2 for banners, 4 for translators, 8 for prompts, 32 for feed, 64 for
     * base and 128 for popup. A section reports its full code when it is new or has disappeared.
     */
    interface UpdateCodeProvider {

        fun getFullUpdateCode(): Int

        /**
         * 根据旧对象所节点提供增量更新标记
         */
        fun makeUpdateCode(oldHolder: Holder): Int
    }

    /**
     * Retrofit endpoint; the response body is deserialized straight into a Holder.
     */
    interface ConfigApi {

        @retrofit2.http.POST("/common/startup_conf")
        suspend fun fetchStartupConf(@retrofit2.http.Body request: AppConfigRequest): Holder
    }

    data class AppConfigRequest(
        val appid: Int,
    )

    /**
     * Top-level JSON object. SerializedName maps JSON keys to fields.
     */
    class Holder : UpdateCodeProvider {

        @SerializedName("bannerConf")
        var bannerSet: BannerSet? = null

        @SerializedName("translatorConf")
        var translatorConfSt: TranslatorConf? = null

        @SerializedName("promptConf")
        var promptConfSt: PromptConf? = null

        @SerializedName("feedConf")
        var feedConf: FeedConf? = null

        @SerializedName("baseConf")
        var baseConf: BaseConfSt? = null


        @SerializedName("popupConf")
        var popupConfSt: PopupConfSt? = null

        /**
         * FeedConf, BaseConfSt and PopupConfSt don't override equals, so those three fields are
         * compared by reference here.
         */
        override fun equals(other: Any?): Boolean {
            if (other !is Holder) {
                return false
            }
            return bannerSet == other.bannerSet
                    && translatorConfSt == other.translatorConfSt
                    && promptConfSt == other.promptConfSt
                    && feedConf == other.feedConf
                    && baseConf == other.baseConf
                    && popupConfSt == other.popupConfSt
        }

        /**
         * Called on the old holder. If the old section is null, the result is the new section's
         * full code, or 0 if that is absent too. If the old section exists and the new one is
         * absent, the result is the old section's full code, so a removed section counts as
         * changed. If both exist, the new section compares itself against this old holder.
         */
        private fun compareUpdateCode(old: UpdateCodeProvider?, new: UpdateCodeProvider?): Int {
            return if (old == null) {
                new?.getFullUpdateCode() ?: 0
            } else {
                new?.makeUpdateCode(this) ?: old.getFullUpdateCode()
            }
        }

        /**
         * Int.MAX_VALUE has every bit below the sign bit set, so it covers every section bit.
         */
        override fun getFullUpdateCode(): Int {
            return Int.MAX_VALUE
        }

        /**
         * ORs the per-section masks together. For example, a changed profile banner list (2) plus
         * a changed translator config (4) gives 6.
         */
        override fun makeUpdateCode(oldHolder: Holder): Int {
            var updateCode = 0
            updateCode = updateCode or oldHolder.compareUpdateCode(oldHolder.bannerSet, bannerSet)
            updateCode =
                updateCode or oldHolder.compareUpdateCode(oldHolder.translatorConfSt, translatorConfSt)
            updateCode =
                updateCode or oldHolder.compareUpdateCode(oldHolder.promptConfSt, promptConfSt)
            updateCode =
                updateCode or oldHolder.compareUpdateCode(oldHolder.feedConf, feedConf)
            updateCode =
                updateCode or oldHolder.compareUpdateCode(oldHolder.baseConf, baseConf)

            return updateCode or oldHolder.compareUpdateCode(oldHolder.popupConfSt, popupConfSt)
        }
    }

    class TranslatorConf : UpdateCodeProvider {

        @SerializedName("senderTranslators")
        var senderTranslators: List<SupportTranslator>? = null

        @SerializedName("messageTranslators")
        var messageTranslators: List<SupportTranslator>? = null

        @SerializedName("correctTranslators")
        var correctTranslators: List<SupportTranslator>? = null

        override fun equals(other: Any?): Boolean {
            if (other !is TranslatorConf) return false
            return senderTranslators == other.senderTranslators
                    && messageTranslators == other.messageTranslators
                    && correctTranslators == other.correctTranslators
        }

        override fun getFullUpdateCode(): Int {
            return 1 shl 2
        }

        /**
         * A difference in any of the three lists sets the single translator bit. Lists are
         * compared element by element with each element's equals.
         */
        override fun makeUpdateCode(oldHolder: Holder): Int {
            val oldTranslator = oldHolder.translatorConfSt ?: return getFullUpdateCode()
            if (senderTranslators == oldTranslator.senderTranslators
                && messageTranslators == oldTranslator.messageTranslators
                && correctTranslators == oldTranslator.correctTranslators
            ) {
                return 0
            }
            return getFullUpdateCode()
        }
    }

    class BannerSet : UpdateCodeProvider {

        @SerializedName("exploreBanners")
        var exploreBanners: List<Banner>? = null

        @SerializedName("profileBanners")
        var profileBanners: List<Banner>? = null

        override fun equals(other: Any?): Boolean {
            if (other !is BannerSet) {
                return false
            }
            return exploreBanners == other.exploreBanners
                    && profileBanners == other.profileBanners
        }

        /**
         * 3 sets both banner bits.
         */
        override fun getFullUpdateCode(): Int {
            return 1 or (1 shl 1)
        }

        /**
         * Unlike the other sections, the two banner lists are flagged separately: 1 for explore
         * and 2 for profile.
         */
        override fun makeUpdateCode(oldHolder: Holder): Int {
            val oldBannerSet = oldHolder.bannerSet
            // With no old set, only non-empty lists set a bit, so an empty or null list counts as
            // no change.
            if (oldBannerSet == null) {
                var updateCode = 0
                if (!exploreBanners.isNullOrEmpty()) {
                    updateCode = updateCode or 1
                }
                if (!profileBanners.isNullOrEmpty()) {
                    updateCode = updateCode or (1 shl 1)
                }
                return updateCode
            } else {
                var updateCode = 0
                if (this.exploreBanners != oldBannerSet.exploreBanners) {
                    updateCode = updateCode or 1
                }
                if (this.profileBanners != oldBannerSet.profileBanners) {
                    updateCode = updateCode or (1 shl 1)
                }
                return updateCode
            }
        }
    }

    class BaseConfSt : UpdateCodeProvider {

        @SerializedName("appid")
        var appid: Int? = null

        @SerializedName("apphash")
        var apphash: String? = null

        override fun getFullUpdateCode(): Int {
            return 1 shl 6
        }

        /**
         * A missing old base config, or any difference in appid or apphash, returns 64.
         */
        override fun makeUpdateCode(oldHolder: Holder): Int {
            val oldBaseConf = oldHolder.baseConf
            if (oldBaseConf != null
                && appid == oldBaseConf.appid
                && apphash == oldBaseConf.apphash
            ) {
                return 0
            }

            return getFullUpdateCode()
        }

        override fun toString(): String {
            return "BaseConfSt(appid=$appid, apphash=$apphash)"
        }
    }

    class PromptConf : UpdateCodeProvider {

        @SerializedName("promptData")
        var promptData: Map<String, List<PromptInfo>>? = null

        override fun equals(other: Any?): Boolean {
            if (other !is PromptConf) return false
            return promptData == other.promptData
        }

        override fun getFullUpdateCode(): Int {
            return 1 shl 3
        }

        /**
         * Map equality compares the keys and each PromptInfo list.
         */
        override fun makeUpdateCode(oldHolder: Holder): Int {
            val oldPromptConf = oldHolder.promptConfSt
                ?: return getFullUpdateCode()
            if (promptData == oldPromptConf.promptData) {
                return 0
            }
            return getFullUpdateCode()
        }
    }

    class FeedConf : UpdateCodeProvider {

        @SerializedName("onboardingSources")
        var onboardingSources: List<RecSourceInfo>? = null

        override fun getFullUpdateCode(): Int {
            return 1 shl 5
        }

        override fun makeUpdateCode(oldHolder: Holder): Int {
            val oldFeedConf = oldHolder.feedConf ?: return getFullUpdateCode()
            if (onboardingSources == oldFeedConf.onboardingSources) {
                return 0
            }
            return getFullUpdateCode()
        }
    }

    class PopupConfSt : UpdateCodeProvider {

        /**
         * The JSON key differs from the field name.
         */
        @SerializedName("baseBanned")
        var popupInfo: PopupInfo? = null

        override fun getFullUpdateCode(): Int {
            return 1 shl 7
        }

        /**
         * Relies on PopupInfo's equals for the single comparison.
         */
        override fun makeUpdateCode(oldHolder: Holder): Int {
            val oldPopupConf = oldHolder.popupConfSt ?: return getFullUpdateCode()
            if (popupInfo == oldPopupConf.popupInfo) {
                return 0
            }
            return getFullUpdateCode()
        }
    }
}
