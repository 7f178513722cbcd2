package pl

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The backend's text translation: the texts in, the same texts in the target language out.
 */
interface TranslateService {

    @POST("/translate/texts")
    suspend fun translate(@Body contents: List<String>, @Query("to") targetLanguage: String): Array<String>?
}
