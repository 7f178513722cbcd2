/*
 * Immutable request holding one FileInfo, compared by value as a data class.
 */
package com.lanmerex.explore.feed

import com.lanmerex.mydisk.FileInfo

data class LikeVideoRequest(val file: FileInfo)
