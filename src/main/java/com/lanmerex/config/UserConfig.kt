/*
 * Keeps a per-account profile (translation quotas, bans, own-AI entries, remark names, music
 * folders, log collection window) in memory as a Holder and mirrors it to a JSON file in the
 * account's root directory. The file is loaded on creation, and a profile request through
 * OwnAiHolderFactory may replace the whole Holder; both paths then push the music folders to
 * MusicFolderStore and rebuild the remark-name map. Most setters mutate the shared holder on the
 * caller's thread, post userConfigUpdate with a bit code (1 translation or AI, 2 bans, 4 music, 8
 * log, Int.MAX_VALUE everything) and queue a file write on the profile scope.
 */
package com.lanmerex.config

import com.google.gson.annotations.SerializedName
import ai.OwnAiEntry
import com.google.gson.Gson
import com.lanmerex.label_manage.BannedInfo
import com.lanmerex.label_manage.RemarkInfo
import com.lanmerex.mydisk.FolderInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import music.MusicFolderStore
import service.BaseTranslationService
import okio.buffer
import okio.sink
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.FileLog
import org.telegram.messenger.NotificationCenter
import org.telegram.ui.Schedules
import shield.ShieldPlanRepository
import sync.SyncManager
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList
import kotlin.coroutines.CoroutineContext

/**
 * The constructor is private, so instances exist only through getInstance, one per account index.
 */
@Suppress("unused")
class UserConfig private constructor(
    private val accountId: Int,
) {

    companion object {
        /**
         * One slot per account index; getInstance accepts only 0 to 9, and any other index throws
         * ArrayIndexOutOfBoundsException.
         */
        private val instances = arrayOfNulls<UserConfig>(10)

        /**
         * Uses the account selected in the messenger's own UserConfig, a different class with the
         * same simple name.
         */
        fun getInstance(): UserConfig {
            return getInstance(org.telegram.messenger.UserConfig.selectedAccount)
        }

        fun getInstance(i: Int): UserConfig {
            var localInstance = instances[i]
            if (localInstance == null) {
                // The second read inside the lock stops two threads that both saw null from
                // creating two instances for one account.
                synchronized(UserConfig::class.java) {
                    localInstance = instances[i]
                    if (localInstance == null) {
                        localInstance = UserConfig(i)
                        instances[i] = localInstance
                    }
                }
            }
            return localInstance!!
        }
    }

    /**
     * Loading, saving and deleting all run here, off the caller's thread; throwables escaping
     * launched work, such as an IO failure in writeConfig, are logged instead of propagating.
     */
    private val scope: CoroutineContext = Schedules.createSingleFreeExecutor("profile").asCoroutineDispatcher() +
            CoroutineExceptionHandler { _, throwable ->
                FileLog.e(throwable)
            }

    /**
     * Null when the account has no root directory; loading, saving and reset deletion then do
     * nothing.
     */
    private val configFile: File?
        private get() {
            val dir = org.telegram.messenger.UserConfig.getInstance(accountId).userFileRootDir
                ?: return null

            return File(dir, "user_config")
        }

    /**
     * Read failures and malformed JSON are swallowed, leaving the default empty Holder in place.
     */
    private fun loadConfig() {
        GlobalScope.launch(scope) {
            val file = configFile
            if (file?.exists() == true) {
                try {
                    val holder = Gson().fromJson(
                        file.readText(),
                        Holder::class.java
                    )
                    // Gson returns null for empty file text, in which case the defaults are kept.
                    if (holder != null) {
                        this@UserConfig.holder = holder

                        // The store is only updated when the file had music data; an absent
                        // section leaves it untouched.
                        holder.musicSt?.run {
                            MusicFolderStore.update(accountId, holder.musicSt)
                        }

                        holder.remarkInfo?.run {
                            // Remarks without an id land under key 0, and for duplicate ids
                            // associate keeps the last entry.
                            setRemarkMap(remarkInfoList?.associate {
                                (it.id ?: 0L) to it.remarkName.orEmpty()
                            })
                        }
                    }
                } catch (ignored: Throwable) {
                }
            }
        }
    }

    /**
     * getRemarkName reads only this map, so it must be rebuilt through setRemarkMap whenever
     * remarkInfo changes.
     */
    private var remarkNames: Map<Long, String>? = null

    /**
     * Replaced wholesale by loadConfig and the profile fetch and mutated in place by the setters;
     * readers see whichever happened last.
     */
    private var holder = Holder()


    private fun notifyRemarkData(list: List<Long>?) {
        // No notification is posted for a null or empty id list.
        if (list.isNullOrEmpty()) return

        // This post happens on the UI thread, whereas the userConfigUpdate posts in the setters
        // happen on the caller's thread.
        AndroidUtilities.runOnUIThread {
            NotificationCenter.getInstance(accountId)
                .postNotificationName(NotificationCenter.remarkDataNotify, list, false)
        }
    }

    /**
     * Only type 1 has a limit table; for any other type, or when translateSt or its correctLimits
     * map is absent, nothing is inserted and no event fires, yet the holder is still saved.
     */
    fun updateCorrectLimit(userId: Int, type: Int, limit: Int) {
        val key = userId.toString()
        var change = false
        holder.translateSt?.run {
            val holderList = if (type == 1) {
                correctLimits
            } else null

            holderList?.let {
                val data = it[key]
                // Example: stored 5 and new limit 5 leaves change false; stored 5 and new 7 writes
                // 7 and posts code 1.
                if (data == null || data != limit) {
                    change = true
                    it[key] = limit
                }
            }
        }

        if (change) {
            NotificationCenter.getInstance(accountId).postNotificationName(
                NotificationCenter.userConfigUpdate,
                1,
            )
        }

        saveHolder(holder)
    }
    /**
     * Passing null clears music; the code is then 4 if the holder had a music part and 0
     * otherwise.
     */
    fun setMusic(musicSt: MusicSt?) {
        val code = if (musicSt == null) {
            holder.musicSt?.fullUpdateCode ?: 0
        } else {
            if (holder.musicSt == null) {
                musicSt.fullUpdateCode
            } else {
                musicSt.makeUpdateCode(holder)
            }
        }

        // Zero means nothing differs, so the old instance is kept and the store, listeners and
        // file are not touched. Example: old folders [A] and new [A] give 0; new [A, B] gives 4.
        if (code == 0) return
        holder.musicSt = musicSt
        MusicFolderStore.update(accountId, musicSt)
        NotificationCenter.getInstance(accountId).postNotificationName(
            NotificationCenter.userConfigUpdate,
            code
        )

        saveHolder(holder)
    }
    /**
     * A null remark is ignored. The remark is appended even if its id already exists, so the list
     * can hold duplicates while the map shows only the latest name for that id.
     */
    fun updateRemark(remark: RemarkInfo?) {
        remark?.let {
            val remarkSt = holder.remarkInfo ?: RemarkSt()

            remarkSt.apply {
                // plus builds a new list, so the previous list object is not modified.
                remarkInfoList = remarkInfoList?.plus(it) ?: listOf(it)
            }

            holder.remarkInfo = remarkSt

            val map: Map<Long, String> = holder.remarkInfo?.remarkInfoList?.let { remarkInfo ->
                remarkInfo.associate { (it.id ?: 0L) to it.remarkName.orEmpty() }
            } ?: emptyMap()
            // No userConfigUpdate is posted here, since RemarkSt always reports code 0; listeners
            // learn through remarkDataNotify, which carries every known id.
            setRemarkMap(map)

            saveHolder(holder)
        }
    }
    /**
     * Called from profile-scope coroutines as well as from the caller's thread; the notification
     * itself is posted on the UI thread.
     */
    fun setRemarkMap(map: Map<Long, String>?){
        remarkNames = map
        val keys = remarkNames?.keys?.toList()
        notifyRemarkData(keys)
    }


    /**
     * Type 1 edits correctRemains, every other type edits remains; absent maps are not created,
     * and the file is saved even when no value changed.
     */
    fun updateCorrectRemain(
        userId: Int, type: Int, remain: Int
    ) {
        val key = userId.toString()
        var change = false
        holder.translateSt?.run {
            val holderList = if (type == 1) {
                correctRemains
            } else remains

            holderList?.let {
                val data = it[key]
                if (data == null || data != remain) {
                    change = true
                    it[key] = remain
                }
            }
        }

        if (change) {
            NotificationCenter.getInstance(accountId).postNotificationName(
                NotificationCenter.userConfigUpdate,
                1,
            )
        }

        saveHolder(holder)
    }


    /**
     * A null or unknown id yields an empty string, as does any id after reset clears the map.
     */
    fun getRemarkName(id: Long?): String {
        return remarkNames?.get(id) ?: ""
    }

    fun addFolder(folder: FolderInfo) {
        // Creates and stores an empty MusicSt first if none exists.
        val music = holder.musicSt ?: let {
            val st = MusicSt()
            holder.musicSt = st
            st
        }

        // Copies the current list before adding, so the previous list object is never mutated;
        // nothing stops the same fid being added twice.
        val list: MutableList<FolderInfo> = music.musicList?.let { ArrayList(it) } ?: LinkedList()
        list.add(folder)
        music.musicList = list
        MusicFolderStore.update(accountId, music)
        NotificationCenter.getInstance(accountId).postNotificationName(
            NotificationCenter.userConfigUpdate,
            4
        )

        saveHolder(holder)
    }

    /**
     * Drops every folder whose fid is in folderId; ids that match no folder are ignored.
     */
    fun removeFolders(folderId: List<String>) {
        val musicLayer = holder.musicSt ?: return
        val list = musicLayer.musicList ?: return
        val newList = ArrayList<FolderInfo>(list.size)

        list.forEach { info ->
            if (!folderId.contains(info.fid)) {
                newList.add(info)
            }
        }
        // An unchanged size means nothing matched, in which case nothing is published or saved.
        if (newList.size != list.size) {
            musicLayer.musicList = newList
            MusicFolderStore.update(accountId, musicLayer)
            NotificationCenter.getInstance(accountId).postNotificationName(
                NotificationCenter.userConfigUpdate,
                4
            )
            saveHolder(holder)
        }
    }

    /**
     * Posts code 2 every time, even when st is null or equal to the current value.
     */
    fun setBannedInfo(st: BannedInfoSt?) {
        holder.bannedInfo = st
        NotificationCenter.getInstance(accountId).postNotificationName(
            NotificationCenter.userConfigUpdate,
            2
        )
        saveHolder(holder)
    }


    /**
     * Runs on whichever thread calls it, and both callers are already on the profile scope. The
     * sink overwrites the file from the start; writing uses JsonUtils while loading uses Gson
     * directly.
     */
    private fun writeConfig(holder: Holder) {
        val file = configFile ?: return

        if (file.exists() || file.createNewFile()) {
            file.sink().buffer().use {
                it.writeUtf8(json.JsonUtils.toJson(holder))
            }
        }
    }

    /**
     * The holder is serialized when the queued task runs, not at call time, so edits made in
     * between are written too.
     */
    private fun saveHolder(holder: Holder) {
        GlobalScope.launch(scope) {
            writeConfig(holder)
        }
    }

    /**
     * The file deletion is queued while memory is cleared immediately; Int.MAX_VALUE equals
     * Holder.fullUpdateCode, so listeners treat every part as changed.
     */
    fun reset() {
        GlobalScope.launch(scope) {
            configFile?.let {
                if (it.exists()) {
                    it.delete()
                }
            }
        }
        holder = Holder()
        remarkNames = null
        shipRepository.clear()

        MusicFolderStore.update(accountId, holder.musicSt)
        NotificationCenter.getInstance(accountId).postNotificationName(
            NotificationCenter.userConfigUpdate,
            Int.MAX_VALUE
        )
    }


    fun getAccountId() = accountId

    fun getBannedList(): List<BannedInfo> {
        return holder.bannedInfo?.bannedList ?: emptyList()
    }

    /**
     * Returns the first ban whose banType matches, or null when the list is empty or has no match;
     * BAN_TYPE_GROUP is 1.
     */
    fun findBannedByType(type: Int): BannedInfo? {
        val list = getBannedList()
        return list.firstOrNull { it.banType == type }
    }
    /**
     * Serialized profile root; each part also supplies a change code so a new Holder can be diffed
     * against the old one.
     */
    class Holder(
        @SerializedName("translateInfo")
        var translateSt: TranslateSt? = null,
        @SerializedName("bannedInfo")
        var bannedInfo: BannedInfoSt? = null,
        @SerializedName("aiInfo")
        var aiInfo: OwnAiSt? = null,
        @SerializedName("remarkInfo")
        var remarkInfo: RemarkSt? = null,
        @SerializedName("musicInfo")
        var musicSt: MusicSt? = null,
        @SerializedName("logInfo")
        var logSt: LogSt? = null

        ) : UpdatableSt {

        // Called on the old holder: a part that appeared or vanished counts as a full update.
        private fun areUp(old: UpdatableSt?, current: UpdatableSt?): Int {
            return if (old == null) {
                current?.fullUpdateCode ?: 0
            } else {
                // The old holder is passed on, so each part compares itself with the same part of
                // the old holder.
                current?.makeUpdateCode(this) ?: old.fullUpdateCode
            }
        }

        override val fullUpdateCode: Int
            get() = Int.MAX_VALUE

        /**
         * Called on the new holder with the old one. Example: old music [A] and new [A, B] give 4,
         * old logSt null and new present give 8, so the code is 12. Translation and AI share bit
         * 1, and remarks never add a bit.
         */
        override fun makeUpdateCode(oldHolder: Holder): Int {
            var code = 0

            code = code or oldHolder.areUp(oldHolder.translateSt, translateSt)
            code = code or oldHolder.areUp(oldHolder.aiInfo, aiInfo)
            code = code or oldHolder.areUp(oldHolder.bannedInfo, bannedInfo)
            code = code or oldHolder.areUp(oldHolder.remarkInfo, remarkInfo)
            code = code or oldHolder.areUp(oldHolder.musicSt, musicSt)
            code = code or oldHolder.areUp(oldHolder.logSt, logSt)

            return code
        }

        /**
         * Compares field by field, but OwnAiSt and RemarkSt equal any instance of their type, so
         * their lists don't affect the result.
         */
        override fun equals(other: Any?): Boolean {
            if (other is Holder) {
                return translateSt == other.translateSt
                        && bannedInfo == other.bannedInfo
                        && aiInfo == other.aiInfo
                        && remarkInfo == other.remarkInfo
                        && musicSt == other.musicSt
                        && logSt == other.logSt
            }
            return false
        }
    }

    interface UpdatableSt {
        val fullUpdateCode: Int
        fun makeUpdateCode(oldHolder: Holder): Int
    }


    /**
     * Per-user counters keyed by the user id as a decimal string, as written by the update methods
     * and read by the getters.
     */
    class TranslateSt(
        @SerializedName("correctLimits")
        var correctLimits: HashMap<String, Int>? = null,
        @SerializedName("correctRemains")
        var correctRemains: HashMap<String, Int>? = null,
        @SerializedName("remains")
        var remains: HashMap<String, Int>? = null
    ) : UpdatableSt {

        override fun equals(other: Any?): Boolean {
            if (other is TranslateSt) {
                return remains == other.remains
                        && correctRemains == other.correctRemains && correctLimits == other.correctLimits
            }
            return false
        }

        override val fullUpdateCode: Int
            get() = 1


        /**
         * Returns 1 if the old holder had no translation part or any of the three maps differs by
         * content.
         */
        override fun makeUpdateCode(oldHolder: Holder): Int {
            val old = oldHolder.translateSt
            return if (old == null || remains != old.remains || correctRemains != old.correctRemains
                || correctLimits != old.correctLimits
            ) {
                1
            } else 0
        }

    }

    class BannedInfoSt(
        @SerializedName("bannedList")
        var bannedList: List<BannedInfo>? = null
    ) : UpdatableSt {

        companion object {
            const val BAN_TYPE_GROUP = 1
        }

        override val fullUpdateCode: Int
            get() = 2

        override fun makeUpdateCode(oldHolder: Holder): Int {
            val old = oldHolder.bannedInfo
            // Compares the lists by equality, so the result depends on BannedInfo's own equals.
            return if (old == null || bannedList != old.bannedList) {
                2
            } else 0
        }
    }

    class OwnAiSt(
        @SerializedName("selfAiList")
        var aiInfoList: List<OwnAiEntry>? = null
    ) : UpdatableSt{
        override fun equals(other: Any?): Boolean {
            return other is OwnAiSt
        }

        override val fullUpdateCode: Int
            get() = 1

        /**
         * Only the appearance of the AI part counts; once both holders have one, a changed
         * aiInfoList yields 0.
         */
        override fun makeUpdateCode(oldHolder: Holder): Int {
            val old = oldHolder.aiInfo
            return if (old == null) {
                1
            } else 0
        }
    }

    class RemarkSt(
        @SerializedName("remarkInfoList")
        var remarkInfoList: List<RemarkInfo>? = null
    ) : UpdatableSt {
        override fun equals(other: Any?): Boolean {
            return other is RemarkSt
        }

        override val fullUpdateCode: Int
            get() = 0

        /**
         * Remark changes never set a bit, even when the list differs.
         */
        override fun makeUpdateCode(oldHolder: Holder): Int {
            return 0
        }
    }

    class MusicSt(
        @SerializedName("folders")
        var musicList: List<FolderInfo>? = null
    ) : UpdatableSt {
        override fun equals(other: Any?): Boolean {
            return other is MusicSt && other.musicList == musicList
        }

        override val fullUpdateCode: Int
            get() = 4

        override fun makeUpdateCode(oldHolder: Holder): Int {
            val old = oldHolder.musicSt

            return if (old == null || musicList != old.musicList) {
                4
            } else 0
        }
    }

    /**
     * A log collection window start and end plus a flag; clearLog resets them to these defaults.
     */
    class LogSt(
        @SerializedName("collectLogSt")
        var collectLogSt: Long? = 0L,

        @SerializedName("collectLogEt")
        var collectLogEt: Long? = 0L,

        @SerializedName("withTgLog")
        var withTgLog: Boolean? = false
    ) : UpdatableSt {
        override fun equals(other: Any?): Boolean {
            if(other is LogSt){
                return collectLogSt == other.collectLogSt
                        && collectLogEt == other.collectLogEt
                        && withTgLog == other.withTgLog
            }
            return false
        }

        override val fullUpdateCode: Int
            get() = 8

        override fun makeUpdateCode(oldHolder: Holder): Int {
            val old = oldHolder.logSt

            return if (old == null
                || collectLogSt != old.collectLogSt
                || collectLogEt != old.collectLogEt
                || withTgLog != old.withTgLog) {
                8
            } else 0
        }
    }

    /**
     * Only type 1 has limits; other types return null, as does a user with no entry.
     */
    fun getCorrectLimit(id: Int,type: Int): Int? {
        val correctLimits = if (type == 1) holder.translateSt?.correctLimits else null
        correctLimits ?: return null
        return correctLimits[id.toString()]
    }


    /**
     * Type 1 reads correctRemains and any other type reads remains, matching updateCorrectRemain.
     */
    fun getCorrectRemain(id: Int,type: Int): Int? {
        val correctRemains = if (type == 1) {
            holder.translateSt?.correctRemains
        } else {
            holder.translateSt?.remains
        }
        correctRemains ?: return null
        return correctRemains[id.toString()]
    }

    /**
     * Locally set entries; when non-empty they take precedence over holder.aiInfo.
     */
    private var aiEntries: List<OwnAiEntry>? = null
    private val aiHolderFactory = OwnAiHolderFactory()
    /**
     * Fetches the profile through the service obtained from BaseTranslationService and replaces
     * holder with the result.
     */
    inner class OwnAiHolderFactory : BaseTranslationService() {

        val service: ActionBarMenuListener = getService(ActionBarMenuListener::class.java)

        private var job: Job? = null

        // At most one fetch runs at a time; a call while one is in flight returns without starting
        // another.
        fun ensureStarted() {
            if (job != null) {
                return
            }

            val launched = GlobalScope.launch(this@UserConfig.getScope()) {
                // A null profile leaves everything unchanged.
                val profile = service.fetchProfile() ?: return@launch
                // The diff is taken against the holder before replacement; the fetched holder then
                // becomes the whole state, overwriting any local edits.
                val code = profile.makeUpdateCode(holder)
                holder = profile
                MusicFolderStore.update(accountId, profile.musicSt)
                setRemarkMap(profile.remarkInfo?.remarkInfoList?.associate { (it.id ?: 0L) to it.remarkName.orEmpty() })
                // Written directly instead of through saveHolder, since this coroutine already
                // runs on the profile scope.
                writeConfig(profile)

                if (code != 0) {
                    AndroidUtilities.runOnUIThread {
                        NotificationCenter.getInstance(accountId)
                            .postNotificationName(NotificationCenter.userConfigUpdate, code)
                    }
                }
            }
            // Assigned before invokeOnCompletion so that, if the fetch has already finished, the
            // handler that runs at once still sees this job and clears it.
            job = launched
            // Only clear the job if no newer request replaced it.
            launched.invokeOnCompletion {
                if (job == launched) {
                    job = null
                }
            }
        }
    }

    interface ActionBarMenuListener {
        @retrofit2.http.POST("/user/profile")
        suspend fun fetchProfile(): Holder?
    }

    fun getAiEntries(): List<OwnAiEntry>?{
        return aiEntries?.takeIf { it.size>0 } ?: holder.aiInfo?.aiInfoList
    }

    fun setAiEntries(entries: List<OwnAiEntry>?){
        aiEntries = entries
    }

    fun getAiEnabled(userId: Int): Boolean?{
        // Resolves the same list as getAiEntries; null when no entry has this id or its enabled is
        // null.
        return (aiEntries?.takeIf { it.size>0 } ?: getAiEntries())?.firstOrNull{ it.id == userId }?.enabled
    }

    fun getScope() = scope

    fun getMusicState() = holder.musicSt

    fun getLogState() = holder.logSt

    /**
     * Starts a profile fetch unless one is running, then refreshes the shield plans and
     * SyncManager.
     */
    fun release(){
        aiHolderFactory.ensureStarted()
        shipRepository.refresh()

                SyncManager.refresh()
    }
    fun save() {
        saveHolder(holder)
    }

    private var aiToken: String? = null

    /** Keeps the token of a newly verified own-AI key and fetches the profile, whose AI list it changes. */
    fun updateAiToken(token: String?) {
        // If a fetch is already running, ensureStarted starts none, so no second fetch follows
        // this token change.
        aiToken = token
        aiHolderFactory.ensureStarted()
    }

    /**
     * Leaves the fields alone when logSt is absent, posts no userConfigUpdate, and saves either
     * way.
     */
    fun clearLog(){
        holder.logSt?.withTgLog = false
        holder.logSt?.collectLogSt = 0L
        holder.logSt?.collectLogEt = 0L
        saveHolder(holder)
    }

    /**
     * Receives this UserConfig during construction; reset clears it and release refreshes it.
     */
    private val shipRepository = ShieldPlanRepository(this);
    fun getShieldPlanRepository(): ShieldPlanRepository {
        return shipRepository
    }

    /**
     * Placed after every property initializer so the load, which may assign holder from another
     * thread, cannot be overwritten by holder's own initializer.
     */
    init {
        loadConfig()
    }
}
