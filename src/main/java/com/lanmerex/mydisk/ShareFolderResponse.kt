/*
 * Pairs the share URL returned for a folder with a content string.
 */
package com.lanmerex.mydisk

data class ShareFolderResponse(val shareUrl:String, val content:String)
