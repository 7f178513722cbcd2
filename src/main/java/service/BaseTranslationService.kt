package service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Base of the repositories that call the mod's backend: Retrofit services on the base URL in the
 * setting [URL_SETTING].
 */
open class BaseTranslationService {

    /** Runs a backend call on the IO dispatcher; a failed call gives null. */
    suspend fun <T> apiCall(call: suspend () -> T): T? = withContext(Dispatchers.IO) {
        try {
            call()
        } catch (e: Exception) {
            null
        }
    }

    fun <T> getService(service: Class<T>): T {
        return Retrofit.Builder()
            .baseUrl(System.getProperty(URL_SETTING, "http://localhost/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(service)
    }

    companion object {
        const val URL_SETTING = "lanmerex.api.url"
    }
}
