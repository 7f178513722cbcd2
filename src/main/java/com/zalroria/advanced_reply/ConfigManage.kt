/*
 * Stores the app's switches and two string-to-string tables in the default SharedPreferences, with
 * no cached copy: every property read goes to preferences and every write goes back. Booleans are
 * stored directly. Each table is stored as a JSON array of two-element arrays, so a getter
 * rebuilds the map and a setter replaces the whole stored string. Setters use apply(), so the
 * write to disk is asynchronous, but the next read through the same preferences already sees it.
 */
package com.zalroria.advanced_reply

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import org.json.JSONArray

class ConfigManage(private val context: Context) {

    private val pref: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    var isMessengerHandle: Boolean
        get() {
            return pref.getBoolean("CONF_ALLOW_MESS_PROCESS", true)
        }
        set(value) {
            pref.edit().putBoolean("CONF_ALLOW_MESS_PROCESS", value).apply()
        }

    var isZaloHandle: Boolean
        get() {
            return pref.getBoolean("CONF_ALLOW_ZALO_PROCESS", true)
        }
        set(value) {
            pref.edit().putBoolean("CONF_ALLOW_ZALO_PROCESS", value).apply()
        }

    var isButtonHandle: Boolean
        get() {
            // Unlike the other switches, this one defaults to false when the key has never been
            // written.
            return pref.getBoolean("CONF_BUTTON_HANDLE", false)
        }
        set(value) {
            pref.edit().putBoolean("CONF_BUTTON_HANDLE", value).apply()
        }

    var convertSymbolList: Map<String, String>
        get() {
            // A missing key yields "[]" and so an empty map. For example, a stored
            // [["a","b"],["c","d"]] reads back as {a=b, c=d}, and a later pair with a repeated key
            // overwrites the earlier one.
            val pairs = JSONArray(pref.getString("CONF_SYMBOLS_TO_EMOJI", "[]"))

            val listOfData = mutableMapOf<String, String>()

            for (i in 0 until pairs.length()) {
                val pair = pairs.getJSONArray(i)
                listOfData[pair.getString(0)] = pair.getString(1)
            }

            return listOfData
        }
        set(value) {

            val pair = JSONArray()
            value.keys.forEach {
                val objectJson = JSONArray()
                objectJson.put(0, it)
                objectJson.put(1, value[it])
                pair.put(objectJson)
            }
            // The whole table is replaced, so removing an entry means assigning a map that no
            // longer contains it.
            pref.edit().putString("CONF_SYMBOLS_TO_EMOJI", pair.toString()).apply()
        }

    var convertPhoneList: Map<String, String>
        get() {
            // Uses the same pair format as convertSymbolList. NewOutgoingCallReceiver matches
            // these keys against the dialed number by exact string.
            val pairs = JSONArray(pref.getString("CONF_PHONE_TO_COMMAND", "[]"))

            val listOfData = mutableMapOf<String, String>()

            for (i in 0 until pairs.length()) {
                val pair = pairs.getJSONArray(i)
                listOfData[pair.getString(0)] = pair.getString(1)
            }

            return listOfData
        }
        set(value) {

            val pair = JSONArray()
            value.keys.forEach {
                val objectJson = JSONArray()
                objectJson.put(0, it)
                objectJson.put(1, value[it])
                pair.put(objectJson)
            }
            pref.edit().putString("CONF_PHONE_TO_COMMAND", pair.toString()).apply()
        }

    var isKeepAgent: Boolean
        get() {
            return pref.getBoolean("CONF_KEEP_AGENT", true)
        }
        set(value) {
            pref.edit().putBoolean("CONF_KEEP_AGENT", value).apply()
        }

    var isAutoRemove: Boolean
        get() {
            return pref.getBoolean("CONF_AUTO_REMOVE", true)
        }
        set(value) {
            pref.edit().putBoolean("CONF_AUTO_REMOVE", value).apply()
        }

}
