package pd

import com.google.gson.Gson

/** Serialises an object to JSON with Gson (the user config is read back with plain Gson). */
object e_2 {

    private val gson = Gson()

    @JvmStatic
    fun e(obj: Any?): String = gson.toJson(obj)
}
