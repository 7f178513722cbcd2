/*
 * Fetches an OSS token through OssApi, builds object and log keys from the directories in that
 * token, uploads files through OssHelper and reports resource results back. The public suspend
 * functions run their work on Dispatchers.IO. uploadFile fetches a token on every call, and when
 * it must generate a key, generateObjectKey fetches another. The upload URL goes both to the
 * RequestCallback and into the returned UploadResult.
 */
package com.lanmerex.TmExtApp.api.upload

import android.util.Log
import androidx.annotation.Keep
import service.BaseTranslationService
import callback.RequestCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject
import oss.OssHelper
import oss.OssTokenJson
import oss.UploadResult
import retrofit2.Call
import kotlin.coroutines.resume

class UploadRepository : BaseTranslationService() {
    /**
     * Created on first use and then shared by every call in this repository.
     */
    private val ossService: OssApi by lazy { assert<OssApi>() }

    @Keep
    data class UploadClientLog(val resource: String)
    @Keep
    data class CommonResponse(
        val success: Boolean
    )

    private fun getOssService() = ossService

    /**
     * 生成对象key
     * @param resource
     * @return
     */
    private suspend fun generateObjectKey(resource: String): String {
        // A fresh token is requested each time; nothing here caches it.
        val res = fetchOssToken()
        // The prefix match is case-sensitive: "audio/mp3" uses audioDir, "video/mp4" uses
        // videoDir, and "Audio" or "image/png" fall through to fileDir.
        val dir = when {
            resource.startsWith("audio") -> res.audioDir
            resource.startsWith("video") -> res.videoDir
            else -> res.fileDir
        }
        val key: String = OssHelper.generateObjectKey(dir)
        Log.e("BaseRepository", "getPreSignedURLAuth: objectKey--$key")
        return key
    }

    /**
     * 生成日志key
     * @param id
     * @param name
     * @return
     */
    private suspend fun generateLogKey(id: String, name: String): String {
        // Log keys always sit under the token's logDir, regardless of resource type.
        val ossTokenJson = fetchOssToken()
        val dirPrefix = ossTokenJson.logDir
        val fullName: String = OssHelper.generateLogKey(dirPrefix, id, name)
        Log.e("BaseRepository", "getPreSignedURLAuth: generateLogKey--$fullName")
        return fullName


    }

    suspend fun requestJson(obj: JSONObject) = apiCall {
        return@apiCall getTranslateService().translate(obj)
    }

    /**
     * 文件上传获取oss的token
     * @return
     */
    @Throws(Exception::class)
    suspend fun fetchOssToken(): OssTokenJson = withContext(Dispatchers.IO) {
        // Builds the request with OssHelper.aliOssRequest and converts the reply with
        // toOssTokenJson; any failure propagates to the caller.
        OssHelper.toOssTokenJson(getOssService().getOssToken(OssHelper.aliOssRequest()))
    }

    /**
     * 获取token
     */
    fun requestOssToken(jsonObject:JSONObject): Call<OSSToken> {
        return getOssService().getOssToken(jsonObject)
    }

    /**
     * 文件上传，返回oss的文件地址
     * @param resource
     * @param filePath
     * @param bucket
     * @param objectKey
     * @param callback
     * @return
     */
    @Throws(Exception::class)
    suspend fun uploadFile(
        resource: String,
        filePath: String,
        bucket: String,
        objectKey: String,
        callback: RequestCallback<String>
    ): UploadResult = withContext(Dispatchers.IO) {
        val ossToken = fetchOssToken()
        // A caller-supplied key is used verbatim; only an empty one triggers generation from
        // resource.
        val objectPath = objectKey.ifEmpty { generateObjectKey(resource) }
        // The coroutine resumes inside the run block on OssHelper.uploadFile's result, returning
        // the same success URL the callback received.
        suspendCancellableCoroutine { continuation ->
            OssHelper.uploadFile(bucketName = bucket, objectPath = objectPath,filePath = filePath,accessKey = ossToken.accessKeyId, secretKey = ossToken.accessKeySecret, securityToken = "").run {
                // The callback fires before the suspend function returns, so a caller using both
                // sees the URL twice.
                callback(ResponseEnum.SUCCESS, getSuccessUrl(), null)
                continuation.resume(UploadResult.Success(getSuccessUrl()))
            }
        }
    }

    /**
     * 上报资源接口
     */
    suspend fun reportResource(resource: String, success: Boolean): CommonResponse = withContext(Dispatchers.IO) {
        // Sends the resource name and success flag as separate arguments.
        getOssService().reportResources(UploadClientLog(resource), success)
    }
}
