package ai

import callback.RequestCallback
import com.lanmerex.config.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.http.Body
import retrofit2.http.POST
import service.BaseTranslationService

/**
 * Checks a user's own AI key with the backend, in the given scope; answers on the main thread.
 */
class AiHelper(private val scope: CoroutineScope) : BaseTranslationService() {

    private val service = getService(AiKeyApi::class.java)

    /**
     * Asks the backend whether [apiKey] works for the provider [aiType] (and for a token when
     * [needToken]); after a good key the app config is fetched again when [refreshConfig].
     */
    fun verifyKey(refreshConfig: Boolean, apiKey: String, aiType: Int, needToken: Boolean, callback: RequestCallback<AiResult>) {
        scope.launch {
            val result = apiCall { service.verifyKey(VerifyKeyRequest(aiType, apiKey, needToken)) }
            withContext(Dispatchers.Main) {
                if (result == null) {
                    callback.onError("verify key failed")
                } else {
                    if (result.isSuccess && refreshConfig) {
                        AppConfig.instance.fetchConfig(true, object : RequestCallback<Boolean> {
                            override fun onError(message: String?) {}
                            override fun success(t: Boolean?) {}
                        })
                    }
                    callback.success(result)
                }
            }
        }
    }

    data class VerifyKeyRequest(val aiType: Int, val apiKey: String, val needToken: Boolean)

    interface AiKeyApi {
        @POST("/ai/verify_key")
        suspend fun verifyKey(@Body request: VerifyKeyRequest): AiResult
    }
}
