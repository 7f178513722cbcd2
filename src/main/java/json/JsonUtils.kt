package json

import com.google.gson.Gson
import org.json.JSONObject

/**
 * JSON reading and writing through Gson.
 */
object JsonUtils {

    @JvmField
    val gson = Gson()

    inline fun <reified T> fromJson(json: String?): T? {
        return runCatching { fromJson(json, T::class.java) }.getOrNull()
    }

    /**
     * Throws on text that is not JSON of cls.
     */
    @JvmStatic
    fun <T> fromJson(json: String?, cls: Class<T>): T {
        return gson.fromJson(json, cls)
    }

    @JvmStatic
    fun parseObject(json: String): JSONObject = JSONObject(json)

    @JvmStatic
    fun toJSONString(obj: Any?): String = gson.toJson(obj)

    @JvmStatic
    fun toJson(obj: Any?): String = gson.toJson(obj)
}
