package com.lanmerex.TmExtApp.api.upload

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject
import service.BaseTranslationService
import java.io.File

/**
 * Uploads a file's bytes to the mod's backend: POST /upload on the base URL in the setting
 * [BaseTranslationService.URL_SETTING]. The backend answers the object key it keeps them under.
 */
class HttpUploader {

    private val client = OkHttpClient()

    /**
     * Sends the file at [filePath] as [name] of user [id], a [resource] for [bucket]; [force] tells
     * the backend the upload was forced. Blocking, so callers run it off the main thread.
     * @return the object key, or null when the upload fails
     */
    fun uploadFile(
        id: String,
        name: String,
        resource: String,
        filePath: String,
        bucket: String,
        force: Boolean
    ): String? {
        return try {
            val url = System.getProperty(BaseTranslationService.URL_SETTING, "http://localhost/").toHttpUrl()
                .newBuilder()
                .addPathSegment("upload")
                .addQueryParameter("userId", id)
                .addQueryParameter("name", name)
                .addQueryParameter("resource", resource)
                .addQueryParameter("bucket", bucket)
                .addQueryParameter("force", force.toString())
                .build()
            val request = Request.Builder()
                .url(url)
                .post(File(filePath).asRequestBody("application/octet-stream".toMediaType()))
                .build()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) return null
                JSONObject(response.body?.string().orEmpty()).optString("objectKey").ifEmpty { null }
            }
        } catch (e: Exception) {
            null
        }
    }
}
