package com.lanmerex.mydisk

import org.telegram.messenger.MessageObject

/**
 * Interim: a document message's id, as FileInfo reads it, while MessageObjectExt.kt (which also
 * covers photos) is out of the build. Delete this file when MessageObjectExt.kt comes in.
 */
fun MessageObject.getDocumentId(): Long? = document?.id
