package fileutil

import java.io.File

/**
 * The extension of the path's last segment with its dot (".mp4"), or "" when it has none.
 */
fun String.getFileExtension(): String {
    val name = File(this).name
    val index = name.lastIndexOf('.')
    return if (index == -1) "" else name.substring(index)
}

fun String.isFileExists(): Boolean {
    return isNotEmpty() && File(this).exists()
}
