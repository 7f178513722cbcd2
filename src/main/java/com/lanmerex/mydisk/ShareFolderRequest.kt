/*
 * Holds the single string folder id sent when asking to share a folder.
 */
package com.lanmerex.mydisk

data class ShareFolderRequest(val folderId:String)
