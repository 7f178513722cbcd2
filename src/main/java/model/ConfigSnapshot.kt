package model

import com.google.gson.Gson

/**
 * A list kept as one stored setting; read back as the item type asked for.
 */
class ConfigSnapshot(val items: List<Any?>) {

    inline fun <reified T> getList(): List<T> {
        val gson = Gson()
        return items.map { gson.fromJson(gson.toJsonTree(it), T::class.java) }
    }

    companion object {
        fun fromJson(json: String): ConfigSnapshot = Gson().fromJson(json, ConfigSnapshot::class.java)
    }
}
