/*
 * Wraps MmkvStore-backed SharedPreferences under names built from a prefix and, for per-account
 * stores, the selected account's client user id. Every typed put and get helper first reopens the
 * global "lanmerex_sp" store into the shared sp and editor fields, then reads or writes through
 * them. The account, global and video getters instead return a store straight from MmkvStore
 * without touching those fields.
 */
package com.lanmerex.mmkv

import android.content.SharedPreferences
import android.text.TextUtils
import kvstore.MmkvStore
import org.telegram.messenger.UserConfig

object LanmerexSp {

    private const val SP_PREFIX = "lanmerex_sp"
    private const val SP_PREFIX_VIDEO = "lanmerex_sp_video"
    /**
     * Set only by initCommonSp, so remove and getAll act on whichever store the last typed helper
     * opened.
     */
    private var sp: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null
    var isCheckMode = false
    var isShowDrawable = true

    /**
     * Overload for an explicit account: account 7 gives "lanmerex_sp_7".
     */
    private fun getSpName(userId: Long): String {
        return "${SP_PREFIX}_$userId"
    }

    /**
     * The per-account name is worked out on every call, so it follows account switches. For
     * example, user id 42 gives "lanmerex_sp_42".
     */
    fun getSpName(): String {
        return "${SP_PREFIX}_${UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId()}"
    }

    /**
     * Same scheme with the video prefix: user id 42 gives "lanmerex_sp_video_42".
     */
    private fun getVideoSpName(): String {
        return "${SP_PREFIX_VIDEO}_${UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId()}"
    }

    private fun initCommonSp(spName: String) {
        // An empty name falls back to the global "lanmerex_sp" store, and every helper below passes
        // an empty name.
        val name = if (TextUtils.isEmpty(spName)) {
            SP_PREFIX
        } else {
            spName
        }
        sp = MmkvStore.get(name)
        editor = sp?.edit()
    }

    fun putInt(key: String?, value: Int) {
        initCommonSp("")
        editor?.putInt(key, value)
        editor?.apply()
    }

    fun getInt(key: String?, defValue: Int): Int? {
        initCommonSp("")
        return sp?.getInt(key, defValue)
    }

    fun putLong(key: String?, value: Long) {
        initCommonSp("")
        editor?.putLong(key, value)
        editor?.apply()
    }

    fun getLong(key: String?, defValue: Long): Long? {
        initCommonSp("")
        return sp?.getLong(key, defValue)
    }


    fun putBoolean(key: String?, value: Boolean?) {
        initCommonSp("")
        // A null value throws through !! after the store has been opened.
        editor?.putBoolean(key, value!!)
        editor?.apply()
    }

    fun getBoolean(key: String?, defValue: Boolean?): Boolean? {
        initCommonSp("")
        return sp?.getBoolean(key, defValue!!)
    }

    fun putString(key: String?, value: String?) {
        initCommonSp("")
        // The store is opened before this check, so a null key still replaces sp and editor.
        if (key == null) {
            return
        }
        editor?.putString(key, value)
        editor?.apply()
    }

    fun remove(key: String?) {
        // Does not call initCommonSp; if no typed helper has run yet, sp is null and nothing is
        // removed.
        sp?.edit()?.remove(key)?.apply()
    }

    fun getString(key: String?, defValue: String?): String? {
        initCommonSp("")
        return sp?.getString(key, defValue)
    }

    fun getAll(): MutableMap<String, *>? {
        // Returns null until some typed helper has set sp.
        return sp?.all
    }

    fun getCurAccountSp(): SharedPreferences {
        return MmkvStore.get(getSpName())
    }

    fun getAccountSp(account: Long): SharedPreferences {
        return MmkvStore.get(getSpName(account))
    }

    /**
     * Same name the typed helpers use, but returned as a fresh instance rather than the cached
     * field.
     */
    fun getGlobalSp(): SharedPreferences {
        return MmkvStore.get(SP_PREFIX)
    }

    fun getCurAccountVideoConfig(): SharedPreferences {
        return MmkvStore.get(getVideoSpName())
    }

    fun getGlobalVideoConfig(): SharedPreferences {
        return MmkvStore.get(SP_PREFIX_VIDEO)
    }
}
