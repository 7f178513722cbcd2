package dk

import java.util.Base64

/** Decodes the Base64 text that message data is kept as (padded, standard alphabet). */
object d_2 {

    @JvmStatic
    fun a(text: String): ByteArray = Base64.getDecoder().decode(text)
}
