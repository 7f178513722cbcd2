package filehash

import java.io.File
import java.security.MessageDigest

/**
 * MD5 of the file's bytes as lowercase hex, or null when it cannot be read; equal files give equal
 * hashes.
 */
fun getFileHash(file: File): String? {
    return try {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            var read = input.read(buffer)
            while (read != -1) {
                digest.update(buffer, 0, read)
                read = input.read(buffer)
            }
        }
        digest.digest().joinToString("") { "%02x".format(it) }
    } catch (e: Exception) {
        null
    }
}
