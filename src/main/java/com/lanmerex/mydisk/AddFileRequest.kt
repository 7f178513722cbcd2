/*
 * Pairs a target folder id with the list of files to add to it.
 */
package com.lanmerex.mydisk

data class AddFileRequest(
    val folderId:String,
    val files:List<FileInfo>
)
