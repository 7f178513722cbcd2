package codec

import android.util.Base64

/**
 * The bytes as Base64 text without line breaks; `dk.d_2.a` decodes it back.
 */
fun ByteArray.encodeBase64(): String = Base64.encodeToString(this, Base64.NO_WRAP)
