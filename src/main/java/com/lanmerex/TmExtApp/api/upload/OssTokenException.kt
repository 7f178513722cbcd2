/*
 * Open, message-only UploadException subtype, so UploadException handlers catch it too.
 */
package com.lanmerex.TmExtApp.api.upload

open class OssTokenException(message:String) : UploadException(message)
