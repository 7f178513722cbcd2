package aitranslate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.telegram.tgnet.TLObject
import org.telegram.tgnet.TLRPC
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url
import service.BaseTranslationService
import translation.TranslateRequest

/**
 * Sends texts to the backend's AI translator at [path] and hands the answer, as a translate
 * result or an error, to the callback. Requests can be cancelled by their token.
 */
class AiTranslateRequester(private val path: String, private val flag: Int) : BaseTranslationService() {

    interface Callback {
        fun onResult(response: TLObject?, error: TLRPC.TL_error?)
    }

    private val service = getService(AiApi::class.java)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val jobs = HashMap<Int, Job>()
    private var callback: Callback? = null

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun translate(request: TranslateRequest) {
        val body = AiRequest(request.translator?.id ?: 0, request.fromLang, request.toLang, flag, request.request.text.map { it.text })
        val job = scope.launch {
            val answer = apiCall { service.correct(path.removePrefix("/"), body) }
            val texts = answer?.texts
            if (texts == null) {
                callback?.onResult(null, TLRPC.TL_error().apply { code = 400; text = "TO_LANG_INVALID" })
            } else {
                callback?.onResult(TLRPC.TL_messages_translateResult().apply {
                    texts.forEach { result.add(TLRPC.TL_textWithEntities().apply { text = it }) }
                }, null)
            }
        }
        synchronized(jobs) {
            jobs.put(request.token, job)?.cancel()
        }
        job.invokeOnCompletion {
            synchronized(jobs) {
                if (jobs[request.token] === job) jobs.remove(request.token)
            }
        }
    }

    fun cancel(token: Int) {
        synchronized(jobs) {
            jobs.remove(token)?.cancel()
        }
    }

    data class AiRequest(val translatorId: Int, val from: String?, val to: String?, val flag: Int, val texts: List<String?>)

    data class AiResponse(val texts: List<String>?)

    interface AiApi {
        @POST
        suspend fun correct(@Url url: String, @Body request: AiRequest): AiResponse
    }
}
