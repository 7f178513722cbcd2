/*
 * Open, message-only Exception that OssTokenException extends, so one catch covers both.
 */
package com.lanmerex.TmExtApp.api.upload

open class UploadException(message:String) : Exception(message)
