/*
 * Wraps a single folder id as the whole request payload.
 */
package com.lanmerex.mydisk

data class AddShareFolderRequest(
    val folderId:String
)
