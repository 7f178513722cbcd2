package json

import com.google.gson.Gson
import org.json.JSONObject

/**
 * JSON reading and writing through Gson; unparsable text reads as null.
 */
object JsonUtils {

    @JvmField
    val gson = Gson()

    inline fun <reified T> fromJson(json: String?): T? {
        return fromJson(json, T::class.java)
    }

    @JvmStatic
    fun <T> fromJson(json: String?, cls: Class<T>): T? {
        return try {
            gson.fromJson(json, cls)
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun parseObject(json: String): JSONObject = JSONObject(json)

    @JvmStatic
    fun toJSONString(obj: Any?): String = gson.toJson(obj)

    @JvmStatic
    fun toJson(obj: Any?): String = gson.toJson(obj)
}
