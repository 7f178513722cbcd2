package codec

import android.util.Base64

/**
 * The bytes as Base64 text without line breaks; `java.util.Base64` decodes it back.
 */
fun ByteArray.encodeBase64(): String = Base64.encodeToString(this, Base64.NO_WRAP)
